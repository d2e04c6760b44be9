package de.velravik.android.api;

import java.util.Arrays;

/**
 * Base32 variant whose 32-symbol alphabet leaves out L and O. Each character carries 5 bits, most
 * significant first, and no padding characters are written.
 */
class IWBase32
{

    /**
     * Encoding alphabet (32 characters, without L and O)
     */
    private final static char[] ALPHABET = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'M', 'N', 'P', 'Q', 'R', 'S',
            'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '2', '3', '4', '5', '6', '7', '8', '9'};

    /**
     * Indexed by character code, so only codes below 128 can be looked up. The byte 0xFF marks a
     * character that is not in the alphabet.
     */
    private static final byte[] DECODE_TABLE = new byte[128];

    /**
     * Error message if invalid character is in string
     */
    private final static String errorInvalidChar = "invalid character in IWBase32 string";

    static
    {
        for (int i = 0; i < DECODE_TABLE.length; i++)
        {
            DECODE_TABLE[i] = (byte) 0xFF;
        }
        for (int i = 0; i < ALPHABET.length; i++)
        {
            DECODE_TABLE[ALPHABET[i]] = (byte) i;
            // Only the first 24 symbols are letters, so lowercase input letters also decode; the
            // digits have no lowercase form.
            if (i < 24)
            {
                DECODE_TABLE[Character.toLowerCase(ALPHABET[i])] = (byte) i;
            }
        }
    }

    public IWBase32()
    {
    }

    /**
     * Converts a byte array into a IWBase32 String.
     *
     * @param data bytes to be converted
     * @return the encoded string
     */
    public static String encode(byte[] data)
    {
        // Rounds up to whole characters. The bit count is a multiple of 5 exactly when the byte
        // count is, e.g. 2 bytes = 16 bits -> 3 + 1 = 4 characters, 5 bytes -> 8 characters. Empty
        // input gives an empty string.
        int blockCount = (data.length * 8) / 5;

        if (data.length % 5 != 0)
        {
            blockCount++;
        }

        char[] ret = new char[blockCount];

        int i = 0;
        // number of bits of data[i] that are already encoded
        int usedBits = 0;
        for (int b = 0; b < ret.length; b++)
        {
            // Fewer than 5 bits are left in data[i], so this character takes the rest of data[i]
            // plus the top bits of data[i + 1].
            if (usedBits > 3)
            {
                // the next 5 bits span data[i] and data[i + 1]
                int value = data[i] & (0xFF >> usedBits);
                // Example: usedBits 6 leaves 2 bits of data[i]; usedBits becomes 3, so those 2
                // bits move up 3 places and the top 3 bits of data[i + 1] fill the gap.
                usedBits = (usedBits + 5) % 8;
                value = value << usedBits;

                // For the last byte there is no data[i + 1], so the missing low bits stay zero.
                if (i < data.length - 1)
                {
                    value |= (0xFF & data[i + 1]) >> (8 - usedBits);
                }

                ret[b] = ALPHABET[value];
                i++;
            }
            else
            {
                usedBits += 5;
                // The shift is 0 to 3 and the mask keeps only 5 bits, so sign extension of a
                // negative byte never reaches the result.
                ret[b] = ALPHABET[0x1F & (data[i] >> (8 - usedBits))];
                usedBits = usedBits % 8;

                // All 8 bits of data[i] were used exactly, so the next character starts at the
                // next byte.
                if (usedBits == 0)
                {
                    i++;
                }
            }
        }
        return new String(ret);
    }

    /**
     * Converts a IWBase32 String to bytes[] array
     *
     * @param input String to be converted
     * @return the decoded bytes
     * @throws Exception if the string contains an invalid character
     */
    public static byte[] decode(String input) throws Exception
    {
        char[] tmp = input.toCharArray();

        // One byte more than the full bytes is allocated and cut off at the end. Example: 2
        // characters = 10 bits -> 2 bytes allocated, 1 returned; the trailing 2 bits are dropped.
        byte[] output = new byte[(tmp.length * 5) / 8 + 1];

        // number of bits of output[pos] that are already filled
        int usedBits = 0;
        int pos = 0;
        byte currentValue;

        for (int i = 0; i < tmp.length; i++)
        {
            try
            {
                // Characters with code 128 or above fall outside the table, and their exception is
                // turned into the same invalid-character error.
                currentValue = DECODE_TABLE[tmp[i]];
            }
            catch (ArrayIndexOutOfBoundsException e)
            {
                throw new Exception(errorInvalidChar);
            }
            if (currentValue == (byte) 0xFF)
            {
                throw new Exception(errorInvalidChar);
            }

            // The current byte still has room for all 5 bits.
            if (usedBits <= 3)
            {
                usedBits = (usedBits + 5) % 8;
                if (usedBits != 0)
                {
                    // The compound |= narrows to byte, so bits shifted beyond bit 7 are discarded.
                    output[pos] |= currentValue << (8 - usedBits);
                }
                else
                {
                    output[pos] |= currentValue;
                    pos++;
                }
            }
            else
            {
                // the 5 bits span output[pos] and output[pos + 1]
                usedBits = (usedBits + 5) % 8;
                // currentValue is 0 to 31, so the right shift brings in no sign bits.
                output[pos] |= (currentValue >> usedBits);
                pos++;

                // After the final character pos can equal output.length, so the overflow bits are
                // dropped instead of written.
                if (pos < output.length)
                {
                    output[pos] |= currentValue << (8 - usedBits);
                }
            }
        }

        if (output.length == pos)
        {
            return output;
        }
        else
        {
            return Arrays.copyOf(output, pos);
        }
    }
}
