/*
 * Stores text as UTF-8 and keeps a hex CRC32 of it in a sibling file named by appending ".crc",
 * then checks text read back against that sum. writeFile writes the content first and the checksum
 * second, and on an IOException it logs and returns false. checkCrc recomputes the sum from the
 * given text and compares it with the stored one. deleteFiles removes both files.
 */
package de.daltalix.lib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.zip.CRC32;

/**
 * Writes text files with a CRC32 of their content in a file beside them (name + ".crc"), so
 * corrupted files are found when read back.
 */
final class CrcFileStore {

    private static File crcFile(File file) {
        return new File(file.getPath() + ".crc");
    }

    private static String crcOf(String content) {
        CRC32 crc = new CRC32();
        crc.update(content.getBytes(StandardCharsets.UTF_8));
        // toHexString drops leading zeros, so a sum of 0x0000ABCD gives "abcd"; checkCrc compares
        // against the same method's output, so both sides agree.
        return Long.toHexString(crc.getValue());
    }

    public static boolean writeFile(File file, String content) {
        try {
            write(file, content);
            // If this second write fails after the first one succeeded, the content is left with a
            // missing or stale sum, so a later checkCrc returns false.
            write(crcFile(file), crcOf(content));
            return true;
        } catch (IOException e) {
            Logger.logWarning(e + " when writing " + file.getName() + ": " + e.getMessage());
            return false;
        }
    }

    private static void write(File file, String content) throws IOException {
        try (OutputStream os = new FileOutputStream(file)) {
            os.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * True when the stored CRC matches the content read from file.
     */
    public static boolean checkCrc(File file, String content, IOLSessionType sType) {
        File crc = crcFile(file);
        if (!crc.exists()) {
            return false;
        }
        try (Scanner scanner = new Scanner(crc, "UTF-8")) {
            return scanner.hasNext() && scanner.next().equals(crcOf(content));
        } catch (IOException e) {
            return false;
        }
    }

    public static void deleteFiles(File file) {
        file.delete();
        crcFile(file).delete();
    }

    public static boolean isSessionInitialized(IOLSessionType sType) {
        return IOLSession.getSessionForType(sType).activeSession != null;
    }
}
