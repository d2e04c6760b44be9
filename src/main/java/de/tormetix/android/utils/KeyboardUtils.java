package de.tormetix.android.utils;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void hide_keyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focusedView = activity.getCurrentFocus();
        //Find the currently focused view, so we can grab the correct window token from it.
        if (focusedView == null) {
            // Nothing has focus, so a detached placeholder view supplies the token call. This
            // avoids a NullPointerException.
            focusedView = new View(activity);
        }
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
    }
}
