/*
 * Starts GSMainActivity as a launcher would and walks its navigation drawer. The legal entries
 * must open GSLegalInfoFragment in their mode with the page loaded in its WebView, and settings
 * must clear the search history and switch the test configurations on and off through the
 * own-number preference. Support, navigation apps, recommend, permissions and a direct web-view
 * call must each reach their screen or started intent. A second test checks that the seventh-start
 * dialog's yes starts a share chooser and that a repeat call shows no dialog. The host draws no
 * frames, so the drawer's slide and scroll are driven by hand, and the current screen is read as
 * the nav host's primary fragment.
 */
package de.tormetix.android.ui

import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.features.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DrawerAndLegalPagesTest {

    private fun startApp(): GSMainActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE)
        // Each content provider the package declares is set up under its own authority, so that
        // calls the app makes through those authorities reach a provider.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            Robolectric.setupContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java), it.authority)
        }
        // The launch intent gives the activity the same start as a tap on the app icon.
        return Robolectric.buildActivity(GSMainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    }

    /**
     * Returns the screen on show, which is the nav host's primary child fragment, or null while no
     * nav host is attached.
     */
    private fun GSMainActivity.shown(): Fragment? =
        supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()
            ?.childFragmentManager?.primaryNavigationFragment

    /** Frames: the host draws none, so their draw pass (computeScroll) is run here; it moves the drawer and its scroll. */
    private fun GSMainActivity.frames() = repeat(60) {
        (drawerContents!!.parent as android.view.View).computeScroll(); drawerContents!!.getChildAt(0).computeScroll()
        // Each pass moves the clock by 16 ms, about one frame, so the 60 passes give the drawer
        // roughly a second to finish sliding and scrolling.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
    }

    /** Opens the drawer as its menu button does, brings the row [id] into view and taps it where it is laid out. */
    private fun GSMainActivity.tapInDrawer(id: Int) {
        val drawer = drawerContents!!
        frames()                                                                   // a closing slide ends first
        // showAppMenu is called only when the drawer is shut, so a drawer left open by the
        // previous tap stays as it is.
        if (!(drawer.parent as androidx.drawerlayout.widget.DrawerLayout).isDrawerOpen(drawer)) showAppMenu()
        val row = drawer.findViewById<android.view.View>(id)
        row.requestRectangleOnScreen(android.graphics.Rect(0, 0, row.width, row.height))       // scrolled to, as a finger would
        frames()
        val shown = android.graphics.Rect()
        // The visible part of the row must be as tall as the row itself, so a row cut off at the
        // drawer's edge fails here instead of being clicked.
        assertTrue(row.height > 0 && row.getGlobalVisibleRect(shown) && shown.height() == row.height && shown.left >= 0)
        row.performClick()
    }

    @Test
    fun drawerItemsOpenTheirPages() {
        val activity = startApp()
        val drawer = activity.drawerContents!!

        // Each drawer entry is paired with the mode the legal fragment must report. The back press
        // after each check leaves the page before the next entry is tapped.
        mapOf(R.id.info_imprint to "IMPRESSUM", R.id.info_termsofuse to "TOU", R.id.info_privacy to "PRIVACY")
            .forEach { (item, mode) ->
                activity.tapInDrawer(item)
                await("legal page") { (activity.shown() as? GSLegalInfoFragment)?.mode == mode }
                val legal = activity.shown() as GSLegalInfoFragment
                val page = legal.requireView().findViewById<WebView>(R.id.navigation_drawer_item_content)
                assertTrue(legal.url!!.startsWith("http"))
                // The WebView's last load must be exactly the fragment's own URL, which the line
                // before requires to start with http.
                assertEquals(legal.url, shadowOf(page).lastLoadedUrl)
                activity.onBackPressed()
            }

        activity.tapInDrawer(R.id.settings)
        await("settings") { activity.shown() is GSSettingsFragment }
        val history = de.tormetix.android.data.WordCompletionDB(activity)
        // A history entry is written before the delete preference is clicked. Timestamp 0 is the
        // epoch and serves only as a value for the row.
        history.writeCompletion(de.tormetix.android.data.WordCompletion("what", "Friseur", java.sql.Timestamp(0)))
        assertTrue(history.getWordCompletions("Fri", "what").isNotEmpty())
        val prefs = activity.shown()!!.childFragmentManager.findFragmentById(R.id.settings_container) as GSSettingsFragment.PreferenceWithCDFragment
        prefs.findPreference<androidx.preference.Preference>(activity.getString(R.string.pref_delete_db_key))!!.performClick()
        assertTrue(history.getWordCompletions("Fri", "what").isEmpty())   // the search history setting acts in the app only
        val number = prefs.findPreference<androidx.preference.EditTextPreference>(activity.getString(R.string.pref_numberedit_key))!!
        assertFalse(number.callChangeListener("147332841"))   // the test configurations' key (ConfigurationsModel) as own number, stored cleaned by the listener itself
        activity.onBackPressed()
        // The drawer is closed and opened again, so the check below sees it as it opens after the
        // number was set.
        activity.frames(); activity.showAppMenu(); activity.frames()
        val testModes = drawer.findViewById<android.view.ViewGroup>(R.id.testmodes_container)
        assertTrue(testModes.getChildAt(0).isShown && testModes.getChildAt(0).height > 0)   // laid out in the open drawer
        assertEquals("Testkonfigurationen", testModes.getChildAt(0).findViewById<android.widget.TextView>(R.id.tv_name).text)
        number.callChangeListener("")                         // and off again
        // onOpen returns the drawer's view. Once the number is cleared, its test-modes container
        // must have no children.
        assertEquals(0, drawer.onOpen().findViewById<android.view.ViewGroup>(R.id.testmodes_container).childCount)

        de.tormetix.android.features.online()
        activity.tapInDrawer(R.id.contact_support)
        await("support") { activity.shown() is GSContactUserSupportFragment }
        activity.onBackPressed()

        activity.tapInDrawer(R.id.info_direct_navi)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The navigation choice shows as a dialog fragment under
        // SingleChoiceListDialogFragment.TAG. Its rows are filtered like the support spinner's,
        // keeping only those laid out inside the list.
        val navi = activity.supportFragmentManager.findFragmentByTag(SingleChoiceListDialogFragment.TAG)!!.requireView()
            .findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.dialog_list_recyclerview)
        val apps = (0 until navi.childCount).map { navi.getChildAt(it) }.filter { it.isShown && it.height > 0 && it.bottom <= navi.height }
        apps.first().performClick()                                              // Google Maps: not installed, so its store page
        assertEquals("market://details?id=com.google.android.apps.maps", shadowOf(activity).nextStartedActivity.dataString)

        activity.tapInDrawer(R.id.info_recommend)
        val share = shadowOf(activity).nextStartedActivity
        // Recommend wraps a send intent in a chooser, so the message text is read from the inner
        // intent under EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(activity.getString(R.string.recommend_gs_msg),
            share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        activity.tapInDrawer(R.id.permissions)
        // Permissions starts the system's app-details settings, not a screen inside the app.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // The web view is opened by a direct call, not from the drawer; the page is the local test
        // server's health path.
        activity.navigateToWebView("http://127.0.0.1:8089/health", true)
        await("web view") { activity.shown() is GSWebViewFragment }
        val web = activity.shown()!!.requireView().findViewById<WebView>(R.id.fragment_webview)
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/health"))
    }

    @Test
    fun theSeventhStartAsksOnceToRecommendTheApp() {
        val activity = startApp()
        // The first call is made with a count of 7. The second call below, with the same count,
        // must add no dialog.
        activity.showDialog7thStart(7)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().single()
        // Collects the TextViews under a view that are shown and have a height, so hidden texts
        // cannot match.
        fun texts(v: android.view.View): List<android.widget.TextView> = if (v is android.view.ViewGroup)
            (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? android.widget.TextView)?.takeIf { it.isShown && it.height > 0 })
        val shown = texts(dialog.dialog!!.window!!.decorView)
        assertTrue(shown.any { it.text == activity.getString(R.string.msg_started_seven_times) })
        // Exactly one shown text must read yes, and tapping it must start a chooser.
        shown.single { it.text == activity.getString(R.string.yes) }.performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)

        activity.showDialog7thStart(7)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // After yes was chosen, the repeat call leaves no dialog fragment added to the manager.
        assertTrue(activity.supportFragmentManager.fragments.none { it is androidx.fragment.app.DialogFragment && it.isAdded })
    }
}
