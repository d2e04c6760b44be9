/*
 * Exposes static native entry points that pass touch gestures on a Mapviewer into the native
 * library, each returning an ApiError. Single-touch moves arrive as started, move and ended calls,
 * and pinches do likewise; single tap, double tap and flick are separate events. Positions are
 * given as Position pairs, and pinchGesture also takes a scale factor.
 */
package de.velravik.android.api;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;

/**
 * Internal class for Gesture used internally by API.
 *
 */
@Keep
class Gesture
{

    /**
     * The msm library is loaded when the class initializes, so the native methods can link before
     * their first call.
     */
    static
    {
        System.loadLibrary("msm");
    }

    public Gesture()
    {
    }

    public static final native ApiError singleTouchMoveGestureStarted(Mapviewer mapViewer,
            Position start);

    public static final native ApiError singleTapGesture(Mapviewer mapViewer,
            Position position);

    public static final native ApiError singleTouchMoveGesture(
            Mapviewer mapViewer,
            Position delta,
            Position toPosition);

    public static final native ApiError singleTouchMoveGestureEnded(
            Mapviewer mapViewer,
            Position position);

    public static final native ApiError flickGesture(Mapviewer mapViewer,
            Position position,
            Position velocity);

    public static final native ApiError doubleTapGesture(Mapviewer mapViewer,
            Position position);

    public static final native ApiError pinchGestureStarted(
            Mapviewer mapViewer,
            Position scaleCenter,
            Position sizeDelta);

    public static final native ApiError pinchGesture(Mapviewer mapViewer,
            Position scaleCenter,
            Position sizeDelta,
            Position positionDelta,
            double factor);

    public static final native ApiError pinchGestureEnded(
            Mapviewer mapViewer,
            Position scaleCenter,
            Position sizeDelta);
}
