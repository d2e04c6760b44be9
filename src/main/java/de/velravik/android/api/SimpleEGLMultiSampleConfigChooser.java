/*
 * Passes fixed sizes and both sample counts upward; 16 only if withDepthBuffer.
 */
package de.velravik.android.api;

class SimpleEGLMultiSampleConfigChooser extends ComponentSizeMultiSampleChooser {
    public SimpleEGLMultiSampleConfigChooser(boolean withDepthBuffer, int samples, int cSamples) {
        super(5, 6, 5, 0, withDepthBuffer ? 16 : 0, 0, samples, cSamples);
    }
}
