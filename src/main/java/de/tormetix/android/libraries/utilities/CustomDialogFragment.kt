/*
 * Shows a frameless dialog whose content is a CustomDialogView built from an AnyDialogData. show
 * puts the data both in the new fragment and in the companion's staticData. onCreate and
 * onCreateDialog fall back to staticData when the fragment's own field is empty, as after
 * recreation. onCreateDialog chooses size, gravity and position from the phone, tablet-landscape
 * or tablet-portrait fields, and builds the view that onCreateView returns. onDestroy clears
 * staticData only when this fragment owns it and the activity is not changing configuration.
 */
package de.tormetix.android.libraries.utilities

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import de.cyrilin.app.commons.tools.DeviceInfo
import de.cyrilin.app.guihelper.views.RecyclerViewComplete

class CustomDialogFragment<T : RecyclerViewComplete.LayoutConverter?> : DialogFragment() {

    private var data: AnyDialogData? = null
    var customDialogView: CustomDialogView? = null
        private set

    init {
        setStyle(DialogFragment.STYLE_NO_FRAME, 0)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Must run before super.onActivityCreated, where DialogFragment attaches the view to its
        // dialog while showsDialog is true.
        if (dialog == null) { // remove unnecessary background
            showsDialog = false
        }
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (data == null) {
            data = staticData
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (data == null) {
            data = staticData
        }
        // With no data, this returns a bare dialog that dismisses itself once started. The dismiss
        // is posted so it runs after onStart completes.
        if (data == null) {
            return object : Dialog(requireActivity()) {
                override fun onStart() {
                    Handler(Looper.getMainLooper()).post { dismiss() }
                    super.onStart()
                }
            }
        }
        // A right value other than Int.MIN_VALUE selects the ContextDialog theme and the
        // gravity-only branch below. Int.MIN_VALUE selects theme 0 and the device-dependent
        // branch.
        val theme = if (data!!.right != Int.MIN_VALUE) R.style.ContextDialog else 0
        val dialog: Dialog = object : Dialog(requireActivity(), theme) {
            // Closing the window also calls customDialogView.dismiss(), unless the view's
            // isActionDone is already set.
            override fun dismiss() {
                super.dismiss()
                if (!customDialogView!!.isActionDone) {
                    customDialogView!!.dismiss()
                }
            }
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Initialized here because the tablet and landscape checks below depend on DeviceInfo.
        DeviceInfo.init(activity)
        customDialogView = CustomDialogView(activity, data!!, this).also { customDialogView ->
            customDialogView.layoutParams.width = data!!.width
            customDialogView.layoutParams.height = data!!.height
            lp.width = data!!.width
            lp.height = data!!.height
            val canCancelOnOutsideTouch: Boolean
            // In this branch, outside touches cancel unless cancelOnTouchOutside is exactly false,
            // so null counts as true.
            if (data!!.right != Int.MIN_VALUE) {
                lp.gravity = data!!.gravity
                canCancelOnOutsideTouch = false != data!!.cancelOnTouchOutside
            } else {
                if (!DeviceInfo.isTablet()) {
                    lp.gravity = data!!.gravity
                    // A value of −1 in left or top keeps the window's default x or y.
                    if (data!!.left != -1) lp.x = data!!.left
                    if (data!!.top != -1) lp.y = data!!.top
                } else {
                    if (DeviceInfo.isInLandscape()) {
                        lp.gravity = data!!.gravityTabletLandscape
                        customDialogView.layoutParams.width = data!!.widthTabletLandscape
                        customDialogView.layoutParams.height = data!!.heightTabletLandscape
                        lp.width = data!!.widthTabletLandscape
                        lp.height = data!!.heightTabletLandscape
                        if (data!!.leftTabletLandscape != -1) lp.x = data!!.leftTabletLandscape
                        if (data!!.topTabletLandscape != -1) lp.y = data!!.topTabletLandscape
                    } else {
                        lp.gravity = data!!.gravityTabletPortrait
                        customDialogView.layoutParams.width = data!!.widthTabletPortrait
                        customDialogView.layoutParams.height = data!!.heightTabletPortrait
                        lp.width = data!!.widthTabletPortrait
                        lp.height = data!!.heightTabletPortrait
                        if (data!!.leftTabletPortrait != -1) lp.x = data!!.leftTabletPortrait
                        if (data!!.topTabletPortrait != -1) lp.y = data!!.topTabletPortrait
                    }
                }
                // Unlike the themed branch, only an explicit true lets outside touches cancel
                // here, and null counts as false.
                canCancelOnOutsideTouch = true == data!!.cancelOnTouchOutside
            }
            dialog.setCanceledOnTouchOutside(canCancelOnOutsideTouch)
            // When a showcaseTarget is set, the background behind the dialog is not dimmed.
            if (null != data!!.showcaseTarget) {
                lp.dimAmount = 0.0f
            }
        }
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                data!!.cancelListener
            }
            // Returning false leaves back-key handling to the dialog's default behavior.
            false
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // DialogFragment calls onCreateDialog before onCreateView, so this returns the view built
        // there. It is null when no data was found.
        return customDialogView
    }

    override fun onDestroy() {
        super.onDestroy()
        // A fragment recreated after a configuration change still needs the data.
        if (activity?.isChangingConfigurations != true && staticData === data) {
            // The identity check stops an older fragment from clearing data that a newer show()
            // call stored.
            staticData = null
        }
    }

    interface UserCancelListener

    @SuppressWarnings("all")
    interface DialogEventListener {
        fun onDismiss(dialog: DialogInterface)
        fun onPositiveClicked()
        fun onNegativeClicked()
    }

    interface DialogCustomViewListener

    companion object {
        private val TAG = CustomDialogFragment::class.java.simpleName
        /**
         * Shared across instances, so a fragment recreated by the system, whose data field starts
         * empty, can recover the last shown data.
         */
        private var staticData: AnyDialogData? = null

        /**
         * Returns null without an activity. Otherwise the fragment is added by an asynchronous
         * commit, so its dialog exists only after the transaction runs.
         */
        fun show(activity: FragmentActivity?, data: AnyDialogData?): CustomDialogFragment<*>? {
            if (activity == null) {
                return null
            }
            val dialogFragment = CustomDialogFragment<RecyclerViewComplete.LayoutConverter>()
            dialogFragment.data = data
            staticData = data
            val fragmentManager = activity.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(dialogFragment, "dialog")
            fragmentTransaction.commitAllowingStateLoss()
            return dialogFragment
        }
    }
}
