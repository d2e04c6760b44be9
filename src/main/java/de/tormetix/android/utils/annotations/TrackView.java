package de.tormetix.android.utils.annotations;

import de.tormetix.android.utils.trackerwrapper.TrackObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * This marker's attributes are used to define whether tracking should occur or not,
 * and to what target, and the name of the screen or page to be tracked.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TrackView {

	/**
	 * This targets the viewpage to different trackers, choose any or multiple (default {Target.WIPE})
	 */
	TrackObject.Target[] targets() default TrackObject.Target.WIPE;

	/**
	 * The name to be tracked
	 */
	String value();

}
