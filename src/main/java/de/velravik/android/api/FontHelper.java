/*
 * Renders text into RGBA byte arrays for LabelTexture objects, using Android's Paint and Canvas.
 * calcTextSize only measures a string. createFromImageWithText decodes an image file and draws
 * bold text onto it at one of nine anchor positions. createFromString draws text, with an optional
 * outline, onto a new bitmap whose size is either tight or rounded up to powers of two. Both
 * creators end in getRgbaPixels, which turns the bitmap into bytes in red, green, blue, alpha
 * order per pixel, row by row from the top-left.
 */
package de.velravik.android.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.io.FileOutputStream;

class FontHelper
{
	public FontHelper()
	{
	}

	/**
	 * Returns {width, height} of the glyph bounds of textContent in the regular default typeface,
	 * which is the same typeface createFromString uses.
	 */
	public static int[] calcTextSize(String textContent, float textSize)
	{
	    int[] strSize = new int[]{0, 0};

	    Paint laPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	    laPaint.setTextSize(textSize);
	    laPaint.setTypeface(Typeface.DEFAULT);
	    Rect bounds = new Rect();
	    laPaint.getTextBounds(textContent, 0, textContent.length(), bounds);
		
	    strSize[0] = bounds.width();
	    strSize[1] = bounds.height();
	    
	    return strSize;
	}
	
	public static LabelTexture createFromImageWithText(String baseImagePath, String text, 
			int offsetX, int offsetY, int anchor, int textColor, float textSize)
	{
		// A null text gives no texture, and the image file is never read.
		if (text == null)
		{
			return null;
		}

		Paint laPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		laPaint.setTextSize(textSize);
		laPaint.setTypeface(Typeface.DEFAULT_BOLD);
		laPaint.setTextAlign(Paint.Align.LEFT);
		laPaint.setColor(textColor);

		Rect bounds = new Rect();
		laPaint.getTextBounds(text, 0, text.length(), bounds);

        Bitmap textImage;
        try
        {
            textImage = BitmapFactory.decodeFile(baseImagePath).copy(Bitmap.Config.ARGB_8888, true);
        }
        catch (Exception e)
        {
            // if baseImagePath cannot be decoded no LabelTexture is created
            return null;
        }

        int textImageWidth = textImage.getWidth();
        int textImageHeight = textImage.getHeight();

        // Origin that centers the text in the image
        int textOriginX = (textImageWidth - bounds.width()) >> 1;
        // The origin marks where the bottom edge of the text bounds will sit, so the centered Y
        // adds the text height to the top margin. Example: a 64x32 image with 40x10 text bounds
        // gives the origin (12, 21).
        int textOriginY = ((textImageHeight - bounds.height()) >> 1) + bounds.height();

        // Any code other than 0 to 8 reaches the default label, which shares the south case, so an
        // unknown anchor puts the text centered at the bottom edge.
        switch (anchor)
        {
            case 0: // center
                // already computed
                break;
            case 4: // north
                textOriginY = bounds.height();
                break;
            case 5: // north-east
                textOriginX = textImageWidth - bounds.width();
                textOriginY = bounds.height();
                break;
            case 8: // east
                textOriginX = textImageWidth - bounds.width();
                break;
            case 2: // south-east
                textOriginX = textImageWidth - bounds.width();
                textOriginY = textImageHeight;
                break;
            case 1: // south
            default:
                textOriginY = textImageHeight;
                break;
            case 3: // south-west
                textOriginX = 0;
                textOriginY = textImageHeight;
                break;
            case 7: // west
                textOriginX = 0;
                break;
            case 6: // north-west
                textOriginX = 0;
                textOriginY = bounds.height();
                break;
        }

        // A positive offsetX moves the text right, and a positive offsetY moves it up because Y is
        // subtracted.
        textOriginX += offsetX;
        textOriginY -= offsetY;

		Canvas textCanvas = new Canvas(textImage);
		// bounds.height() + bounds.top equals bounds.bottom, so subtracting it turns the
		// bottom-edge origin into the baseline that drawText expects. For bounds with top -9 and
		// bottom 1, the baseline sits 1 pixel above textOriginY.
		textCanvas.drawText(text, textOriginX, textOriginY - (bounds.height() + bounds.top), laPaint);

		LabelTexture texture = new LabelTexture();

		byte[] rgba = getRgbaPixels(textImage);
		texture.data = rgba;
		texture.width = textImage.getWidth();
		texture.height = textImage.getHeight();
		// Here the text size fields hold the whole image size, not the measured text.
		texture.textWidth = texture.width;
		texture.textHeight = texture.height;

		return texture;
	}

    public static LabelTexture createFromString(String textContent,
	    float textSize, int textColor, int textBorderSize, int textBorderColor,
	    boolean isTexturePowerOfTwoOnly)
    {	
    	Paint laPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    	laPaint.setColor(textColor);
    	laPaint.setTextAlign(Paint.Align.LEFT);
    	laPaint.setTextSize(textSize);
    	laPaint.setTypeface(Typeface.DEFAULT);

    	Rect bounds = new Rect();
    	laPaint.getTextBounds(textContent, 0, textContent.length(), bounds);
    	
    	// The text size is the glyph bounds plus the border on each side, so bounds of 50x12 with
    	// border 2 give 54x16.
    	int textWidth = bounds.width() + 2* textBorderSize;
    	int textHeight = bounds.height() + 2* textBorderSize;

    	Path path = new Path();
    	// The path is shifted down by |bounds.top| so the tallest glyph touches y = 0.
    	laPaint.getTextPath(textContent, 0, textContent.length(), 0, Math.abs(bounds.top), path);

    	int textureWidth = 0;
    	int textureHeight = 0;
    	
    	// With power-of-two sizing, the 54x16 example becomes a 64x16 texture; otherwise the
    	// texture is 56x16, two pixels wider than the text.
    	if(isTexturePowerOfTwoOnly)
    	{
    		textureWidth = getNextPowerOfTwo(bounds.width() + 2* textBorderSize);
    		textureHeight = getNextPowerOfTwo(bounds.height() + 2* textBorderSize);    	
    	}
    	else
    	{
    		textureWidth = textWidth + 2;
    		textureHeight = textHeight;
    	}
	    
	    Bitmap bitmapImage = Bitmap.createBitmap(textureWidth, textureHeight, Bitmap.Config.ARGB_8888);
	    Canvas pCanvas = new Canvas(bitmapImage);

	    Matrix m = new Matrix();
	    // The translation keeps the left border and puts the text against the bottom of the
	    // texture, with textBorderSize below it. In the 64x16 example the path moves by (2, 2),
	    // and any extra power-of-two height ends up above the text.
	    m.setTranslate(textBorderSize, textureHeight -bounds.height() - textBorderSize);
	    pCanvas.setMatrix(m);
	    
	    // The outline is stroked first in the border color so that the fill drawn next paints over
	    // its inner part; a border of 0 skips the outline.
	    if (textBorderSize > 0)
	    {
	    	// draw the background
	    	Paint laPaintBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
	    	laPaintBackground.setColor(textBorderColor);
	    	laPaintBackground.setTextAlign(Paint.Align.LEFT);
	    	laPaintBackground.setTextSize(textSize);
	    	laPaintBackground.setTypeface(Typeface.DEFAULT);
	    	laPaintBackground.setStyle(Paint.Style.STROKE);
	    	laPaintBackground.setStrokeWidth((float)textBorderSize);
	    	pCanvas.drawPath(path, laPaintBackground);
	    }
	    pCanvas.drawPath(path, laPaint);
    	
	    LabelTexture texture = new LabelTexture();

	    byte[] rgba = getRgbaPixels(bitmapImage);

	    texture.data = rgba;
	    texture.width = textureWidth;
	    texture.height = textureHeight;
	    // textWidth and textHeight keep the bordered text size, which can be smaller than the
	    // texture size.
	    texture.textWidth = textWidth;
	    texture.textHeight = textHeight;
	    
	    return texture;
    }
    
    /**
     * Writes a bitmap as PNG to the given path.
     * @param bitmap The dumping bitmap
     * @param path Image path
     */
    private static void dumpImage(Bitmap bitmap, String path)
    {
        try
        {
            FileOutputStream out = new FileOutputStream(path);
            // PNG is lossless, so a quality argument of 0 does not lower image quality; any
            // failure is only printed.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, out);
            out.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Rounds n up to the next power of two by copying the highest set bit of n - 1 into every
     * lower bit and then adding one. For example, 100 becomes 99, then 127, then 128. Exact powers
     * stay the same: 64 becomes 63 and then 64. An input of 0 yields 0.
     */
    private static int getNextPowerOfTwo(int n)
    {
        n -= 1;
        n |= n >> 1;
        n |= n >> 2;
        n |= n >> 4;
        n |= n >> 8;
        n |= n >> 16;
        n += 1;
        return n;
    }

    public static byte[] getRgbaPixels(Bitmap pImage)
    {
        int width = pImage.getWidth();
        int height = pImage.getHeight();

        int[] buffer = new int[width * height];
        // getPixels fills the buffer with one packed ARGB int per pixel, row-major, with a stride
        // of width.
        pImage.getPixels(buffer, 0, width, 0, 0, width, height);

        byte[] data = new byte[width * height * 4];
        int red, green, blue, alpha;
        for (int i = 0; i < width * height; i++)
        {
            red = (buffer[i] & 0xff0000) >> 16;
            green = (buffer[i] & 0x00ff00) >> 8;
            blue = (buffer[i] & 0x0000ff);
            // The arithmetic shift copies the sign into the upper bits, but the byte cast below
            // keeps only the low 8 bits, so alpha still comes out as the original 0 to 255 value.
            alpha = (buffer[i] & 0xff000000) >> 24;

            data[i * 4] = (byte) red;
            data[i * 4 + 1] = (byte) green;
            data[i * 4 + 2] = (byte) blue;
            data[i * 4 + 3] = (byte) alpha;
        }
        return data;
    }
}
