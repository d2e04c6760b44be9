/*
 * Picks a label and an icon for each post-call action and hands them, with the click callback, to
 * the base class's button setters. More details and open profile both fill the right button, while
 * save contact fills the left one.
 */
package de.evlavo.cdand.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.view.overlay.postcall.item.BasePostCallOverlayButtons;

public class PostCallOverlayButtons extends BasePostCallOverlayButtons {
    public PostCallOverlayButtons(Context context) {
        super(context);
    }

    public PostCallOverlayButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostCallOverlayButtons(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void updateMoreDetailsButton(OnClickListener callback) {
        updateButtonRight(R.string.cd_sdk_btn_more_details, R.drawable.cd_sdk_icon_profile, callback);
    }

    @Override
    public void updateOpenProfileButton(OnClickListener callback) {
        // Uses the same profile icon as the more-details action; only the label differs.
        updateButtonRight(R.string.cd_sdk_btn_profile, R.drawable.cd_sdk_icon_profile, callback);
    }

    @Override
    public void updateSaveContactButton(OnClickListener callback) {
        updateButtonLeft(R.string.cd_sdk_btn_save, R.drawable.cd_sdk_icon_save, callback);
    }
}
