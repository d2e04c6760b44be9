/*
 * Fills one normal hit-list row from a HitItem. View references are looked up once, when the
 * holder is built. bind sets the name, address, rating bar and distance, then scans the item's
 * detailTransactions by their quelle to decide which booking and offer buttons appear. It finishes
 * with setOpeningTime and setStyle. Most visibilities are assigned in both branches of their
 * checks, so a recycled row shows the current item's buttons rather than the previous one's.
 */
package de.tormetix.android.ui.views.hitlist

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import de.tormetix.android.R
import de.tormetix.android.data.OpenStatus
import de.tormetix.android.data.hititems.HitItem
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.ui.views.RatingBarView
import de.cyrilin.localtops.client.model.Conspicuity
import java.util.Locale

public class HitItemViewHolder(public val itemLayout: View) : BaseViewHolder(itemLayout) {

    public val nameView: TextView = itemView.findViewById(R.id.name)

    public val addressView: TextView = itemView.findViewById(R.id.hititemview_street_loc)

    public val distanceView: TextView = itemView.findViewById(R.id.distance)

    public val logoView: View = itemView.findViewById(R.id.logo_layout)

    public val logo: ImageView = itemView.findViewById(R.id.hititem_logo)

    public val bell: ImageView = itemView.findViewById(R.id.hititemview_bell)

    public val mmSigil: ImageView = itemView.findViewById(R.id.rating_mm_image)

    public val ratingBg: RelativeLayout = itemView.findViewById(R.id.view_rating_bg)

    public val hititemInfoLayout: RelativeLayout = itemView.findViewById(R.id.hititem_info_layout)

    public val titleText: TextView = itemView.findViewById(R.id.hititem_type_text)

    public val spacer: View = itemView.findViewById(R.id.spacer)

    public val showSpeisekarte: TextView = itemView.findViewById(R.id.hititemview_show_speisekarte)

    public val tableReservation: TextView = itemView.findViewById(R.id.hititemview_table_reservation)

    public val roomReservation: View = itemView.findViewById(R.id.hititemview_room_reservation)

    public val docReservation: View = itemView.findViewById(R.id.hititemview_doc_reservation)

    public val appointmentReservation: TextView = itemView.findViewById(R.id.hititemview_appointment_reservation)

    public val divider: View = itemView.findViewById(R.id.divider)

    public val offerRequest: TextView = itemView.findViewById(R.id.hititemview_offer_reqeust)

    public fun bind(item: HitItem?, fromRadiusSearch: Boolean, suppressDividers: Boolean, edContext: Conspicuity.ContextEnum?, favourite: Boolean) {
        // A null item only hides the info layout and title and returns, leaving all other views as
        // the previous bind left them.
        if (item == null) {
            hititemInfoLayout.visibility = View.GONE
            titleText.visibility = View.GONE
            return
        }

        titleText.visibility = View.GONE

        nameView.text = StringFormatTool.getStyledText(itemView.context, item.name(), false)
        addressView.text = item.getAddress()

        RatingBarView(itemView.context, ratingBg).showRatingBar(item)

        // The spacer shows only when there is neither a positive subscriber score nor web ratings;
        // for example, score 0F without web ratings makes it VISIBLE.
        if (item.getSubscriberReviewsScore() > 0F || item.hasWebRatings()) {
            spacer.visibility = View.GONE
        } else {
            spacer.visibility = View.VISIBLE
        }

        // Distance appears only for radius-search results. Empty distance text, or a non-radius
        // search, makes the view INVISIBLE, so it keeps its width.
        if (fromRadiusSearch) {
            val distanceText = StringFormatTool.getDistanceText(item.distanceMeters(), false) as String
            if (StringFormatTool.hasText(distanceText)) {
                distanceView.text = distanceText
                distanceView.visibility = View.VISIBLE

                // These views are looked up on each bind and may be absent from the layout. Only
                // when spacer2 exists is it shown and the bottom info's top margin zeroed.
                val spacer2 = itemView.findViewById<View?>(R.id.spacer2)
                val bottomInfo = itemView.findViewById<RelativeLayout?>(R.id.hititemview_bottom_info)
                val layoutParams = bottomInfo?.layoutParams as RelativeLayout.LayoutParams?

                if (spacer2 != null) {
                    spacer2.visibility = View.VISIBLE
                    layoutParams?.topMargin = 0
                }
            } else {
                distanceView.visibility = View.INVISIBLE
            }
        } else {
            distanceView.visibility = View.INVISIBLE
        }

        // Reset first, then shown only if some transaction's quelle equals "speisekarte", ignoring
        // case.
        showSpeisekarte.visibility = View.GONE
        val ctas = item.detailTransactions
        val speisekarte = ctas.firstOrNull { cta ->
            "speisekarte".equals(cta.quelle, ignoreCase = true)
        }
        if (speisekarte != null) {
            showSpeisekarte.visibility = View.VISIBLE
        }

        logoView.visibility = View.GONE
        bell.visibility = if (favourite) View.VISIBLE else View.INVISIBLE

        // Flags are collected across all transactions and applied to the views only after the
        // loop.
        var hasTable = false
        var hasRoom = false
        var hasDoc = false
        var hasDoxter = false
        var hasOffer = false

        for (cta in ctas) {
            // Scanning stops once table, room, doc and offer are all set; hasDoxter is not part of
            // this condition.
            if (hasTable && hasRoom && hasDoc && hasOffer) {
                // we have all buttons
                break
            }
            // Entries with no text in quelle are skipped entirely, so the "termin" fallback below
            // only applies to entries with some other non-empty quelle; matching uses a
            // lower-cased quelle.
            if (StringFormatTool.hasText(cta.quelle)) {
                when (cta.quelle?.lowercase(Locale.getDefault())) {
                    "resmio" -> {
                        tableReservation.setText(R.string.book_table)
                        hasTable = true
                    }
                    "book-a-table" -> {
                        tableReservation.setText(R.string.book_table)
                        hasTable = true
                    }
                    "booking.com" -> {
                        hasRoom = true
                    }
                    "hrs" -> {
                        hasRoom = true
                    }
                    "agendize" -> {
                        appointmentReservation.setText(R.string.book_appointment)
                        hasDoc = true
                    }
                    "doxter" -> {
                        appointmentReservation.setText(R.string.book_appointment)
                        hasDoc = true
                        hasDoxter = true
                    }
                    "angebotswunsch" -> {
                        offerRequest.setText(R.string.book_offer_request)
                        hasOffer = true
                    }
                    else -> {
                        // An unrecognised quelle still counts as an appointment when bezeichnung
                        // is "termin", with a different label. Labels are overwritten by later
                        // entries, so agendize followed by such an entry ends with
                        // book_appointment2.
                        if ("termin".equals(cta.bezeichnung, ignoreCase = true)) {
                            appointmentReservation.setText(R.string.book_appointment2)
                            hasDoc = true
                        }
                    }
                }
            }
        }

        if (hasTable) {
            tableReservation.visibility = View.VISIBLE
        } else {
            tableReservation.visibility = View.GONE
        }
        if (hasRoom) {
            roomReservation.visibility = View.VISIBLE
        } else {
            roomReservation.visibility = View.GONE
        }
        // Doxter switches which appointment view shows: with a doxter entry, docReservation is
        // shown and appointmentReservation hidden; with only agendize or "termin" entries, it is
        // the reverse.
        if (hasDoc) {
            docReservation.visibility = if (hasDoxter)  View.VISIBLE else   View.GONE
            appointmentReservation.visibility = if (hasDoxter)  View.GONE else   View.VISIBLE
        } else {
            docReservation.visibility = View.GONE
            appointmentReservation.visibility = View.GONE
        }

        // The sigil is hidden on every non-null bind, whatever the item holds.
        mmSigil.visibility = View.GONE

        offerRequest.visibility = if (hasOffer)  View.VISIBLE else   View.GONE
        divider.visibility = if (suppressDividers)  View.GONE else   View.VISIBLE

        setOpeningTime(item)
        setStyle(item)
    }

    /**
     * The label view is optional in the layout. OPENED and CLOSED each set text, color and
     * VISIBLE, then return. UNKNOWN, a missing opening time or a null item all reach the INVISIBLE
     * line. Any other status returns early, leaving the view as it was.
     */
    public fun setOpeningTime(item: HitItem?) {
        val openingTimeView = itemView.findViewById<TextView?>(R.id.openingtime_mark)
        if (openingTimeView != null) {
            if (item != null && item.hasOpeningTime()) {
                when (item.openStatus()) {
                    OpenStatus.OPENED -> {
                        openingTimeView.setText(R.string.str_otinfo_hitlist_open)
                        openingTimeView.setTextColor(itemView.context.resources.getColor(R.color.gs_openingtime_opening))
                        openingTimeView.visibility = View.VISIBLE
                        return
                    }
                    OpenStatus.CLOSED -> {
                        openingTimeView.setText(R.string.str_otinfo_hitlist_closed)
                        openingTimeView.setTextColor(itemView.context.resources.getColor(R.color.gs_openingtime_closed))
                        openingTimeView.visibility = View.VISIBLE
                        return
                    }
                    OpenStatus.UNKNOWN -> {
                    }
                    else -> return
                }
            }
            openingTimeView.visibility = View.INVISIBLE
        }
    }

    /**
     * The item is not read here; every call simply resets the row background to white, overriding
     * any earlier background on a recycled row.
     */
    public fun setStyle(item: HitItem?) {
        itemView.setBackgroundColor(itemView.context.resources.getColor(R.color.white))
    }
}
