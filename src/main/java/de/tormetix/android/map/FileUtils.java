/*
 * Deletes a file by path, returning false rather than throwing when deletion fails.
 */
package de.tormetix.android.map;

import java.io.File;

public final class FileUtils {
	public static final FileUtils INSTANCE = new FileUtils();

	public static boolean deleteFile(String filePath) {
		File file = new File(filePath);
		return file.delete();
	}

}
