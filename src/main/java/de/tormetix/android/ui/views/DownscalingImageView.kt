/*
 * Image view that decodes its drawable resource downsampled to its own measured width and sets its
 * layout height to keep the aspect ratio. The resource id and the last measured width are stored
 * separately. Loading runs once both are known, whichever arrives last.
 */
package de.tormetix.android.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class DownscalingImageView : AppCompatImageView {
    private var lastWidth = -1
    private var lastResId = 0

    /**
     * Needs a nonzero resource id and a positive width, as both callers check; a zero width would
     * divide by zero at the sample size. Example: a 600 by 800 image in a 300 px view gives sample
     * size 2, a 300 by 400 bitmap, ratio 1.0 and height 400.
     */
    fun load() {
        val bitmapOptions = BitmapFactory.Options()
        bitmapOptions.inJustDecodeBounds = true
        BitmapFactory.decodeResource(resources, lastResId, bitmapOptions)
        val originalWidth = bitmapOptions.outWidth
        // An image narrower than the view takes the plain resource path, and its layout height is
        // left unchanged.
        if (lastWidth > originalWidth) {
            super.setImageResource(lastResId)
            return
        }
        bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565
        bitmapOptions.inJustDecodeBounds = false
        bitmapOptions.inSampleSize = originalWidth / lastWidth
        bitmapOptions.inScaled = true
        // Equal inDensity and inTargetDensity give a density scale of 1, so only inSampleSize
        // shrinks the bitmap.
        bitmapOptions.inDensity = originalWidth
        bitmapOptions.inTargetDensity = originalWidth
        bitmapOptions.inScreenDensity = lastWidth
        val bitmap =
            BitmapFactory.decodeResource(resources, lastResId, bitmapOptions)
        val width = bitmap.width
        var height = bitmap.height
        val ratio = width.toDouble() / lastWidth
        height = Math.floor(height / ratio).toInt()
        setImageBitmap(bitmap)
        layoutParams.height = height
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (lastWidth != measuredWidth) {
            lastWidth = measuredWidth
            if (lastResId != 0 && lastWidth > 0) {
                load()
            }
        }
    }

    override fun setImageResource(resId: Int) {
        if (resId != lastResId) {
            lastResId = resId
            if (lastWidth > 0) {
                load()
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }
}
