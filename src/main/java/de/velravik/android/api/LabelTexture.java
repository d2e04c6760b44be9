package de.velravik.android.api;

import androidx.annotation.Keep;

/**
 * RGBA pixels of a rendered label, as FontHelper hands them to the native map engine: the texture
 * size and the size of the text inside it, in pixels.
 */
@Keep
public class LabelTexture {
    public byte[] data;
    public int width;
    public int height;
    public int textWidth;
    public int textHeight;
}
