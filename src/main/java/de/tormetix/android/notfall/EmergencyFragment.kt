/*
 * Builds the emergency screen by filling four LinearLayout containers with row views and wiring
 * clicks on some rows. EmergencyModel supplies three of the row lists, which alternate rows and
 * dividers. This fragment finds the rows it needs by their index in those lists. Clicks on the
 * poison, pharmacy and hospital rows log a tracking action and then open their screen. The
 * first-aid row is built here and opens its screen without logging. rootView must be set in
 * setupLayout before onViewCreated calls setupContent.
 */
package de.tormetix.android.notfall

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import de.tormetix.android.R
import de.tormetix.android.fragments.BaseFragment
import de.tormetix.android.notfall.first.aid.category.FirstAidCategoryActivity
import de.tormetix.android.notfall.notdienstapotheken.search.ApothecarySearchActivity
import de.tormetix.android.notfall.poison.PoisonActivity
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper
import de.tormetix.android.views.EmergencyListItem

class EmergencyFragment : BaseFragment() {

    // Positions are indices into the view lists, which include the divider views
    private val POISON_POSITION = 6
    /**
     * Pharmacy is index 0 and hospital is index 2 in the three-entry searches list (row, divider,
     * row). Poison is index 6, the fourth row after three dividers in the first-calls list. If
     * EmergencyModel changes its order, these values must change too.
     */
    private val PHARMACY_POSITION = 0
    private val HOSPITAL_POSITION = 2
    /**
     * Set only by setupLayout. Any use before that throws UninitializedPropertyAccessException.
     */
    protected lateinit var rootView: View

    companion object {

        const val TAG = "EmergencyFragment"
    }

    override fun setupLayout(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater!!.inflate(R.layout.fragment_emergency, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = setupContent()

    override fun getFragmentTrackingName() = "Notfall"

    override fun getFragmentName() = TAG

    private fun setupContent() {
        setupFirstCallsContainer()
        setupSecondCallsContainer()
        setupEmergencySearchesContainer()
        setupFirstAidContainer()
    }

    private fun setupFirstCallsContainer() {
        val context = context!!
        // Views are added in list order, so each container shows rows and dividers exactly as
        // EmergencyModel ordered them. For example, index 6 here is the poison row.
        EmergencyModel.createViewsForFirstCallsContainer(context).forEachIndexed { index, view ->
            rootView.findViewById<LinearLayout>(R.id.firstCallsContainer).addView(view)
            if (index == POISON_POSITION) {
                view.setOnClickListener { handlePoisonClick() }
            }
        }
    }

    private fun setupSecondCallsContainer() {
        val context = context!!
        // No listeners are attached here. These rows get only what setupListItem gave them in
        // EmergencyModel.
        EmergencyModel.createViewsForSecondCallsContainer(context).forEach {
            rootView.findViewById<LinearLayout>(R.id.secondCallsContainer).addView(it)
        }
    }

    private fun setupEmergencySearchesContainer() {
        val context = context!!
        EmergencyModel.createViewsForEmergencySearchesContainer(context).forEachIndexed { index, view ->
            rootView.findViewById<LinearLayout>(R.id.emergencySearchesContainer).addView(view)
            if (index == PHARMACY_POSITION) {
                view.setOnClickListener { handlePharmacyClick() }
            } else if (index == HOSPITAL_POSITION) {
                view.setOnClickListener { handleHospitalClick() }
            }
        }
    }

    private fun setupFirstAidContainer() {
        // Built inline rather than through EmergencyModel. It is a single row with no divider, and
        // its click starts FirstAidCategoryActivity directly, without calling track.
        val view = EmergencyListItem(context)
        view.setupListItem(R.drawable.ic_first_aid, getString(R.string.first_aid))
        view.setOnClickListener { startActivity(Intent(context, FirstAidCategoryActivity::class.java)) }
        rootView.findViewById<LinearLayout>(R.id.firstAidContainer).addView(view)
    }

    private fun handlePoisonClick() {
        track("Notfall: Giftnotruf")
        startActivity(Intent(activity, PoisonActivity::class.java))
    }

    private fun handlePharmacyClick() {
        track("Notfall: Notdienstapotheken")
        startActivity(Intent(activity, ApothecarySearchActivity::class.java))
    }

    private fun handleHospitalClick() {
        track("Notfall: Krankenhaus")
        startActivity(Intent(activity, HospitalSearchActivity::class.java))
    }

    /**
     * Each click sends two events: the specific action name and a view event under this fragment's
     * tracking name, "Notfall".
     */
    private fun track(trackName: String) {
        TrackerWrapper.trackAction(trackName)
        TrackerWrapper.trackViewInAgof(fragmentTrackingName)
    }
}
