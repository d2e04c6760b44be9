/*
 * Drives a Mapviewer from GL renderer callbacks: surface size changes become map frames and each
 * drawn frame renders the map. A request from getGLBitmap is served in the next onDrawFrame by
 * reading the just-rendered pixels into a Bitmap and handing it to the listener once. After
 * destroyMapviewer the map is null, so rendering, resizing and listener registration do nothing
 * and isReadyToRender reports false.
 */
package de.velravik.android.api;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import de.velravik.android.api.enums.Orientation;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class IwGLMapRenderer implements IRenderer {

    private final String TAG = "IwGLMapRenderer";

    private Mapviewer map;
    private boolean mCopyBuffer = false;
    private IGLBitmap mBitmapListener;
    /**
     * Surface size, -1 until onSurfaceChanged; getBitmap returns null while either side is below
     * 1.
     */
    private int mHeight = -1;
    private int mWidth = -1;

    public IwGLMapRenderer(String mapviewerName) {
        super();
        Log.i(TAG, "constructor");
        map = new Mapviewer();
        if (mapviewerName != null) {
            map.setName(mapviewerName);
        }
    }

    private Bitmap getBitmap(int w, int h) {
        Bitmap bmp = null;
        if (w < 1 || h < 1)
            return bmp;
        // Four bytes per RGBA pixel, e.g. 800 by 480 needs 1,536,000 bytes; glReadPixels needs a
        // direct buffer.
        ByteBuffer bb = ByteBuffer.allocateDirect(w * h * 4);
        bb.order(ByteOrder.LITTLE_ENDIAN);
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, bb);
        ((Buffer) bb).rewind();

        try {
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bmp.copyPixelsFromBuffer(bb);
        } catch (Exception e) {
            // An allocation or copy failure yields null, which onDrawFrame still passes to the
            // listener.
            bmp = null;
        }
        return bmp;
    }

    @Override
    public void destroyMapviewer() {
        Log.i(TAG, "destroyMapviewer");
        if (map != null) {

            // set the listener to null - its not needed anymore
            map.registerMapviewerListener(null);

            // stopping all httpclient activities!
            HttpClient.stopDownload(true);
            HttpClientPool.getInstance().stopDownload();

            // destroy the mapviewer
            map.destroy();

            // allow the httpclient to run download again
            HttpClient.stopDownload(false);

            // unset the mapviewer
            map = null;
        }
    }

    @Override
    public void getGLBitmap(IGLBitmap listener) {
        mBitmapListener = listener;
        // Only a flag is set here; the pixel read happens on the GL thread in the next
        // onDrawFrame, after that frame's render, so the bitmap holds it.
        mCopyBuffer = true;
    }

    @Override
    public Mapviewer getMapviewer() {
        return map;
    }

    @Override
    public boolean isReadyToRender() {
        return map != null;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (map != null)
            map.render();

        // do we need to copy the buffer
        if (mCopyBuffer) {
            Bitmap b = getBitmap(mWidth, mHeight);

            if (mBitmapListener != null) {
                mBitmapListener.glBitmapReady(b);
            }
            // Both are cleared so each request is answered once; a second request before that
            // frame replaces the first listener.
            mCopyBuffer = false;
            mBitmapListener = null;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Log.i(TAG, "onSurfaceChanged");
        mWidth = width;
        mHeight = height;
        // A square surface counts as portrait, since only width greater than height selects
        // landscape.
        if (map != null)
            map.setFrame(0, 0, width, height,
                    (width > height) ? Orientation.LANDSCAPE_LEFT
                            : Orientation.PORTRAIT);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Log.i(TAG, "onSurfaceCreated");
    }

    @Override
    public void onSurfaceDestroyed(GL10 gl) {
        Log.i(TAG, "onSurfaceDestroyed");
    }

    @Override
    public void setMapviewerListener(MapviewerListener listener) {
        if (map != null)
            map.registerMapviewerListener(listener);
    }

    @Override
    public void setRenderLoopEvent() {
        if (map != null) {
            map.setRenderLoopEvent();
        }
    }

    @Override
    public void waitForRenderLoopEvent() {
        map.waitForRenderLoopEvent(Long.MAX_VALUE);
    }
}
