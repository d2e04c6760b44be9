/*
 * Builds a DialogData with title, message, buttons and listener, then hands it to
 * CustomDialogFragment.show for the given activity. The Int overloads turn string resource ids
 * into text through the activity's resources and pass that text to the String overloads. A title
 * or message id of -1 becomes an empty text. The activity must be a FragmentActivity, and only the
 * two String showOneChoiceDialog overloads catch failures.
 */
package de.tormetix.android.libraries.utilities

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import de.tormetix.android.libraries.utilities.CustomDialogFragment.DialogEventListener

object SimpleDialogs {

    fun showSimpleDialog(act: Activity?, message: Int) {
        // Passing -1 as the title gives a dialog with no title, only an OK button and no listener.
        showSimpleDialog(act, -1, message)
    }

    /**
     * A null act, or one that is not a FragmentActivity, fails the cast; that exception is caught
     * and null is returned instead of the fragment.
     */
    fun showOneChoiceDialog(act: Activity?, title: String?, message: String?, btnOkText: String?, funtier: DialogEventListener?): CustomDialogFragment<*>? =
        try {
            CustomDialogFragment.show(act as FragmentActivity, DialogData().title(title).message(message)
                .positiveButton(btnOkText).withCancelOnTouchOutside(true)
                .listener(funtier)
            )
        } catch (e: Exception) {
            // dialog could not be shown
            null
        }

    /**
     * Works like the overload above but sets no title and discards the result, so the caller
     * cannot tell whether the dialog was shown.
     */
    fun showOneChoiceDialog(act: Activity?, message: String?, btnOkText: String?, funtier: DialogEventListener?) {
        try {
            CustomDialogFragment.show(act as FragmentActivity, DialogData().message(message)
                .positiveButton(btnOkText).withCancelOnTouchOutside(true)
                .listener(funtier)
            )
        } catch (e: Exception) {
            // dialog could not be shown; ignored
        }
    }

    fun showOneChoiceDialog(act: Activity?, title: Int, message: Int, btnOkText: Int, funtier: DialogEventListener?) {
        // A null activity shows nothing, because the ids cannot be resolved without its resources;
        // an unknown id throws here, outside the delegate's try.
        if (act!=null) {
            showOneChoiceDialog(act,
                    act.resources.getString(title),
                    act.resources.getString(message),
                    act.resources.getString(btnOkText),
                    funtier)
        }
    }
    fun showOneChoiceDialog(act: Activity?, message: Int, btnOkText: Int, funtier: DialogEventListener?) {
        if (act!=null) {
            showOneChoiceDialog(act,
                    act.resources.getString(message),
                    act.resources.getString(btnOkText),
                    funtier)
        }
    }

    fun showQuestionDialog(act: Activity?, title: Int, message: Int, funtier: DialogEventListener?) {
            // There is no try here, so a null or wrong activity type throws from the cast; buttons
            // are yes/no.
            CustomDialogFragment.show(act as FragmentActivity, DialogData()
                .title(if (title != -1) act.resources.getString(title) else "")
                .message(if (message != -1) act.resources.getString(message) else "")
                .positiveButton(act.resources.getString(R.string.yes))
                .negativeButton(act.resources.getString(R.string.no))
                .listener(funtier)
        )
    }
    fun showQuestionDialog(act: Activity?, message: Int, funtier: DialogEventListener?) {
        showQuestionDialog(act, -1, message, funtier)
    }
    /** allow custom buttons/output mapping. */
    fun showQuestionDialog(act: FragmentActivity?, builtData: DialogData?) {
            // Passes act and data through unchanged, without a cast.
            CustomDialogFragment.show(act, builtData)
    }


    /**
     * Same as showQuestionDialog but with OK/Cancel buttons.
     */
    fun showSimpleDialog(act: Activity?, title: Int, message: Int, funtier: DialogEventListener?) {
            CustomDialogFragment.show(act as FragmentActivity, DialogData()
                .title(if (title != -1) act.resources.getString(title) else "")
                .message(if (message != -1) act.resources.getString(message) else "")
                .positiveButton(act.resources.getString(R.string.ok))
                .negativeButton(act.resources.getString(R.string.cancel))
                .listener(funtier)
        )
    }
    /**
     * just show the messaging. we can close without doing further.
     */
    fun showSimpleDialog(act: Activity?, title: Int, message: Int) {
            // Only the title honours -1; the message id is always resolved.
            CustomDialogFragment.show(act as FragmentActivity, DialogData()
                .title(if (title != -1) act.resources.getString(title) else "")
                .message(act.resources.getString(message))
                .positiveButton(act.resources.getString(R.string.ok))
        )
    }

}
