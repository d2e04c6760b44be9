package de.velravik.config;

/**
 * Build configuration
 */
public class BuildConfigAPIJar {

	/**
	 * Returns the current SVN revision id
	 */
	public static String getSVNRevision() {
		String out = "";

		if (SVNREV != null) {
			// Same rule as BuildConfigAPI. Example: "12:34M" gives "34", and a null revision gives
			// "".
			out = SVNREV.replace("M", "");
			int index = out.indexOf(":");
			if (index > 0) {
				out = out.substring(index + 1);
			}
		}

		return out;
	}

	private static final String SVNREV = "DEBUG";
}
