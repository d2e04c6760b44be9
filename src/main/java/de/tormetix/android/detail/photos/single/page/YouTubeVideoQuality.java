/*
 * Maps each thumbnail quality to the file-name prefix that toString hands to YouTubeHelper.
 */
package de.tormetix.android.detail.photos.single.page;

public enum YouTubeVideoQuality {
	DEFAULT(""), MEDIUM("mq"), HIGH("hq");

	private final String quality;

	YouTubeVideoQuality(String quality) {
		this.quality = quality;
	}

	public String toString() {
		return quality;
	}
}
