/*
 * Creates and destroys the EGL context, adding the client version as an attribute only when it is
 * nonzero.
 */
package de.velravik.android.api;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Context factory of EglHelper: a plain context, with EGL_CONTEXT_CLIENT_VERSION set for ES 2.
 */
class DefaultContextFactory implements EGLContextFactory {
    /**
     * Key of the context client version attribute, which EGL10 has no constant for.
     */
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;

    public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config, int contextClientVersion) {
        int[] attribList = {EGL_CONTEXT_CLIENT_VERSION, contextClientVersion, EGL10.EGL_NONE};
        // Version 0 passes a null list and gets EGL's default context; version 2 passes
        // CLIENT_VERSION 2, NONE. No share context is used.
        return egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                contextClientVersion != 0 ? attribList : null);
    }

    public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        if (!egl.eglDestroyContext(display, context)) {
            EglHelper.throwEglException("eglDestroyContext", egl.eglGetError());
        }
    }
}
