package de.melrorex.tracking.mobile.android;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Configures the tracker of a TrackedApplication subclass; read at runtime in its onCreate.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Tracked {
    String id();

    Tracker.Config.Mode mode() default Tracker.Config.Mode.PRODUCTION;

    int logLevel() default android.util.Log.ERROR;

    Tracker.Config.Protocol protocol() default Tracker.Config.Protocol.HTTPS;

    boolean autoLocationTracking() default false;

    boolean errorTracking() default false;
}
