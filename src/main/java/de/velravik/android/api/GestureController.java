/*
 * Turns Android touch events on a map view into native Gesture calls. onTouch feeds each
 * MotionEvent to a GestureDetector and an IwScaleGestureDetector. Their callbacks copy what they
 * need from the event and queue an ApiTask through ApiHelper, and that task calls Gesture for the
 * current mapviewer. The touchStarted and moveStarted flags are read and set inside those queued
 * tasks, so they follow task order and make each drag send one start, its moves and one end.
 * Long-press and single-tap listeners are called directly, not through the queue.
 */
package de.velravik.android.api;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import de.velravik.config.BuildConfigAPI;

class GestureController implements GestureDetector.OnGestureListener,
        GestureDetector.OnDoubleTapListener, IwScaleGestureDetector.OnScaleGestureListener
{
    private final String TAG = "GestureController";

    private GestureDetector gestureDetector;
    private IwScaleGestureDetector scaleDetector;

    private boolean DEBUG_LOG = BuildConfigAPI.isDebug();

    /**
     * Share of the viewing distance removed when zooming in by double tap.
     */
    private final float ZOOM_IN_FACTOR_DOUBLE_TAP = 0.4f;

    /**
     * When false, onTouch drops every event, so nothing reaches the native side or the listeners.
     */
    private boolean isTouchEnabled = true;

    private IwOnMapLongPressListener longPressListener = null;
    private Mapviewer mapviewer = null;

    private boolean moveStarted = false;
    private IwOnMapSingleTapListener singleTapListener = null;
    /**
     * touchStarted is set true by the task queued in onDown and false by the task queued in onUp.
     * moveStarted becomes true after the first move sent in a touch and false once the move end is
     * sent.
     */
    private boolean touchStarted = false;

    /**
     * Screen position of the map view. It is refreshed on every accepted onTouch and subtracted
     * from raw tap coordinates in onSingleTapUp.
     */
    private int viewLocationonScreenX = 0;
    private int viewLocationonScreenY = 0;

    public GestureController(Context context, Mapviewer mapviewer)
    {
        this.gestureDetector = new GestureDetector(context, this);
        this.gestureDetector.setOnDoubleTapListener(this);

        this.scaleDetector = new IwScaleGestureDetector(context, this);

        this.mapviewer = mapviewer;
    }

    /**
     * Called both from onScaleBegin on the event thread and from the queued onScale task; the
     * stored focus is the baseline for the next positionDelta.
     */
    private void storeCurrentScaleFocus(double x, double y)
    {
        lastScaleFocusX = x;
        lastScaleFoxusY = y;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e)
    {
        // Removes 40% of the current viewing distance, so a distance of 1000 becomes 600, then 360
        // on a second double tap.
        mapviewer.setViewingDistance(
                mapviewer.getViewingDistance()
                        - (mapviewer.getViewingDistance()) * ZOOM_IN_FACTOR_DOUBLE_TAP, true);
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onDown(final MotionEvent e)
    {
        // Only the flag is set here. The first native move start waits for onScroll, so a plain
        // tap sends no move gesture.
        ApiHelper.Instance().queueApiCall(new ApiTask(new Runnable()
        {
            public void run()
            {
                try
                {
                    touchStarted = true;
                } catch (Exception ex)
                {
                }
            }
        }));

        return false;
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2,
                           final float velocityX, final float velocityY)
    {
        if (e1 == null || e2 == null)
        {
            return false;
        }
        // The fling is anchored at the first down event (e1), not the last one. The velocity is
        // passed through in pixels per second, as GestureDetector reports it.
        final float motionEventX = e1.getX();
        final float motionEventY = e1.getY();
        ApiHelper.Instance().queueApiCall(new ApiTask(new Runnable()
        {
            public void run()
            {
                try
                {
                    // A move start is sent before every flick, and moveStarted is left unchanged.
                    Gesture.singleTouchMoveGestureStarted(mapviewer, new Position(motionEventX, motionEventY));

                    Gesture.flickGesture(
                            mapviewer,
                            new Position(motionEventX, motionEventY),
                            new Position(velocityX, velocityY));
                } catch (Exception ex)
                {
                }
            }
        }));

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
        if (e == null)
        {
            return;
        }

        // The long-press listener gets the view-relative getX/getY, unlike the single-tap
        // listener, which gets raw coordinates minus the view position.
        final float x = e.getX();
        final float y = e.getY();

        try
        {
            if (null != longPressListener)
            {
                longPressListener.onMapLongPress(x, y);
            }
        } catch (Exception ex)
        {
        }
    }

    /**
     * Focus of the previous scale step, used to turn the absolute focus into a per-step delta.
     */
    double lastScaleFocusX = 0;
    double lastScaleFoxusY = 0;

    @Override
    public boolean onScale(IwScaleGestureDetector detector)
    {
        if (detector != null)
        {
            final double focusX = detector.getFocusX();
            final double focusY = detector.getFocusY();
            // The values are copied out of the detector now, because the queued task may run after
            // the detector has moved on.
            final float  scaleFactor = detector.getScaleFactor();

            ApiHelper.Instance().queueApiCall(new ApiTask(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        // positionDelta is the focus shift since the last step. A focus moving
                        // from (100, 200) to (110, 195) sends (10, -5) together with this step's
                        // scale factor.
                        Gesture.pinchGesture(
                                mapviewer, // mapViewer
                                new Position(0d, 0d), //  absScaleCenter
                                new Position(focusX, focusY), //    absSizeDelta
                                new Position( // positionDelta
                                        focusX - lastScaleFocusX,
                                        focusY - lastScaleFoxusY),
                                scaleFactor// factor
                        );

                        // Storing the focus after the call keeps the next step's delta relative to
                        // this one.
                        storeCurrentScaleFocus(focusX, focusY);

                    } catch (Exception ex)
                    {
                    }
                }
            }));
        }

        return false;
    }

    @Override
    public boolean onScaleBegin(IwScaleGestureDetector detector)
    {
        if (detector != null)
        {
            // The focus is stored right away rather than in the queued task, so the first onScale
            // delta is measured from where the pinch began.
            storeCurrentScaleFocus(detector.getFocusX(), detector.getFocusY());

            ApiHelper.Instance().queueApiCall(new ApiTask(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        Gesture.pinchGestureStarted(
                                mapviewer, // mapViewer
                                new Position(0d, 0d), //  absScaleCenter
                                new Position(0d, 0d) //    absSizeDelta
                        );
                    } catch (Exception ex)
                    {
                    }
                }
            }));
        }

        return true;
    }

    @Override
    public void onScaleEnd(IwScaleGestureDetector detector)
    {
        ApiHelper.Instance().queueApiCall(new ApiTask(new Runnable() {
            public void run() {
                try {
                    // Start and end are sent with zero positions; only pinchGesture carries a
                    // focus and a factor.
                    Gesture.pinchGestureEnded(
                            mapviewer, // mapViewer
                            new Position(0d, 0d), //  absScaleCenter
                            new Position(0d, 0d)  //  absSizeDelta
                    );

                } catch (Exception ex) {
                }
            }
        }));
    }

    @Override
    public boolean onScroll(MotionEvent e1, final MotionEvent e2,
            final float distanceX, final float distanceY)
    {
        // Because onTouch feeds the scale detector after the gesture detector, isInProgress here
        // reflects the state from before the current event.
        if (scaleDetector.isInProgress())
        {
            return false; // a running scale gesture takes precedence over scrolling
        }
        
        if (e1 == null || e2 == null)
        {
            return false;
        }
        
        final float motionEventX = e2.getX();
        final float motionEventY = e2.getY();
        ApiHelper.Instance().queueApiCall(new ApiTask(new Runnable()
        {
            public void run()
            {
                try
                {
                    // The start goes out once per touch, only after onDown has queued
                    // touchStarted, and then moveStarted latches. The move is sent after it.
                    if (touchStarted && !moveStarted)
                    {
                        Gesture.singleTouchMoveGestureStarted(
                                mapviewer,
                                new Position(motionEventX, motionEventY));
                    }

                    // GestureDetector reports distance as the previous position minus the current
                    // one, so negating it gives the finger's movement. A 5 pixel move to the right
                    // arrives as -5 and is sent as +5.
                    Gesture.singleTouchMoveGesture(
                            mapviewer,
                            new Position(-distanceX, -distanceY),
                            new Position(motionEventX, motionEventY));
                    // The flag is set only after the move call returns; if the call throws, the
                    // start is sent again on the next scroll.
                    moveStarted = true;
                } catch (Exception ex)
                {
                }
            }
        }));
        
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {
        // not in use
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e)
    {
        // not in use
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        if (e == null)
        {
            return false;
        }
        final float motionEventX = e.getX();
        final float motionEventY = e.getY();
        ApiHelper.Instance().queueApiCall(new ApiTask(new Runnable()
        {
            public void run()
            {
                try
                {
                    // The native tap uses coordinates relative to the view, as getX/getY report
                    // them.
                    Gesture.singleTapGesture(
                            mapviewer,
                            new Position(motionEventX, motionEventY));
                } catch (Exception ex)
                {
                }
            }
        }));

        try
        {
            if (singleTapListener != null)
            {
                // The listener gets raw screen coordinates minus the view's screen position stored
                // in onTouch. A raw tap at (300, 500) on a view at (0, 120) gives (300, 380).
                float xClicked = e.getRawX() - viewLocationonScreenX;
                float yClicked = e.getRawY() - viewLocationonScreenY;

                singleTapListener.onMapSingleTap(xClicked, yClicked);
            }
        } catch (Exception ex)
        {
        }

        return false;
    }

    public void onTouch(int viewLocationOnScreenX, int viewLocationOnScreenY, MotionEvent ev)
    {
        if (ev == null)
        {
            return;
        }

        // Events are ignored until touch is enabled, a mapviewer is set and the API reports that
        // it is initialized; ignored events do not update the view position.
        if (!isTouchEnabled
                || mapviewer == null
                || !ApiHelper.Instance().isApiInitialized())
        {
            return;
        }

        // The position is stored before the detectors run, so onSingleTapUp, fired from this same
        // event, uses the current view position.
        this.viewLocationonScreenX = viewLocationOnScreenX;
        this.viewLocationonScreenY = viewLocationOnScreenY;

        // ACTION_UP and ACTION_CANCEL end the touch
        if (ev.getAction() == MotionEvent.ACTION_UP
                || ev.getAction() == MotionEvent.ACTION_CANCEL)
        {
            // onUp runs before the detectors, so its task, which ends any drag and clears the
            // flags, is queued ahead of any fling or tap tasks that this same ACTION_UP triggers.
            onUp(ev);
        }

        gestureDetector.onTouchEvent(ev);
        scaleDetector.onTouchEvent(ev);
    }

    /**
     * Not a GestureDetector callback: onTouch calls it on ACTION_UP and ACTION_CANCEL.
     */
    public boolean onUp(MotionEvent e)
    {
        if (e == null)
        {
            return false;
        }

        final float motionEventX = e.getX();
        final float motionEventY = e.getY();
        ApiHelper.Instance().queueApiCall(new ApiTask(new Runnable()
        {
            public void run()
            {
                try
                {
                    touchStarted = false;
                    // The end is sent only if a move start went out during this touch. Clearing
                    // moveStarted lets the next drag send a fresh start.
                    if (moveStarted)
                    {
                        Gesture.singleTouchMoveGestureEnded(
                                mapviewer,
                                new Position(motionEventX, motionEventY));
                        moveStarted = false;
                    }
                } catch (Exception ex)
                {
                }
            }
        }));
        return false;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled)
    {
        // Passing null stops onDoubleTap and onDoubleTapEvent from being called.
        gestureDetector.setOnDoubleTapListener(enabled ? this : null);
    }

    public void setLongPressListener(IwOnMapLongPressListener listener)
    {

        this.longPressListener = listener;
    }

    public void setMapviewer(Mapviewer newValue)
    {
        // Queued tasks read this field when they run, so a new value also applies to tasks already
        // waiting in the queue.
        mapviewer = newValue;
    }

    public void setQucikscaleEnabled(boolean enabled)
    {
        scaleDetector.setQuickScaleEnabled(enabled);
    }

    public void setSingleTapListener(IwOnMapSingleTapListener listener)
    {
        this.singleTapListener = listener;
    }

    public void setTouchEnabled(boolean enabled)
    {
        this.isTouchEnabled = enabled;
    }

    public void setViewHeight(int height)
    {
        scaleDetector.setViewHeight(height);
    }
}
