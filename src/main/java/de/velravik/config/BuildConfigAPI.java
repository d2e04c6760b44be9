package de.velravik.config;

import de.velravik.android.api.Log;

/**
 * Build configuration
 */
public class BuildConfigAPI {

	/** If debug build is performed */
	private static boolean isDebug = false;
	
	/**
	 * Returns the current SVN revision id
	 */
	public static String getSVNRevision() {
		String out = "";

		if (SVNREV != null) {
			// Strips every "M", then keeps only the text after the first colon if that colon is
			// not at index 0. Example: "100:205M" gives "205".
			out = SVNREV.replace("M", "");
			int index = out.indexOf(":");
			if (index > 0) {
				out = out.substring(index + 1);
			}
		}

		return out;
	}

	private static final String SVNREV = "DEBUG";

	/**
	 * Returns true if this is a debug build. Returns false if this is a release
	 * build
	 */
	public static boolean isDebug() {
		return isDebug;
	}

	
	/**
	 * set all debugging flags to true
	 */
	public static void setDebugAll() {
		BuildConfigAPI.isDebug = true;
		Log.LOG = true;
	}
}
