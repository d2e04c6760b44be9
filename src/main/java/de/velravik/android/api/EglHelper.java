/*
 * Owns one EGL display, config, context and window surface and hands them to the rendering code.
 * start() obtains EGL, initializes the default display, picks a config through a fallback chain
 * and creates the context. createSurface() then builds a window surface for a native window and
 * makes the context and surface current, so start must come first. swap() presents frames,
 * destroySurface() releases only the surface so a new window can be attached, and finish()
 * destroys the context and terminates the display. getGL() returns the context's GL interface,
 * optionally wrapped by a custom wrapper and by debug checking or call logging.
 */
package de.velravik.android.api;

import android.opengl.GLDebugHelper;
import android.opengl.GLSurfaceView.EGLConfigChooser;
import android.opengl.GLSurfaceView.EGLWindowSurfaceFactory;

import de.velravik.config.BuildConfigAPI;

import java.io.Writer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 *
 * An EGL helper class.
 */

class EglHelper {
    /**
     * Bit flags for setDebugFlags that can be combined with OR; getGL tests them on each call.
     */
    public static final int DEBUG_CHECK_GL_ERROR = 1;
    public static final int DEBUG_LOG_GL_CALLS = 2;

    private static final String TAG = "EglHelper";

    private final int MAX_DPI_FOR_ALIASING = 300;
    
    /**
     * Both logging switches follow the debug build flag and are read once, when the class loads.
     */
    private static final boolean LOG_EGL =  BuildConfigAPI.isDebug();
    private static final boolean LOG_THREADS = BuildConfigAPI.isDebug();

    private EGL10 mEgl;
    private EGLDisplay mEglDisplay;
    private EGLSurface mEglSurface;
    private EGLConfig mEglConfig;
    private EGLContext mEglContext;
    /**
     * Set as a side effect of getEGLConfigChooser and then passed to createContext, so the context
     * version matches the last chooser that was built.
     */
    private int mEGLContextClientVersion = 1;
    private GL10 mGl;




    private EGLContextFactory mEGLContextFactory;

    private EGLWindowSurfaceFactory mEGLWindowSurfaceFactory;

	private int mDebugFlags;

    private GLWrapper mGLWrapper;


    public void start() {
        android.util.Log.d(TAG, "EglHelper start");
	    // Get default context factory
        mEGLContextFactory = new DefaultContextFactory();

        // A fresh DefaultContextFactory is assigned on every call, even when this early return
        // keeps the existing context. A second start after a successful one does nothing more,
        // while start after finish rebuilds everything.
        if (mEglContext != null) {
            return;
        }

        if (LOG_EGL) {
            android.util.Log.w(TAG, "start() tid=" + Thread.currentThread().getId());
        }
        /*
         * Get an EGL instance
         */
        mEgl = (EGL10) EGLContext.getEGL();

        /*
         * Get to the default display.
         */
        mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        if (mEglDisplay == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException("eglGetDisplay failed");
        }

        /*
         * We can now initialize EGL for that display
         */
        int[] version = new int[2];
        // Initialization must succeed before any config can be chosen.
        if (!mEgl.eglInitialize(mEglDisplay, version)) {
            throw new RuntimeException("eglInitialize failed");
        }

        // try GL version 2 with anti aliasing first, then fall back to version 1 with and without anti aliasing
        try{
        	// Each chooseConfig that throws moves on to the next option: version 2 with
        	// anti-aliasing, then version 1 with it, then version 1 without. The last attempt is
        	// not caught, so its exception leaves start. Each attempt also sets
        	// mEGLContextClientVersion, so the version of the chooser that succeeded is the one
        	// used to create the context.
        	mEglConfig = getEGLConfigChooser(true, 2).chooseConfig(mEgl, mEglDisplay);
        }catch(Exception e){
        	try{
	        	mEglConfig = getEGLConfigChooser(true, 1).chooseConfig(mEgl, mEglDisplay);
        	}catch(Exception ex){
        		mEglConfig = getEGLConfigChooser(false, 1).chooseConfig(mEgl, mEglDisplay);
        	}
        }

        /*
         * Create an EGL context. We want to do this as rarely as we can, because an
         * EGL context is a somewhat heavy object.
         */
        mEglContext = mEGLContextFactory.createContext(mEgl, mEglDisplay, mEglConfig, mEGLContextClientVersion);
        // A null or EGL_NO_CONTEXT result is cleared to null so a later start will try again, and
        // is then raised as an exception carrying the current EGL error.
        if (mEglContext == null || mEglContext == EGL10.EGL_NO_CONTEXT) {
            mEglContext = null;
            throwEglException("createContext");
        }
        if (LOG_EGL) {
            android.util.Log.w(TAG, "createContext " + mEglContext + " tid=" + Thread.currentThread().getId());
        }

	    // No surface exists yet; createSurface must run before anything can be drawn or swapped.
	    mEglSurface = null;
    }

	public boolean createSurface(Object window)
	{
        // The window surface factory is created on first use and then kept; destroySurfaceImp
        // relies on it being set whenever a surface exists.
        if (mEGLWindowSurfaceFactory == null) {
            mEGLWindowSurfaceFactory = new DefaultWindowSurfaceFactory();
        }
        if (LOG_EGL) {
            android.util.Log.w(TAG, "createSurface()  tid=" + Thread.currentThread().getId());
        }
        /*
         * Check preconditions.
         */
        if (mEgl == null) {
            throw new RuntimeException("egl not initialized");
        }
        if (mEglDisplay == null) {
            throw new RuntimeException("eglDisplay not initialized");
        }
        if (mEglConfig == null) {
            throw new RuntimeException("mEglConfig not initialized");
        }

        /*
         *  Destroy any previous surface before creating a new one.
         */
        destroySurfaceImp();

        /*
         * Create an EGL surface we can render into.
         */
        android.util.Log.d(TAG, "createWindowSurface");
        // The window object goes to the factory unchanged; which object types are accepted depends
        // on that factory.
        mEglSurface = mEGLWindowSurfaceFactory.createWindowSurface(mEgl, mEglDisplay, mEglConfig, window);

        // Failure returns false instead of throwing, so the caller can try again with a new
        // window. Only a bad native window error is logged, and other error codes are dropped.
        if ((mEglSurface == null) || (mEglSurface == EGL10.EGL_NO_SURFACE)) {
            int error = mEgl.eglGetError();
            if (error == EGL10.EGL_BAD_NATIVE_WINDOW) {
                android.util.Log.e(TAG, "createWindowSurface returned EGL_BAD_NATIVE_WINDOW.");
            }
            return false;
        }else {
            android.util.Log.d(TAG, "createdWindowSurface: " + mEglSurface);
        }

        /*
         * Before we can issue GL commands, we need to make sure
         * the context is current and bound to a surface.
         */
        if (!checkAndMakeCurrent()) {
            return false;
        }

        // mGl is the unwrapped interface and is used only by getGlError; getGL builds a wrapped
        // interface on each call.
        mGl = (GL10) mEglContext.getGL();

        return true;
    }

    public boolean	checkAndMakeCurrent(){
    	// eglMakeCurrent runs only when the current context or draw surface differs, so nothing is
    	// rebound when both already match. A context and a surface must already exist before this
    	// is called.
    	if(!(mEglContext.equals(mEgl.eglGetCurrentContext()) && mEglSurface.equals(mEgl.eglGetCurrentSurface(EGL10.EGL_DRAW)))){
            android.util.Log.d(TAG, "Context or Surface differs from current! "
	        		+ "\r\n" + "Current Context: " + mEgl.eglGetCurrentContext()
	        		+ "\r\n" + "Context: " + mEglContext
	        		+ "\r\n" + "Current Surface: " + mEgl.eglGetCurrentSurface(EGL10.EGL_DRAW)
	        		+ "\r\n" + "Surface: " + mEglSurface);
        	
            if (!mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext)) {
                // Log the error to help developers understand why eglMakeCurrent failed.
                logEglErrorAsWarning("EglHelper", "eglMakeCurrent", mEgl.eglGetError());
                return false;
            }
    	}
    	return true;
    }

    GL getGL() {
        // The custom wrapper is applied first and the debug wrapper goes around it, so calls pass
        // through the debug layer before reaching the custom one.
        GL gl = mEglContext.getGL();
        
        if (mGLWrapper != null) {
            gl = mGLWrapper.wrap(gl);
        }    

        // Example: flags 3 turn on both error checking and call logging, while flags 2 only logs
        // through LogWriter, with no config flags set.
        if ((mDebugFlags & (DEBUG_CHECK_GL_ERROR | DEBUG_LOG_GL_CALLS)) != 0) {
            int configFlags = 0;
            Writer log = null;
            if ((mDebugFlags & DEBUG_CHECK_GL_ERROR) != 0) {
                configFlags |= GLDebugHelper.CONFIG_CHECK_GL_ERROR;
            }
            if ((mDebugFlags & DEBUG_LOG_GL_CALLS) != 0) {
                log = new LogWriter();
            }
            gl = GLDebugHelper.wrap(gl, configFlags, log);
        }

        return gl;
    }


    /**
     * Display the current render surface.
     * @return EGL_SUCCESS or the EGL error code if swapping failed.
     */
    public int swap() {
        // On failure the raw EGL error code is returned instead of throwing, leaving the caller to
        // decide how to recover.
        if (! mEgl.eglSwapBuffers(mEglDisplay, mEglSurface)) {
            return mEgl.eglGetError();
        }
        return EGL10.EGL_SUCCESS;
    }



    public void destroySurface() {
        if (LOG_EGL) {
            android.util.Log.w("", "destroySurface()  tid=" + Thread.currentThread().getId());
        }
        destroySurfaceImp();
    }

    private void destroySurfaceImp() {
        android.util.Log.d(TAG, "destrySurfaceImp");
        if (mEglSurface != null && mEglSurface != EGL10.EGL_NO_SURFACE) {
            // The surface is unbound first by making nothing current, so it is not destroyed while
            // still current on this thread.
            mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT);
            mEGLWindowSurfaceFactory.destroySurface(mEgl, mEglDisplay, mEglSurface);
            // Clearing the field makes a repeated call do nothing.
            mEglSurface = null;
        }
    }

    public void finish() {
        if (LOG_EGL) {
            android.util.Log.w(TAG, "finish() tid=" + Thread.currentThread().getId());
        }
        // The context is destroyed before the display is terminated, and each field is nulled so
        // finish can safely be called twice.
        if (mEglContext != null) {
            android.util.Log.d(TAG, "destroy context");
            mEGLContextFactory.destroyContext(mEgl, mEglDisplay, mEglContext);
            mEglContext = null;
        }
        if (mEglDisplay != null) {
            android.util.Log.d(TAG, "egl terminate");
            mEgl.eglTerminate(mEglDisplay);
            mEglDisplay = null;
        }
    }

    private void throwEglException(String function) {
        throwEglException(function, mEgl.eglGetError());
    }

    /**
     * Logs only in debug builds, then always throws a RuntimeException whose message is the
     * function name, " failed: " and the numeric error code.
     */
    public static void throwEglException(String function, int error) {
        String message = formatEglError(function, error);
        if (LOG_THREADS) {
            android.util.Log.e("EglHelper", "throwEglException tid=" + Thread.currentThread().getId() + " "
                    + message);
        }
        throw new RuntimeException(message);
    }

    public static void logEglErrorAsWarning(String tag, String function, int error) {
        android.util.Log.w(tag, formatEglError(function, error));
    }

    public static String formatEglError(String function, int error) {
        return function + " failed: " + error;
    }

    public EGLConfigChooser getEGLConfigChooser(boolean antiAlias, int glVersion)
    {
        if(glVersion >= 2)
            mEGLContextClientVersion = 2;
        else 
            mEGLContextClientVersion = 1;
        
		// The sample count comes from the MAPVIEWER settings and defaults to 0. A non-numeric
		// value makes parseInt throw, and inside start that moves on to the next config attempt.
		int isMsaa = Integer.parseInt(Api.getSettingsParam("MAPVIEWER", "msaa", "0"));
		
        android.util.Log.d(TAG, "getEGLConfigChooser antiAlias " + antiAlias + " glVersion " + glVersion + " msaa " + isMsaa);
    	// Multisampling is used only when anti-aliasing was requested and msaa is positive;
    	// otherwise a plain chooser with the same client version is returned.
    	if(antiAlias && isMsaa > 0){
            return new SimpleEGLMultiSampleConfigChooser(true, isMsaa, mEGLContextClientVersion);
    	}

    	return new SimpleEGLConfigChooser(true, mEGLContextClientVersion);
    }
    
    public EGLConfig getEglConfig()
    {
        return mEglConfig;
    }
    
    public EGL10 getEGL()
    {
        return mEgl;
    }

    /**
     * Set the debug flags to a new value. The value is
     * constructed by OR-together zero or more
     * of the DEBUG_CHECK_* constants. The default value is zero.
     * @param debugFlags the new debug flags
     * @see #DEBUG_CHECK_GL_ERROR
     * @see #DEBUG_LOG_GL_CALLS
     */
    public void setDebugFlags(int debugFlags) {
        mDebugFlags = debugFlags;
    }

    /**
     * Get the current value of the debug flags.
     * @return the current value of the debug flags.
     */
    public int getDebugFlags() {
        return mDebugFlags;
    }

    /**
     * Install a custom GLWrapper instance to modify the GL pipeline.
     * 
     * @param wrapper the wrapper applied in getGL()
     */
    
    public void setGLWrapper(GLWrapper wrapper) {
        mGLWrapper = wrapper;
    }
    
    public GLWrapper getGLWrapper() {
        return mGLWrapper;
    }
    
    public int getEglError(){
    	return mEgl.eglGetError();
    }
    
    /**
     * Needs a createSurface call that succeeded, since mGl is set only there.
     */
    public int getGlError(){
    	return mGl.glGetError();
    }
    

    /**
     * Gathers GL call log text into lines and writes each finished line to the verbose log;
     * newline characters themselves are dropped.
     */
    static class LogWriter extends Writer {

        @Override public void close() {
            flushBuilder();
        }

        @Override public void flush() {
            flushBuilder();
        }

        /**
         * Example: writing "ab\ncd" logs "ab" and keeps "cd" in the buffer until the next newline,
         * flush or close.
         */
        @Override public void write(char[] buf, int offset, int count) {
            for(int i = 0; i < count; i++) {
                char c = buf[offset + i];
                if ( c == '\n') {
                    flushBuilder();
                }
                else {
                    mBuilder.append(c);
                }
            }
        }

        private void flushBuilder() {
            // An empty buffer is skipped, so consecutive newlines produce no blank log lines.
            if (mBuilder.length() > 0) {
                android.util.Log.v("GLTextureView", mBuilder.toString());
                mBuilder.delete(0, mBuilder.length());
            }
        }

        private StringBuilder mBuilder = new StringBuilder();
    }
}
