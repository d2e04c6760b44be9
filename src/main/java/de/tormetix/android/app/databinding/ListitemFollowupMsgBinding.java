/*
 * Binds the follow-up message list row layout to typed view fields. inflate builds the layout
 * unattached, adds it to the parent by hand if asked, and passes it to bind. bind looks up seven
 * child views by ID and wraps them with the FrameLayout root in an immutable holder. If any child
 * is missing, bind throws instead of returning a partly filled binding, so a returned instance
 * always has every field set.
 */
package de.tormetix.android.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.tormetix.android.R;

public final class ListitemFollowupMsgBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView itemDel;

    @NonNull
    public final View logBottomDivider;

    @NonNull
    public final AppCompatImageView logDefaultArrow;

    @NonNull
    public final TextView msgDate;

    @NonNull
    public final TextView msgHeadline;

    @NonNull
    public final TextView msgTxt;

    @NonNull
    public final View rlFrameOverlay;

    public ListitemFollowupMsgBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemDel,
            @NonNull View logBottomDivider, @NonNull AppCompatImageView logDefaultArrow,
            @NonNull TextView msgDate, @NonNull TextView msgHeadline, @NonNull TextView msgTxt,
            @NonNull View rlFrameOverlay) {
        this.rootView = rootView;
        this.itemDel = itemDel;
        this.logBottomDivider = logBottomDivider;
        this.logDefaultArrow = logDefaultArrow;
        this.msgDate = msgDate;
        this.msgHeadline = msgHeadline;
        this.msgTxt = msgTxt;
        this.rlFrameOverlay = rlFrameOverlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the inflated FrameLayout, which callers use as the row's view.
        return rootView;
    }

    @NonNull
    public static ListitemFollowupMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the layout's root layout parameters are not resolved against any
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemFollowupMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here: with attach set, LayoutInflater.inflate would return the
        // parent instead of the new layout, and bind needs the layout's own root.
        View root = inflater.inflate(R.layout.listitem_followup_msg, parent, false);
        if (attachToParent) {
            // A caller that passes attachToParent true must also pass a non-null parent, or this
            // call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemFollowupMsgBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // Each lookup first writes its ID into id, so a break out of this block leaves id holding
        // the first missing view. For example, if msg_date is absent, the first three lookups
        // succeed, the fourth breaks, and the message names msg_date.
        missingId: {
            id = R.id.item_del;
            ImageView itemDel = ViewBindings.findChildViewById(rootView, id);
            if (itemDel == null) {
                break missingId;
            }

            id = R.id.log_bottom_divider;
            View logBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (logBottomDivider == null) {
                break missingId;
            }

            id = R.id.log_default_arrow;
            AppCompatImageView logDefaultArrow = ViewBindings.findChildViewById(rootView, id);
            if (logDefaultArrow == null) {
                break missingId;
            }

            id = R.id.msg_date;
            TextView msgDate = ViewBindings.findChildViewById(rootView, id);
            if (msgDate == null) {
                break missingId;
            }

            id = R.id.msg_headline;
            TextView msgHeadline = ViewBindings.findChildViewById(rootView, id);
            if (msgHeadline == null) {
                break missingId;
            }

            id = R.id.msg_txt;
            TextView msgTxt = ViewBindings.findChildViewById(rootView, id);
            if (msgTxt == null) {
                break missingId;
            }

            id = R.id.rl_frame_overlay;
            View rlFrameOverlay = ViewBindings.findChildViewById(rootView, id);
            if (rlFrameOverlay == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException here.
            return new ListitemFollowupMsgBinding((FrameLayout) rootView, itemDel, logBottomDivider,
                    logDefaultArrow, msgDate, msgHeadline, msgTxt, rlFrameOverlay);
        }
        // Turns the numeric ID into its full resource name so the exception says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
