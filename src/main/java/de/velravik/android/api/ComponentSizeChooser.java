/*
 * Chooses an EGL config from given channel sizes: the constructor packs them into an EGL attribute
 * list for BaseConfigChooser and also keeps them in fields, and chooseConfig checks each offered
 * config against those fields through findConfigAttrib.
 */
package de.velravik.android.api;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Picks the first config with at least the given depth and stencil sizes and exactly the given
 * red, green, blue and alpha sizes.
 */
class ComponentSizeChooser extends BaseConfigChooser {
    protected int mRedSize;
    protected int mGreenSize;
    protected int mBlueSize;
    protected int mAlphaSize;
    protected int mDepthSize;
    protected int mStencilSize;
    /**
     * One-element out buffer shared by every findConfigAttrib call; each result is read right
     * after its query.
     */
    private final int[] mValue = new int[1];

    public ComponentSizeChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize,
                                int stencilSize, int contextClientVersion) {
        // Key/value pairs ended by EGL_NONE, as EGL expects; sizes 8,8,8,8,16,0 give RED 8 …
        // STENCIL 0, then NONE.
        this(new int[]{
                EGL10.EGL_RED_SIZE, redSize,
                EGL10.EGL_GREEN_SIZE, greenSize,
                EGL10.EGL_BLUE_SIZE, blueSize,
                EGL10.EGL_ALPHA_SIZE, alphaSize,
                EGL10.EGL_DEPTH_SIZE, depthSize,
                EGL10.EGL_STENCIL_SIZE, stencilSize,
                EGL10.EGL_NONE}, redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize,
                contextClientVersion);
    }

    /**
     * Lets subclasses pass their own attribute list, such as one with multisample keys, while the
     * exact-match sizes stay the same.
     */
    protected ComponentSizeChooser(int[] configSpec, int redSize, int greenSize, int blueSize, int alphaSize,
                                   int depthSize, int stencilSize, int contextClientVersion) {
        super(configSpec, contextClientVersion);
        mRedSize = redSize;
        mGreenSize = greenSize;
        mBlueSize = blueSize;
        mAlphaSize = alphaSize;
        mDepthSize = depthSize;
        mStencilSize = stencilSize;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {
        for (EGLConfig config : configs) {
            int d = findConfigAttrib(egl, display, config, EGL10.EGL_DEPTH_SIZE);
            int s = findConfigAttrib(egl, display, config, EGL10.EGL_STENCIL_SIZE);
            // Depth and stencil may exceed the request, but colour sizes must equal it, so a
            // request for 5,6,5,0 with depth 16 rejects an 8,8,8 config even with depth 24.
            if (d >= mDepthSize && s >= mStencilSize
                    && findConfigAttrib(egl, display, config, EGL10.EGL_RED_SIZE) == mRedSize
                    && findConfigAttrib(egl, display, config, EGL10.EGL_GREEN_SIZE) == mGreenSize
                    && findConfigAttrib(egl, display, config, EGL10.EGL_BLUE_SIZE) == mBlueSize
                    && findConfigAttrib(egl, display, config, EGL10.EGL_ALPHA_SIZE) == mAlphaSize) {
                return config;
            }
        }
        // Reached when the array is empty or no config passes.
        return null;
    }

    protected int findConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute) {
        if (egl.eglGetConfigAttrib(display, config, attribute, mValue)) {
            return mValue[0];
        }
        // A failed query reads as 0, which passes a zero depth or stencil request but fails any
        // nonzero one.
        return 0;
    }
}
