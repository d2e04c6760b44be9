package de.tormetix.android.ui.views.hitlist

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import de.tormetix.android.R
import de.tormetix.android.data.hititems.CinemaItem
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.localtops.LocalTopsClient
import de.tormetix.android.tools.DeviceInfo
import de.tormetix.android.ui.views.GSButton
import de.tormetix.android.ui.views.adapter.MovieScheduleAdapter
import de.cyrilin.localtops.client.model.GetSchedule
import de.cyrilin.localtops.tools.LtCall

/**
 * Cinema row with an edit overlay and an optional schedule that is loaded into the row.
 */
class CinemaItemViewHolder(iv: View) : BaseViewHolder(iv) {
    val frameInfo: View = itemView.findViewById(R.id.rl_frame_info)
    val frameOverlay: View = itemView.findViewById(R.id.rl_frame_overlay)
    val address: TextView = itemView.findViewById(R.id.tv_address)
    val name: TextView = itemView.findViewById(R.id.tv_name)
    val distance: TextView = itemView.findViewById(R.id.tv_distance)
    var notificationsReg: ImageView = itemView.findViewById(R.id.iv_registered)
    val llRegistered: View = itemView.findViewById(R.id.ll_registered)
    val divider: View = itemView.findViewById(R.id.view_divider)
    // Looked up on first use, with a schedule only: the favourites row layout has no schedule views.
    val extraInfoLayout: View by lazy { itemView.findViewById<View>(R.id.extra_info_layout) }
    val scheduleButton: GSButton by lazy { itemView.findViewById<GSButton>(R.id.cinema_schedule_button) }
    val scheduleLayout: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.cinema_schedule_layout) }
    init {
        itemView.findViewById<View>(R.id.opening_times).visibility = View.GONE // Opening times are hidden
    }

    fun bind(citem: CinemaItem, editMode:Boolean, suppressDivider:Boolean, showSchedule:Boolean, movieId:String?){
        name.text = citem.name()
        address.text = citem.getAddress()
        distance.text = StringFormatTool.getDistanceText(citem.distanceMeters(), false)
        val registered = citem.getRegistration()?.isPush ?: false
        notificationsReg.visibility = if (registered) View.VISIBLE else View.GONE
        // The chosen frame is raised with bringToFront so it draws above its sibling: the overlay
        // in edit mode, the info frame otherwise.
        val frameOnTop = if (editMode) {
            llRegistered.visibility = View.INVISIBLE
            frameOverlay.visibility = View.VISIBLE
            frameOverlay
        } else {
            llRegistered.visibility = View.VISIBLE
            frameOverlay.visibility = View.GONE
            frameInfo
        }
        frameOnTop.bringToFront()
        // Without a schedule, the divider follows suppressDivider. With a schedule, its visibility
        // is left as is and it only gets 16dp side margins.
        if (!showSchedule) {
            divider.visibility = if (suppressDivider) View.GONE else View.VISIBLE
        }
        if (showSchedule) {
            (divider.layoutParams as RelativeLayout.LayoutParams).leftMargin = DeviceInfo.dpToPx(16)
            (divider.layoutParams as RelativeLayout.LayoutParams).rightMargin = DeviceInfo.dpToPx(16)

            // The schedule starts collapsed on every bind. The button toggles it and swaps the
            // label and arrow.
            scheduleLayout.visibility = View.GONE
            extraInfoLayout.visibility = View.VISIBLE
            scheduleButton.setOnClickListener {
                if (scheduleLayout.visibility == View.VISIBLE) {
                    scheduleLayout.visibility = View.GONE
                    scheduleButton.setText(R.string.show_schedule)
                    scheduleButton.setImage(R.drawable.arrow_down_partial_black)
                } else {
                    scheduleLayout.visibility = View.VISIBLE
                    scheduleButton.setText(R.string.hide_schedule)
                    scheduleButton.setImage(R.drawable.arrow_up_partial_black)
                }
            }
            // Fetched while the layout is empty or holds another cinema's rows, so rebinding a
            // filled holder to the same cinema sends no new request. The layout is tagged with
            // the cinema whose schedule it shows.
            if(scheduleLayout.childCount == 0 || scheduleLayout.tag != citem.ltId()) {
                scheduleLayout.removeAllViews()
                scheduleLayout.tag = citem.ltId()
                // movieId must be numeric text. Integer.valueOf throws on null or other input.
                LocalTopsClient.listMovieSchedule(
                        citem.ltId(), Integer.valueOf(movieId),
                        LtCall.inAnyCaseNullable { response: LtCall.Outcome.Any<GetSchedule>? ->
                            // An answer for a cinema that the holder no longer shows is dropped.
                            if (scheduleLayout.tag != citem.ltId()) return@inAnyCaseNullable
                            val adapter = MovieScheduleAdapter(scheduleLayout.context, response?.model?.data)
                            // Every row from the adapter is built without a convert view and
                            // replaces the rows of an earlier answer, because the LinearLayout
                            // does no recycling.
                            scheduleLayout.removeAllViews()
                            for (i in 0 until adapter.count) {
                                scheduleLayout.addView(adapter.getView(i, null, scheduleLayout))
                            }
                        })
            }
        }
    }

}
