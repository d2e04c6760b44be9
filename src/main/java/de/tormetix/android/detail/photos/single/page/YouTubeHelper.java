/*
 * Builds YouTube thumbnail URLs, recognises YouTube links and opens them with an ACTION_VIEW
 * intent.
 */
package de.tormetix.android.detail.photos.single.page;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class YouTubeHelper {

	private static final String YOUTUBE = "www.youtube.com";

	public static String getYouTubeThumbnail(String videoUrl, YouTubeVideoQuality quality) {
		return "https://img.youtube.com/vi/" + extractYouTubeId(videoUrl) + "/" + quality.toString() + "default.jpg";
	}

	private static String extractYouTubeId(String videoUrl) {
		if (!videoUrl.contains(YOUTUBE)) {
			return "";
		}
		// The ID is everything after the last '=', so a link ending in watch?v=abc123 gives
		// abc123, and a matching link with no '=' gives the whole URL.
		return videoUrl.substring(videoUrl.lastIndexOf('=') + 1);
	}

	public static boolean isYouTubeVideo(String videoUrl) {
    	return videoUrl.contains(YOUTUBE);
	}

	public static void openYouTubeVideo(Context context, String videoUrl) {
    	Intent intent = new Intent(Intent.ACTION_VIEW);
    	intent.setData(Uri.parse(videoUrl));
    	context.startActivity(intent);
	}
}
