/*
 * Sets up the four action buttons in the detail header: call, navigation, website and booking.
 * Each button has an icon cell and a text cell. A static check on the matching click handler
 * decides whether that handler wires both cells or both cells are greyed out and disabled here.
 * All four setups run from the constructor, in a fixed order, against the subscriber and context
 * stored in the fields.
 */
package de.tormetix.android.detail.header.actionbar;

import android.content.Context;
import android.graphics.PorterDuff;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.detail.header.actionbar.booking.BookingClickHandler;
import de.tormetix.android.detail.header.actionbar.call.CallClickHandler;
import de.tormetix.android.detail.header.actionbar.navigate.NavigationClickHandler;
import de.tormetix.android.detail.header.actionbar.website.WebsiteClickHandler;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

public class DetailHeaderActionBarHandler {

    /**
     * Container of the action bar; every cell lookup is made beneath it.
     */
    private View actionbarView;
    private TeilnehmerDTO subscriber;
    /**
     * Kept so each setup method can resolve drawables and colors and pass them on to the click
     * handlers.
     */
    private Context context;

    public DetailHeaderActionBarHandler(View actionbarView, TeilnehmerDTO subscriber, Context context) {
        this.actionbarView = actionbarView;
        this.subscriber = subscriber;
        this.context = context;
        setupCallButton();
        setupNavigationButton();
        setupWebsiteButton();
        setupBookingButton();
    }

    /**
     * Disabling blocks clicks, and the SRC_ATOP color filter tints only the glyph's drawn pixels
     * with the disabled color, so its shape is kept.
     */
    private static void disableActionButton(ImageView button, Context context) {
        button.setEnabled(false);
        button.setBackground(ContextCompat.getDrawable(context, R.drawable.round_icon_bg_without_border_disabled));
        button.setColorFilter(ContextCompat.getColor(context, R.color.ActionButtonDisabled), PorterDuff.Mode.SRC_ATOP);
    }

    private static void disableActionText(TextView text, Context context) {
        text.setEnabled(false);
        text.setTextColor(ContextCompat.getColor(context, R.color.TormeTixGrey));
    }

    private void setupCallButton() {
        FrameLayout actionbarCallIcon = actionbarView.findViewById(R.id.native_detail_call_icon);
        FrameLayout actionbarCallText = actionbarView.findViewById(R.id.native_detail_call_text);
        // Unlike the other buttons, call wires the icon and text cells in separate calls, then
        // passes the label TextView to handlePotentialPhoneFee for further adjustment.
        if (CallClickHandler.shouldEnableCallButton(subscriber)) {
            CallClickHandler.setupCallButton(actionbarCallIcon, subscriber, context);
            CallClickHandler.setupCallButton(actionbarCallText, subscriber, context);
            TextView callText = actionbarCallText.findViewById(R.id.detail_call_text);
            CallClickHandler.handlePotentialPhoneFee(callText, subscriber, context);
        } else {
            // In the disabled branches the inner ImageView and TextView are looked up inside each
            // FrameLayout, because disableActionButton and disableActionText need those views and
            // not the cells.
            disableActionButton(actionbarCallIcon.findViewById(R.id.detail_call_icon), context);
            disableActionText(actionbarCallText.findViewById(R.id.detail_call_text), context);
        }
    }

    private void setupNavigationButton() {
        FrameLayout actionbarNavigationIcon = actionbarView.findViewById(R.id.native_detail_nav_icon);
        FrameLayout actionbarNavigationText = actionbarView.findViewById(R.id.native_detail_nav_text);
        if (NavigationClickHandler.shouldEnableNavigatonButton(subscriber)) {
            NavigationClickHandler.setupNavigationButton(actionbarNavigationIcon, actionbarNavigationText, subscriber, context);
        } else {
            disableActionButton(actionbarNavigationIcon.findViewById(R.id.detail_nav_icon), context);
            disableActionText(actionbarNavigationText.findViewById(R.id.detail_nav_text), context);
        }
    }

    private void setupWebsiteButton() {
        FrameLayout actionbarWebsiteIcon = actionbarView.findViewById(R.id.native_detail_web_icon);
        FrameLayout actionbarWebsiteText = actionbarView.findViewById(R.id.native_detail_web_text);
        if (WebsiteClickHandler.shouldEnableWebsiteButton(subscriber)) {
            WebsiteClickHandler.setupWebsiteButton(actionbarWebsiteIcon, actionbarWebsiteText, subscriber, context);
        } else {
            disableActionButton(actionbarWebsiteIcon.findViewById(R.id.detail_web_icon), context);
            disableActionText(actionbarWebsiteText.findViewById(R.id.detail_web_text), context);
        }
    }

    private void setupBookingButton() {
        FrameLayout actionbarBookingIcon = actionbarView.findViewById(R.id.native_detail_book_icon);
        FrameLayout actionbarBookingText = actionbarView.findViewById(R.id.native_detail_book_text);
        if (BookingClickHandler.shouldEnableBookingButton(subscriber)) {
            BookingClickHandler.setupBookingButton(actionbarBookingIcon, actionbarBookingText, subscriber, context);
        } else {
            disableActionButton(actionbarBookingIcon.findViewById(R.id.detail_booking_icon), context);
            disableActionText(actionbarBookingText.findViewById(R.id.detail_booking_text), context);
        }
    }

}
