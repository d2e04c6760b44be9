/*
 * Creates the row views for the emergency screen. Each public function returns a new list in which
 * rows and dividers alternate, so row k sits at index 2k. EmergencyFragment relies on those
 * indices to attach click handlers. Rows built with a second text, a true flag and a tracking
 * label differ from rows that get only an icon and a title. The poison, pharmacy and hospital rows
 * are icon-and-title rows, and the fragment gives them their click behaviour.
 */
package de.tormetix.android.notfall

import android.content.Context
import androidx.core.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import de.tormetix.android.R
import de.tormetix.android.utils.Utils
import de.tormetix.android.views.EmergencyListItem
import java.util.ArrayList

object EmergencyModel {

    /**
     * Returns seven entries: the emergency, police, doctor and poison rows at 0, 2, 4 and 6, with
     * dividers at 1, 3 and 5. Index 6 must match POISON_POSITION in the fragment.
     */
    fun createViewsForFirstCallsContainer(context: Context): List<View> {
        val views = ArrayList<View>()
        val viewEmergencyNumber = EmergencyListItem(context)
        viewEmergencyNumber.setupListItem(R.drawable.ic_notruf_112, context.getString(R.string.emergency_call), context.getString(R.string.emergency_number), true, "Notfall: Anruf: Notruf")
        val viewPoliceNumber = EmergencyListItem(context)
        viewPoliceNumber.setupListItem(R.drawable.ic_police_110, context.getString(R.string.police_call), context.getString(R.string.police_number), true, "Notfall: Anruf: Polizei")
        val viewDocNumber = EmergencyListItem(context)
        viewDocNumber.setupListItem(R.drawable.ic_idn_topic_doctor, context.getString(R.string.emergency_doc), context.getString(R.string.emergency_number_doc), true, "Notfall: Anruf: Aertzliecher Notdienst")
        val viewPoisonNumber = EmergencyListItem(context)
        // Gets only an icon and a title, with no second text or tracking label. The fragment
        // attaches its click handler by position.
        viewPoisonNumber.setupListItem(R.drawable.ic_giftnotrufzentrale, context.getString(R.string.emergency_poison))
        views.add(viewEmergencyNumber)
        views.add(divider(context))
        views.add(viewPoliceNumber)
        views.add(divider(context))
        views.add(viewDocNumber)
        views.add(divider(context))
        views.add(viewPoisonNumber)
        return views
    }

    /**
     * Same pattern with four rows at indices 0, 2, 4 and 6 and dividers at 1, 3 and 5. The
     * fragment attaches no listeners to this list.
     */
    fun createViewsForSecondCallsContainer(context: Context): List<View> {
        val views = ArrayList<View>()
        val viewCrisisLineNumber = EmergencyListItem(context)
        viewCrisisLineNumber.setupListItem(R.drawable.ic_crisis_line_call, context.getString(R.string.crisis_call), context.getString(R.string.crisis_number), true, "Notfall: Anruf: Telefonseelsorge")
        val viewWayhomeNumber = EmergencyListItem(context)
        viewWayhomeNumber.setupListItem(R.drawable.ic_way_home_call, context.getString(R.string.wayhome_call), context.getString(R.string.wayhome_number), true, "Notfall: Anruf: Heimwegtelefon")
        val viewLockCard = EmergencyListItem(context)
        viewLockCard.setupListItem(R.drawable.ic_kartensperre, context.getString(R.string.emergency_lock_card), context.getString(R.string.emergency_number_lock_card), true, "Notfall: Anruf: Kartensperre")
        val viewWomanNumber = EmergencyListItem(context)
        // Uses the same icon as the way-home row.
        viewWomanNumber.setupListItem(R.drawable.ic_way_home_call, context.getString(R.string.emergency_violence_women), context.getString(R.string.emergency_number_violence_women), true, "Notfall: Anruf: Gewalt gegen Frauen")

        views.add(viewCrisisLineNumber)
        views.add(divider(context))
        views.add(viewWayhomeNumber)
        views.add(divider(context))
        views.add(viewLockCard)
        views.add(divider(context))
        views.add(viewWomanNumber)

        return views
    }

    /**
     * Returns three entries: pharmacy at 0, a divider at 1 and hospital at 2. These indices must
     * match PHARMACY_POSITION and HOSPITAL_POSITION in the fragment.
     */
    fun createViewsForEmergencySearchesContainer(context: Context): List<View> {
        val views = ArrayList<View>()
        val pharmacySearch = EmergencyListItem(context)
        pharmacySearch.setupListItem(R.drawable.ic_idn_topic_medicine, context.getString(R.string.emergency_apothecary_title))
        val hospitalSearch = EmergencyListItem(context)
        hospitalSearch.setupListItem(R.drawable.ic_idn_topic_hospital, context.getString(R.string.emergency_hospital))

        views.add(pharmacySearch)
        views.add(divider(context))
        views.add(hospitalSearch)
        return views
    }

    /**
     * Creates a new View on each call, because one view can have only one parent and every list
     * needs its own dividers.
     */
    private fun divider(context: Context): View {
        val divider = View(context)
        // Width fills the parent, and the height is 2 raw pixels rather than dp, so it does not
        // scale with screen density.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2)
        // The 8 dp start and 12 dp end margins are converted to pixels by Utils.convertDpToPixel.
        // toInt then drops any fractional part.
        params.marginStart = Utils.convertDpToPixel(8, context).toInt()
        params.marginEnd = Utils.convertDpToPixel(12, context).toInt()
        divider.layoutParams = params
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.divider))
        return divider
    }
}
