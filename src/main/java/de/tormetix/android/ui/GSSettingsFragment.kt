/*
 * Builds the app's settings screen from two fragments: an outer fragment that owns a toolbar and a
 * container, and a nested PreferenceFragmentCompat that loads the preferences from XML and
 * attaches listeners to them. After its view is created, the outer fragment looks up the nested
 * fragment in the container and gives it a PermissionRequester. The toolbar title is cached in
 * titleText and set again on every resume. The nested fragment mirrors each toggle into
 * KeyValueStorage under fixed keys and applies the matching effect straight away, such as night
 * mode, map style or tracking consent. Companion functions work on shared preferences without a
 * fragment instance; one of them moves two legacy keys onto the CleverDialer SDK flags.
 */
package de.tormetix.android.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.content.res.AppCompatResources
import androidx.preference.CheckBoxPreference
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.preference.PreferenceScreen

import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.app.databinding.LayoutPreferencesBinding
import de.tormetix.android.cleverdialer.CdSupport
import de.tormetix.android.config.ConfigurationsIntegration
import de.tormetix.android.data.WordCompletionDB
import de.tormetix.android.libraries.tracking.AgofTracking
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.tracking.ZensusTracking
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.location.GSLocationService
import de.tormetix.android.preferences.CheckboxPreferenceEx
import de.tormetix.android.preferences.OwnPhoneNumberManager
import de.tormetix.android.tools.DeviceInfo
import de.tormetix.android.tools.PermissionRequester
import de.velravik.android.api.Mapviewer
import de.velravik.android.api.enums.DayNightMode

/**
 * Fragment to show settings
 */
class GSSettingsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; initializeToolbar and updateToolbarTitle read it, so calling
     * either of them before the view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var layoutPreferencesBinding: LayoutPreferencesBinding

    /**
     * Stays empty until initializeToolbar runs; updateToolbarTitle copies whatever it holds into
     * the toolbar.
     */
    private var titleText = ""

    companion object {
        /**
         * Set the correct values in the sdk settings in dependence from the cia settings
         */
        fun applyValueFromCia(context: Context?) {
            // With a null context there are no preferences to read, and the rest of the function
            // does nothing.
            val pref = if (context != null) {
                PreferenceManager.getDefaultSharedPreferences(context)
            } else {
                null
            }
            if (context != null && pref != null) {
                // The migration runs only when both legacy keys are present; if just one of them
                // exists, nothing is written and the key stays in place.
                if (pref.contains(context.getString(R.string.pref_cia_key)) &&
                    pref.contains(context.getString(R.string.pref_cia_in_key))
                ) {
                    // The true defaults never apply here, because both keys were checked with
                    // contains just before.
                    val cia = pref.getBoolean(context.getString(R.string.pref_cia_key), true)
                    val ciaIn = pref.getBoolean(context.getString(R.string.pref_cia_in_key), true)

                    // Only both-false disables the SDK features. For example, cia=false with
                    // ciaIn=true changes nothing, and both keys are left for the next call to
                    // check again.
                    if (!cia && !ciaIn) {
                        logdebug(this) { "ciaPreferences old values were used to set CleverDialer" }
                        val editor = pref.edit()

                        editor?.putBoolean(context.getString(R.string.cd_sdk_pref_caller_id_enabled), false)

                        editor?.putBoolean(
                            context.getString(R.string.cd_sdk_pref_spam_protection_enabled),
                            false
                        )

                        editor?.putBoolean(
                            context.getString(R.string.cd_sdk_pref_alternative_suggestions_enabled),
                            false
                        )

                        editor?.putBoolean(
                            context.getString(R.string.cd_sdk_pref_notifications_enabled),
                            false
                        )

                        // remove the cia pref keys from the preference to avoid another time setting
                        // the cleverdialer sdk settings
                        editor?.remove(context.getString(R.string.pref_cia_key))
                        editor?.remove(context.getString(R.string.pref_cia_in_key))
                        // All four puts and both removes go out in one asynchronous apply. Once
                        // the keys are gone, later calls skip the migration.
                        editor?.apply()
                    }
                }
            }
        }

        /**
         * Get the current own phone number from preferences
         */
        fun getOwnPhoneNumber(context: Context?): String {
            // The key is read from resources, so a null context gives no key; the value returned
            // is whatever KeyValueStorage gives back for the key passed in.
            val numberKey = context?.getString(R.string.pref_numberedit_key)
            return KeyValueStorage.getString(numberKey ?: "", context)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        layoutPreferencesBinding = LayoutPreferencesBinding.inflate(inflater, container, false)
        return layoutPreferencesBinding.root
    }

    /**
     * Initializes the toolbar
     */
    fun initializeToolbar() {
        // (Re)initialize the toolbar if MainActivity has been defined
        (requireActivity() as? GSMainActivity)?.setSupportActionBar(layoutPreferencesBinding.toolbar)

        // The back arrow and the title are set after the toolbar has been made the activity's
        // action bar. If the activity is not a GSMainActivity, they still go on the toolbar.
        layoutPreferencesBinding.toolbar.navigationIcon = AppCompatResources.getDrawable(
            requireContext(),
            R.drawable.arrow_backward
        )
        layoutPreferencesBinding.toolbar.title = getString(R.string.settings)
        // The title is cached so that updateToolbarTitle can put it back later without reading
        // resources again.
        titleText = getString(R.string.settings)

        // The navigation icon hands the tap to the activity's back handling, which closes this
        // screen in the same way as the system back button.
        layoutPreferencesBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Resuming fragment
     */
    override fun onResume() {
        // Sets the cached title again on every resume, so a title that was changed while this
        // fragment was in the background comes back.
        updateToolbarTitle()
        super.onResume()
    }

    /**
     * Initializing fragment view
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar must be ready before the nested preference fragment is looked up, because
        // both depend on the binding that onCreateView created.
        initializeToolbar()
        // If no PreferenceWithCDFragment sits in the settings container, no requester is created
        // and the nested fragment's field stays null.
        val fragment = childFragmentManager.findFragmentById(layoutPreferencesBinding.settingsContainer.id)
        if (fragment is PreferenceWithCDFragment) {
            fragment.permissionRequester =
                PermissionRequester(fragment.activity)
        }
    }

    /**
     * Update toolbar title
     */
    override fun updateToolbarTitle() {
        layoutPreferencesBinding.toolbar.title = titleText
    }

    // Handle preference stuff
    class PreferenceWithCDFragment : PreferenceFragmentCompat() {
        /**
         * Assigned in onCreatePreferences, once the preference hierarchy has been loaded.
         */
        lateinit var numberManager: OwnPhoneNumberManager
        /**
         * Null until the outer fragment sets it in its onViewCreated.
         */
        var permissionRequester: PermissionRequester? = null

        /**
         * Hides the cleverdialer settings
         */
        fun hideCDSettings() {
            // Every removal needs the root screen with the key "preferenceScreen"; if it is not
            // found, the method returns without changing anything.
            val root =
                findPreference<PreferenceScreen>("preferenceScreen") ?: return
            val categoryCD =
                findPreference<PreferenceCategory>(getString(R.string.key_pref_cd_category))
            if (categoryCD != null) {
                // Each lookup is null-checked, so a key that is not in the loaded XML is skipped
                // quietly.
                root.removePreference(categoryCD)
            }

            val callerLayerEnabledPref =
                findPreference<CheckboxPreferenceEx>(getString(R.string.cd_sdk_pref_caller_id_enabled))
            if (callerLayerEnabledPref != null) {
                root.removePreference(callerLayerEnabledPref)
            }

            val spamProtectionEnabledPref =
                findPreference<CheckBoxPreference>(getString(R.string.cd_sdk_pref_spam_protection_enabled))
            if (spamProtectionEnabledPref != null) {
                root.removePreference(spamProtectionEnabledPref)
            }

            val phoneSuggestionEnabledPref =
                findPreference<CheckBoxPreference>(getString(R.string.cd_sdk_pref_alternative_suggestions_enabled))
            if (phoneSuggestionEnabledPref != null) {
                root.removePreference(phoneSuggestionEnabledPref)
            }
        }

        /**
         * Removes the CleverDialer category or lets the term preference open the CleverDialer settings
         * @param requiresSim If true, the CleverDialer category is removed
         * @param pref The shared preferences
         */
        fun hideCDTermCategory(requiresSim: Boolean, pref: SharedPreferences) {
            val root =
                findPreference<PreferenceScreen>("preferenceScreen") ?: return

            val categoryCD =
                findPreference<PreferenceCategory>(getString(R.string.key_pref_cd_category))
            // When requiresSim is true, the whole CleverDialer category is removed. Otherwise the
            // category stays and only its terms entry is wired up.
            if (requiresSim) {
                if (categoryCD != null) {
                    root.removePreference(categoryCD)
                }
            } else {
                val openCdTerms = findPreference<Preference>("open_cd_term")
                // Returning true marks the click as handled after the CleverDialer SDK settings
                // activity has been started.
                openCdTerms?.setOnPreferenceClickListener {
                    CdSupport.startSettingsActivity(
                        activity
                    )
                    true
                }
            }
        }

        /**
         * Initializes the zensus tracking, dark mode and map view preferences
         */
        fun initTrackingPrefs() {
            val zensusKey = resources.getString(R.string.pref_zensus_key)
            val zensusPref = findPreference<CheckBoxPreference>(zensusKey)
            if (zensusPref != null) {
                // The checkbox state comes from KeyValueStorage, not from the preference's own
                // value, and defaults to allowed when nothing has been stored yet.
                zensusPref.isChecked = KeyValueStorage.getBoolean(
                    "zensus_allowed",
                    activity,
                    true
                )
                // The listener stores the choice, passes it on to ZensusTracking and records a
                // tracking action. Returning true lets the checkbox accept the new value.
                zensusPref.setOnPreferenceChangeListener { _, newValue ->
                    val allow = newValue as Boolean
                    KeyValueStorage.saveKeyValue(activity, "zensus_allowed", allow)
                    ZensusTracking.setAllowZensus(allow, requireContext())
                    WipeBase.action(if (allow) "IOMb ein" else "IOMb aus")
                    return@setOnPreferenceChangeListener true
                }
            }

            val darkModeKey = resources.getString(R.string.pref_darkmode_key)
            val darkModePref = findPreference<CheckBoxPreference>(darkModeKey)
            if (darkModePref != null) {
                // Dark mode defaults to off when no value has been stored yet.
                darkModePref.isChecked = KeyValueStorage.getBoolean(
                    "dark_mode_activated",
                    activity, false
                )
                darkModePref.setOnPreferenceChangeListener { _, newValue ->
                    val useDarkMode = newValue as Boolean
                    KeyValueStorage.saveKeyValue(
                        activity,
                        "dark_mode_activated",
                        useDarkMode
                    )
                    // The app-wide night mode and the map's day/night mode are switched together,
                    // so the map always matches the rest of the UI.
                    if (useDarkMode) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                        Mapviewer.setDayNightMode(DayNightMode.NIGHT_MODE)
                    } else {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                        Mapviewer.setDayNightMode(DayNightMode.DAY_MODE)
                    }
                    return@setOnPreferenceChangeListener true
                }
            }

            val mapViewKey = resources.getString(R.string.pref_mapview_key)
            val mapViewPref = findPreference<CheckBoxPreference>(mapViewKey)
            if (mapViewPref != null) {
                // The vector map defaults to on when no value has been stored yet.
                mapViewPref.isChecked = KeyValueStorage.getBoolean(
                    "use_vector_map",
                    activity,
                    true
                )
                mapViewPref.setOnPreferenceChangeListener { _, newValue ->
                    val useVectorMap = newValue as Boolean
                    KeyValueStorage.saveKeyValue(
                        activity,
                        "use_vector_map",
                        useVectorMap
                    )
                    // The stored dark mode flag decides which night mode the following sequence
                    // ends on.
                    val darkModeActivated = KeyValueStorage.getBoolean(
                        "dark_mode_activated",
                        activity,
                        false
                    )

                    // On medium and expanded window widths, switch the night mode away and back
                    if (GSMainActivity.isCurrentWindowWidthMedium() || GSMainActivity.isCurrentWindowWidthExpanded()) {
                        // The mode is switched to the opposite value and then back again, so it
                        // ends at the saved setting. For example, with dark mode on it goes NO,
                        // then YES. On compact widths the night mode is not touched at all.
                        if (darkModeActivated) {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                        } else {
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                        }
                    }

                    return@setOnPreferenceChangeListener true
                }
            }
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // The tracking page calls run each time the preferences are created, including when
            // the fragment is recreated.
            WipeBase.page("Einstellungen")
            AgofTracking.onOtherPageOpened()
            ZensusTracking.onOtherPageOpened()
            // The preference XML has to be loaded before any findPreference call below, since each
            // of them looks up keys in this hierarchy.
            setPreferencesFromResource(R.xml.preferencewithcd, rootKey)

            val pref = PreferenceManager.getDefaultSharedPreferences(requireActivity())

            // Hide the CleverDialer settings on tablets without SIM slot,
            // unless the configuration allows CleverDialer on phoneless tablets.
            val phonelessTablet =
                ConfigurationsIntegration.read(requireActivity()).isCleverDialerOnPhonelessTablet
            // CleverDialer settings are hidden only when all three hold: the configuration does
            // not allow them on phoneless tablets, the device is a tablet, and it has no SIM slot.
            // A phone, for example, goes to the else branch.
            if (!phonelessTablet && DeviceInfo.isTablet(activity) && !DeviceInfo.hasSimSlot(activity)) {
                hideCDSettings()
            } else {
                // With false, the category is never removed here; the call only makes the terms
                // entry open the CleverDialer settings.
                hideCDTermCategory(false, pref)
            }

            // Created after the CleverDialer entries have been pruned, and passed this fragment
            // and its activity.
            numberManager = OwnPhoneNumberManager(this, requireActivity())
            initTrackingPrefs()

            // Clear autocomplete search history when triggered
            val deleteDBPref = findPreference<Preference>(getString(R.string.pref_delete_db_key))!!
            deleteDBPref.setOnPreferenceClickListener {
                // The history is cleared only when the host is a GSMainActivity. Otherwise the
                // click is still reported as handled but has no effect.
                val context = activity as? GSMainActivity
                if (context != null) {
                    WordCompletionDB(context).clear()
                    Toast.makeText(context, R.string.pref_delete_db_toast, Toast.LENGTH_LONG).show()

                    // After clearing, the location source is reset: device location when
                    // permission is granted, otherwise user input with no value.
                    if (PermissionRequester.isLocationPermitted(context)) {
                        // Tell the location service to use the device's location
                        GSLocationService.setUseDeviceLoc(context)
                    } else {
                        GSLocationService.setUseUserInput(context, null)
                    }
                }
                true
            }

            val editTextPreference = preferenceManager.findPreference<EditTextPreference>(
                getString(R.string.pref_numberedit_key)
            )
            // The phone-number field gets the phone keyboard, combined with the signed-number
            // flag.
            editTextPreference?.setOnBindEditTextListener { editText -> editText.inputType = InputType.TYPE_CLASS_PHONE or InputType.TYPE_NUMBER_FLAG_SIGNED }
        }
    }
}
