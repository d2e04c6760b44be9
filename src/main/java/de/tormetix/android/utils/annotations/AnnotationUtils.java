package de.tormetix.android.utils.annotations;

import android.text.TextUtils;

import de.tormetix.android.utils.trackerwrapper.TrackObject;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

import timber.log.Timber;

/**
 * Track views by using annotations.
 */
public class AnnotationUtils {
	/**
	 * Tracks a view if the annotation {@code TrackView} was present.
	 * @param object the object to check for the annotation
	 * @param isPage not used
	 * @return <code>true</code> if the object contains the annotation, <code>false</code> if not
	 */
	public static boolean trackViewIfAnnotationPresent(Object object, boolean isPage) {
		// The lookup works because TrackView is retained at runtime. TrackView is not @Inherited,
		// so only an annotation on the object's own class counts. The isPage flag is ignored and
		// the object must not be null.
		TrackView trackViewAnnotation = object.getClass().getAnnotation(TrackView.class);
		if (trackViewAnnotation == null) {
			return false;
		}

		trackView(trackViewAnnotation.targets(), trackViewAnnotation.value());
		return true;
	}

	/**
	 * Tracks a view manually.
	 * @param target {@code TrackObject.Target} to track to
	 * @param name the name of the view
	 */
	private static void trackView(TrackObject.Target[] target, String name) {
		Timber.tag("AnnoTracking").e("View " + name + " wird getrackt. (Targets: " + TextUtils.join(", ", target) + ")");
		// Every view is sent as a VIEW item for both the Wipe and Agof fields, marked as not
		// auto-triggered, to all targets from the annotation.
		TrackerWrapper.track()
				.track(new TrackObject.Builder().setTarget(target)
				.setWipeTrackItem(TrackObject.WipeTrackItem.VIEW)
				.setAgofTrackItem(TrackObject.AgofTrackItem.VIEW)
				.setAutoTriggeredEvent(false)
				.setName(name)
				.build());
	}

}
