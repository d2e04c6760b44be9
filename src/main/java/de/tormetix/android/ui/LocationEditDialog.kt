/*
 * A frameless, fullscreen dialog fragment lets the user type or pick a place name, geocodes it
 * through GSLocationService and hands the result to GSMainActivity. onCreateView sets up the
 * autocomplete field and registers a one-shot layout listener that makes the field editable and
 * raises the keyboard once it has a real height. Pressing Enter or picking a suggestion both call
 * getGeoCodedLocation, whose callback runs onConfirmed; that stores the location, informs the
 * activity and dismisses once the keyboard hide request reports back. The
 * "change_location_ui_showing" flag is set true when the view is created and false on back or on a
 * confirmed location, and the dialog closes itself when the window width class is COMPACT.
 */
package de.tormetix.android.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.window.core.layout.WindowWidthSizeClass

import de.tormetix.android.GSMainActivity
import de.tormetix.android.R
import de.tormetix.android.client.model.Location
import de.tormetix.android.libraries.tracking.WipeBase
import de.tormetix.android.libraries.utilities.KeyValueStorage
import de.tormetix.android.libraries.utilities.StringFormatTool
import de.tormetix.android.libraries.utilities.logdebug
import de.tormetix.android.location.GSGeoLocationInfo
import de.tormetix.android.location.GSLocationService
import de.tormetix.android.tools.ToastTool
import de.tormetix.android.ui.views.autocomplete.DynamicAutoCompleteText
import de.tormetix.android.ui.views.autocomplete.ServerAutoCompleteListProvider
import de.cyrilin.app.androidlog.Log

import kotlinx.coroutines.launch

/**
 * Registers itself as the dialog's key listener in onCreateView, so onKey sees keys before the
 * dialog's default handling.
 */
class LocationEditDialog : DialogFragment(), DialogInterface.OnKeyListener {

    companion object {
        val TAG: String = LocationEditDialog::class.java.simpleName
    }

    /* Where text */
    @JvmField
    var where: DynamicAutoCompleteText? = null

    /**
     * Must run after where is assigned, because every call is made through where?, and a null
     * field registers nothing; onCreateView keeps that order.
     */
    fun observeLayoutChanges() {
        where?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() { // layout has changed
                // fully initialized  (has height > 0) now?
                val height = where?.inputText?.height ?: -1
                // The height stays -1 while where or inputText is null, so the listener stays
                // registered and waits for a later layout pass in which the field has been
                // measured.
                if (height > 0) {
                    // set editable after having really resized
                    // otherwise no autocorrect things like adding spaces after comma will happen!
                    where?.isEditable = true
                    // request focus and show soft keyboard
                    val h = Handler(Looper.getMainLooper())
                    // Posting to the main looper defers the clicks, focus and keyboard request
                    // until the current layout pass has finished.
                    h.post {
                        where?.performClick()
                        where?.inputText?.performClick()
                        where?.inputText?.requestFocus()
                        where?.showSoftKey(context)
                    }

                    // do it only once
                    where?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Theme 0 keeps the default theme, which onCreateDialog passes on through the theme
        // property.
        setStyle(STYLE_NO_FRAME, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            /**
             * Inside the nested ResultReceiver object, super would refer to ResultReceiver, so
             * this helper is the way to reach Dialog.cancel from the callback.
             */
            fun callSuperCancel() {
                super.cancel()
            }

            override fun cancel() {
                val imm = activity?.applicationContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                if (imm == null) {
                    Log.error(TAG, "InputMethodManager is null! should not happen")
                    callSuperCancel()
                } else {
                    // True means the hide request was sent and onReceiveResult will later finish
                    // the cancel on the main thread; on false the else branch calls the fragment's
                    // dismiss() rather than the dialog's cancel.
                    val called = imm.hideSoftInputFromWindow(where?.inputText?.windowToken, 0,
                        object : ResultReceiver(Handler(Looper.getMainLooper())) {
                            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                                callSuperCancel()
                            }
                        })
                    if (called) {
                        logdebug("InputMethodManager cancel delegated to IMM hide callback")
                        // the actual cancel is continued in the IMM onReceiveResult() callback,
                        // which calls super.cancel
                    }
                    else {
                        logdebug("InputMethodManager cancel not delegated to IMM hide callback")
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // These window settings are applied before the inflated view is handed back, since Android
        // requires requestWindowFeature to come before the dialog's content is set.
        dialog?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val view = inflater.inflate(R.layout.dialog_change_location, null)
        dialog?.setOnKeyListener(this)

        where = view.findViewById<DynamicAutoCompleteText>(R.id.editlocationtext)?.apply {
            setDynamicTextProvider(ServerAutoCompleteListProvider())
            setAdapterImage(R.drawable.pin_standard_grey)
            // Picking an entry freezes the field before geocoding, so the text the list wrote into
            // it does not start another filter round while the dialog closes.
            setOnItemClickListener { _, _, position, _ ->
                // at this point position tells us the unique filter index select

                // we have chosen a entry, select text to indicate change and avoid
                // further filtering during input dialog close.
                // we can be sure the user has not changed typed input
                where?.inputText?.setSelection(0, where?.text?.length ?: 0)

                // prevent filtering the new text
                where?.isEditable = false

                // we dont need focus on where anymore - this will also not trigger filter again
                where?.clearFocus()

                // no we hide the soft keyboard explicitely
                where?.hideSoftKey(activity)

                // call the click callback but without the unique ggs
                // (we filter instead from geo location by text and not by unique ggs id)
                (where?.listProvider as? ServerAutoCompleteListProvider)?.getListItem(position)?.let { item ->
                    onTakenSuggest(item)
                }
            }

            // focus (without markup selection) on popup (keyboard will raise on layout change / resize)
            inputText?.requestFocus()
            // Starts with an empty field, so the first filter runs on what the user types.
            setText("")
        }

        // Asks for the keyboard whenever the window gets focus; the layout listener below also
        // shows it once the field is measured.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        observeLayoutChanges()
        return view
    }

    /**
     * Only Enter on ACTION_DOWN with valid input consumes the event; every other key, including
     * back, returns false so the dialog's default handling still runs.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        event?.let {
            if (it.action == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (standardInputValid()) {
                        // The empty-string fallback can only be reached when where is null; with a
                        // field, standardInputValid has already rejected text that is blank after
                        // trimming.
                        GSLocationService.getGeoCodedLocation(requireContext(), where?.text ?: "", true) { loc -> onConfirmed(loc) }
                        return true
                    }
                }
            }
            else if (it.action == KeyEvent.ACTION_UP) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // The flag is cleared here even though the returned false leaves closing the
                    // dialog to default back handling.
                    KeyValueStorage.saveKeyValue(activity, "change_location_ui_showing", false)
                    // default handling of back key really expected for the dynamic autocomplete list popup to disabled
                    // by removing focus without dismissing the fragment
                    return false
                }
            }
        }
        return false
    }

    fun standardInputValid(): Boolean {
        // Characters up to and including space are trimmed from both ends before hasText checks
        // the text; on failure a toast is shown, an action is recorded through WipeBase and false
        // is returned.
        if (!StringFormatTool.hasText(where?.text?.trim { it <= ' ' })) {
            ToastTool.showToast(R.string.msg_need_where, activity)
            WipeBase.action("Ort fehlt")
            return false
        }
        return true
    }

    /**
     * A null loc only shows a toast and leaves the dialog open, so the user can correct the text
     * and confirm again.
     */
    fun onConfirmed(loc: GSGeoLocationInfo?) {
        if (activity == null) {
            Log.error(TAG, "Activity is null! should not happen")
            return
        }

        if (loc == null) {
            ToastTool.showToast(R.string.msg_address_not_geocodeable, activity)
        } else {
            KeyValueStorage.saveKeyValue(activity, "change_location_ui_showing", false)

            val imm = activity?.applicationContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (imm == null) {
                Log.error(TAG, "InputMethodManager is null! should not happen")
                dismiss()
            } else {
                val windowToken = where?.inputText?.windowToken
                val called = imm.hideSoftInputFromWindow(windowToken, 0,
                    object : ResultReceiver(Handler(Looper.getMainLooper())) {
                        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                            dismiss()
                        }
                    })
                if (called) {
                    logdebug("InputMethodManager dismiss delegated to IMM hide callback")
                    // the dismiss is done in the IMM onReceiveResult() callback
                }
                else {
                    logdebug("InputMethodManager dismiss not delegated to IMM hide callback")
                    dismiss()
                }
            }

            // These run right after the hide request, so the location is stored and the activity
            // notified before the keyboard callback has dismissed the dialog.
            GSLocationService.setUseUserInput(requireActivity(), loc)

            (activity as? GSMainActivity)?.onNewAddressInput(loc)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyValueStorage.saveKeyValue(activity, "change_location_ui_showing", true)
        // The collection lives as long as the fragment's lifecycleScope; each non-null metrics
        // value with a COMPACT width class dismisses the dialog, and null values are ignored.
        lifecycleScope.launch {
            GSMainActivity.windowMetricsFlow.collect {
                it?.let {
                    if (it.windowWidthSizeClass == WindowWidthSizeClass.COMPACT) {
                        dismiss()
                    }
                }
            }
        }
    }

    /**
     * The parameter where shadows the field of the same name; geocoding uses only the name text
     * (empty when the location or its name is null), and the kgs value is only logged.
     */
    fun onTakenSuggest(where: Location?) {
        val cityNew = where?.getName() ?: ""
        val kgsNew = where?.getKgs()
        Log.debug(TAG, "start searching geo code with city($cityNew), kgs($kgsNew)....")
        GSLocationService.getGeoCodedLocation(requireContext(), cityNew, true) { loc ->
            Log.debug(TAG, "start onConfirm with existing loc: $loc")
            // the new location is applied by onConfirmed()
            onConfirmed(loc)
        }
    }
}
