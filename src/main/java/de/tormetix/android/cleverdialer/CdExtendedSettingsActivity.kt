/*
 * Shows the SDK's settings fragment in a screen with a yellow status bar, a back-arrow toolbar
 * and, on phones, a fixed portrait orientation. onCreate runs the base setup first, then styles
 * the window, inflates the preferences layout and wires the toolbar.
 */
package de.tormetix.android.cleverdialer

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import de.tormetix.android.R
import de.tormetix.android.tools.DeviceInfo
import de.evlavo.cdand.sdk.controller.CdSdkSettingsFragment
import de.evlavo.cdand.sdk.controller.activity.CdSdkSettingsActivity

class CdExtendedSettingsActivity : CdSdkSettingsActivity() {

    /**
     * Puts a new CdSdkSettingsFragment into the settings_container view of the layout inflated in
     * onCreate.
     */
    override fun addSettingsFragment() {
        addSettingsFragment(R.id.settings_container, CdSdkSettingsFragment())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Make StatusBar color yellow
        window!!.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // The status bar colour set below only shows once translucency is cleared and the window
        // draws its system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = this.resources
                .getColor(R.color.gs_yellow)

        // lock rotation for smartphones
        if (!DeviceInfo.isTablet(applicationContext)) {
            // smartphones: lock rotation
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // This comes before the toolbar lookup because findViewById searches this layout.
        setContentView(R.layout.layout_preferences)

        // toolbar
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar?
        setSupportActionBar(toolbar)
        toolbar!!.navigationIcon = AppCompatResources.getDrawable(this, R.drawable.arrow_backward)
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // The action bar title is blanked, so the heading shown is the one set on the toolbar
        // itself.
        if (supportActionBar != null)
            supportActionBar!!.title = ""
        toolbar.title = getString(R.string.pref_title_cd_term)
    }

    companion object {
        @JvmField
        val TAG: String = CdExtendedSettingsActivity::class.java.simpleName
    }
}
