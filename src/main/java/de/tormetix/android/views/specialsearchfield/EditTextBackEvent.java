/*
 * Text field that reports the Back key, pressed while the soft keyboard is open, to one registered
 * listener, passing itself and its current text; the key event then goes on to normal dispatch.
 */
package de.tormetix.android.views.specialsearchfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * EditText which recognises back click from keyboard
 */
public class EditTextBackEvent extends EditText{

    /**
     * Stays null until setOnEditTextImeBackListener is called; a later call replaces the earlier
     * listener.
     */
    private EditTextImeBackListener mOnImeBack;

    public EditTextBackEvent(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextBackEvent(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // Only the release of Back notifies, so one press gives one callback rather than one for
        // down and one for up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (mOnImeBack != null) mOnImeBack.onImeBack(this, this.getText()
                        .toString());
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Set the listener for custom events
     * @param listener
     */
    public void setOnEditTextImeBackListener(EditTextImeBackListener listener) {
        mOnImeBack = listener;
    }

    public interface EditTextImeBackListener {
        void onImeBack(EditTextBackEvent etListener, String fragTag);
    }
}
