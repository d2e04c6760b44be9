/*
 * Shows the "my pages" screen: it sets a toolbar layout with a fragment container, limits phones
 * to portrait, sends two view-tracking events, sets the toolbar title from the activity title and
 * then adds MyPagesFragment into the container.
 */
package de.tormetix.android.mypages

import android.os.Bundle
import androidx.fragment.app.Fragment
import de.tormetix.android.R
import de.tormetix.android.activities.BaseActivity
import de.tormetix.android.utils.Utils
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper

class MyPagesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_fragment_container)
        Utils.onlyAllowPortraitOnPhone(this, this)
        track()
        setupToolbar()
        setToolbarTitle(title)
        setupMainFragment(savedInstanceState)
    }

    private fun setupMainFragment(savedInstanceState: Bundle?) {
        // On a fresh start only, and only if no fragment has the tag yet; after recreation the
        // fragment manager restores the earlier fragment itself, so adding again would stack a
        // second copy.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            val fragment = fragmentManager.findFragmentByTag("MyPagesFragment")
            if (fragment == null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.add(R.id.fragment_container, Fragment.instantiate(this, MyPagesFragment::class.java.name), "MyPagesFragment")
                fragmentTransaction.commit()
            }
        }
    }

    private fun track() {
        TrackerWrapper.trackView("Meine Seiten")
        TrackerWrapper.trackViewInAgof("MeineSeiten")
    }
}
