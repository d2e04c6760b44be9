package de.velravik.android.api;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;
import de.velravik.config.BuildConfigAPI;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.opengles.GL10;

/**
 * Render thread for <code>GLSurfaceView</code>.
 */
@Keep
class IwRenderThread extends Thread {

    /**
     * Ends the render loop when cleared, which stopRunnig does; run sets it true on entry.
     */
    private static final String TAG = "IwRenderThread";
    private static final boolean DEBUG_LOG = BuildConfigAPI.isDebug();

    public AtomicBoolean isStarted = new AtomicBoolean(false);

    private EglHelper eglHelper; //!< EGL helper class
    private boolean hasEglContext = false; //!< When set: EGL context is ready
    private boolean hasGlSurface = false; //!< When set: A valid surface is available
    /**
     * Starts paused, but the constructor clears it, so a new thread runs unless it is paused after
     * run has started.
     */
    private AtomicBoolean isPaused = new AtomicBoolean(true); //!< Is thread paused?
    private boolean mapReady = false; //!< When set: Mapviewer is ready
    private IwRenderThreadController.IOnMapviewerReady mapReadyListener = null; //!< Mapviewer ready listener

    private AtomicBoolean recreateGlSurface = new AtomicBoolean(false); //!< when set: GL surface must be re-created

    private IRenderer renderer = null; //!< Renderer instance
    private AtomicBoolean rendererChanged = new AtomicBoolean(false); //!< When set: New renderer has been set
    private IwGLMapRendererListener renderListener;

    /**
     * 100 x 100 is used until setDimensions supplies the real size.
     */
    private AtomicInteger surfaceHeight = new AtomicInteger(100); //!< Surface height
    private AtomicInteger surfaceWidth = new AtomicInteger(100); //!< Surface width
    private Object syncRenderLoop = new Object(); //<! Synchronization object to wait/notify render loop

    private Object syncRenderer = new Object(); //<! Synchronization object to access renderer

    private Object syncViewSurface = new Object(); //<! Synchronization object to access the view surface object

    private AtomicBoolean viewSizeChanged = new AtomicBoolean(false); //<! Surface size changed

    private AtomicBoolean hasViewSurface = new AtomicBoolean(false); //!< When set: A surface object is available

    private Object viewSurface; //!< Surface object

    /**
     * Create a render thread.
     *
     * @param renderer   New renderer to use
     * @param aSurface   New surface object
     * @param listener   Listener for async mapviewer ready
     */
    public IwRenderThread(IRenderer renderer, Object aSurface, IwRenderThreadController.IOnMapviewerReady listener) {
        // Sets rendererChanged and unpauses, so the first loop pass creates the EGL context and
        // surface and initializes the renderer.
        if (DEBUG_LOG) Log.d(TAG, "Constructor");

        this.mapReadyListener = listener;
        this.renderer = renderer;
        this.viewSurface = aSurface;
        hasViewSurface.set(true);
        rendererChanged.set(true);
        isPaused.set(false);
    }

    public void generateBitmapFromGLBuffer(IGLBitmap glBitmap) {
        if (this.renderer != null) {
            this.renderer.getGLBitmap(glBitmap);
            // Also unpauses the thread and wakes it.
            this.resumeThread();
        }
    }

    /**
     * Get current surface object
     *
     * @return Surface object in use
     */
    public Object getViewSurface() {
        return viewSurface;
    }

    /**
     * Query the pause state
     *
     * @return Thread is paused
     */
    public boolean isPaused() {
        return isPaused.get();
    }

    /**
     * Pause render thread.
     * This method can be called from outside of the render thread
     */
    public void pauseThread() {
        Log.d(TAG, "pauseThread");
        // The pause flag only changes once run has set isStarted. A call before start() only
        // signals the renderer and leaves the thread unpaused.
        if (isStarted.get()) isPaused.compareAndSet(false, true);

        synchronized (syncRenderer) {
            // Releases a wait in waitForRenderLoopEvent so the loop re-reads the pause flag.
            if (renderer != null) renderer.setRenderLoopEvent();
        }
    }

    /**
     * Resume the render thread and cause a single draw.
     * This method can be called from outside the render thread
     */
    public void resumeThread() {
        if (DEBUG_LOG) Log.d(TAG, "resumeThread  id: " + Thread.currentThread().getId());

        // Both wake-ups are needed: the renderer event releases waitForRenderLoopEvent, and
        // notifyAll releases syncRenderLoop.wait().
        isPaused.set(false);
        synchronized (syncRenderer) {
            if (renderer != null) renderer.setRenderLoopEvent();
        }
        synchronized (syncRenderLoop) {
            syncRenderLoop.notifyAll();
        }
    }

    @Override
    public void run() {
        this.setName("IwRenderThread");

        if (DEBUG_LOG) {
            Log.d(TAG, "Start Render Thread id: " + Thread.currentThread().getId());
        }

        // Note: isThreadRunning() is false until isStarted is set.
        isStarted.set(true);

        // Main OpenGL Thread loop
        // This loop is left when isStarted.get() is false
        while (isStarted.get()) {
            synchronized (syncRenderLoop) {
                // This is a single wait, not a loop. After any wake-up each later step re-checks
                // its own condition, and the outer while runs again.
                if (!hasRenderer() && isThreadRunning()) {
                    if (DEBUG_LOG) Log.d(TAG, "Wait for renderer. id: " + Thread.currentThread().getId());
                    try {
                        syncRenderLoop.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Create GL context if necessary
                if (!hasEglContext && isThreadRunning()) {
                    if (DEBUG_LOG) Log.d(TAG, "Create GL Context. id: " + Thread.currentThread().getId());
                    if (eglHelper != null) eglHelper.finish();
                    eglHelper = new EglHelper();
                    eglHelper.start();
                    hasEglContext = true;
                    hasGlSurface = false;
                }

                // First: Destroy view surface if requested
                if (recreateGlSurface.get() && isThreadRunning()) {
                    if (DEBUG_LOG) Log.d(TAG, "destroy surface. id: " + Thread.currentThread().getId());
                    eglHelper.destroySurface();
                    hasGlSurface = false;
                    recreateGlSurface.set(false);
                }

                // Wait for new surface
                if (!hasViewSurface.get() && isThreadRunning()) {
                    if (DEBUG_LOG) Log.d(TAG, "Wait for surface. id: " + Thread.currentThread().getId());
                    try {
                        syncRenderLoop.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Create (new) surface if necessary
                if (!hasGlSurface && hasViewSurface.get() && isThreadRunning()) {
                    if (DEBUG_LOG) Log.d(TAG, "create Egl Surface. id: " + Thread.currentThread().getId());
                    createEglSurface();
                }

                // If renderer has changed: initialize renderer
                if (rendererChanged.get() && hasViewSurface.get() && isThreadRunning() && hasRenderer()) {
                    if (DEBUG_LOG) Log.d(TAG, "initialize renderer. id: " + Thread.currentThread().getId());
                    initializeRenderer();
                    rendererChanged.set(false);
                }

                // Was view size changed?
                if (viewSizeChanged.get() && hasViewSurface.get() && isThreadRunning()) {
                    synchronized (syncRenderer) {
                        if (renderer != null) {
                            renderer.onSurfaceChanged((GL10)eglHelper.getGL(), surfaceWidth.get(), surfaceHeight.get());
                        }
                    }
                    viewSizeChanged.set(false);
                }

                // If in pause state: Wait on object until done
                if (isPaused.get() && isStarted.get()) {
                    if (DEBUG_LOG) Log.d(TAG, "IwRenderThread isPaused. id: " + Thread.currentThread().getId());
                    try {
                        syncRenderLoop.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (DEBUG_LOG) Log.d(TAG, "IwRenderThread resumes. id: " + Thread.currentThread().getId());
                }
            } // Sync on syncRenderLoop

            if (readyToDraw()) {
                // Drawing holds syncRenderLoop, so setRenderer, surfaceChanged and stopRunnig
                // block until the current frame is finished.
                synchronized (syncRenderLoop) {
                    if (isThreadRunning()) {
                        drawSingleFrame();
                        if (renderListener != null) {
                            renderListener.onRender();
                        }
                    }
                }

                if (isThreadRunning() && hasRenderer()) {
                    // Waits outside the lock so callers can take syncRenderLoop meanwhile. At most
                    // one frame is drawn per render loop event.
                    renderer.waitForRenderLoopEvent();
                }
            }
        }

        // Finally destroy Mapviewer and EGL resources within the render thread.
        if (DEBUG_LOG) Log.d(TAG, "Finish render thread. id: " + Thread.currentThread().getId());

        // Cleanup runs on this thread while its EGL context still exists. The mapviewer goes
        // first, then the GL surface, then EGL.
        if (renderer != null) {
            if (DEBUG_LOG) {
                Log.d(TAG, "Finish render thread - destroyMapviewer id: " + Thread.currentThread().getId());
            }
            renderer.destroyMapviewer();
        }

        if (eglHelper != null) {
            if (hasGlSurface) {
                if (DEBUG_LOG) Log.d(TAG, "destroy surfaceid: " + Thread.currentThread().getId());
                eglHelper.destroySurface();
                hasGlSurface = false;
            }

            if (DEBUG_LOG) Log.d(TAG, "finish egl. id: " + Thread.currentThread().getId());
            eglHelper.finish();
            hasEglContext = false;
        }
    }

    /**
     * Set new dimensions for GL surface
     * This method can be called from outside of the render thread
     *
     * @param width  New width
     * @param height New height
     */
    public void setDimensions(int width, int height) {
        if (DEBUG_LOG) Log.d(TAG, "setDimensions");
        surfaceWidth.set(width);
        surfaceHeight.set(height);
        viewSizeChanged.set(true);
        // Does not notify syncRenderLoop, so a thread waiting there applies the new size only
        // after another wake-up.
        if (renderer != null) renderer.setRenderLoopEvent();
    }

    public void setRenderListener(IwGLMapRendererListener listener) {
        renderListener = listener;
    }

    /**
     * Set new renderer. This method can be called from outside
     * @param aRenderer New renderer
     * @param aSurface New surface
     */
    public void setRenderer(IRenderer aRenderer, Object aSurface) {
        if (DEBUG_LOG) Log.d(TAG, "setRenderer");
        // Set before the swap so the loop initializes whichever renderer it sees next.
        rendererChanged.set(true);

        synchronized (syncRenderLoop) {
            synchronized (syncRenderer) {
                // The old mapviewer is destroyed on the caller's thread, not on the render thread.
                if (renderer != null) renderer.destroyMapviewer();
                renderer = aRenderer;
            }
        }

        synchronized (syncViewSurface) {
            viewSurface = aSurface;
        }

        // After this nothing is drawn until surfaceChanged marks a view surface as available
        // again.
        hasViewSurface.set(false);

        synchronized (syncRenderLoop) {
            syncRenderLoop.notifyAll(); // Wake up.
        }
    }

    /**
     * Stop render thread.
     * This method can be called from outside of the render thread
     */
    public void stopRunnig() {

        synchronized (syncRenderLoop) {
            if (DEBUG_LOG) Log.d(TAG, "stopRunning. id: " + Thread.currentThread().getId());
            // Clearing the pause flag lets every wait exit and stops isThreadRunning from holding
            // the loop. A cleared isStarted ends the while loop.
            isStarted.set(false);
            isPaused.set(false);

            if (renderer != null) renderer.setRenderLoopEvent(); // Wake up if waiting for render step.

            syncRenderLoop.notifyAll();
        }

        // Returns without joining, so render-thread cleanup may still be running.
        if (DEBUG_LOG) Log.d(TAG, "stopRunning finnished id: " + Thread.currentThread().getId());
    }

    /**
     * Callback when new GL surface must be created. In this case the GL surface must be re-created
     * This method can be called from outside of the render thread
     *
     * @param aSurface New surface object
     */
    public void surfaceChanged(Object aSurface) {
        if (DEBUG_LOG) Log.d(TAG, "surfaceChanged");
        synchronized (syncViewSurface) {
            viewSurface = aSurface;
        }

        // Both flags make the loop destroy the old GL surface and then create one from the new
        // view surface.
        hasViewSurface.set(true);
        recreateGlSurface.set(true);

        // Force surface re-creation
        synchronized (syncRenderLoop) {
            syncRenderLoop.notifyAll(); // Wake up.
        }
    }

    /**
     * GL surface must be deleted.
     * Method can call from outside of the render thread.
     */
    public void surfaceDestroyed() {
        if (DEBUG_LOG) Log.d(TAG, "surfaceDestroyed");
        // Does not notify. The loop sees these flags on its next pass.
        hasViewSurface.set(false);
        recreateGlSurface.set(true);
    }

    /**
     * Helper method. Create a new <code>eglSurface</code> from the stored <code>surfaceView</code>.
     */
    private void createEglSurface() {
        if (DEBUG_LOG) Log.d(TAG, "Create new surface. id: " + Thread.currentThread().getId());

        boolean result = false;

        synchronized (syncViewSurface) {
            result = eglHelper.createSurface(viewSurface);
        }

        if (result) {
            // Forces onSurfaceCreated and onSurfaceChanged for the new surface.
            rendererChanged.set(true);
            hasGlSurface = true;
        } else {
            hasEglContext = false;

            if (DEBUG_LOG) {
                Log.d(TAG, "eglHelper.createSurface() error. id: " + Thread.currentThread().getId());
            }
        }
    }

    /**
     * Helper method. Draw into currently set <code>eglSurface</code> and present results.
     */
    private void drawSingleFrame() {
        if (DEBUG_LOG) Log.d(TAG, "drawSingleFrame");
        // The context must be current on this thread before any GL call.
        eglHelper.checkAndMakeCurrent();

        if (renderer != null) {
            renderer.onDrawFrame((GL10)eglHelper.getGL());

            // Error handling
            int error = eglHelper.getEglError();
            // Let the user known before swap buffers
            if (error != EGL10.EGL_SUCCESS && DEBUG_LOG) {
                Log.e(TAG, "EGL Error - cannot draw Frame! " + EglHelper.formatEglError("draw", error) + " id: " + Thread.currentThread().getId());
            }

            error = eglHelper.getGlError();
            if (error != GL10.GL_NO_ERROR && DEBUG_LOG) {
                Log.e(TAG, "GL Error - cannot draw Frame! " + EglHelper.formatEglError("draw", error) + " id: " + Thread.currentThread().getId());
            }

            error = eglHelper.swap();
            if (error != EGL10.EGL_SUCCESS && DEBUG_LOG) {
                Log.e(TAG, "cannot swap buffers! " + EglHelper.formatEglError("swap", error) + " id: " + Thread.currentThread().getId());
            }
        }
    }

    /**
     * Helper method. Check if a renderer is set (or exist)
     *
     * @return There is a renderer
     */
    private boolean hasRenderer() {
        boolean result;

        synchronized (syncRenderer) {
            result = (renderer != null);
        }

        return result;
    }

    /**
     * Called when renderer has changed and it must be initialized
     */
    private void initializeRenderer() {
        if (isStarted.get()) {
            if (DEBUG_LOG) {
                Log.d(TAG, "IwRenderThread initializeRenderer. id: " + Thread.currentThread().getId());
            }

            renderer.onSurfaceCreated((GL10) eglHelper.getGL(), eglHelper.getEglConfig());
            if (DEBUG_LOG) {
                Log.d(TAG, "initializeRenderer: after onSurfaceCreated");
            }

            synchronized (syncRenderer) {
                if (renderer != null) {
                    if (DEBUG_LOG) {
                        Log.d(TAG, "initializeRenderer: before onSurfaceChanged");
                    }
                    renderer.onSurfaceChanged((GL10) eglHelper.getGL(), surfaceWidth.get(), surfaceHeight.get());
                    if (DEBUG_LOG) {
                        Log.d(TAG, "initializeRenderer: after onSurfaceChanged");
                    }
                }
            }

            // If map is not ready yet: notify listener asynchronously
            if (!mapReady) {
                mapReady = true;

                ApiCallHelper<ApiError> onMapviewerReadyHelper = new ApiCallHelper<>(new Callable<ApiError>() {
                    @Override
                    public ApiError call() throws Exception {

                        if (mapReadyListener != null) {
                            // renderer is read when call runs, which can be after setRenderer has
                            // replaced it.
                            if (renderer.getMapviewer() != null) {
                                mapReadyListener.onMapviewerReady(renderer.getMapviewer());
                            }
                        }
                        return ApiError.OK;
                    }
                }, true);

                if (DEBUG_LOG) {
                    Log.d(TAG, "initializeRenderer: Call onMapviewerReady");
                }
                onMapviewerReadyHelper.execute(false);
            }
        }
    }

    /**
     * Helper method. Test if thread is in running state
     *
     * @return Thread is running
     */
    private boolean isThreadRunning() {
        // A paused thread counts as not running, so every step gated on this is skipped while
        // paused.
        return !isPaused.get() && isStarted.get();
    }

    /**
     * Helper method. Test if ready to render a new frame
     *
     * @return Ready to render the next frame
     */
    private boolean readyToDraw() {
        // All four conditions must hold: a GL surface, an EGL context, a view surface, and an
        // unpaused, started thread.
        return hasGlSurface && hasEglContext && hasViewSurface.get() && isThreadRunning();
    }
}
