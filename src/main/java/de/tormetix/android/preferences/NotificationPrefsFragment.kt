/*
 * Loads the notification settings screen from an XML resource and, when its view is destroyed,
 * sends the stored checkbox values to LocalTopsClient. The four preference keys are read from
 * string resources in onCreate, and both onCreateView and onDestroyView depend on them being set
 * by then. Opening the screen is also reported through WipeBase.
 */
package de.tormetix.android.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceFragmentCompat
import de.tormetix.android.R
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.localtops.LocalTopsClient

class NotificationPrefsFragment : PreferenceFragmentCompat() {

    @JvmField
    var favKey: String? = null
    @JvmField
    var movieKey: String? = null
    @JvmField
    var fupKey: String? = null
    @JvmField
    var recommendKey: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        favKey = getString(R.string.pref_notif_fav_key)
        movieKey = getString(R.string.pref_notif_movie_key)
        fupKey = getString(R.string.pref_notif_fup_key)
        recommendKey = getString(R.string.pref_notif_recommend_key)
        WipeBase.action("Mitteilungseinstellungen öffnen")
        WipeBase.page("Mitteilungseinstellungen")
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
         setPreferencesFromResource(R.xml.notification_preferences, rootKey)
    }

    /**
     * Removes the icon and its reserved space from the favorites preference.
     *
     * @return The default view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // favKey!! throws if onCreate has not run yet. If no preference with this key exists,
        // findPreference returns null and the apply block is skipped.
        findPreference<CheckBoxPreference>(favKey!!)?.apply {
            icon = null
            isIconSpaceReserved = false
        }
        return view
    }

    /**
     * Call SDK with notification settings.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The !! throws if the preference manager has no SharedPreferences, so the client call
        // below would not happen.
        val preferences = preferenceManager.sharedPreferences!!
        // The default of true means that a preference never written to storage is reported as
        // enabled.
        val favoritesEnabled = preferences.getBoolean(favKey, true)
        // This attribute is not backed by any preference on this screen and is always sent as
        // false.
        val showPlusLocationEnabled = false
        val movieEnabled = preferences.getBoolean(movieKey, true)
        val fupEnabled = preferences.getBoolean(fupKey, true)
        val recommendEnabled = preferences.getBoolean(recommendKey, true)
        // The five values are passed in a fixed order, with the constant false in second place.
        LocalTopsClient.setNotificationCenterAttributes(favoritesEnabled, showPlusLocationEnabled, movieEnabled, fupEnabled, recommendEnabled)
    }
}
