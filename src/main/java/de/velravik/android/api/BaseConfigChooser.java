/*
 * Picks an EGL configuration for a GLSurfaceView. The attribute spec is adapted once at
 * construction for the requested client version. chooseConfig then queries matching configs in two
 * passes and lets a subclass choose among them. Each failure becomes an IllegalArgumentException.
 */
package de.velravik.android.api;

import android.opengl.EGL14;
import android.opengl.GLSurfaceView.EGLConfigChooser;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

abstract class BaseConfigChooser implements EGLConfigChooser {
    /**
     * Attribute list handed to eglChooseConfig, already adjusted for the client version.
     */
    protected int[] mConfigSpec;

    public BaseConfigChooser(int[] configSpec, int contextClientVersion) {
        super();
        this.mConfigSpec = this.filterConfigSpec(configSpec, contextClientVersion);
    }

    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
        int[] configCount = new int[1];
        // The first pass passes a null array only to learn how many configs match the spec.
        if (!egl.eglChooseConfig(display, this.mConfigSpec, (EGLConfig[]) null, 0,
                configCount)) {
            throw new IllegalArgumentException("eglChooseConfig failed");
        } else {
            int numConfig = configCount[0];
            if (numConfig <= 0) {
                throw new IllegalArgumentException("No configs match configSpec");
            } else {
                EGLConfig[] eglConfigs = new EGLConfig[numConfig];
                if (!egl.eglChooseConfig(display, this.mConfigSpec, eglConfigs, numConfig, configCount)) {
                    throw new IllegalArgumentException("eglChooseConfig#2 failed");
                } else {
                    // The subclass picks from the matches, and a null result is treated as
                    // failure.
                    EGLConfig eglConfig = this.chooseConfig(egl, display, eglConfigs);
                    if (eglConfig == null) {
                        throw new IllegalArgumentException("No config chosen");
                    } else {
                        return eglConfig;
                    }
                }
            }
        }
    }

    public abstract EGLConfig chooseConfig(EGL10 egl, EGLDisplay display,
                                           EGLConfig[] configs);

    // for ES 2 the renderable type attribute is appended before the terminating EGL_NONE
    private int[] filterConfigSpec(int[] configSpec, int contextClientVersion) {
        if (contextClientVersion != 2) {
            return configSpec;
        } else {
            // Expects the spec to end with EGL_NONE, since its last element is dropped and
            // overwritten. Example: a 5-int spec yields 7 ints, the first 4 copied, then
            // EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT and EGL_NONE.
            int len = configSpec.length;
            int[] newConfigSpec = new int[len + 2];
            System.arraycopy(configSpec, 0, newConfigSpec, 0, len - 1);
            newConfigSpec[(len - 1)] = EGL10.EGL_RENDERABLE_TYPE;
            newConfigSpec[len] = EGL14.EGL_OPENGL_ES2_BIT;
            newConfigSpec[(len + 1)] = EGL10.EGL_NONE;
            return newConfigSpec;
        }
    }
}
