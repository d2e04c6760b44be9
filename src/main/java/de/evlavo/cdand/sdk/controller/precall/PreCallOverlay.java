/*
 * Shows the pre-call overlay view as a system window over other apps. open adds the view on the
 * first call and updates its data on every call. close only asks the view to close; the view then
 * calls back closeOverlay, which removes the window, forgets the view and tells the overlay
 * manager that the PRECALL overlay is gone. The window manager, broadcaster and overlay manager
 * fields are filled in by the subclass.
 */
package de.evlavo.cdand.sdk.controller.precall;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import de.evlavo.cdand.sdk.controller.AbstractOverlayManager;
import de.evlavo.cdand.sdk.controller.EventBroadcaster;
import de.evlavo.cdand.sdk.controller.OverlayManager;
import de.evlavo.cdand.sdk.model.CallInfo;
import de.evlavo.cdand.sdk.view.overlay.OverlayView;
import de.evlavo.cdand.sdk.view.overlay.OverlayViewListener;
import de.evlavo.cdand.sdk.view.overlay.precall.PreCallOverlayView;
import de.evlavo.cdand.sdk.view.overlay.precall.PreCallOverlayView_;

/**
 * This class handles showing the {@link PreCallOverlayView}.
 *
 * @see OverlayView
 */
public class PreCallOverlay
    implements OverlayViewListener
{

    protected WindowManager mWindowManager;

    protected EventBroadcaster mEventBroadcaster;

    protected OverlayManager mOverlayManager;


    /**
     * Null means no window is added; open and closeOverlay use it as the shown flag.
     */
    private PreCallOverlayView mOverlayView;
    /**
     * Built once and reused; only gravity is rewritten each time a view is added.
     */
    private WindowManager.LayoutParams mLayoutParams;

    public PreCallOverlay() {
        // Full width and content height; below API 26 the type is TYPE_SYSTEM_ERROR, and from API
        // 26 TYPE_APPLICATION_OVERLAY. NOT_TOUCH_MODAL passes touches outside the view to the
        // windows behind, and SHOW_WHEN_LOCKED shows it over the lock screen.
        mLayoutParams =
            new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O ?
                    WindowManager.LayoutParams.TYPE_SYSTEM_ERROR :
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                PixelFormat.TRANSLUCENT);
    }

    public void open(Context context, CallInfo callInfo) {
        // A repeated open while the view is shown skips adding and broadcasting and only refreshes
        // the data.
        if (mOverlayView == null) {
            mOverlayView = PreCallOverlayView_.build(this, context);
            mLayoutParams.gravity = Gravity.START | determineGravity(context, callInfo);
            mWindowManager.addView(mOverlayView, mLayoutParams);
            mEventBroadcaster.onPreCallOverlayShown(callInfo);
        }
        mOverlayView.setDisplayData(callInfo);
    }

    private int determineGravity(Context context, CallInfo callInfo) {
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);

        // A single display whose state is not STATE_OFF gives CENTER_VERTICAL; if every display is
        // off, or none are listed, the result is TOP.
        for (Display display : dm.getDisplays()) {
            int displayState = display.getState();
            if (displayState != Display.STATE_OFF) {
                return Gravity.CENTER_VERTICAL;
            }
        }
        return Gravity.TOP;
    }

    public void close() {
        if (mOverlayView != null) {
            // Only requests closing; the window is removed later, in closeOverlay.
            mOverlayView.close();
        }
    }

    @Override
    public void slideInAnimationDone() {

    }

    @Override
    public void closeOverlay(OverlayView view) {
        // A detached view has no window token, so a repeated callback neither calls removeView nor
        // disposes the overlay a second time.
        if (view.getWindowToken() != null) {
            mWindowManager.removeView(view);
            mOverlayView = null;
            mOverlayManager.dispose(AbstractOverlayManager.Overlay.PRECALL);
        }
    }

}
