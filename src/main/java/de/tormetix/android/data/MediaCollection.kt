/*
 * Holds a gallery's media items in two lists and exposes them through one combined index, videos
 * first: positions below videosCount are videos and the rest are images. The constructor and the
 * add and insert methods fill the lists, and some of them route each item by its typ string
 * through isVideo and isGalleryImage. prepareForScrollGallery then adds extra leading and trailing
 * entries in place, chosen by type, and sets isPrepared. It changes the lists again on every call.
 */
package de.tormetix.android.data

import de.tormetix.android.client.model.MediaItem
import de.tormetix.android.libraries.utilities.StringFormatTool
import java.io.Serializable

class MediaCollection(
    pictures: List<MediaItem>?,
    videos: List<MediaItem>?
) : Serializable {

    /**
     * Chooses which branch of prepareForScrollGallery runs; UNKNOWN leaves the lists untouched.
     */
    enum class Type {
        OWNER,
        THIRDPARTY,
        UNKNOWN
    }

    /**
     * set once prepareForScrollGallery() has run on this collection.
     */
    var isPrepared: Boolean = false
        private set

    private val _list_videos: MutableList<MediaItem> = ArrayList()
    private val _list_images: MutableList<MediaItem> = ArrayList()

    var source: String = ""

    var type: Type = Type.OWNER

    init {
        _list_images.clear()
        // A null list adds nothing and leaves that list empty.
        pictures?.let { _list_images.addAll(it) }
        _list_videos.clear()
        videos?.let { _list_videos.addAll(it) }
    }

    fun addImages(pictures: List<MediaItem>?) {
        pictures?.let { _list_images.addAll(it) }
    }

    /**
     * Routes by typ, and an item that is neither video nor bildergalerie is dropped. Images follow
     * videos in the combined index, so appending to the image list puts the item at the very end.
     */
    fun addLast(item: MediaItem) {
        when {
            isGalleryImage(item) -> _list_images.add(item)
            isVideo(item) -> {
                // A video is appended as a copy typed "bildergalerie", so it goes into the image
                // list and lands last; the passed item keeps its typ.
                val stillImage = MediaItem.Modifiable(item)
                stillImage.typ = "bildergalerie"
                // we transfer the "video" into a "picture" type item
                _list_images.add(stillImage)
            }
            else -> {}
        }
    }

    fun addVideo(item: MediaItem?) {
        item?.let { _list_videos.add(item) }
    }

    val imagesCount: Int
        get() = _list_images.size

    /**
     * With 2 videos and 3 images, position 1 gives the second video, position 3 gives images[1],
     * and position 5 or -1 gives null.
     */
    fun getItemAtIndex(position: Int): MediaItem? {
        val videosCount = videosCount
        val maxCount = videosCount + imagesCount
        return when {
            position in 0 until maxCount -> when {
                position < videosCount -> _list_videos[position]
                else -> {
                    val imageIdx = position - videosCount
                    _list_images[imageIdx]
                }
            }
            else -> null
        }
    }

    val totalCount: Int
        get() = imagesCount + videosCount

    val videosCount: Int
        get() = _list_videos.size

    /**
     * The position must already exist, so position == totalCount throws and an empty collection
     * always throws; insertAt cannot append. The list is picked by position, not by typ: with 2
     * videos, position 1 goes into the video list and position 2 goes to the front of the images.
     */
    fun insertAt(item: MediaItem, position: Int) {
        val videosCount = videosCount
        val maxCount = videosCount + imagesCount
        when {
            position !in 0 until maxCount -> throw IndexOutOfBoundsException("position either too big or >0")
            position < videosCount -> _list_videos.add(position, item)
            else -> {
                val imageIdx = position - videosCount
                _list_images.add(imageIdx, item)
            }
        }
    }

    /**
     * Items of any other typ are ignored. When videos exist, a new first image sits at combined
     * index videosCount, not at 0.
     */
    fun insertFirst(item: MediaItem) {

        val listForItem: MutableList<MediaItem>
        when {
            isGalleryImage(item) -> listForItem = _list_images
            isVideo(item) -> listForItem = _list_videos
            else -> return
        }
        listForItem.add(0, item)
    }

    fun prepareForScrollGallery() {
        when {
            // Example with videos [V1] and images [I1]: a blank video placeholder P goes to index
            // 0, and index 1 (V1) is appended through addLast as an image copy. A second
            // placeholder is then inserted at the last position, before that copy, giving P, V1,
            // I1, Q, V1 copy. An empty collection matches no branch and stays unchanged.
            type == Type.THIRDPARTY -> {
                // determine type of first item in gallery
                when {
                    isVideo(getItemAtIndex(0)) -> {
                        val stillImage = MediaItem.Modifiable()
                        stillImage.typ = "video"
                        insertAt(stillImage, 0)
                    }
                    isGalleryImage(getItemAtIndex(0)) -> {
                        val stillImage = MediaItem.Modifiable()
                        stillImage.typ = "bildergalerie"
                        insertAt(stillImage, 0)
                    }
                    else -> {}
                }
                val secondItem = getItemAtIndex(1)
                secondItem?.let { addLast(it) }
                val lastPosition = totalCount - 1
                // determine type of last item in gallery
                when {
                    isVideo(getItemAtIndex(lastPosition)) -> {
                        val stillImage = MediaItem.Modifiable()
                        stillImage.typ = "video"
                        insertAt(stillImage, lastPosition)
                    }
                    isGalleryImage(getItemAtIndex(lastPosition)) -> {
                        val stillImage = MediaItem.Modifiable()
                        stillImage.typ = "bildergalerie"
                        insertAt(stillImage, lastPosition)
                    }
                    else -> {}
                }
            }
            type == Type.OWNER -> {

                // image insertion algorithm for owner's galleries
                when {
                    // When there are only images, the last image is inserted again as the same
                    // instance at the front of the image list. An empty collection yields null
                    // here, and nothing is added.
                    videosCount == 0 -> { // push last item to front
                        val lastObj = getItemAtIndex(totalCount - 1)
                        if (lastObj != null) insertFirst(lastObj)
                    }
                    // When both lists have items, the last combined item is the last image, and
                    // its copy typed "video" enters the video list at index 0.
                    imagesCount > 0 -> {
                        val lastObj = getItemAtIndex(totalCount - 1)
                        // copy to ensure
                        // we do not change the source item
                        val stillImage = MediaItem.Modifiable(lastObj)
                        stillImage.typ = "video"
                        insertFirst(stillImage)
                    }
                    else -> {
                        val lastObj = getItemAtIndex(totalCount - 1)
                        if (lastObj != null) insertFirst(lastObj)
                    }
                }

                // append a copy of the second item
                val secondItem = getItemAtIndex(1)
                secondItem?.let {
                    var stillImage: MediaItem
                    if (it.typ.equals("video", false)) {
                        stillImage = MediaItem.Modifiable(it)
                        stillImage.vorschau = it.vorschau
                    } else {
                        stillImage = MediaItem.Modifiable(it)
                    }
                    addLast(stillImage)
                }
            }
            else -> {}
        }
        isPrepared = true
    }

    companion object {
        /**
         * Matches typ with case ignored, and null gives false; isGalleryImage works the same way
         * for "bildergalerie".
         */
        fun isVideo(item: MediaItem?): Boolean {
            var ret = false
            if (item != null) {
                ret = "video".equals(item.typ, true)
            }
            return ret
        }

        fun isGalleryImage(item: MediaItem?): Boolean {
            var ret = false
            if (item != null) {
                ret = "bildergalerie".equals(item.typ, true)
            }
            return ret
        }

        fun isYoutubeVideo(item: MediaItem?): Boolean {
            var ret = false
            if (item != null && StringFormatTool.hasText(item.url)) {
                ret = item.url?.contains("//www.youtube.") == true
            }
            return ret
        }
    }
}
