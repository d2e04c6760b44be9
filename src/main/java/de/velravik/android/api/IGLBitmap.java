package de.velravik.android.api;

import android.graphics.Bitmap;

/**
 * Interface for receiving a bitmap of the GL surface.
 */
public interface IGLBitmap {

    /**
     * Passed to IRenderer.getGLBitmap, which delivers the captured bitmap here.
     */
    void glBitmapReady(Bitmap map);
}
