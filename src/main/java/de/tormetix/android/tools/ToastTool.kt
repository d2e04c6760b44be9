/*
 * Shows a toast from either a string resource id or plain text. Every overload ends in the text
 * variant, which defaults to the short duration. A null context makes each call return without
 * showing anything.
 */
package de.tormetix.android.tools

import android.content.Context
import android.widget.Toast

object ToastTool {
    fun showToast(id: Int, context: Context?) {
        showToast(id, true, context)
    }

    fun showToast(id: Int, isSHort: Boolean, context: Context?) {
        if (context == null) {
            return
        }
        // The resource is resolved only after the null check, because it needs the context.
        showToast(context.resources.getString(id), isSHort, context)
    }

    fun showToast(txtMsg: String?, context: Context?) {
        showToast(txtMsg, true, context)
    }

    fun showToast(txtMsg: String?, isSHort: Boolean, context: Context?) {
        if (context == null) {
            return
        }
        Toast.makeText(
            context,
            txtMsg,
            (if (isSHort) Toast.LENGTH_SHORT else Toast.LENGTH_LONG)!!).show()
    }
}
