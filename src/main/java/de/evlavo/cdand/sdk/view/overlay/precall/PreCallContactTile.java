/*
 * Extends the base contact tile for the pre-call overlay: once the base class has rendered a
 * CallInfo, it adds an address row and, if preferences enable booking links, a booking hint row,
 * each through addItem with its own icon and colours.
 */
package de.evlavo.cdand.sdk.view.overlay.precall;

import android.content.Context;
import android.util.AttributeSet;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.model.CallInfo;
import de.evlavo.cdand.sdk.view.overlay.ContactTile;
import de.evlavo.cdand.util.PhoneNumberUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * This view represents the content of the PreCallOverlayView.
 * It shows the address and hint for the booking feature.
 */
public class PreCallContactTile extends ContactTile {

    public PreCallContactTile(Context context) {
        super(context);
    }

    public PreCallContactTile(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreCallContactTile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Picks the address text: spam calls use PhoneNumberUtil's description of the number,
     * otherwise the remote contact's display address is used; with neither, the text stays empty.
     */
    private void showAddress(CallInfo callInfo) {
        String displayAddress = "";
        if (callInfo.isSpam()) {
            displayAddress = PhoneNumberUtil.getDescriptionForNumber(callInfo.getPhoneNumber());
        } else if (callInfo.hasRemoteContact()) {
            displayAddress = callInfo.getRemoteContact().getDisplayAddress();
        }
        // show address
        if (StringUtils.isNotBlank(displayAddress)) {
            // Reached only for non-blank text, so a null description or an address of spaces adds
            // no row.
            addItem(R.drawable.cd_sdk_icon_navigation, displayAddress,
                    R.color.cd_sdk_precall_address_icon_color,
                    R.color.cd_sdk_precall_address_text_color, null);
        }
    }

    /**
     * The hint is added only for a non-spam call whose remote contact has a booking URI; the row
     * shows a fixed string resource, not the URI itself.
     */
    private void showBookingHint(CallInfo callInfo) {
        // add item for the booking link
        if (!callInfo.isSpam() && callInfo.hasRemoteContact() && callInfo.getRemoteContact().getBookingUri() != null) {
            addItem(R.drawable.cd_sdk_icon_booking,
                    getContext().getString(R.string.cd_sdk_precall_booking_link_hint),
                    R.color.cd_sdk_precall_booking_link_icon_color,
                    R.color.cd_sdk_precall_booking_link_text_color, null);
        }
    }

    @Override
    public void updateView(CallInfo callInfo) {
        super.updateView(callInfo);
        showAddress(callInfo);
        if (mPrefManager.isFeatureBookingLinksSupported()) {
            showBookingHint(callInfo);
        }
    }
}
