/*
 * Encrypts and decrypts byte arrays with AES in counter mode, and can wrap the cipher text in
 * Base32 text. A single shared instance holds the IV, and static fields hold the key parameters,
 * so setKey and setIV must both run before any encrypt or decrypt call. Each public call builds a
 * fresh cipher and passes it to process, which does the actual work.
 */
package de.velravik.android.api;

import org.spongycastle.crypto.InvalidCipherTextException;
import org.spongycastle.crypto.BufferedBlockCipher;
import org.spongycastle.crypto.CipherParameters;
import org.spongycastle.crypto.engines.AESFastEngine;
import org.spongycastle.crypto.modes.SICBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;

class AESCrypt
{
	
	private static ParametersWithIV parametersWithIV;
	private static CipherParameters cipherParameters;
	private byte[] iv;
	private boolean isInitialized = true;

	private static AESCrypt instance = null;

	private AESCrypt()
	{

	}

	public static AESCrypt Instance()
	{
		if (instance == null)
		{
			instance = new AESCrypt();
		}
		return instance;
	}

	private byte[] decrypt(byte[] codec, BufferedBlockCipher aes, ParametersWithIV ivAndKey)
	{
		return process(codec, aes, ivAndKey, false);
	}

	private byte[] encrypt(byte[] codec, BufferedBlockCipher aes, ParametersWithIV ivAndKey)
	{
		return process(codec, aes, ivAndKey, true);
	}

	/**
	 * Runs the whole input through the cipher in one pass and returns null if doFinal rejects the
	 * cipher text.
	 */
	private byte[] process(byte[] codec, BufferedBlockCipher aes, ParametersWithIV ivAndKey, boolean encrypt)
	{
		aes.init(encrypt, ivAndKey);
		int blockSize = codec.length;
		int outputSize = aes.getOutputSize(blockSize);
		byte[] result = new byte[outputSize];

		int outputLen = 0;
		outputLen += aes.processBytes(codec, 0, blockSize, result, 0);
		try {
			outputLen += aes.doFinal(result, outputLen);
		} catch (InvalidCipherTextException e) {
			return null;
		}
		// getOutputSize may overestimate, so the buffer is cut to the bytes actually written.
		if (outputLen != result.length)
		{
			byte[] t = new byte[outputLen];
			System.arraycopy(result, 0, t, 0, outputLen);
			result = t;
		}

		return result;
	}

	public byte[] decrypt(byte[] cypher)
	{

		// Decryption rebuilds the key and IV pair here, while encryption reuses the stored
		// parametersWithIV.
		ParametersWithIV ivAndKey = new ParametersWithIV(cipherParameters, iv);
		SICBlockCipher aes = new SICBlockCipher(new AESFastEngine());
		return decrypt(cypher, new BufferedBlockCipher(aes), ivAndKey);

	}

	public byte[] decryptBase32(String in)
	{
		if (in == null) return null;

		byte[] cypher = null;
		try
		{
			cypher = IWBase32.decode(in);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return decrypt(cypher);
	}

	public byte[] encrypt(byte[] cypher)
	{

		SICBlockCipher aes = new SICBlockCipher(new AESFastEngine());
		return encrypt(cypher, new BufferedBlockCipher(aes), parametersWithIV);

	}

	public String encryptBase32(String in)
	{
		if (in == null) return null;

		byte[] cypher = encrypt(in.getBytes());
		if (cypher == null) return null;
		return IWBase32.encode(cypher);
	}

	public byte[] encryptBase32(byte[] in)
	{
		if (in == null) return null;
		byte[] cypher = encrypt(in);
		if (cypher == null) return null;
		String out = IWBase32.encode(cypher);
		if (out == null) return null;
		// Counter mode keeps the length, so n input bytes need ceil(8n/5) Base32 characters; for
		// example, 3 bytes give 24 bits and ceil(4.8) = 5, and any later characters are dropped.
		return out.substring(0, (int) Math.ceil((in.length * 8d) / (double) (5d))).getBytes();
	}
	
	public boolean isInitialized()
	{
		return isInitialized;
	}
	
	/**
	 * Either setter rebuilds parametersWithIV from the current key and IV, so calling them in
	 * either order gives the same pair.
	 */
	public void setIV(byte[] iv)
	{
		this.iv = iv;
		parametersWithIV = new ParametersWithIV(cipherParameters, iv);
	}
	
	public void setKey(byte[] key)
	{
		cipherParameters = new KeyParameter(key);
		parametersWithIV = new ParametersWithIV(cipherParameters, iv);
	}

}
