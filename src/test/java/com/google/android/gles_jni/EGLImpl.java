/*
 * Answers every EGL10 call without keeping any state, so code that sets up a render thread gets
 * success at each step. A config chooser that queries first and then fetches gets one config from
 * eglChooseConfig, and eglGetConfigAttrib then reports its sizes. Each create call returns a new
 * object with handle 1. Because EGLContextImpl compares by handle, any two contexts made here are
 * equal. eglMakeCurrent records nothing, so the current-context, current-display and
 * current-surface queries always answer with the EGL_NO_ constants.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Stands in, on the test class path, for the device's EGL of the Android platform, which Robolectric lacks (its
 * natives are not there; EGLContext.getEGL() builds this class): one RGB565 configuration with a depth buffer, and
 * displays, contexts and window surfaces that are made, made current and swapped without drawing anything. It
 * lets the map views' render thread (MapHost) run as on a device.
 */
public class EGLImpl implements EGL10 {
    /**
     * The single config handed out by both config calls; its sizes come only from
     * eglGetConfigAttrib, not from the object.
     */
    private final EGLConfig config = new EGLConfig() {};

    /**
     * The spec is ignored and exactly one match is always reported. When configs is null or size
     * is 0, only the count is filled, which serves the usual two-step query. count must not be
     * null.
     */
    public boolean eglChooseConfig(EGLDisplay display, int[] spec, EGLConfig[] configs, int size, int[] count) {
        if (configs != null && size > 0) configs[0] = config;
        count[0] = 1;
        return true;
    }

    /**
     * Reports red 5, green 6, blue 5 and depth 16, so a chooser that wants RGB565 with a 16-bit
     * depth buffer accepts this config. Alpha, stencil and every other attribute read as 0.
     */
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        value[0] = attribute == EGL_RED_SIZE || attribute == EGL_BLUE_SIZE ? 5 : attribute == EGL_GREEN_SIZE ? 6
                : attribute == EGL_DEPTH_SIZE ? 16 : 0;
        return true;
    }

    /**
     * Reuses the chooser with no spec, so listing all configs yields the same single config.
     */
    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) {
        return eglChooseConfig(display, null, configs, size, count);
    }

    /**
     * Every call returns a fresh display object with handle 1.
     */
    public EGLDisplay eglGetDisplay(Object id) { return new EGLDisplayImpl(1); }
    public boolean eglInitialize(EGLDisplay display, int[] version) { return true; }
    /**
     * The share context and attributes are ignored.
     */
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) { return new EGLContextImpl(1); }
    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs) { return new EGLSurfaceImpl(1); }
    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) { return new EGLSurfaceImpl(1); }
    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) { return new EGLSurfaceImpl(1); }
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return true; }
    /**
     * Stays EGL_NO_CONTEXT even after eglMakeCurrent, because no state is kept.
     */
    public EGLContext eglGetCurrentContext() { return EGL_NO_CONTEXT; }
    public EGLDisplay eglGetCurrentDisplay() { return EGL_NO_DISPLAY; }
    public EGLSurface eglGetCurrentSurface(int readdraw) { return EGL_NO_SURFACE; }
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return true; }
    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) { return true; }
    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return true; }
    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return true; }
    public boolean eglTerminate(EGLDisplay display) { return true; }
    /**
     * Returns false and leaves value untouched, so callers get no context or surface attributes.
     */
    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return false; }
    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return false; }
    public String eglQueryString(EGLDisplay display, int name) { return ""; }
    /**
     * Always success, so error checks after each EGL call pass.
     */
    public int eglGetError() { return EGL_SUCCESS; }
    public boolean eglWaitGL() { return true; }
    public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
    public boolean eglReleaseThread() { return true; }
}
