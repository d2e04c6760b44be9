package de.cyrilin.app.commons.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast Helper
 *
 */
public abstract class ToastTool {
    /**
     * show toast with given String res id
     *
     * @param resId
     * @param context
     */
    public static void showToast(int resId, Context context) {
        // Defaults to the short duration.
        showToast(resId, true, context);
    }

    /**
     * show toast with given String res id
     *
     * @param resId
     * @param isShorter - indicates to display toast for a shorter time
     * @param context
     */
    public static void showToast(int resId, boolean isShorter, Context context) {
        String string = context.getResources().getString(resId);
        showToast(string, isShorter, context);
    }

    /**
     * show toast with given String
     *
     * @param text
     * @param context
     */
    public static void showToast(String text, Context context) {
        showToast(text, true, context);
    }

    /**
     * show toast with given String
     *
     * @param text
     * @param isShorter
     * @param context
     */
    public static void showToast(String text, boolean isShorter, Context context){
        // Only two durations exist: true maps to LENGTH_SHORT, false to LENGTH_LONG.
        int duration = isShorter ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG;
        // Toast needs a thread with a Looper, normally the main thread.
        Toast.makeText(context, text, duration).show();
    }
}
