/*
 * Shows the appointment time slots of a date step as a vertical list and lets the user pick one.
 * Slots come from the data's loaded list. Each slot is rendered as three adapter rows (a top row,
 * the slot content and a bottom row), so positions and slot indices convert by multiplying or
 * dividing by 3. Scrolling near the end asks the date data to extend by one and inserts the new
 * rows. displayLoaded refreshes the list and smooth-scrolls to the first slot on or after the
 * selected day, and tapping a content row passes its bound slot to the data's select.
 */
package de.tormetix.android.ltappointment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.Iterables
import de.tormetix.android.R
import de.tormetix.android.libraries.utilities.AddBottomMarginToTopDecoration
import de.tormetix.android.libraries.utilities.CompatTool
import de.tormetix.android.libraries.utilities.Nullsafe
import de.tormetix.android.ltappointment.LtAppointmentViewerFragment.StepViewCreationCallbacks
import de.tormetix.android.ltappointment.StepDateTimeData.RenderableTime
import de.cyrilin.app.androidlog.Log
import de.cyrilin.localtops.client.model.FunnelStep
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal class StepDateTimeViewer(creationCallbacks: StepViewCreationCallbacks, data: StepDateTimeData) :
    AbsStepViewer(
        creationCallbacks,
        data,
        R.layout.ltappointment_step_common_nonscrolling
    ) {
    companion object {
        private val TAG = StepDateTimeViewer::class.java.simpleName
        /**
         * Formatters shared by every instance. dayShortFormatMinus parses the slot's day string,
         * dayLongFormat turns it into the German header text, and timeFormat renders slot start
         * and end.
         */
        val dayShortFormatMinus = SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN)
        val dayLongFormat = SimpleDateFormat("EEEE, dd. MMM yyyy", Locale.GERMAN)
        val dayShortFormat = SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN)
        val timeFormat = SimpleDateFormat("HH:mm", Locale.GERMAN)
    }

    /** The date step's loaded slots, which it hands to this step as its data. */
    @Suppress("UNCHECKED_CAST")
    private val slots get() = data.loadedData as List<RenderableTime>?
    private val recycler: RecyclerView
    /**
     * The selected day the list last scrolled for. displayLoaded scrolls again only when the
     * selection differs from it, so repeated refreshes with the same selection leave the user's
     * scroll position alone.
     */
    private var lastScrolledTo: Calendar? = null
    val adapter: BoundariesAdapter
    val layoutManager: LinearLayoutManager

    init {
        // The item selector layout is inflated without attaching and then added to
        // commonStepSpecificContainer from AbsStepViewer. Adapter and layout manager are set on
        // the recycler before any scrolling can occur.
        val view = creationCallbacks.inflater.inflate(
            R.layout.ltappointment_step_itemselector, commonStepSpecificContainer, false
        )
        recycler = view.findViewById(R.id.ltappointmend_selector_rv)
        adapter = BoundariesAdapter()
        recycler.adapter = adapter
        layoutManager = LinearLayoutManager(recycler.context)
        recycler.layoutManager = layoutManager
        commonStepSpecificContainer.addView(view)
        recycler.addItemDecoration(
            AddBottomMarginToTopDecoration(
                CompatTool.getColor(
                    recycler.context, R.color.transparent
                )
            )
        )
        recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls count. With 3 rows per slot, fewer than 10 rows left means
                // about three slots before the end; for example, count 90 and last visible 81
                // gives 81 > 80, so more are loaded.
                if (dy > 0) {
                    val count = layoutManager.itemCount
                    val pos = layoutManager.findLastVisibleItemPosition()
                    val stepDateData = data.stepDateData!!
                    if (pos > count - 10) {
                        // isLoading keeps a second extension from starting while one is pending,
                        // since onScrolled fires many times per gesture.
                        if (!stepDateData.isLoading) {
                            fragment.setBusy(R.string.loading_data, stepDateData.identityAwareCall)
                            // The callback reports the first new slot index and how many slots
                            // were added, and both are scaled by 3 to rows. For example,
                            // fromIncluding 30 and added 10 inserts rows 90 to 119. The busy
                            // indicator is cleared only here, after the rows exist.
                            stepDateData.extendBy(
                                1
                            ) { _, _, fromIncluding, added ->
                                adapter.notifyItemRangeInserted(
                                    fromIncluding * 3, added * 3
                                )
                                fragment.setBusy(R.string.loading_data, null)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun displayLoaded() {
        adapter?.notifyDataSetChanged()
        val stepDateData = (data as StepDateTimeData).stepDateData!!
        if (stepDateData.selected != this.lastScrolledTo) {
            this.lastScrolledTo = stepDateData.selected
            // Finds the first slot whose day, parsed by CalUtils, is at or after the selected day.
            // Null slots and days that do not parse never match, and no match yields -1.
            val indexOf = Iterables.indexOf(slots) { myRenderableTime ->
                myRenderableTime != null && (CalUtils.parseDayToCalendar(myRenderableTime.day?.day)
                    ?.let { it.timeInMillis >= lastScrolledTo!!.timeInMillis } ?: false)
            }
            // Posted so the scroll runs after the recycler has processed notifyDataSetChanged and
            // knows the new item count.
            recycler?.post {
                // Targets the row just before the slot's top row, so the day header comes fully
                // into view. With indexOf 5 that is row 14, and indexOf 0 or -1 clamps to row 0.
                val scrollTo = Math.max(0, indexOf * 3 - 1) //safeguard
                val first = layoutManager.findFirstCompletelyVisibleItemPosition()
                val based = scrollTo - first
                // jump close to the target first, so the smooth scroll does not take too long
                if (Math.abs(based) > 150) {
                    // Jumps at least 150 rows, leaving at most 150 for the smooth scroll. For
                    // example, first 10 and scrollTo 410 give based 400 and scrollBy 250, so the
                    // list jumps to 260 and 150 rows remain. With based -200, min(-150, -50) gives
                    // -150.
                    val scrollBy = if (based > 0) Math.max(
                        based - 150, 150
                    ) else Math.min(-150, based + 150)
                    layoutManager.scrollToPosition(first + scrollBy)
                }
                Log.debug(TAG, "scrolling to {} of {}", scrollTo, adapter?.itemCount)
                var smoothScroller: LinearSmoothScroller =
                    object : LinearSmoothScroller(recycler.context) {
                        override fun getVerticalSnapPreference(): Int {
                            // align the target view with the top edge of the list
                            return LinearSmoothScroller.SNAP_TO_START
                        }
                    }
                smoothScroller.targetPosition = scrollTo
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }

    /**
     * Holds the content row of one slot. boundChoice keeps the slot bound last, so the click
     * listener set in onCreateViewHolder acts on whatever slot the recycled view shows now.
     */
    internal inner class ContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var boundChoice: RenderableTime? = null
            private set
        private val from: TextView = itemView.findViewById(R.id.ltapp_time_details_from)
        private val to: TextView = itemView.findViewById(R.id.ltapp_time_details_to)
        private val main: TextView = itemView.findViewById(R.id.ltapp_time_details_main)
        private val secondary: TextView = itemView.findViewById(R.id.ltapp_time_details_secondary)

        private val descriptionBuilder = DescriptionBuilder()

        fun bindChoice(renderableTime: RenderableTime) {
            this.boundChoice = renderableTime
            showOrHideText(
                from,
                timeFormat.format(renderableTime.slotFrom).format()
            )
            // A slotTo of -1 marks a slot without an end time, and null is then passed so the end
            // field gets no time text.
            showOrHideText(
                to,
                if (renderableTime.slotTo == -1L) null else timeFormat.format(renderableTime.slotTo)
                    ?.format()
            )
            // Reuses the holder's builder; resetFor drops what the previous slot left in it.
            descriptionBuilder.resetFor(renderableTime)
            showOrHideText(main, descriptionBuilder.getFirst())
            showOrHideText(secondary, descriptionBuilder.getSecond())
        }
    }

    inner class BoundariesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            // Three rows per slot; a null slot list gives 0 rows.
            return Nullsafe.iterable(slots).size * 3
        }

        // view types: 0 spacer, 1 day header, 2 content, 3 divider, 4 day footer
        override fun getItemViewType(position: Int): Int {
            // Row 1 of each triple is the content. Row 0 is a day header for the day's first slot,
            // otherwise a spacer, and row 2 is a footer for the day's last slot, otherwise a
            // divider. For example, position 9 is row 0 of slot 3.
            val rowInTriple = position % 3
            if (rowInTriple == 1) {
                return 2
            }
            val adjPos = position / 3
            val renderableTime: RenderableTime = slots?.get(adjPos)!!
            return if (rowInTriple == 0) {
                if (renderableTime.isFirstInDay) {
                    1
                } else {
                    0
                }
            } else if (renderableTime.isLastInDay) {
                4
            } else {
                3
            }
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
            // Only header and content holders are bound; spacer, divider and footer rows show
            // their static layouts.
            if (viewHolder is HeaderViewHolder) {
                val adjPos = i / 3
                val renderableTime = slots?.get(adjPos)

                try {
                    // The slot day is stored as yyyy-MM-dd text and re-formatted as a long German
                    // date. A string that fails to parse leaves the header without text.
                    val date = dayShortFormatMinus
                        .parse(renderableTime?.day?.day)
                    val textView = viewHolder.textView
                    showOrHideText(textView, dayLongFormat.format(date))
                } catch (e: ParseException) {
                    e.printStackTrace()
                    showOrHideText(viewHolder.textView, null)
                }
            } else if (viewHolder is ContentHolder) {
                val adjPos = i / 3
                val renderableTime = slots?.get(adjPos)
                viewHolder.bindChoice(renderableTime!!)
            }
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val viewHolder: RecyclerView.ViewHolder
            if (viewType == 0) {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.view_empty, viewGroup, false)
                viewHolder = BoundaryViewHolder(view)
            } else if (viewType == 1) {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.ltappointment_stepitem_datetime_header, viewGroup, false)
                viewHolder = HeaderViewHolder(view)
            } else if (viewType == 3) {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.ltappointment_stepitem_datetime_divider, viewGroup, false)
                viewHolder = BoundaryViewHolder(view)
            } else if (viewType == 4) {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.ltappointment_stepitem_datetime_footer, viewGroup, false)
                viewHolder = BoundaryViewHolder(view)
            } else {
                // Type 2, and any value not handled above, builds a content row. Its click selects
                // the holder's current boundChoice and records the date-time funnel step.
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.ltappointment_stepitem_datetime_content, viewGroup, false)
                val holder = ContentHolder(view)
                holder.itemView.setOnClickListener {
                    (data as StepDateTimeData).select(holder.boundChoice, fragment)
                    funnelAnalysisHelper?.setStep(FunnelStep.DATETIMESELECT)
                }
                viewHolder = holder
            }
            return viewHolder
        }

        internal inner class BoundaryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

        internal inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val textView: TextView = itemView.findViewById(R.id.ltapp_time_day)
        }
    }

    /**
     * Splits a slot's descriptions into two lines. The first one with text becomes the top line,
     * and all later ones are joined with ", " into the second.
     */
    internal class DescriptionBuilder {
        private var top: String? = null
        private var bot: String? = null
        private var botsb: StringBuilder? = null

        fun addDescription(description: String?) {
            if (!Nullsafe.hasText(top)) {
                top = description
            } else {
                // For the second line, the first extra description sits in bot. The next one moves
                // bot into botsb with the separator and clears bot, and later ones append to
                // botsb. For example, descriptions "A", "B" and "C" give top "A" and second line
                // "B, C".
                if (botsb != null && botsb!!.length > 0) {
                    botsb!!.append(", ")
                        .append(description)
                } else {
                    if (Nullsafe.hasText(bot)) {
                        if (botsb == null) {
                            botsb = StringBuilder()
                        }
                        botsb!!.append(bot)
                            .append(", ")
                            .append(description)
                        bot = null
                    } else {
                        bot = description
                    }
                }
            }
        }

        fun getFirst(): CharSequence? = top

        /**
         * When nonemptyOr yields null for bot and the builder text, the second line shows the
         * fixed "Anzahl: 1"; otherwise it shows bot or the joined text.
         */
        fun getSecond(): CharSequence {
            return if (Nullsafe.nonemptyOr(
                    bot,
                    botsb.toString()
                ) == null
            ) "Anzahl: 1" else Nullsafe.nonemptyOr(bot, botsb?.toString() ?: "") as CharSequence
        }

        fun resetFor(renderableTime: RenderableTime?) {
            // Clears the previous state but keeps the StringBuilder for reuse. It then adds the
            // service, staff, resource and options descriptions in that order, so the first of
            // them with text becomes the top line. A null slot leaves both lines empty.
            top = null
            bot = null
            if (botsb != null) {
                botsb!!.setLength(0)
            }
            if (renderableTime == null) return
            if (renderableTime.service != null) {
                addDescription(renderableTime.service!!.name)
            }
            if (renderableTime.staff != null) {
                addDescription(renderableTime.staff!!.name)
            }
            if (renderableTime.resource != null) {
                addDescription(renderableTime.resource!!.name)
            }
            if (renderableTime.optionsStep != null) {
                addDescription(renderableTime.optionsStep!!.description)
            }
        }
    }
}
