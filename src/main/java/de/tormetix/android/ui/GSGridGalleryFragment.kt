/*
 * Shows a media collection either as a four-column grid or as a full-size pager, switching between
 * the two inside one flipper through showPage. onCreateView reads the media and start index from
 * the bundle returned by ReloadingSupport, sets the counters, and builds the pager and grid once
 * per binding. Grid taps, the prev/next buttons and onResume all go through showItem, which moves
 * the pager and flips to the big-photo page. The pager wraps around endlessly by treating its
 * first and last positions as repeats of the opposite end, and updateToolbarTitle turns the
 * current page and pager position into a title. BigGalleryPagerAdapter builds pages on demand,
 * caches one view per position and loads images with Glide, fetching some video thumbnails on a
 * background thread.
 */
package de.tormetix.android.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.FragmentGridGalleryBinding
import de.tormetix.android.data.GlobalConstants
import de.tormetix.android.data.MediaCollection
import de.tormetix.android.data.ReloadingSupport
import de.tormetix.android.data.hititems.HitItemBase
import de.tormetix.android.data.hititems.HitListBase
import de.tormetix.android.libraries.tracking.AgofTracking
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.tracking.ZensusTracking
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.preventdoubleclick.DoubleClickAvoidance
import de.tormetix.android.tools.ImageHelper
import de.tormetix.android.tools.ToastTool
import de.tormetix.android.tools.Utils
import de.tormetix.android.tracking.Wipe
import de.tormetix.android.ui.views.GlideImageView
import de.tormetix.android.ui.views.ImageViewWithCustomTag
import de.it2media.utilities.Utilities
import org.apache.commons.lang3.SerializationUtils
import org.w3c.dom.Element
import org.xml.sax.SAXException
import java.io.FileNotFoundException
import java.io.IOException
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

/**
 * Grid and pager state lives in fields shared by the listeners, the adapter and the lifecycle
 * callbacks. media must be non-null once a view exists, because updateToolbarTitle, the grid
 * listener and the page listener dereference it with !!.
 */
class GSGridGalleryFragment<L : HitListBase?, I : HitItemBase?, C> : BaseFragment() {

    /**
     * Registered in onResume. When onBackPressed does not handle the press, the fragment pops
     * itself with navigateUp, which is the same fallback the toolbar's navigation icon uses.
     */
    private val callbackBackPressed: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (onBackPressed().not())
                findNavController().navigateUp()
        }
    }

    private lateinit var binding: FragmentGridGalleryBinding

    /**
     * Restored by the reloader; used for the grid title, for tracking and as an argument to the
     * image viewer.
     */
    private var item: HitItemBase? = null
    private var media: MediaCollection? = null
    /**
     * Page count reported by the pager adapter; it equals totalVisible after setup and after the
     * media is prepared.
     */
    private var totalActual = 0
    /**
     * Item count taken from the collection's totalCount; the toolbar title arithmetic is based on
     * it.
     */
    private var totalVisibleMedia = 0
    /**
     * Media count plus one for third-party media, which makes room for the extra grid tile. The
     * page listener, the adapter and the title use it as a modulo.
     */
    private var totalVisible = 0
    private var isThirdpartyMedia = false
    private var strVia: String? = null
    private var strReportSpam: String? = null

    /**
     * Flipper child currently shown, PAGE_GRID or PAGE_BIG_PHOTO. It is -1 until the first
     * showPage call, so that first call always takes effect.
     */
    private var currentPage = -1
    /**
     * Last pager position reported by onPageSelected, or -1 before any selection.
     */
    private var currentIndex = -1
    /**
     * Measured photo view size shared by all pages. Once the first layout pass sets it, later
     * loads no longer wait for layout.
     */
    private var ivW = 0
    private var ivH = 0
    /**
     * Pager position to open first, read from the bundle. It stays -1 when absent, and in that
     * case back returns third-party media to the grid.
     */
    private var startIndex = -1

    private val reloader = ReloadingSupport(this)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Disable Options Menu
        menu.clear()

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Needed so that onCreateOptionsMenu is called, where the menu is cleared.
        setHasOptionsMenu(true)

        // --- Bundle verarbeiten
        reloader.restoreRequiredItem(savedInstanceState) { _, _, item, _, _, reloaded ->
            this.item = item
            // onResume is also called from here when the item was reloaded; it returns early while
            // binding is not yet initialized.
            if (reloaded) onResume()
        }?.let { bundle ->
            if (media == null) {
                // --- Falls Media-Info vorhanden, übernehmen
                media = bundle.getSerializable(MEDIA) as MediaCollection?
                startIndex = bundle.getInt(FIRST_INDEX, startIndex)
                // Keeps the current count when the bundle holds no collection.
                totalVisibleMedia = media?.totalCount ?: totalVisibleMedia
                totalVisible = totalVisibleMedia
                isThirdpartyMedia = MediaCollection.Type.THIRDPARTY == media?.type
            }
        }

        // Returning null skips onViewCreated for this pass, so the title code that needs media
        // does not run.
        if (media == null)
            return null

        GlideImageView.resetDimensions()

        // --- TRACKING
        WipeBase.page("Detailseite_Galerie")

        // --- Man braucht ein BigPhoto-Zwischending, wenn man diese Drittanbieterfotos hat
        // --- Außerdem gibt es dann einen +-Kasten im GridView, den man wegzählen muss
        if (isThirdpartyMedia)
            // Example: 7 third-party items give totalVisibleMedia 7 and totalVisible 8.
            totalVisible++

        totalActual = totalVisible

        // --- Alle Strings einmalig festlegen
        strVia = if (StringFormatTool.hasText(media?.source)) "via " + media!!.source else ""
        strReportSpam = getString(de.tormetix.android.R.string.report_photo)

        // The binding outlives view recreation, so listeners, the adapter and the grid data are
        // set up only on the first call.
        if (!this::binding.isInitialized) {
            binding = FragmentGridGalleryBinding.inflate(inflater, container, false)
            binding.vpBigPhotos.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    // --- Endlos-Blättern: an den Rändern auf die gegenüberliegende Seite springen
                    if (state == ViewPager.SCROLL_STATE_IDLE && binding.vpBigPhotos.currentItem == 0) {
                        // If no adapter is set, the fallback of 2 yields position 0.
                        showItem((binding.vpBigPhotos.adapter?.count ?: 2) - 2)
                    } else if (state == ViewPager.SCROLL_STATE_IDLE && binding.vpBigPhotos.currentItem == (binding.vpBigPhotos.adapter?.count
                            ?: 0) - 1) {
                        showItem(1)
                    }
                }

                override fun onPageScrolled(position: Int,
                                            positionOffset: Float,
                                            positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // --- Tracking
                    if (currentIndex > -1) {
                        // Only moves to a neighbouring position are tracked as forward or back.
                        // Wrap-around jumps usually span more than one position and log nothing.
                        val diff = position - currentIndex
                        if (diff == -1) { WipeBase.action("Bildansicht zurück") }
                        else if (diff == 1) { WipeBase.action("Bildansicht vor") }
                    }

                    Wipe.trackItemView(Wipe.DetailTrackItem.createFromHititem(item), "ds_bildergalerie")
                    // Maps the pager position into the media index range to choose the video or
                    // picture page attribute.
                    val newPage = position % totalVisible
                    if (MediaCollection.isVideo(media!!.getItemAtIndex(newPage)))
                        WipeBase.setCustomPageAttribute("Detailseite_Galerie", "DS_Video_Verlag")
                    else
                        WipeBase.setCustomPageAttribute("Detailseite_Galerie", "DS_Bild_Verlag")
                    // Stored after the tracking step, so that the diff above compares against the
                    // previous position.
                    currentIndex = position
                    updateToolbarTitle()
                }
            })

            // --- onClick fuer Vor-/Zurueck-Button im BigView
            binding.vpBigPhotos.adapter = BigGalleryPagerAdapter()
            // Example with 6 pages: from position 1, c is 0, so the pager goes to cb = 4, the last
            // content position, and skips the repeat at 0.
            binding.ibPrev.setOnClickListener {
                val c = binding.vpBigPhotos.currentItem - 1
                val cb = (binding.vpBigPhotos.adapter?.count ?: 0) - 1 - 1
                if (c <= 0) showItem(cb)
                else showItem(c)
            }

            // Example with 6 pages: from position 4, c equals n = 5, so the pager goes to 1
            // instead of the repeated end.
            binding.ibNext.setOnClickListener {
                val c = binding.vpBigPhotos.currentItem + 1
                val n = (binding.vpBigPhotos.adapter?.count ?: 0) - 1
                if (n == c) showItem(1)
                else showItem(c)
            }
            val gridGallery = binding.gridGallery
            // Each tile carries its index in customTag or in the view tag, and that value must be
            // an Int for the cast to work.
            gridGallery.setCustomClickListener { v: View? ->
                // --- onItemClick
                val visibleIndex =
                    (if (v is ImageViewWithCustomTag) v.customTag else v?.tag) as Int
                // Preparing changes totalCount, so all three counters are reset and a fresh
                // adapter replaces the pages built for the old count.
                if (!media!!.isPrepared) {
                    media!!.prepareForScrollGallery()
                    totalVisibleMedia = media!!.totalCount
                    totalVisible = totalVisibleMedia
                    totalActual = totalVisibleMedia
                    binding.vpBigPhotos.adapter = BigGalleryPagerAdapter()
                }
                // Once the media is prepared, tile 0 maps to pager position 1, the first position
                // that is not a wrap-around end.
                val startVisiblePosition =
                    if (media!!.isPrepared) visibleIndex + 1 else visibleIndex
                showItem(startVisiblePosition)
            }
            gridGallery.setColumnCount(4)
            gridGallery.setData(totalVisible + 1, null, null, media)
            gridGallery.update()
        }
        // --- Klicks nicht an darunterliegende Views durchreichen
        binding.root.setOnClickListener { }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The grid heading shows the item's name when an item was restored.
        item?.let { binding.gridTitle.text = it.name() }

        (activity as? GSMainActivity)?.let {
            it.setSupportActionBar(binding.toolbarGg)
        }
        // The navigation icon applies the same back logic as callbackBackPressed.
        binding.toolbarGg.navigationIcon = AppCompatResources.getDrawable(requireContext(), R.drawable.arrow_backward)
        binding.toolbarGg.setNavigationOnClickListener {
            if (onBackPressed().not())
                findNavController().navigateUp()
        }

        updateToolbarTitle()
    }

    override fun onResume() {
        super.onResume()
        // Removing the callback before adding it again keeps exactly one registration across
        // repeated resumes. Binding it to this fragment's lifecycle limits it to the times when
        // the fragment is started.
        callbackBackPressed.remove()
        requireActivity().onBackPressedDispatcher.addCallback(this, callbackBackPressed)
        if (!this::binding.isInitialized) return
        // On the first resume, startIndex is opened if one was given; after that, the last
        // selected position is restored. With neither, the view is left as it is.
        val pos = if (currentIndex == -1 && startIndex >= 0) startIndex else currentIndex
        if (pos != -1) showItem(pos)
        updateToolbarTitle()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The item is written through the reloader, so restoreRequiredItem can hand it back in
        // onCreateView.
        reloader.onSaveInstanceState(item, outState)
    }

    override fun onPause() {
        super.onPause()
        // The same call is made in onPause, onStop and onDestroy.
        DoubleClickAvoidance.delegateOnResumeToSupport( activity)
    }

    override fun onStop() {
        super.onStop()
        DoubleClickAvoidance.delegateOnResumeToSupport( activity)
    }

    override fun onDestroy() {
        super.onDestroy()
        DoubleClickAvoidance.delegateOnResumeToSupport( activity)
    }


    /**
     * Returns true only when it handles the press itself: on the big-photo page of third-party
     * media opened without a start index, it flips back to the grid. In every other case it
     * returns false and the caller navigates up. The back action is tracked on every call.
     */
    fun onBackPressed(): Boolean {
        WipeBase.action("Zurück")
        if (currentPage == PAGE_BIG_PHOTO) {
            // For third party media opened without a start index, back returns to the grid
            return if (media?.type == MediaCollection.Type.THIRDPARTY && startIndex == -1) {
                showPage(PAGE_GRID)
                true
            } else {
                false
            }
        }
        return false
    }

    fun setPagerCurrentItem(position: Int, smoothScroll: Boolean) {
        binding.vpBigPhotos.setCurrentItem(position, smoothScroll)
    }

    fun showItem(position: Int) {
        // smoothScroll is false, so a wrap-around jump lands directly on its target.
        setPagerCurrentItem(position, false)
        updatePrevNextButtons()
        showPage(PAGE_BIG_PHOTO)
    }

    fun showPage(page: Int) {
        // Calling again with the page already shown skips the flip and the tracking but still
        // refreshes the title.
        if (currentPage != page) {
            currentPage = page
            binding.vfGridGallery.displayedChild = page
            if (currentPage == PAGE_GRID) {
                if (media?.type == MediaCollection.Type.THIRDPARTY) {
                    WipeBase.page("Detailseite_Weitere_Galerie")
                    // Dafür gibt es einen Customattribut
                    val cnt = media?.imagesCount ?: -1
                    WipeBase.setCustomPageAttribute(
                        "Detailseite_Weitere_Galerie",
                        if (cnt in 1..5) "DS_Bilder_Extern_1-5"
                        else if (cnt <= 10) "DS_Bilder_Extern_6-10"
                        else if (cnt <= 15) "DS_Bilder_Extern_11-15" else "DS_Bilder_Extern_16plus"
                    )
                }
            }
        }
        updateToolbarTitle()
    }

    fun updatePrevNextButtons() {
        // This only hides the buttons; nothing here makes them visible again.
        if (totalVisible <= 1) {
            binding.ibPrev.visibility = View.INVISIBLE
            binding.ibNext.visibility = View.INVISIBLE
        }
    }

    override fun updateToolbarTitle() {
        var title = ""
        if (currentPage == PAGE_GRID) {
            // For prepared media the count shown is totalVisibleMedia minus 3, so 10 gives 7;
            // otherwise the raw count is shown.
            if (media!!.isPrepared) {
                title =
                    getString(de.tormetix.android.R.string.details_header_photos_count_thirdparty,
                        totalVisibleMedia - 3)
            } else {
                title =
                    getString(de.tormetix.android.R.string.details_header_photos_count_thirdparty,
                        totalVisibleMedia)
            }
        } else {
            // Before showPage has run, currentPage is -1, so this branch is taken and the title is
            // read from the pager.
            val page = binding.vpBigPhotos.currentItem % totalVisible
            // For third-party media, pages 0 and totalVisibleMedia - 2 show the add-photos title
            // instead of a position.
            if (!isThirdpartyMedia || page != 0 && page != totalVisibleMedia - 2) {
                if (!isThirdpartyMedia) {
                    // Example with totalVisibleMedia 6: page 0 shows 4 of 4, page 3 shows 3 of 4,
                    // and page 5 shows 1 of 4, matching the wrap-around ends. A gallery with
                    // totalActual 1 shows the raw count instead.
                    if (page == 0) {
                        title = if (totalActual == 1)
                            getString(de.tormetix.android.R.string.x_from_y, totalVisibleMedia,
                                totalVisibleMedia) else
                            getString(de.tormetix.android.R.string.x_from_y,
                                totalVisibleMedia - 2, totalVisibleMedia - 2)
                    } else if (page <= totalVisibleMedia - 2) {
                        // Sets the title and returns early, so the assignment at the end of the
                        // method is skipped.
                        binding.toolbarGg.title = getString(de.tormetix.android.R.string.x_from_y,
                            if (page > totalVisibleMedia - 2) 1 else page,
                            totalVisibleMedia - 2)
                        return
                    } else {
                        title = getString(de.tormetix.android.R.string.x_from_y, 1,
                            totalVisibleMedia - 2)
                    }
                } else {
                    // Third-party positions beyond totalVisibleMedia - 3 show as 1. Example with
                    // 10: page 4 shows 4 of 7, and page 9 shows 1 of 7.
                    binding.toolbarGg.title = getString(de.tormetix.android.R.string.x_from_y,
                        if (page > totalVisibleMedia - 3) 1 else page, totalVisibleMedia - 3)
                    return
                }
            } else {
                title = getString(de.tormetix.android.R.string.add_photos)
            }
        }

        binding.toolbarGg.title = title
    }

    /**
     * Pages are built on demand and kept in inflateds by position. destroyItem leaves them in
     * place, so a revisited position gets its cached view moved back into the pager.
     */
    inner class BigGalleryPagerAdapter : PagerAdapter() {
        private var url: String? = null
        private var thumbUrl: String? = null
        /**
         * The argument is only the initial capacity; instantiateItem grows the list as needed.
         */
        private val inflateds: MutableList<View?> = ArrayList(totalVisible)
        override fun getCount(): Int {
            return totalActual
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return `object` === view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {}
        override fun instantiateItem(parent: ViewGroup, position: Int): Any {
            var pos = position
            // Folds the position into 0 to totalVisible - 1 before the cache lookup.
            pos %= totalVisible
            // Pads the cache with nulls so that index pos exists.
            while (inflateds.size <= pos) {
                inflateds.add(null)
            }
            var convertView = inflateds[pos]
            if (convertView != null) {
                // A cached view may still be attached to a parent, and a view cannot have two
                // parents, so it is detached before being added again.
                val parentView = convertView.parent
                if (parentView != null && parentView is ViewGroup) {
                    parentView.removeView(convertView)
                }
                parent.addView(convertView)
                convertView.visibility = View.VISIBLE
                return convertView
            }
            convertView = LayoutInflater.from(activity).inflate(
                de.tormetix.android.R.layout.view_photo_details,
                null)
            val photo = convertView.findViewById<ImageView>(de.tormetix.android.R.id.iv_photo)
            // Works on a deep copy made by serialization, so preparing it here leaves the
            // fragment's media unchanged.
            val me = SerializationUtils.clone(media)
            me?.let {
                if (it.isPrepared.not()) it.prepareForScrollGallery()
            }
            // The index wraps by the copy's totalCount. If the copy is null, the fallback of 1
            // gives index 0.
            val mediaItem = me?.getItemAtIndex(pos % (me?.totalCount ?: 1))
            if (MediaCollection.isGalleryImage(mediaItem)) {
                loadImageIntoView(photo, mediaItem?.url)
                var tv = convertView.findViewById<TextView>(de.tormetix.android.R.id.tv_photo_description)
                tv.visibility = View.VISIBLE
                tv.text = mediaItem?.ueberschrift
                tv.movementMethod = ScrollingMovementMethod()
                tv = convertView.findViewById(de.tormetix.android.R.id.tv_photo_user_name)
                tv.visibility = View.VISIBLE
                tv.text =
                    if (media?.type == MediaCollection.Type.OWNER) getString(de.tormetix.android.R.string.photo_from_owner) else mediaItem?.datenquelle
                tv = convertView.findViewById<View>(de.tormetix.android.R.id.tv_photo_date_name) as TextView
                tv.visibility = View.VISIBLE
                // The third line carries the via text only for third-party media.
                tv.text = if (media?.type == MediaCollection.Type.THIRDPARTY) strVia else ""
                photo.setOnClickListener {
                    WipeBase.action("Bildansicht_Vollbild")
                    // The image viewer receives the original collection, not the copy.
                    gsActivity?.navigateToImageView(mediaItem, media, item)
                }
            } else if (MediaCollection.isVideo(mediaItem)) {
                val finalMediaItem = mediaItem
                // url and thumbUrl are adapter fields, and every video page overwrites them.
                url = finalMediaItem!!.url
                thumbUrl = finalMediaItem.vorschau
                val imageUrl: String?
                if (url != null) {
                    // For URLs containing this marker, the thumbnail comes from an XML description
                    // fetched on a background thread. Until it arrives, the item's own preview is
                    // shown.
                    if (url!!.contains("v4all")) {
                        val xmlBase = url
                        Thread {
                            try {
                                val xmlUrl = URL("$xmlBase.xml").openConnection()
                                val factory = DocumentBuilderFactory.newInstance()
                                // Externe Entitäten nicht auflösen
                                try {
                                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
                                } catch (e: ParserConfigurationException) {
                                }
                                val doc = factory.newDocumentBuilder()
                                    .parse(xmlUrl.getInputStream())

                                // STD480 bevorzugt, sonst STD360
                                var parsedUrl: String? = null
                                // Under each videos and thumbnails element, STD480 is used if
                                // present, otherwise STD360. When there are several such elements,
                                // the last one wins.
                                val videos = doc.getElementsByTagName("videos")
                                if (videos != null) {
                                    for (i in 0 until videos.length) {
                                        val video = videos.item(i) as? Element
                                        val std480 = video?.getElementsByTagName("STD480")
                                        val std360 = video?.getElementsByTagName("STD360")
                                        val source = (std480?.takeIf { it.length > 0 } ?: std360)?.item(0)?.childNodes?.item(0)?.nodeValue
                                        parsedUrl = "https://media.example/" + source
                                    }
                                }
                                var parsedThumb: String? = null
                                val thumbnails = doc.getElementsByTagName("thumbnails")
                                if (thumbnails != null) {
                                    for (i in 0 until thumbnails.length) {
                                        val video = thumbnails.item(i) as Element
                                        val std480 = video.getElementsByTagName("STD480")
                                        val std360 = video.getElementsByTagName("STD360")
                                        val thumbnail = (std480.takeIf { it.length > 0 } ?: std360)?.item(0)?.childNodes?.item(0)?.nodeValue
                                        parsedThumb = "https://media.example/" + thumbnail
                                    }
                                }
                                val thumb = parsedThumb
                                if (thumb != null) {
                                    // Image loading is posted to the main looper and is skipped if
                                    // the fragment is no longer added.
                                    Handler(Looper.getMainLooper()).post {
                                        if (isAdded) loadImageIntoView(photo, thumb)
                                    }
                                }
                            } catch (fe: FileNotFoundException) {
                                // A missing XML file is only logged, while the other I/O, parser
                                // and SAX failures below also show a toast on the main thread.
                                fe.printStackTrace()
                            } catch (ex: IOException) {
                                ex.printStackTrace()
                                Handler(Looper.getMainLooper()).post {
                                    ToastTool.showToast(
                                        de.tormetix.android.R.string.msg_upload_not_allowed,
                                        context)
                                }
                            } catch (ex: ParserConfigurationException) {
                                ex.printStackTrace()
                                Handler(Looper.getMainLooper()).post {
                                    ToastTool.showToast(
                                        de.tormetix.android.R.string.msg_upload_not_allowed,
                                        context)
                                }
                            } catch (ex: SAXException) {
                                ex.printStackTrace()
                                Handler(Looper.getMainLooper()).post {
                                    ToastTool.showToast(
                                        de.tormetix.android.R.string.msg_upload_not_allowed,
                                        context)
                                }
                            }
                        }.start()
                        // This preview is loaded right away, and the fetched thumbnail replaces it
                        // when the thread posts back.
                        imageUrl = thumbUrl
                    } else {
                        // Other videos use a preview derived from vorschau when isYoutubeVideo
                        // holds; otherwise the video URL itself is loaded.
                        imageUrl = if (MediaCollection.isYoutubeVideo(finalMediaItem)) {
                            Utilities.convertToPreviewImageUrl(finalMediaItem.vorschau)
                        } else {
                            url
                        }
                    }
                } else {
                    imageUrl = if (MediaCollection.isYoutubeVideo(finalMediaItem)) {
                        Utilities.convertToPreviewImageUrl(finalMediaItem.vorschau)
                    } else {
                        url
                    }
                }
                loadImageIntoView(photo, imageUrl)
                if (media?.type == MediaCollection.Type.OWNER) {
                    val tv = convertView.findViewById<TextView>(de.tormetix.android.R.id.tv_photo_user_name)
                    tv?.text = getString(de.tormetix.android.R.string.video_from_owner)
                }
                val videoIcon =
                    convertView.findViewById<View>(de.tormetix.android.R.id.ib_photo_overlay)
                videoIcon.visibility = View.VISIBLE
                photo.setOnClickListener {
                    // Tracking runs before the video view opens on every tap.
                    AgofTracking.onOtherPageOpened()
                    ZensusTracking.onOtherPageOpened()

                    if (Wipe.canTrackDetail(item)) {
                        Wipe.detailAction(
                            "Video abspielen",
                            Wipe.DetailTrackItem.createFromHititem(item),
                            "details")
                    }
                    gsActivity?.navigateToVideoView(finalMediaItem.url)
                }
            }
            // The view is cached even for items that are neither image nor video; those pages show
            // the bare layout.
            inflateds[pos] = convertView
            parent.addView(convertView)
            return convertView
        }

        /**
         * Every URL passes through Utils.addHTTPSSuffixToURL before loading.
         */
        fun loadImageIntoView(view: ImageView, url: String?) {
            // --- Vor laden wieder das HTTPS hinzufügen
            val httpUrl =
                if (GlobalConstants.LAUNCH_OTHER_SIMULATED_ERRORS) url!!.substring(0,
                    url.length - 6) else Utils.addHTTPSSuffixToURL(url)
            // Until a size is known, loading waits for the view's layout pass. The measured size
            // goes into the shared ivW and ivH fields and is reused by every later page.
            if (ivW == 0 || ivH == 0) {
                val observer = view.viewTreeObserver
                observer.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        ivW = view.width
                        ivH = view.height
                        // The listener removes itself once either dimension is non-zero, so each
                        // view starts its load only once.
                        if (ivW > 0 || ivH > 0) {
                            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // Scales to fit the measured size, shows a transparent placeholder
                            // while loading and a photo placeholder on error.
                            Glide
                                .with(this@GSGridGalleryFragment)
                                .load(httpUrl)
                                .fitCenter()
                                .override(ivW, ivH)
                                .placeholder(de.tormetix.android.R.drawable.transparent)
                                .error(de.tormetix.android.R.drawable.placeholder_photo)
                                .listener(ImageHelper.getDownloadListener(httpUrl,
                                    "Galeriebild"))
                                .into(view)
                        }
                    }
                })
            } else {
                Glide
                    .with(this@GSGridGalleryFragment)
                    .load(httpUrl)
                    .fitCenter()
                    .override(ivW, ivH)
                    .placeholder(de.tormetix.android.R.drawable.transparent)
                    .error(de.tormetix.android.R.drawable.placeholder_photo)
                    .listener(ImageHelper.getDownloadListener(httpUrl,
                        "Galeriebild"))
                    .into(view)
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = GSGridGalleryFragment::class.java.simpleName
        /**
         * Bundle keys are prefixed with the class's simple name.
         */
        val FIRST_INDEX = TAG + "_FIRST_INDEX"
        val MEDIA = TAG + "_MEDIA"

        /**
         * These values are used directly as the flipper's displayedChild index.
         */
        const val PAGE_GRID = 0
        const val PAGE_BIG_PHOTO = 1
    }
}
