package de.tormetix.android.ui

import android.view.View

import androidx.fragment.app.Fragment

import de.tormetix.android.GSMainActivity

/**
 * Base of the app's screens hosted by GSMainActivity.
 */
open class BaseFragment : Fragment() {

    /** The root view of the screen, set in onCreateView. */
    var mainView: View? = null

    /** The hosting activity, or null while detached or hosted elsewhere. */
    val gsActivity: GSMainActivity?
        get() = activity as? GSMainActivity

    /** Screens with a toolbar set their title here; it is called again when the content changes. */
    open fun updateToolbarTitle() {}
}
