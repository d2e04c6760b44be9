/*
 * Sets up the user-feedback row at the end of the result list. The row offers a button to add a
 * new entry and yes/no buttons for rating the results. setupListItemUGCHolder inflates the row,
 * and createUGCViewHolder sets its text and click handlers. The description and thank-you texts
 * switch to their footnote variants when CTAFootnoteHelper reports the CTA as visible. Both
 * feedback buttons first replace the buttons and description with the thank-you text.
 */
package de.tormetix.android.searches.searchresults.resultlist.helper;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.feedback.FeedbackSender;
import de.tormetix.android.searches.searchresults.BaseSearchResults;
import de.tormetix.android.searches.searchresults.resultlist.viewholder.SubscriberListItemUGCViewHolder;
import de.tormetix.android.utils.GSAlertMaker;
import de.tormetix.android.utils.helpers.PreferencesHelper;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.webview.WebViewActivity;

public class UGCViewHelper {

    /**
     * The holder must come from setupListItemUGCHolder, otherwise the cast throws
     * ClassCastException. The position argument is passed along but not read by setupUGCView.
     */
    public static void createUGCViewHolder(RecyclerView.ViewHolder holder, Context context, int position) {
        setupUGCView((SubscriberListItemUGCViewHolder) holder, context, position);
    }

    public static RecyclerView.ViewHolder setupListItemUGCHolder(ViewGroup parent) {
        View itemViewUGC = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.search_results_list_ugc, parent, false);
        return new SubscriberListItemUGCViewHolder(itemViewUGC);
    }

    private static void setupUGCView(SubscriberListItemUGCViewHolder holder, Context context, int position) {
        if (CTAFootnoteHelper.isIsCtaVisible()) {
            holder.ugcDescription.setText(context.getString(R.string.ugc_description_with_cta_footnote));
        } else {
            holder.ugcDescription.setText(context.getString(R.string.ugc_description));
        }

        // Records the view, then opens a WebViewActivity whose URL is read from preferences under
        // the UGC URL key.
        holder.ugcAdd.setOnClickListener(v -> {
            TrackerWrapper.trackView("Neuer Eintrag");
            TrackerWrapper.trackViewInAgof("UGC");
            context.startActivity(WebViewActivity.createInstance(context, PreferencesHelper.readString(
                    context.getString(R.string.webivew_urls_key_ugc), context), context.getString(R.string.add_vendor_title)));
        });

        // A positive rating is sent at once with an empty text and the latest what/where search
        // terms.
        holder.ugcYes.setOnClickListener(v -> {
            hideBtnContainerAndThankUser(holder, context);
            FeedbackSender.sendFeedbackResultList(context, "", true, BaseSearchResults.getLatestWhatTerm(),
                    BaseSearchResults.getLatestWhereTerm(context));
            TrackerWrapper.trackAction("Feedback Trefferliste: Zufrieden");
        });

        // A negative rating opens the feedback overlay instead of sending anything directly.
        holder.ugcNo.setOnClickListener(v -> {
            hideBtnContainerAndThankUser(holder, context);
            GSAlertMaker.showResultListFeedbackOverlay(context, false);
            TrackerWrapper.trackView("Feedback Trefferliste");
            TrackerWrapper.trackAction("Feedback Trefferliste: Unzufrieden");
        });
    }

    private static void hideBtnContainerAndThankUser(SubscriberListItemUGCViewHolder holder, Context context) {
        holder.ugcBtnContainer.setVisibility(View.GONE);
        holder.ugcDescription.setVisibility(View.GONE);
        // Without the CTA footnote, the thank-you text keeps whatever the layout already holds.
        if (CTAFootnoteHelper.isIsCtaVisible()) {
            holder.ugcFeedbackThanks.setText(context.getString(R.string.ugc_feedback_thanks_with_cta_footnote));
        }
        holder.ugcFeedbackThanks.setVisibility(View.VISIBLE);
    }
}
