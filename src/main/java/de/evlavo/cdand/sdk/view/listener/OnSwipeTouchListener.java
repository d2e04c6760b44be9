/*
 * Turns raw touch events into four directional swipe callbacks. onTouch hands each event to a
 * GestureDetector whose GestureListener classifies each completed fling and calls the matching
 * abstract method that a subclass implements. The axis with the larger movement sets the
 * direction, and a fling must pass both a distance threshold and a speed threshold before any
 * callback fires.
 */
package de.evlavo.cdand.sdk.view.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import de.evlavo.cdand.util.Logging;

public abstract class OnSwipeTouchListener implements View.OnTouchListener {
    private static final String TAG = "OnSwipeTouchListener";

    private final GestureDetector mGestureDetector;

    public OnSwipeTouchListener (Context context) {
        mGestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's return value tells the view whether the event was consumed, and that
        // result comes from the listener methods below.
        return mGestureDetector.onTouchEvent(event);
    }

    public abstract void onSwipeLeft();
    public abstract void onSwipeRight();
    public abstract void onSwipeTop();
    public abstract void onSwipeBottom();

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        private GestureListener() {}

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true consumes the down event, so the view keeps receiving the rest of the
            // gesture and onFling can be reached.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;

            try {
                double diffX = (double) e2.getX() - e1.getX();
                double diffY = (double) e2.getY() - e1.getY();

                // The larger of the horizontal and vertical offsets picks the axis. For example, a
                // move of dx = -150 and dy = 40 is horizontal, and with |velocityX| above 100 it
                // calls onSwipeLeft.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        onSwipeBottom();
                    } else {
                        onSwipeTop();
                    }
                }
                // result becomes true whenever classification finishes without an exception, even
                // if no threshold was met and no callback ran.
                result = true;

            } catch (Exception e) {
                Logging.e(TAG, "swipe detection failed", e);
            }
            return result;
        }
    }
}
