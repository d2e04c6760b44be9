/*
 * Hosts map rendering on a SurfaceView by forwarding its SurfaceHolder lifecycle to an
 * IwRenderThreadController: creation hands over the holder, size changes pass the new dimensions
 * and destruction is reported. uninit shuts the controller down, unregisters the callback and
 * drops the controller.
 */
package de.velravik.android.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

class IwGLSurfaceView extends SurfaceView implements SurfaceHolder.Callback,
        IGlView {

    private static final String TAG = "IwGLSurfaceView";

    private IwRenderThreadController threadController = null;

    public IwGLSurfaceView(Context context, IwRenderThreadController.IOnMapviewerReady mapviewerReady,
                           int mapviewerId) {
        super(context);

        Log.d(TAG, "Construct");

        threadController = new IwRenderThreadController(mapviewerReady,
                mapviewerId);

        getHolder().addCallback(this);

        Log.d(TAG, "Construct end");
    }

    @Override
    public Bitmap getBitmap() {
        // The drawing cache exists only for this call; the bitmap is copied from it before the
        // cache is disabled and destroyed.
        setDrawingCacheEnabled(true);
        buildDrawingCache(true);
        Bitmap b = Bitmap.createBitmap(getDrawingCache());
        setDrawingCacheEnabled(false);
        destroyDrawingCache();
        return b;
    }

    @Override
    public Object getSurfaceHolder() {
        return this.getHolder();
    }

    @Override
    public IwRenderThreadController getThreadController() {
        return threadController;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Log.d(TAG, "surfaceChanged SurfaceHolder=" + holder);
        this.threadController.setSize(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.threadController.surfaceCreated(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceDestroyed SurfaceHolder=" + holder);
        this.threadController.surfaceDestroyed();
    }

    @Override
    public void uninit() {
        Log.d(TAG, "uninit");
        threadController.uninit();

        // Removing the callback keeps later holder events from reaching the controller reference
        // cleared below.
        getHolder().removeCallback(this);

        threadController = null;
    }
}
