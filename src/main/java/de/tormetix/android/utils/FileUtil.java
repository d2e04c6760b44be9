package de.tormetix.android.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

public class FileUtil {
    /**
     * Liest den Text einer Datei aus /assets/
     *
     * @param context  Der Context
     * @param fileName Der Name der Datei
     * @return Der Text der Datei als String
     */
    public static String getAssetText(Context context, String fileName) {

        // Declared outside the try so the finally block can close it. It stays null when open()
        // throws, which closeStream tolerates.
        BufferedReader reader = null;
        String ret;

        try {
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(fileName)));

            // do reading, usually loop until end of file reading
            StringBuilder sb = new StringBuilder();
            // Every line gets '\n' appended, so the result always ends with a newline and any line
            // ending becomes '\n'.
            String mLine = reader.readLine();
            while (mLine != null) {
                sb.append(mLine)
                        .append('\n'); // process line
                mLine = reader.readLine();
            }
            ret = sb.toString();
        } catch (IOException e) {
            // Any read error, including a missing asset, yields "". The prefixed overload treats
            // "" as "not found".
            ret = "";
        } finally {
            closeStream(reader);
        }
        return ret;
    }

    /**
     * Liest den Text einer Datei aus /assets/ mit Übergabe eines Pre- und Suffix.
     *
     * @param context  Der Context
     * @param fileName Der Name der Datei
     * @param prefix   Ein prefix für die Datei
     * @return Den Text der Datei
     */
    public static String getAssetText(Context context, String fileName, String prefix) {
        // The lookup order is name-prefix, then name-en, then name-de. For example, "help" with
        // "fr" tries "help-fr", "help-en" and "help-de". An existing but empty file counts as
        // missing, and "" is returned when all three are empty.
        String ASSET_SUFFIX = "en";
        // Trying to find Country Specific String
        String ret = getAssetText(context, fileName + "-" + prefix);

        if (ret.isEmpty()) {
            // still no string found, so try ASSET_SUFFIX
            if (ret.isEmpty()) {
                ret = getAssetText(context, fileName + "-" + ASSET_SUFFIX);
                // last fallback: German
                if (ret.isEmpty()) {
                    ret = getAssetText(context, fileName + "-de");
                }
            }
        }

        return ret;
    }

    /**
     * Liest eine Text Datei aus dem Speicher
     *
     * @param path Der vollstaendige Pfad zur Datei
     * @return Der Text der Datei
     */
    public static String readFile(String path) throws IOException {
        FileInputStream stream = new FileInputStream(new File(path));
        try {
            FileChannel fc = stream.getChannel();
            // This maps the whole file read-only and decodes it with the platform default charset.
            // FileChannel.map rejects sizes above Integer.MAX_VALUE bytes.
            MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
            return Charset.defaultCharset().decode(bb).toString();
        } finally {
            // Closing the stream also closes the channel obtained from it.
            stream.close();
        }
    }

    public static boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Prueft, ob auf dem Speicher ein Verzeichnis mit dem uebergebene Pfad existiert.
     *
     * @param path Der vollstaendige Pfad zum Verzeichnis
     */
    public static boolean dirExists(String path) {
        try {
            // Returns false both for a missing path and for a plain file. A SecurityException is
            // also turned into false.
            return new File(path).isDirectory();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The destination comes first, the source second. An existing destination is deleted only when
     * the source exists, so a call with a missing source leaves the target alone.
     */
    public static boolean moveFile(String outputPath, String inputPath) {

        File inputFile = new File(inputPath);
        File outputFile = new File(outputPath);

        if (outputFile.exists() && inputFile.exists())
            outputFile.delete();

        // When renaming fails, for example across mount points, the byte copy is tried instead,
        // and the source then stays in place.
        boolean successful = inputFile.renameTo(outputFile);
        if (!successful)
            successful = copyFile(outputPath, inputPath);

        return successful;
    }

    /**
     * The destination comes first, the source second, as in moveFile. An existing destination is
     * overwritten, and any I/O error returns false.
     */
    public static boolean copyFile(String outputPath, String inputPath) {

        InputStream in = null;
        OutputStream out = null;
        try {

            File src = new File(inputPath);
            File dst = new File(outputPath);

            in = new FileInputStream(src);
            out = new FileOutputStream(dst);

            // Transfer bytes from in to out
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        } catch (FileNotFoundException fnfe1) {
            return false;
        } catch (IOException e) {
            return false;
        } finally {
            closeStream(in);
            closeStream(out);
        }

        return true;
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    private static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Copies a whole directory to another place.
     *
     * @param source      The directory to be copied.
     * @param destination The destination directory.
     * @throws IOException
     */
    public static void copyDirectory(File source, File destination) throws IOException {
        // Directories are created and walked recursively. A single file is copied after creating
        // its parent directory if needed, and existing files are overwritten.
        if (source.isDirectory()) {
            if (!destination.exists() && !destination.mkdirs()) {
                throw new IOException("Cannot create dir " + destination.getAbsolutePath());
            }
            String[] children = source.list();
            for (String aChildren : children) {
                copyDirectory(new File(source, aChildren), new File(destination, aChildren));
            }
        } else {
            File parentDir = destination.getParentFile();
            if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
                throw new IOException("Cannot create dir " + parentDir.getAbsolutePath());
            }
            InputStream in = new FileInputStream(source);
            OutputStream out = null;
            try {
                out = new FileOutputStream(destination);
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
            } finally {
                closeStream(in);
                closeStream(out);
            }

        }
    }

    /**
     * Deletes all files and directories in the passed param.
     *
     * @param fileOrDirectory the File or directory to delete.
     */
    public static void deleteRecursive(File fileOrDirectory) {
        // Children go first because File.delete only removes empty directories. If listFiles()
        // returns null, there is no recursion and the final delete fails without notice.
        if (fileOrDirectory.isDirectory() && fileOrDirectory.listFiles() != null)
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        fileOrDirectory.delete();
    }

    /**
     * Same line handling as getAssetText, but reading dir/fileName. Any failure, including a
     * missing file, returns "".
     */
    public static String getFileContent(File dir, String fileName) {
        String fileContent;
        try {
            File myFile = new File(dir, fileName);
            FileInputStream fis;
            fis = new FileInputStream(myFile);
            BufferedReader myReader = new BufferedReader(
                    new InputStreamReader(fis));
            String aDataRow;
            StringBuilder aBuffer = new StringBuilder();
            while ((aDataRow = myReader.readLine()) != null) {
                aBuffer.append(aDataRow).append("\n");
            }
            myReader.close();
            fileContent = aBuffer.toString();
        } catch (Exception e) {
            fileContent = "";
        }
        return fileContent;
    }

}
