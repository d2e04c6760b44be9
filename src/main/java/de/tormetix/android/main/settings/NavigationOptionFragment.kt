/*
 * Shows a settings screen where the user picks a navigation mode with radio buttons and keeps the
 * choice in shared preferences. setupLayout inflates the layout and stores the root view, and
 * onViewCreated then checks the button that matches the saved value before it attaches a listener
 * that saves each new choice. The listener stores the checked button's label text under the
 * navigation-option key, and the startup code compares the saved value against the nav_option_*
 * string resources.
 */
package de.tormetix.android.main.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import de.tormetix.android.R
import de.tormetix.android.fragments.BaseFragment
import de.tormetix.android.utils.helpers.PreferencesHelper

class NavigationOptionFragment : BaseFragment() {

    /**
     * Assigned in setupLayout; any access before inflation throws.
     */
    private lateinit var rootView: View

    override fun getFragmentTrackingName(): String? {
        return null
    }

    override fun setupLayout(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_navigation_option,container,false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The saved button is checked before the listener is attached, so restoring the state does
        // not trigger a write back to preferences.
        setupRadioGroup()
        setupRadioChangeListener()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setupRadioGroup() {
        val navOptionSettingsKey = getString(R.string.KEY_NAVIGATION_OPTION)
        val currentUserSetting = getSettingsState(navOptionSettingsKey)

        // A saved value that matches none of the four strings leaves every button unchecked.
        when (currentUserSetting) {

            getString(R.string.nav_option_car) -> {
                val carBtn = rootView.findViewById<RadioButton>(R.id.navOptionCar)
                carBtn.isChecked = true
            }

            getString(R.string.nav_option_bike) -> {
                val bikeBtn = rootView.findViewById<RadioButton>(R.id.navOptionBike)
                bikeBtn.isChecked = true
            }

            getString(R.string.nav_option_pedestrian) -> {
                val pedestrianBtn = rootView.findViewById<RadioButton>(R.id.navOptionPedestrian)
                pedestrianBtn.isChecked = true
            }

            getString(R.string.nav_option_public_transport) -> {
                val transportBtn = rootView.findViewById<RadioButton>(R.id.navOptionPublicTransport)
                transportBtn.isChecked = true
            }

        }
    }

    private fun setupRadioChangeListener() {
        val radioGroup = rootView.findViewById<RadioGroup>(R.id.navOptionRadioGroup)
        radioGroup.setOnCheckedChangeListener(object: RadioGroup.OnCheckedChangeListener {

            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                val rbtn = rootView.findViewById<RadioButton>(checkedId)
                // The button's visible text is what gets saved, so it must equal the matching
                // nav_option_* string for setupRadioGroup to find it on the next visit.
                writeToSettings(getString(R.string.KEY_NAVIGATION_OPTION), rbtn.text.toString())
            }
        })
    }

    private fun writeToSettings(key: String, value: String?) {
        // Throws if the fragment is not attached to a context.
        PreferencesHelper.saveString(key, value, context!!)
    }

    private fun getSettingsState(key: String):  String {
        val default = getString(R.string.nav_option_car)
        // With nothing saved yet, this returns the car option, so the car button starts checked.
        return PreferencesHelper.readString(key, default, context!!)
    }

}
