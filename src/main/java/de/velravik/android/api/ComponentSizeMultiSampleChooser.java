/*
 * Adds EGL_SAMPLE_BUFFERS 1 and EGL_SAMPLES to the attribute list given to the base chooser; the
 * inherited chooseConfig checks only colour, depth and stencil, not the sample count.
 */
package de.velravik.android.api;

import javax.microedition.khronos.egl.EGL10;

/**
 * ComponentSizeChooser that also asks for a multisample buffer with the given number of samples.
 */
class ComponentSizeMultiSampleChooser extends ComponentSizeChooser {

    public ComponentSizeMultiSampleChooser(int redSize, int greenSize, int blueSize, int alphaSize,
                                           int depthSize, int stencilSize, int samples,
                                           int contextClientVersion) {
        // The list is built inline since super must come first; samples 4 appends SAMPLE_BUFFERS
        // 1, SAMPLES 4 before EGL_NONE.
        super(new int[]{
                EGL10.EGL_RED_SIZE, redSize,
                EGL10.EGL_GREEN_SIZE, greenSize,
                EGL10.EGL_BLUE_SIZE, blueSize,
                EGL10.EGL_ALPHA_SIZE, alphaSize,
                EGL10.EGL_DEPTH_SIZE, depthSize,
                EGL10.EGL_STENCIL_SIZE, stencilSize,
                EGL10.EGL_SAMPLE_BUFFERS, 1,
                EGL10.EGL_SAMPLES, samples,
                EGL10.EGL_NONE}, redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize,
                contextClientVersion);
    }
}
