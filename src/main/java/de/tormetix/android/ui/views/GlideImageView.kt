/*
 * Loads a remote image by URL into this view with Glide, sized from the largest width, and
 * optionally height, that any instance has been laid out with. That size lives in companion fields
 * shared by all instances and is filled by a global layout listener. Once a width above zero is
 * known, the listener removes itself and reload starts the request. isImageAlreadyLoaded limits
 * each URL assignment to one request, and setImageURL clears it so a new load can run. An optional
 * external listener is told the outcome once and then dropped.
 */
package de.tormetix.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import com.bumptech.glide.Glide
import de.tormetix.android.R
import de.tormetix.android.base.R.styleable
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.tools.ImageHelper
import de.tormetix.android.tools.Utils
import de.cyrilin.app.commons.interfaces.SimpleListener

/**
 * A Glide based implementation to load a remote image via URL
 */
class GlideImageView : ImageViewWithCustomTag {
    companion object {
        /**
         * Resets the shared maximum so later layouts measure afresh. Without a reset, smaller
         * views keep loading at an earlier, larger size.
         */
        fun resetDimensions() {
            w = 0
            h = 0
        }

        // Largest laid-out size seen so far, shared by all instances
        private var w = 0
        private var h = 0
    }

    /**
     * Marks that a request was started, not that it finished; imageLoaded holds the reported
     * outcome.
     */
    private var isImageAlreadyLoaded = false
    private var mURL: String?
    private var mImagePurpose: String?
    private var extListener: SimpleListener? = null
    private var imageLoaded = false
    /**
     * When false, the request is square, using the shared width for both sides.
     */
    var useH = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a = context.theme.obtainStyledAttributes(
                attrs, styleable.GlideImageView, 0, 0)
        try {
            // The URL comes from attribute index 0, and the purpose starts as the fixed tag
            // "GlideImageView".
            mURL = a.getString(0)
            mImagePurpose = "GlideImageView"
        } finally {
            a.recycle()
        }
        init()
    }

    fun hasImageLoaded(): Boolean {
        return imageLoaded
    }

    fun init() {
        // Each call adds a new listener. It runs on every layout pass until some instance has
        // reported a width above zero.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                w = Math.max(w, width)
                h = Math.max(h, height)
                if (w > 0) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    reload()
                }
            }
        })
    }

    private fun reload() {
        if (StringFormatTool.hasText(mURL) && !isImageAlreadyLoaded) {
            val targetWidth = w
            // For example, with w 600 and h 400, the override is 600x600 when useH is false and
            // 600x400 when it is true.
            val targetHeight = if (useH) h else targetWidth
            Glide.with(this)
                    .load(Utils.addHTTPSSuffixToURL(mURL))
                    .fitCenter()
                    .override(targetWidth, targetHeight)
                    .placeholder(R.drawable.transparent)
                    .error(R.drawable.placeholder_photo)
                    .listener(ImageHelper.getDownloadListener(mURL, mImagePurpose) {
                        // The download listener's value is taken as the load outcome.
                        imageLoaded = it as Boolean
                        if (extListener != null) {
                            extListener!!.onReturnData(it)
                            // Cleared after the first notification, so later loads of this view do
                            // not call it again.
                            extListener = null
                        }
                    })
                    .into(this)
            // Set as soon as the request is queued, which stops repeated layout or setter calls
            // from starting a second request for the same URL.
            isImageAlreadyLoaded = true
        }
    }

    fun setImageURL(url: String?) {
        mURL = url
        mImagePurpose = "GlideImageView"
        isImageAlreadyLoaded = false
        // A known shared width starts the load at once; otherwise the load waits for the next
        // layout with a width.
        if (w > 0) {
            reload()
        } else {
            init()
        }
    }

    fun setImageURL(url: String?, purpose: String?, listener: SimpleListener?) {
        mURL = url
        extListener = listener
        // A null or blank purpose falls back to the fixed tag.
        mImagePurpose = if (StringFormatTool.hasText(purpose)) purpose else "GlideImageView"
        isImageAlreadyLoaded = false
        if (w > 0) {
            reload()
        } else {
            init()
        }
    }
}
