/*
 * Passes fixed sizes to the superclass, with 16 only if withDepthBuffer.
 */
package de.velravik.android.api;

class SimpleEGLConfigChooser extends ComponentSizeChooser {
    public SimpleEGLConfigChooser(boolean withDepthBuffer, int AAIndex) {
        super(5, 6, 5, 0, withDepthBuffer ? 16 : 0, 0, AAIndex);
    }
}
