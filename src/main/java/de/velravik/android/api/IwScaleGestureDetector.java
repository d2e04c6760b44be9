package de.velravik.android.api;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * This class detects scaling gestures, i.e pinch or 2-finger-scroll. It also implements quick scaling by:
 * <ul>
 * <li> a double tap followed by a swipe down/up </li>
 * <li> a stylus button press by detects the button press and distance change </li>
 * </ul>
 * Note: Quick scaling by stylus button requires the API level 23.
 */
public class IwScaleGestureDetector {
    /** The tag for Logging. */
    private static final String TAG = "IwScaleGestureDetector";

    /** The span change needed before a scaling gesture starts (see {@link #onTouchEvent(MotionEvent)}). */
    private int mSpanSlop;

    /** The view height **/
    private int mViewHeight;

    /** The minimum span(see {@link #onTouchEvent(MotionEvent)}). */
    private int mMinSpan;

    /** The span that is the reference for deciding whether a scaling gesture starts. */
    private float mInitialSpan;

    /** The boolean that is set when the app is running a scaling gesture. */
    private boolean mInProgress;

    /** The current span of a scaling gesture. */
    private float mCurrSpan;

    /** The previous span of a scaling gesture. */
    private float mPrevSpan;

    /** The current x-span of a scaling gesture. */
    private float mCurrSpanX;

    /** The current y-span(the distance between two points up and down) of a scaling gesture. */
    private float mCurrSpanY;

    /** The previous x-span of a scaling gesture. */
    private float mPrevSpanX;

    /** The previous y-span of a 2-finger-scroll gesture. */
    private float mPrevSpanY;

    /** The x-axis of focus used for the current span. */
    private float mFocusX;

    /** The y-axis of focus used for the current span. */
    private float mFocusY;

    /** The moment when the previous 2-finger-scroll event happens. */
    private long mPrevTime;

    /** The moment when the current 2-finger-scroll event happens. */
    private long mCurrTime;

    /** The x-axis of touch point. */
    private int mXTouchFirstFinger;
    /** The y-axis of touch point. */
    private int mYTouchFirstFinger;

    // The time to determine whether a new {@link MotionEvent#ACTION_DOWN} event is recognized as a double tap
    // or not.
    private static final long TOUCH_STABILIZE_TIME = 128; // ms
    // For quick scaling, the max of factor increment is set 3.0.
    private static final float MAX_SCALE_UP_FACTOR = 3f;
    private static final float SCALE_FACTOR = .5f;

    // Quick scaling mode
    private static final int ANCHORED_SCALE_MODE_NONE = 0;
    private static final int ANCHORED_SCALE_MODE_DOUBLE_TAP = 1;
    private static final int ANCHORED_SCALE_MODE_STYLUS = 2;

    /**
     * The initial x-coordinate for double tap gesture.
     */
    private float mAnchoredScaleStartX;
    /**
     * The initial y-coordinate for double tap gesture.
     */
    private float mAnchoredScaleStartY;

    /**
     * The mode for quick scaling if enable.
     */
    private int mAnchoredScaleMode = ANCHORED_SCALE_MODE_NONE;

    /**
     * {@link GestureDetector#onTouchEvent(MotionEvent)} detects a double tap gesture if enabled. When a double tap
     * gesture is detected, the double tap listener sets the current mode to
     * {@link #ANCHORED_SCALE_MODE_DOUBLE_TAP}.
     */
    private GestureDetector mGestureDetector;
    private boolean mQuickScaleEnabled;
    private boolean mStylusScaleEnabled;
    /**
     * Set in onTouchEvent while in anchored mode; it selects the formula in getScaleFactor().
     */
    private boolean mEventBeforeOrAboveStartingGestureEvent;
    private final Context mContext;
    private final OnScaleGestureListener mListener;
    private final Handler mHandler;

    /**
     * The listener for OnScaleGestureListener.
     */
    public interface OnScaleGestureListener {
        /**
         * Responds to scaling events for a gesture in progress. Reported by pointer motion.
         * 
         * @param detector The detector reporting the event. Use this to retrieve extended info about event state.
         * @return Whether or not the detector should consider this event as handled. If an event was not handled,
         *         the detector will continue to accumulate movement until an event is handled. This can be useful
         *         if an application, for example, only wants to update scaling factors if the change is greater
         *         than 0.01.
         */
        public boolean onScale(IwScaleGestureDetector detector);

        /**
         * Responds to the beginning of a scaling gesture. Reported by new pointers going down.
         * 
         * @param detector The detector reporting the event. Use this to retrieve extended info about event state.
         * @return Whether or not the detector should continue recognizing this gesture. For example, if a gesture
         *         is beginning with a focal point outside of a region where it makes sense, onScaleBegin may
         *         return false to ignore the rest of the gesture.
         */
        public boolean onScaleBegin(IwScaleGestureDetector detector);

        /**
         * Responds to the end of a scale gesture. Reported by existing pointers going up.
         * 
         * @param detector The detector reporting the event. Use this to retrieve extended info about event state.
         */
        public void onScaleEnd(IwScaleGestureDetector detector);
    }

    /**
     * Constructor for pinch and two-finger scroll without a Handler.
     * 
     * @param context the context
     * @param listener The listener for OnScaleGestureListener
     */
    public IwScaleGestureDetector(final Context context, final OnScaleGestureListener listener) {
        this(context, listener, null);
    }

    /**
     * Constructor which sets a reference to the provided context (used for getting the scaling threshold) and sets a
     * reference to the provided OnScaleGestureListener. It also sets a Handler. If the Handler is null,
     * OnDoubleTapListener is registered to be called by the thread calling onTouchEvent.
     * 
     * @param context the context
     * @param listener The listener for OnScaleGestureListener
     * @param handler The handler to be used to call OnDoubleTapListener. OnDoubleTapListener is called by the
     *            thread in which Handler is attached. If null, OnDoubleTapListener is registered to be called by
     *            the thread calling onTouchEvent.
     */
    public IwScaleGestureDetector(final Context context, final OnScaleGestureListener listener, final Handler handler) {
        mViewHeight = context.getResources().getDisplayMetrics().heightPixels;
        mContext = context;
        mListener = listener;
        // Twice the platform touch slop. A quick-scale drag must change the span by more than this
        // before scaling starts, so a tap with slight jitter is not taken as a scale.
        mSpanSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;

        context.getResources();
        mMinSpan = 10;
        mHandler = handler;

        // A target SDK above 18 turns quick scaling on by default, and above 22 turns stylus
        // scaling on. Both setters can still override this afterwards.
        if (context.getApplicationInfo().targetSdkVersion > 18) {
            setQuickScaleEnabled(true);
        }
        if (context.getApplicationInfo().targetSdkVersion > 22) {
            setStylusScaleEnabled(true);
        }
    }

    /**
     * Processes a touch event, checks if either {@link #isQuickScaleEnabled()} or {@link #isStylusScaleEnabled()}
     * is true and determines whether the gesture is quick scaling. If it is not, the pinch is recognized by the
     * span between the pointers (see {@link #getScaleFactor()}).
     * 
     * @param event The touch event
     * @return always true
     */

    public boolean onTouchEvent(final MotionEvent event) {
        // These are recorded on every event, because getScaleFactor() in anchored mode reads this
        // first-pointer Y rather than the span.
        mCurrTime = event.getEventTime();
        mYTouchFirstFinger = (int) event.getY();
        mXTouchFirstFinger = (int) event.getX();
        final int action = event.getActionMasked();

        // The double-tap detector sees the event before any mode decision below. A double tap
        // recognized on this very ACTION_DOWN therefore already puts the detector into anchored
        // mode for the focal-point step.
        if (mQuickScaleEnabled) {
            mGestureDetector.onTouchEvent(event);
        }

        final int count = event.getPointerCount();
        final int otherActionMask = event.getButtonState();
        final boolean isStylus =
                (otherActionMask & MotionEvent.BUTTON_STYLUS_PRIMARY) != 0;

        // Releasing the stylus button ends a stylus scale at once, even while the pointer stays
        // down. It is handled like ACTION_UP.
        final boolean anchoredScaleCancelled =
                mAnchoredScaleMode == ANCHORED_SCALE_MODE_STYLUS && !isStylus;
        final boolean streamComplete = action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL || anchoredScaleCancelled;

        // A new ACTION_DOWN or an ended stream closes any running scale. On a plain ACTION_DOWN
        // with nothing in progress, an armed double-tap mode is kept.
        if (action == MotionEvent.ACTION_DOWN || streamComplete) {
            if (mInProgress) {
                mListener.onScaleEnd(this);
                mInProgress = false;
                mInitialSpan = 0;
                mAnchoredScaleMode = ANCHORED_SCALE_MODE_NONE;
            } else if (inAnchoredScaleMode() && streamComplete) {
                // Quick scaling was armed, but scaling has not started yet.
                mInProgress = false;
                mInitialSpan = 0;
                mAnchoredScaleMode = ANCHORED_SCALE_MODE_NONE;
            }

            // Nothing below runs for a finished stream, so the spans and focus keep their last
            // values.
            if (streamComplete) {
                return true;
            }
        }

        // A stylus scale is armed only when no scale or anchored mode is active. Its anchor is
        // where the button was first seen pressed.
        if (!mInProgress && mStylusScaleEnabled && !inAnchoredScaleMode()
                && !streamComplete && isStylus) {
            // Start of a button scale gesture
            mAnchoredScaleStartX = event.getX();
            mAnchoredScaleStartY = event.getY();
            mAnchoredScaleMode = ANCHORED_SCALE_MODE_STYLUS;
            mInitialSpan = 0;
        }

        // When the set of pointers changes, the spans are re-based below so the scale factor does
        // not jump.
        final boolean configChange = action == MotionEvent.ACTION_DOWN
                || action == MotionEvent.ACTION_POINTER_UP
                || action == MotionEvent.ACTION_POINTER_DOWN
                || anchoredScaleCancelled;

        final boolean pointerUp = action == MotionEvent.ACTION_POINTER_UP;
        // The pointer that is lifting is left out of the focus and span. Example: 2 pointers with
        // one going up gives div 1, so only the remaining finger counts.
        final int skipIndex = pointerUp ? event.getActionIndex() : -1;

        // Determine focal point
        float sumX = 0, sumY = 0;
        final int div = pointerUp ? count - 1 : count;
        final float focusX;
        final float focusY;
        // In anchored mode only one finger drags. The focus stays at the anchor, and the direction
        // of the drag picks the scale-up or scale-down formula in getScaleFactor().
        if (inAnchoredScaleMode()) {
            // In anchored scale mode, the focal pt is always where the double tap
            // or button press gesture started
            focusX = mAnchoredScaleStartX;
            focusY = mAnchoredScaleStartY;
            if (event.getY() < focusY) {
                mEventBeforeOrAboveStartingGestureEvent = true;
            } else {
                mEventBeforeOrAboveStartingGestureEvent = false;
            }
        } else {
            for (int i = 0; i < count; i++) {
                if (skipIndex == i) {
                    continue;
                }
                sumX += event.getX(i);
                sumY += event.getY(i);
            }
            focusX = sumX / div;
            focusY = sumY / div;
        }

        // Determine average deviation from focal point
        float devSumX = 0, devSumY = 0;
        for (int i = 0; i < count; i++) {
            if (skipIndex == i) {
                continue;
            }

            devSumX += Math.abs(event.getX(i) - focusX);
            devSumY += Math.abs(event.getY(i) - focusY);
        }
        final float devX = devSumX / div;
        final float devY = devSumY / div;

        // Convert the average deviation (a radius) into a diameter.
        final float spanX = devX * 2;
        final float spanY = devY * 2;
        final float span;
        // Anchored mode uses only the vertical distance from the anchor. Example: anchor y=800 and
        // finger y=860 give span 120.
        if (inAnchoredScaleMode()) {
            span = spanY;
        } else {
            span = (float) Math.hypot(spanX, spanY);
        }

        // Dispatch begin/end events as needed.
        // If the configuration changes, notify the app to reset its current state by beginning
        // a fresh scale event stream.
        final boolean wasInProgress = mInProgress;
        mFocusX = focusX;
        mFocusY = focusY;
        // Anchored gestures are not ended by a small span or a pointer change. Only a stream end
        // or a stylus release stops them.
        if (!inAnchoredScaleMode() && mInProgress && (span < mMinSpan || configChange)) {
            mListener.onScaleEnd(this);
            mInProgress = false;
            mInitialSpan = span;
        }
        if (configChange) {
            mCurrSpanX = mPrevSpanX = spanX;
            mCurrSpanY = mPrevSpanY = spanY;
            mCurrSpan = mPrevSpan = mInitialSpan = span;
        }

        // An anchored gesture must reach mSpanSlop, while a pinch only needs mMinSpan (10 px).
        final int spanSlop = inAnchoredScaleMode() ? mSpanSlop : mMinSpan;

        // wasInProgress lets a pinch that was just ended by a pointer change restart at once,
        // without crossing the slop again. Otherwise the span must move more than mSpanSlop away
        // from mInitialSpan. In anchored mode that means a vertical drag of more than one touch
        // slop.
        if (!mInProgress && span >= spanSlop && (wasInProgress || Math.abs(span - mInitialSpan) > mSpanSlop)) {
            mCurrSpanX = mPrevSpanX = spanX;
            mCurrSpanY = mPrevSpanY = spanY;
            mCurrSpan = mPrevSpan = span;
            mPrevTime = mCurrTime;
            // The listener may decline, and then no onScale calls follow until the begin condition
            // holds again.
            mInProgress = mListener.onScaleBegin(this);
        }

        if (action == MotionEvent.ACTION_MOVE) {
            mCurrSpanX = spanX;
            mCurrSpanY = spanY;
            mCurrSpan = span;

            // When onScale returns false, the previous spans and time are kept. The next factor
            // then covers all movement since the last accepted event.
            boolean updatePrev = true;

            if (mInProgress) {
                updatePrev = mListener.onScale(this);
            }

            if (updatePrev) {
                mPrevSpanX = mCurrSpanX;
                mPrevSpanY = mCurrSpanY;
                mPrevSpan = mCurrSpan;
                mPrevTime = mCurrTime;
            }
        }


        return true;
    }

    private boolean inAnchoredScaleMode() {
        return mAnchoredScaleMode != ANCHORED_SCALE_MODE_NONE;
    }

    /**
     * Returns whether quick scaling is enabled. See {@link #setQuickScaleEnabled(boolean)}.
     */
    public boolean isQuickScaleEnabled() {
        return mQuickScaleEnabled;
    }

    /**
     * Sets the flag indicating whether quick scaling gesture is enabled. Quick scaling is triggered by a quick
     * double-tap and hold motion down and up to adjust the scale factor. If this feature is disabled, this gesture
     * would be interpreted as a normal tap and hold event.
     * 
     * @param scales true or false
     */
    public void setQuickScaleEnabled(final boolean scales) {
        mQuickScaleEnabled = scales;
        // The double-tap detector is built once and kept. Turning quick scale off only stops
        // feeding it events.
        if (mQuickScaleEnabled && mGestureDetector == null) {
            final GestureDetector.SimpleOnGestureListener doubleTapListener = new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(final MotionEvent event) {
                    mAnchoredScaleStartX = event.getX();
                    mAnchoredScaleStartY = event.getY();
                    mAnchoredScaleMode = ANCHORED_SCALE_MODE_DOUBLE_TAP;
                    return true;
                }
            };

            mGestureDetector = new GestureDetector(mContext, doubleTapListener, mHandler);
        }
    }

    /**
     * Return whether stylus scale is enabled. See {@link #setStylusScaleEnabled(boolean)}
     */
    public boolean isStylusScaleEnabled() {
        return mStylusScaleEnabled;
    }

    /**
     * Sets the flag indicating whether stylus scale is enabled. Note that you should avoid enabling stylus scale when
     * using a stylus to draw, for instance in a photo editor, because the two cannot be easily distinguished. Having
     * stylus scale enabled while trying to draw will cause strokes to be eaten and will lead to a confusing user
     * experience.
     * 
     * @param scales true or false
     */
    public void setStylusScaleEnabled(final boolean scales) {
        mStylusScaleEnabled = scales;
    }

    /**
     * Returns {@code true} if a scale gesture is in progress.
     * 
     * @return true or false
     */
    public boolean isInProgress() {
        return mInProgress;
    }

    /**
     * Get the X coordinate of the current gesture's focal point. If the gesture is in progress, the focal point is
     * between each of the pointers forming the gesture. If the gesture is ending, the focal point is the location of
     * the first pointer lifted. If {@link #isInProgress()} would return false, the result of this function is undefined.
     * 
     * @return The X coordinate of the current gesture's focal point
     */
    public float getFocusX() {
        return mFocusX;
    }

    /**
     * Get the Y coordinate of the current gesture's focal point. If the gesture is in progress, the focal point is
     * between each of the pointers forming the gesture. If the gesture is ending, the focal point is the location of
     * the first pointer lifted. If {@link #isInProgress()} would return false, the result of this function is undefined.
     * 
     * @return The Y coordinate of the current gesture's focal point
     */
    public float getFocusY() {
        return mFocusY;
    }

    /**
     * Return the average distance between each of the pointers forming the gesture in progress.
     * 
     * @return Distance between pointers in pixels.
     */
    public float getCurrentSpan() {
        return mCurrSpan;
    }

    /**
     * Return the average X distance between each of the pointers forming the gesture in progress.
     * 
     * @return Distance between pointers in pixels.
     */
    public float getCurrentSpanX() {
        return mCurrSpanX;
    }

    /**
     * Return the average Y distance between each of the pointers forming the gesture in progress.
     * 
     * @return Distance between pointers in pixels.
     */
    public float getCurrentSpanY() {
        return mCurrSpanY;
    }

    /**
     * Return the previous average distance between each of the pointers forming the gesture in progress.
     * 
     * @return Previous distance between pointers in pixels.
     */
    public float getPreviousSpan() {
        return mPrevSpan;
    }

    /**
     * Return the previous average X distance between each of the pointers forming the gesture in progress.
     * 
     * @return Previous distance between pointers in pixels.
     */
    public float getPreviousSpanX() {
        return mPrevSpanX;
    }

    /**
     * Return the previous average Y distance between each of the pointers forming the gesture in progress.
     * 
     * @return Previous distance between pointers in pixels.
     */
    public float getPreviousSpanY() {
        return mPrevSpanY;
    }

    /**
     * Return the scaling factor from the previous scale event to the current event. This value is defined as
     * ({@link #getCurrentSpan()} / {@link #getPreviousSpan()}).
     * 
     * @return The current scaling factor.
     */
    public float getScaleFactor() {
        if (inAnchoredScaleMode()) {
            // Drag is moving up; the further away from the gesture
            // start, the smaller the span should be, the closer,
            // the larger the span, and therefore the larger the scale
            if (mEventBeforeOrAboveStartingGestureEvent) {
                // Drag above the anchor. The factor runs from 1 at the anchor down to 0 at the top
                // edge, and is 0 for touches above the view. Example: anchor 800 and finger 200
                // give scrollUp 600 and factor 0.25.
                final float scrollUpRange = mAnchoredScaleStartY;
                final float scrollUp = mYTouchFirstFinger < 0 ? mAnchoredScaleStartY : mAnchoredScaleStartY - mYTouchFirstFinger;
                final float factor = 1f - scrollUp / scrollUpRange;
                Log.d(TAG, "SCALE UP: maxHeight= " + scrollUpRange + " touchHeight: " + scrollUp + " factor: " + factor);
                return factor;
            } else {
                // Drag below the anchor. The factor runs from 1 at the anchor to 1 +
                // MAX_SCALE_UP_FACTOR = 4 at the view bottom, and is capped at 4 beyond it.
                // Example: height 1600, anchor 800 and finger 1200 give 1 + 400/800*3 = 2.5.
                // Unlike a pinch, this is measured from the gesture start, not from the previous
                // event.
                final float scrollDownRange = mViewHeight - mAnchoredScaleStartY;
                final float touchY = mYTouchFirstFinger > mViewHeight ? scrollDownRange: mYTouchFirstFinger - mAnchoredScaleStartY;
                final float scrollDown = touchY;
                final float factor = 1f + (scrollDown / scrollDownRange * MAX_SCALE_UP_FACTOR);
                Log.d(TAG, "SCALE DOWN: maxHeight= " + scrollDownRange + " touchHeight: " + scrollDown + " factor: " + factor);
                return factor;
            }
        }
        // A previous span of 0 gives 1, so no scale change and no division by zero.
        return mPrevSpan > 0 ? mCurrSpan / mPrevSpan : 1;
    }

    /**
     * Return the time difference in milliseconds between the previous accepted scaling event and the current scaling
     * event.
     * 
     * @return Time difference since the last zoom event in milliseconds.
     */
    public long getTimeDelta() {
        return mCurrTime - mPrevTime;
    }

    /**
     * Return the event time of the current event being processed.
     * 
     * @return Current event time in milliseconds.
     */
    public long getEventTime() {
        return mCurrTime;
    }

    /**
     * Sets the bottom limit for downward quick scaling. Until this is called it is the display
     * height.
     */
    public void setViewHeight(int viewHeight) {
        mViewHeight = viewHeight;
    }

}
