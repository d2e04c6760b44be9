package de.tormetix.android.map;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import de.velravik.android.api.IwMapView;
import de.velravik.android.api.Position;

/**
 * Test support: what Android does for a map view and Robolectric doesn't. Robolectric creates no surface for a
 * SurfaceView; the device's EGL, which the map's render thread then uses, stands in on the test class path
 * (com.google.android.gles_jni.EGLImpl).
 */
public final class MapHost {
    private MapHost() {}

    /** Creates the surface of the map view's GL view and sizes it to the view, as Android does for an attached SurfaceView. */
    public static void surfaceCreated(IwMapView view) {
        SurfaceView surface = (SurfaceView) view.getChildAt(0);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.RGB_565, view.getWidth(), view.getHeight());
        }
    }

    /** Where the map shows a place: its position in the map view. */
    public static Position at(IwMapView map, double lat, double lon) {
        return map.getMapviewer().getFrameCoordFromGeoCoord(GSMap.Companion.getPosition(lat, lon));
    }

    public static boolean inView(IwMapView map, Position at) {
        return at.getXCoord() >= 0 && at.getXCoord() <= map.getWidth() && at.getYCoord() >= 0 && at.getYCoord() <= map.getHeight();
    }

    /** A finger on [view] from one point to another (a tap when they are one), through the window as Android hands it on. */
    public static void swipe(View view, Position from, Position to) {
        swipe(view, from, to, MotionEvent.ACTION_UP);
    }

    /** As above, ending in [end]: ACTION_CANCEL where the system takes the touch over before the finger lifts. */
    public static void swipe(View view, Position from, Position to, int end) {
        int[] screen = new int[2];
        view.getLocationOnScreen(screen);
        long down = SystemClock.uptimeMillis();
        int steps = from.equals(to) ? 1 : 20;
        for (int i = 0; i <= steps; i++) {
            double part = steps == 1 ? 0 : Math.min(1, i / (steps - 1.0)); // lifted where it last moved to
            MotionEvent event = MotionEvent.obtain(down, down + 50L * i,
                    i == 0 ? MotionEvent.ACTION_DOWN : i == steps ? end : MotionEvent.ACTION_MOVE,
                    screen[0] + (float) (from.getXCoord() + (to.getXCoord() - from.getXCoord()) * part),
                    screen[1] + (float) (from.getYCoord() + (to.getYCoord() - from.getYCoord()) * part), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
