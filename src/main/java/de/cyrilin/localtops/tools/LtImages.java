package de.cyrilin.localtops.tools;

import de.cyrilin.localtops.client.Configuration;

/**
 * convenience class to easily query LocalTops images and construct their URL
 */
public enum LtImages {

	/**
	 * The constant names form the URL path segment, so renaming one changes the URLs.
	 */
	teasers, quicksearch, retargetings, offers;

	/**
	 * Construct url of an LT image.
	 *
	 * @param uuid            uuid of the image
	 * @param width           desired width of image (no guarantee)
	 * @param height          desired height of image (no guarantee)
	 * @param jpegQuality     desired jpeg compression quality, biggest:100. 0/negative means 'dontuse'
	 * @param transparency    requests a transparent background
	 */
	public String getImageUrl(String uuid, int width, int height, int jpegQuality, boolean transparency) {
		// Base path of Configuration's default client, which configureNetwork replaces.
		String tenant = Configuration.getDefaultApiClient().getBasePath();

		// Clamped to 0..4999. Example: 6000 becomes 4999 and -5 becomes 0.
		width = Math.max(width, 0);
		width = Math.min(width, 4999);
		height = Math.max(height, 0);
		height = Math.min(height, 4999);

		// Example: offers with "u", 300, 200, 80, false gives base +
		// "/offers/images/u/300/200?zoom=false&quality=80".
		return tenant + "/"
				+ name() + "/images/"
				+ uuid + "/"
				+ width + "/"
				+ height + "?zoom=false"

				// transparency takes precedence over a jpeg quality
				+ ((transparency) ? "&transparent=true"
						: (jpegQuality <= 0 || jpegQuality > 100)
							? ""
							: "&quality="
								+ jpegQuality
		);

	}

	/**
	 * @param uuid         uuid of the image
	 * @param width        desired width of image (no guarantee)
	 * @param height       desired height of image (no guarantee)
	 * @param jpegQuality  desired jpeg compression quality, biggest:100. 0/negative means 'dontuse'. see {@link #getImageUrl(String, int, int, int, boolean)}
	 * @see #getImageUrl(String, int, int, int, boolean)
	 */
	public String getImageUrlJpeg(String uuid, int width, int height, int jpegQuality) {
		return getImageUrl(uuid, width, height, jpegQuality, false);
	}

	/**
	 * construct URL for a transparent image.
	 *
	 * @param uuid         uuid of the image
	 * @param width        desired width of image (no guarantee)
	 * @param height desired height of image (no guarantee)
	 * @see #getImageUrl(String, int, int, int, boolean)
	 */
	public String getImageUrlPng(String uuid, int width, int height) {
		return getImageUrl(uuid, width, height, 0, true);
	}

}
