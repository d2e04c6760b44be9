/*
 * Fills a contact tile shown after a call. It shows the contact's name, type icon and rating, a
 * phone number row that can also carry a share action, and address, website and booking rows. It
 * also shows a rate button, a save button, and a profile button when that feature is on. For a
 * default post-call it adds a button that reopens the overlay in alternatives mode. Every click
 * goes to the event broadcaster with a Label and getContactIndex, which is 0 here and is
 * overridden by subclasses. Feature flags from the preferences manager gate the rate button,
 * profile sharing, booking row and profile button.
 */
package de.evlavo.cdand.sdk.view.overlay.postcall;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.EventBroadcaster;
import de.evlavo.cdand.sdk.controller.activity.PostCallOverlayActivity;
import de.evlavo.cdand.sdk.model.PostCallInfo;
import de.evlavo.cdand.sdk.model.event.Label;
import de.evlavo.cdand.sdk.view.PostCallOverlayButtons;
import de.evlavo.cdand.sdk.view.PostCallOverlayButtons_;
import de.evlavo.cdand.sdk.view.element.BifunctionalOverlayItem;
import de.evlavo.cdand.sdk.view.element.BifunctionalOverlayItem_;
import de.evlavo.cdand.sdk.view.overlay.ContactTile;
import de.evlavo.cdand.sdk.view.overlay.postcall.item.ShowAlternativesButton_;

import org.apache.commons.lang3.StringUtils;

public class PostCallContactTile extends ContactTile {

    protected EventBroadcaster mEventBroadcaster;

    public PostCallContactTile(Context context) {
        super(context);
    }

    public PostCallContactTile(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostCallContactTile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getContactIndex is virtual, so the same dispatch reports 0 for the original contact and the
     * one-based index for an alternative tile.
     */
    private void dispatchClickEvent(Label label, PostCallInfo postCallInfo) {
        mEventBroadcaster.onPostCallOverlayClickEvent(postCallInfo, label, getContactIndex());
    }

    /**
     * The address row is added only for a non-blank address; otherwise the click listener is never
     * attached.
     */
    private void showAddressItem(final RemoteContact contact, OnClickListener onClickListener) {
        String address = contact.getDisplayAddress();
        if (StringUtils.isNotBlank(address)) {
            addItem(R.drawable.cd_sdk_icon_navigation, address, R.color.cd_sdk_postcall_address_icon_color, R.color.cd_sdk_postcall_address_text_color, onClickListener);
        }
    }

    private void showAlternativesButton(final PostCallInfo postCallInfo) {
        View button = ShowAlternativesButton_.build(getContext());
        // The click first records the ALTERNATIVES event and then changes the type on the shared
        // PostCallInfo before reopening. The reopened overlay therefore gets the ALTERNATIVES
        // type, and updateView adds this button only for DEFAULT.
        button.setOnClickListener(view -> {
            dispatchClickEvent(Label.ALTERNATIVES, postCallInfo);

            // reopen the post call overlay showing the alternatives
            postCallInfo.setPostCallType(PostCallInfo.PostCallType.ALTERNATIVES);
            PostCallOverlayActivity.openPostCallOverlay(getContext(), postCallInfo, true);
        });
        mLayItemContainer.addView(button);
    }

    /**
     * Both the booking feature flag and a non-null booking URI are required. The row shows a fixed
     * string, not the URI.
     */
    private void showBookingItem(final RemoteContact contact, OnClickListener onClickListener) {
        if (mPrefManager.isFeatureBookingLinksSupported() && contact.getBookingUri() != null) {
            String bookingSite = getContext().getString(R.string.cd_sdk_postcall_overlay_booking_link);
            addItem(R.drawable.cd_sdk_icon_booking, bookingSite, R.color.cd_sdk_postcall_booking_link_icon_color, R.color.cd_sdk_postcall_booking_link_text_color, onClickListener);
        }
    }

    private void showRateButton(final RemoteContact remoteContact, OnClickListener onClickListener) {
        // getRateable returns a Boolean, and Boolean.TRUE.equals treats null as false. The button
        // is only ever made visible here, so otherwise it keeps the visibility the layout gives
        // it.
        if (mPrefManager.isFeatureRateButtonSupported() && Boolean.TRUE.equals(remoteContact.getRateable())) {
            mBtnRate.setOnClickListener(onClickListener);
            mBtnRate.setVisibility(View.VISIBLE);
        }
    }

    private void showWebsiteItem(final RemoteContact contact, OnClickListener onClickListener) {
        // The website row needs only a non-null URI and shows a fixed label rather than the
        // address.
        if (contact.getUri() != null) {
            String webSite = getContext().getString(R.string.cd_sdk_postcall_overlay_website);
            addItem(R.drawable.cd_sdk_icon_website, webSite, R.color.cd_sdk_postcall_website_link_icon_color, R.color.cd_sdk_postcall_website_link_text_color, onClickListener);
        }
    }

    /**
     * A fresh button bar is built on each call: the left button saves the contact, and the right
     * one opens the profile when that feature is enabled. The bar is then passed to the inherited
     * addButtons overload.
     */
    public void addButtons(PostCallInfo postCallInfo) {
        PostCallOverlayButtons buttons = PostCallOverlayButtons_.build(getContext());
        updateBtnLeft(buttons, postCallInfo);
        updateBtnRight(buttons, postCallInfo);
        addButtons(buttons);
    }

    /**
     * 0 marks the original caller. Alternative tiles return their own one-based index, so the
     * values never clash.
     */
    public int getContactIndex() {
        return 0;
    }

    /**
     * The phone number item must be added before showProfileSharingItem runs, because that method
     * finds the item by id to attach the share action; calling them the other way round would drop
     * the share icon.
     */
    public void showData(String number, String displayName, RemoteContact remoteContact, PostCallInfo postCallInfo) {
        showDisplayName(displayName);
        mContactIcon.showContactType(remoteContact);
        mRatingBar.updateView(remoteContact);

        // rating button
        showRateButton(remoteContact, view -> dispatchClickEvent(Label.RATE, postCallInfo));

        // contactable phone number
        showPhoneNumberItem(number, postCallInfo);

        // profile sharing option
        showProfileSharingItem(remoteContact.getProfileUri(), postCallInfo);

        // contact address
        showAddressItem(remoteContact, view -> dispatchClickEvent(Label.ADDRESS, postCallInfo));

        // open website
        showWebsiteItem(remoteContact, view -> dispatchClickEvent(Label.WEBSITE, postCallInfo));

        // book online
        showBookingItem(remoteContact, view -> dispatchClickEvent(Label.BOOKING_LINK, postCallInfo));
    }

    /**
     * A blank name leaves the name text unchanged instead of clearing it.
     */
    public void showDisplayName(final String displayName) {
        if (StringUtils.isNotBlank(displayName)) {
            mName.setText(displayName);
        }
    }

    /**
     * Without a number the row shows a placeholder string and gets a null listener, so no NUMBER
     * event is dispatched for it.
     */
    public void showPhoneNumberItem(String number, PostCallInfo postCallInfo) {
        OnClickListener clickListener = null;
        if (StringUtils.isNotBlank(number)) {
            clickListener = view -> dispatchClickEvent(Label.NUMBER, postCallInfo);
        } else {
            number = getContext().getString(R.string.cd_sdk_missing_phone_number);
        }

        BifunctionalOverlayItem item = BifunctionalOverlayItem_.build(getContext());
        // This fixed id is how showProfileSharingItem finds the row later.
        item.setId(R.id.cd_sdk_postcall_phone_number_item_id);
        item.updateItemOne(R.drawable.cd_sdk_icon_call, number, R.color.cd_sdk_postcall_phone_number_icon_color, R.color.cd_sdk_postcall_phone_number_text_color, clickListener);
        addItem(item);
    }

    public void showProfileSharingItem(Uri profileUri, PostCallInfo postCallInfo) {
        if (mPrefManager.isFeatureProfileSharingSupported() && profileUri != null) {
            // findViewById returns the first matching view in this tile. If none is found, or it
            // is not a BifunctionalOverlayItem, the share action is skipped.
            View view = findViewById(R.id.cd_sdk_postcall_phone_number_item_id);
            if (view instanceof BifunctionalOverlayItem) {
                BifunctionalOverlayItem item = (BifunctionalOverlayItem) view;
                item.updateItemTwo(R.drawable.cd_sdk_icon_share, R.color.cd_sdk_postcall_phone_number_icon_color, view1 -> dispatchClickEvent(Label.SHARE, postCallInfo));
            }
        }
    }

    public void updateBtnLeft(PostCallOverlayButtons buttons, PostCallInfo postCallInfo) {
        // The save button is always wired, and its handler passes the contact index so the
        // broadcaster can tell the original from an alternative.
        buttons.updateSaveContactButton(view -> mEventBroadcaster.onSaveContactClicked(postCallInfo, getContactIndex()));
    }

    public void updateBtnRight(PostCallOverlayButtons buttons, final PostCallInfo postCallInfo) {
        // With the feature off, the right button is left untouched.
        if (mPrefManager.isFeatureProfileButtonSupported()) {
            buttons.updateOpenProfileButton(view -> mEventBroadcaster.onOpenProfileClicked(postCallInfo, getContactIndex()));
        }
    }

    /**
     * Takes number, name and contact from the top-level PostCallInfo fields. The alternatives
     * button is added only for the DEFAULT type with a non-null, non-empty alternatives list. The
     * button bar is added last, after all rows.
     */
    public void updateView(PostCallInfo postCallInfo) {
        showData(postCallInfo.getPhoneNumber(), postCallInfo.getDisplayName(), postCallInfo.getRemoteContact(), postCallInfo);

        // other suggestions
        if (PostCallInfo.PostCallType.DEFAULT.equals(postCallInfo.getPostCallType())
                && postCallInfo.getAlternatives() != null && postCallInfo.getAlternatives().size() > 0) {
            showAlternativesButton(postCallInfo);
        }

        // buttons
        addButtons(postCallInfo);
    }
}
