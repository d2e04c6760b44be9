/*
 * Shows a left and a right button that callers fill with a label, an optional tinted icon, a click
 * listener and a color scheme. Every public overload ends in one of two private helpers:
 * updateButton for a full setup, or updateButtonColorScheme to restyle only. Both button fields
 * start null and must be bound before any update call; BasePostCallOverlayButtons_ binds them from
 * its inflated layout. If no scheme is given, the left button uses NORMAL and the right button
 * uses ACCENT.
 */
package de.evlavo.cdand.sdk.view.overlay.postcall.item;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import de.evlavo.cdand.sdk.R;

public class BasePostCallOverlayButtons extends RelativeLayout {
    protected Button mBtnLeft;

    protected Button mBtnRight;

    public BasePostCallOverlayButtons(Context context) {
        super(context);
    }

    public BasePostCallOverlayButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePostCallOverlayButtons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An iconId of -1, as passed by the text-only overloads, skips the icon step and leaves any
     * drawable set earlier in place. The drawable is mutated and copied through its constant
     * state, so the SRC_IN tint in the scheme's text color affects only this copy and not other
     * uses of the same resource.
     */
    private void updateButton(Button button, int textId, @DrawableRes int iconId,
                              OnClickListener onClickListener, ColorScheme colorScheme) {
        if (iconId >= 0) {
            Drawable icon = AppCompatResources
                    .getDrawable(getContext(), iconId)
                    .mutate().getConstantState()
                    .newDrawable();
            icon.setColorFilter(ContextCompat.getColor(getContext(), colorScheme.textColor), PorterDuff.Mode.SRC_IN);
            button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
        updateButtonColorScheme(button, colorScheme);
        button.setText(getContext().getString(textId));
        button.setOnClickListener(onClickListener);
        // The button is made visible on every full update, whatever its visibility was before.
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Padding is set after the background because applying a background drawable that has its own
     * padding replaces the view's padding. Without this step the two schemes could give different
     * insets.
     */
    private void updateButtonColorScheme(Button button, ColorScheme colorScheme) {
        button.setBackgroundResource(colorScheme.background);
        button.setTextColor(getResources().getColor(colorScheme.textColor));
        int padding = getResources().getDimensionPixelOffset(R.dimen.cd_sdk_padding_big);
        button.setPadding(padding, padding, padding, padding);
    }

    /**
     * Uses the NORMAL scheme by default.
     */
    public void updateButtonLeft(@StringRes int textId, @DrawableRes int iconId, OnClickListener onClickListener) {
        updateButtonLeft(textId, iconId, onClickListener, ColorScheme.NORMAL);
    }

    public void updateButtonLeft(@StringRes int textId, @DrawableRes int iconId,
                                 OnClickListener onClickListener, ColorScheme colorScheme) {
        updateButton(mBtnLeft, textId, iconId, onClickListener, colorScheme);
    }

    /**
     * Passes -1 so that no icon is loaded.
     */
    public void updateButtonLeft(@StringRes int textId, OnClickListener onClickListener) {
        updateButtonLeft(textId, -1, onClickListener);
    }

    /**
     * Changes only colors, background and padding. Text, icon and listener stay as they were.
     */
    public void updateButtonLeft(ColorScheme colorScheme) {
        updateButtonColorScheme(mBtnLeft, colorScheme);
    }

    /**
     * Uses the ACCENT scheme by default, so the right button is styled differently from the left
     * one unless a scheme is given.
     */
    public void updateButtonRight(@StringRes int textId, @DrawableRes int iconId, OnClickListener onClickListener) {
        updateButtonRight(textId, iconId, onClickListener, ColorScheme.ACCENT);
    }

    public void updateButtonRight(@StringRes int textId, @DrawableRes int iconId,
                                  OnClickListener onClickListener, ColorScheme colorScheme) {
        updateButton(mBtnRight, textId, iconId, onClickListener, colorScheme);
    }

    public void updateButtonRight(@StringRes int textId, OnClickListener onClickListener) {
        updateButtonRight(textId, -1, onClickListener);
    }

    public void updateButtonRight(ColorScheme colorScheme) {
        updateButtonColorScheme(mBtnRight, colorScheme);
    }

    /**
     * Preset: the more-details and profile actions fill the right button, and save-contact fills
     * the left button, all without an icon.
     */
    public void updateMoreDetailsButton(OnClickListener onClickListener) {
        updateButtonRight(R.string.cd_sdk_btn_more_details, onClickListener);
    }

    public void updateOpenProfileButton(OnClickListener onClickListener) {
        updateButtonRight(R.string.cd_sdk_btn_profile, onClickListener);
    }

    public void updateSaveContactButton(OnClickListener onClickListener) {
        updateButtonLeft(R.string.cd_sdk_btn_save, onClickListener);
    }

    /**
     * Pairs a text color resource with a background drawable resource. textColor also tints the
     * button icon.
     */
    public enum ColorScheme {
        NORMAL(R.color.cd_sdk_normal_btn_text_color, R.drawable.cd_sdk_btn_normal),
        ACCENT(R.color.cd_sdk_accent_btn_text_color, R.drawable.cd_sdk_btn_accent),
        ;

        private int textColor;
        private int background;

        ColorScheme(@ColorRes int textColor, @DrawableRes int background) {
            this.textColor = textColor;
            this.background = background;
        }
    }
}
