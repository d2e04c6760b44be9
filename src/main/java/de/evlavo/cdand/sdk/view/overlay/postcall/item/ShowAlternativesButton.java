/*
 * Wraps one OverlayItem and fills it with the show-alternatives icon, an upper-cased label, and
 * separate icon and text colors.
 */
package de.evlavo.cdand.sdk.view.overlay.postcall.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.view.element.OverlayItem;

public class ShowAlternativesButton extends LinearLayout {
    protected OverlayItem mButton;

    public ShowAlternativesButton(Context context) {
        super(context);
    }

    public ShowAlternativesButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowAlternativesButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * mButton must already be set. ShowAlternativesButton_ calls this right after binding it.
     * toUpperCase() uses the default locale.
     */
    public void onAfterViews() {
        mButton.updateView(R.drawable.cd_sdk_icon_show_alternatives,
                getContext().getString(R.string.cd_sdk_postcall_overlay_show_alternatives).toUpperCase(),
                R.color.cd_sdk_postcall_show_alternatives_icon_color,
                R.color.cd_sdk_postcall_show_alternatives_text_color);
    }
}
