/*
 * Owns at most one IwRenderThread and forwards view lifecycle, size, pause and bitmap requests to
 * it, doing nothing when no thread exists. startThread builds a new IwGLMapRenderer on each call:
 * the first call creates and starts the thread, and later calls swap the renderer into the running
 * thread. The thread is resumed only once ApiHelper reports the API as initialized. surfaceCreated
 * starts a thread if none exists and otherwise hands it the new surface, while stopThread and
 * uninit end the thread and drop the reference.
 */
package de.velravik.android.api;

/**
 * IwRenderController regelt Steuerung des renderthread mit und ohne Mapviewer.
 */
class IwRenderThreadController {

    private final String TAG = "IwRenderThreadController";
    IOnMapviewerReady onMapviewerReadyListener = null;
    private IwRenderThread mThread = null;

    /**
     * Default -1; any negative id reaches the renderer as null, while id 3, for example, becomes
     * "3".
     */
    private int mapviewerId = -1;

    public IwRenderThreadController(IOnMapviewerReady onMapviewerReadyListener, int mapviewerId) {

        this.onMapviewerReadyListener = onMapviewerReadyListener;
        this.mapviewerId = mapviewerId;
    }

    public void generateBitmapFromGLBuffer(IGLBitmap glBitmap) {
        if (this.mThread != null) {
            this.mThread.generateBitmapFromGLBuffer(glBitmap);
        }
    }

    public boolean isThreadPaused() {
        boolean result = false;

        if (mThread != null) {
            result = mThread.isPaused();
        }

        return result;
    }

    public void pauseThread() {
        if (mThread != null) {
            mThread.pauseThread();
        }
    }

    public void resumeThread() {
        Log.d(TAG, "resumeThread");

        if (mThread != null) {
            mThread.resumeThread();
        }
    }

    public void setSize(int w, int h) {
        if (mThread != null) {
            mThread.setDimensions(w, h);
        }
    }

    public void startThread(Object surfacviewer, int surfaceWidth, int surfaceHeight) {
        Log.d(TAG, "startThread");

        String stringMapviewerId = null;
        // A negative mapviewer id is passed to the renderer as null
        if (mapviewerId >= 0) {
            stringMapviewerId = Integer.toString(mapviewerId);
        }
        // Start Thread
        final IwGLMapRenderer renderer = new IwGLMapRenderer(stringMapviewerId);
        if (mThread == null) {
            Log.d(TAG, "startThread: mThread == null: Create new");
            mThread = new IwRenderThread(renderer, surfacviewer, onMapviewerReadyListener);
            mThread.setDimensions(surfaceWidth, surfaceHeight);
            // isStarted is still false before start, so this call does not set the pause flag; it
            // only signals the renderer's loop event.
            this.mThread.pauseThread();
            mThread.start();
        } else {
            Log.d(TAG, "startThread: mThread != null: Apply new renderer");
            mThread.pauseThread();
            // setRenderer destroys the old mapviewer and clears hasViewSurface, so the thread
            // waits until surfaceChanged supplies a surface again.
            mThread.setRenderer(renderer, surfacviewer);
        }

        // Without an initialized API, the thread is left as it is until resumeThread is called.
        if (ApiHelper.Instance().isApiInitialized() == true) {
            Log.d(TAG, "startThread: resume ");

            this.mThread.resumeThread();
        }
    }

    public void stopThread() {
        if (mThread != null) {

            Log.d(TAG, "Stopping GL Thread id: " + mThread.getId());

            try {
                mThread.stopRunnig();
                // With the reference gone, the next startThread or surfaceCreated builds a fresh
                // thread; the old thread frees its EGL resources itself as it leaves run().
                mThread = null;
            } catch (NullPointerException exc) {
                Log.e(TAG, "Stopping GL Thread nullpointer");
            }
        }
    }

    public void surfaceCreated(Object holder) {
        surfaceCreated(holder, 0, 0);
    }

    public void surfaceCreated(Object holder, int w, int h) {
        Log.d(TAG, "surfaceCreated: holder=" + holder.toString());

        if (mThread != null) {
            mThread.surfaceChanged(holder);
        } else {
            startThread(holder, w, h);
        }
    }

    public void surfaceDestroyed() {
        if (mThread != null) {
            mThread.surfaceDestroyed();
        }
    }

    public void uninit() {
        Log.d(TAG, "uninit");
        // The listener must be set here; the destroyed event fires before the thread is stopped.
        onMapviewerReadyListener.onMapviewerDestroyed();
        onMapviewerReadyListener = null;
        stopThread();
    }

    /**
     * Setter for the GLMapRenderer listener of the render thread
     *
     * @param listener current GLMapRendererListener
     */
    void setGLMapRendererListener(IwGLMapRendererListener listener) {

        // Only an existing thread gets the listener, so call this after startThread.
        if (this.mThread != null) {
            mThread.setRenderListener(listener);
        }
    }

    interface IOnMapviewerReady {

        void onMapviewerDestroyed();

        void onMapviewerReady(Mapviewer mapviewer);
    }
}
