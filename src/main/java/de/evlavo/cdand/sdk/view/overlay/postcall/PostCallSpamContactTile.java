/*
 * Fills a contact tile for a call marked as spam. updateView shows a spam icon and a fixed spam
 * display name in place of contact data. It then adds, in order, the phone number, a sharing item
 * for the detail page URI, an optional description of the number, a footer text and the buttons.
 * The right-hand button reports a profile click and then opens that detail page in a browser.
 */
package de.evlavo.cdand.sdk.view.overlay.postcall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.model.PostCallInfo;
import de.evlavo.cdand.sdk.model.event.SdkEventHandler;
import de.evlavo.cdand.sdk.utils.CdWebUtils;
import de.evlavo.cdand.sdk.view.PostCallOverlayButtons;
import de.evlavo.cdand.util.PhoneNumberUtil;

import org.apache.commons.lang3.StringUtils;

public class PostCallSpamContactTile extends PostCallContactTile {

    public PostCallSpamContactTile(Context context) {
        super(context);
    }

    public PostCallSpamContactTile(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostCallSpamContactTile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void showAddress(PostCallInfo info) {
        // If no non-blank description is found for the number, no item is added and the tile
        // simply has one row fewer.
        String addressInfo = PhoneNumberUtil.getDescriptionForNumber(info.getPhoneNumber());
        if (StringUtils.isNotBlank(addressInfo)) {
            addItem(R.drawable.cd_sdk_icon_navigation, addressInfo,
                    R.color.cd_sdk_postcall_address_icon_color,
                    R.color.cd_sdk_postcall_address_text_color, null);
        }
    }

    private void showSpamFooter() {
        String infoFooter = getResources().getString(R.string.cd_sdk_postcall_spam_footer);
        // The footer only appears when the string resource is non-blank. It is then shown at a
        // fixed text size of 12 and made visible.
        if (StringUtils.isNotBlank(infoFooter)) {
            mInfo.setText(infoFooter);
            mInfo.setTextSize(12);
            mInfo.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void updateBtnRight(PostCallOverlayButtons btnOverlay, PostCallInfo info) {
        btnOverlay.updateMoreDetailsButton(v -> {
            // The click is reported with this tile's contact index before the browser is opened.
            mEventBroadcaster.onOpenProfileClicked(info, getContactIndex());
            SdkEventHandler.openBrowser(getContext(), CdWebUtils.determineDetailPageUri(info));
        });
    }

    @Override
    public void updateView(PostCallInfo info) {
        mContactIcon.showSpamIcon();
        showDisplayName(getContext().getString(R.string.cd_sdk_postcall_spam_displayname));
        showPhoneNumberItem(info.getPhoneNumber(), info);
        showProfileSharingItem(CdWebUtils.determineDetailPageUri(info), info);
        showAddress(info);
        showSpamFooter();
        addButtons(info);
    }

}
