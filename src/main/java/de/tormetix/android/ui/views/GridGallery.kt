package de.tormetix.android.ui.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import de.tormetix.android.R
import de.tormetix.android.data.MediaCollection
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.tools.ImageHelper
import de.tormetix.android.tools.Utils
import de.it2media.utilities.Utilities

class GridGallery(context: Context, attrs: AttributeSet) : GridLayout(context, attrs) {
    var w = 0
    var h = 0
    private var mClickListener: View.OnClickListener? = null
    private var mFirstView: View? = null
    private var mLastView: View? = null
    private var isUpdatePending = false
    private var mListUris: List<Uri>? = null
    private var mMaxItemsShownCount = -1
    private var mMediaCollection: MediaCollection? = null
    private lateinit var inflater: LayoutInflater

    init {
        init()
    }

    /**
     * The image is loaded at the cell size (w by h) computed in init. The error drawable replaces
     * images that fail to load.
     */
    fun downloadImg(imageUri: Uri, targetView: ImageView, imageType: String) {
        Glide.with(this)
                .load(imageUri)
                .fitCenter()
                .override(w, h)
                .error(R.drawable.placeholder_photo)
                .placeholder(R.drawable.transparent)
                .listener(ImageHelper.getDownloadListener(imageUri, imageType))
                .into(targetView)
    }

    fun downloadImg(imageUri: String?, targetView: ImageView, imageType: String) {
        Glide.with(this)
                .load(imageUri)
                .fitCenter()
                .override(w, h)
                .error(R.drawable.placeholder_photo)
                .placeholder(R.drawable.transparent)
                .listener(ImageHelper.getDownloadListener(imageUri, imageType))
                .into(targetView)
    }

    fun init() {
        inflater = LayoutInflater.from(context)

        // Determine size of the grid item. We need to know this in order
        // to perform proper image resizing recognizing the screen resolution.
        columnCount = DEFAULT_COLUMN_COUNT
        // Add a listener to be notified when the width of the rendered view
        // changes.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The view's size is finally known,
                // so we can work with the width and height parameters.
                w = width
                if (w > 0) {
                    // Remove the listener so the item size is only computed once.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The cell size is computed once. Each cell is a quarter of the grid width,
                    // and its height is 75% of that. For example, a width of 1080 gives w = 270
                    // and h = 202.
                    w = w / DEFAULT_COLUMN_COUNT
                    h = (w * 0.75).toInt()
                    // Check if the update was issued/delayed.
                    if (isUpdatePending) {
                        isUpdatePending = false
                        update()
                    }
                }
            }
        })
    }

    fun setCustomClickListener(clickListener: OnClickListener?) {
        mClickListener = clickListener
    }

    fun setData(maxItemsCount: Int, firstView: View?, lastView: View?, mediaCollection: MediaCollection?) {
        // This only stores the values. Nothing is drawn until update() is called.
        mMaxItemsShownCount = maxItemsCount
        mMediaCollection = mediaCollection
        mFirstView = firstView
        mLastView = lastView
        mListUris = null
    }

    /**
     * Lays out at most mMaxItemsShownCount cells, filled left to right and top to bottom. While
     * the cell size is still unknown (w is 0), it only sets isUpdatePending so the layout listener
     * can call it again.
     */
    fun update() {
        // In case the view has not been rendered so far the dimensions
        // of the view are not available/correct. So try again later then.
        if (w == 0) {
            isUpdatePending = true
            return
        }
        removeAllViews()
        var numRows = 0
        var numFrames = 0
        val numColumns = columnCount
        var i = 0
        var k = 0
        var tmpURL: String?
        var imgType: String
        // Rows are rounded up. For example, 10 items in 4 columns give 2 full rows plus 1 partial
        // row, so 3 rows.
        numRows = mMaxItemsShownCount / numColumns
        if (mMaxItemsShownCount % numColumns != 0) {
            numRows++
        }
        rowCount = numRows
        numFrames = mMaxItemsShownCount
        if (mFirstView != null) {
            // Add first view.
            val llp = LayoutParams(spec(0), spec(0))
            llp.height = h
            llp.width = w
            addView(mFirstView, llp)
            // The first view takes one of the frames available
            // for the images.
            numFrames--
            // Shift the current column to be the next one.
            k++
        }
        if (mMediaCollection != null) {
            var addLastView = false
            // Add last view.
            if (mLastView != null && mMediaCollection!!.imagesCount > numFrames) {
                // The last view takes one of the frames available
                // for the images.
                numFrames--
                addLastView = true
            }
            var imageName: ImageViewWithCustomTag
            // j indexes the collection, not the grid. An item that is neither a video nor a
            // gallery image still uses up one of numFrames but leaves no cell, so fewer images
            // than numFrames can appear.
            for (j in 0 until numFrames) {
                val mediaCollectionItem = mMediaCollection!!.getItemAtIndex(j)
                val isYouTubeVideo = MediaCollection.isVideo(mediaCollectionItem)
                if (isYouTubeVideo) {
                    // Video
                    tmpURL = Utilities.convertToPreviewImageUrl(mediaCollectionItem!!.vorschau)
                    if (!StringFormatTool.hasText(tmpURL)) {
                        tmpURL = Utilities.convertToPreviewImageUrl(mediaCollectionItem.vorschau)
                    }
                    imgType = "Galerievideo"
                    if (!StringFormatTool.hasText(tmpURL)) {
                        tmpURL = mediaCollectionItem.url
                    }
                    tmpURL = Utils.addHTTPSSuffixToURL(tmpURL)
                } else if (MediaCollection.isGalleryImage(mediaCollectionItem)) {
                    // Gallery image
                    tmpURL = Utilities.convertToPreviewImageUrl(mediaCollectionItem!!.vorschau)
                    if (!StringFormatTool.hasText(tmpURL)) {
                        tmpURL = mediaCollectionItem.url
                    }
                    imgType = "Galeriebild"
                    tmpURL = Utils.addHTTPSSuffixToURL(tmpURL)
                } else {
                    // Go on with the next item.
                    continue
                }

                // Prepare grid view subset and container.
                val llp = LayoutParams(spec(i), spec(k))
                llp.height = h
                llp.width = w
                // The view is inflated without a parent, so the XML root's layout params are not
                // applied. The cell size comes only from the LayoutParams passed to addView.
                val itemView = inflater.inflate(R.layout.layout_grid_gallery_item_vh, null) as RelativeLayout

                // Set the load image.
                imageName = itemView.findViewById<View>(R.id.iv_grid_item) as ImageViewWithCustomTag
                if (mClickListener != null) {
                    imageName.setOnClickListener(mClickListener)
                }
                // The tag is the collection index, so a click can be mapped back to its item even
                // when earlier items were skipped.
                imageName.customTag = j
                if (isYouTubeVideo) {
                    itemView.findViewById<View>(R.id.ib_grid_item_overlay).visibility = View.VISIBLE
                }

                // Fill the item view with the defined image.
                try {
                    val completeURL = tmpURL
                    downloadImg(completeURL, imageName, imgType)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                    // A failed load start skips the item before addView, and k is not advanced, so
                    // no empty cell is left behind.
                    continue
                }
                addView(itemView, llp)

                // Check if its time for a new row.
                k++
                if (k >= numColumns) {
                    i++
                    k = 0
                }
            }
            if (addLastView) {
                // Add last view.
                val lp = LayoutParams(spec(i), spec(k))
                lp.height = h
                lp.width = w
                addView(mLastView, lp)
            }
        } else {
            var addLastView = false
            // Add last view.
            if (mLastView != null && (mListUris?.size ?: 0) > numFrames) {
                // The last view takes one of the frames available
                // for the images.
                numFrames--
                addLastView = true
            }
            // If numFrames has dropped to zero or below, this range is empty and no images are
            // added.
            for (j in 0 until minOf(numFrames, mListUris?.size ?: 0)) {
                val imageURI = mListUris!![j]
                val lp = LayoutParams(spec(i), spec(k))
                lp.height = h
                lp.width = w
                // Inflate the item layout.
                val itemView = inflater.inflate(R.layout.layout_grid_gallery_item_vh, null) as RelativeLayout

                // Setup the image.
                val imageName = itemView.findViewById<View>(R.id.iv_grid_item) as ImageViewWithCustomTag
                imageName.customTag = j

                // We need to try-catch here!!!
                try {
                    downloadImg(imageURI, imageName, "Galeriebild")
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                    continue
                }
                // Add the item container to the layout.
                addView(itemView, lp)

                // Check if its time for a new row.
                k++
                if (k >= numColumns) {
                    i++
                    k = 0
                }
            }
            if (addLastView) {
                // Add last view.
                val lp = LayoutParams(spec(i), spec(k))
                lp.height = h
                lp.width = w
                addView(mLastView, lp)
            }
        }
    }

    companion object {
        const val DEFAULT_COLUMN_COUNT = 4
    }
}
