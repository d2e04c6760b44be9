/*
 * Builds and fills the footer row of the result list. setupListItemFooterHolder inflates the
 * footer layout into a SubscriberListItemFooterViewHolder, and createFooterViewHolder later sets
 * the visibility of its three parts: the no-internet notice, the no-more-data message with its
 * filter button, and the progress bar. Each part follows its own flag, so any mix of them can show
 * at once.
 */
package de.tormetix.android.searches.searchresults.resultlist.helper;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.R;
import de.tormetix.android.searches.searchresults.resultlist.viewholder.SubscriberListItemFooterViewHolder;

public class FooterViewHelper {

    /**
     * Inflating with attachToRoot false leaves attaching the row to the RecyclerView.
     */
    public static RecyclerView.ViewHolder setupListItemFooterHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.search_results_list_footer, parent, false);

        return new SubscriberListItemFooterViewHolder(view);
    }

    /**
     * The holder is cast unchecked, so it must come from setupListItemFooterHolder, or a
     * ClassCastException is thrown.
     */
    public static void createFooterViewHolder(RecyclerView.ViewHolder holder,
            boolean showNoInternet, boolean showNoMoreData, boolean showLoadMoreData,
            String radius, boolean isFilterHidden, Context context) {

        SubscriberListItemFooterViewHolder footerViewHolder =
                (SubscriberListItemFooterViewHolder) holder;

        setupFooterNoInternet(footerViewHolder, showNoInternet);
        setupFooterNoMoreData(footerViewHolder, showNoMoreData, radius, isFilterHidden, context);
        setupFooterLoadMoreData(footerViewHolder, showLoadMoreData);
    }

    private static void setupFooterNoInternet(SubscriberListItemFooterViewHolder footerViewHolder, boolean show) {
        if (show) {
            footerViewHolder.noInternetConnection.setVisibility(View.VISIBLE);
        } else {
            footerViewHolder.noInternetConnection.setVisibility(View.GONE);
        }
    }

    private static void setupFooterNoMoreData(SubscriberListItemFooterViewHolder footerViewHolder, boolean show, String radius, boolean
            isFilterHidden, Context context) {
        if (show) {
            // A null radius or the exact text "0" picks the message without a radius; any other
            // value is parsed as a number.
            if (radius == null || radius.equals("0")) {
                footerViewHolder.noMoreDataScreen.setText(context.getString(R.string.no_more_data_without_radius));
            } else {
                String radiusForMessage = convertRadiusInKm(radius);
                String noMoreDataText = context.getString(R.string.no_more_data_with_radius, radiusForMessage);
                footerViewHolder.noMoreDataScreen.setText(noMoreDataText);
            }

            footerViewHolder.noMoreDataScreen.setVisibility(View.VISIBLE);
            footerViewHolder.filterBtn.setVisibility(View.VISIBLE);
        } else {
            footerViewHolder.noMoreDataScreen.setVisibility(View.GONE);
            footerViewHolder.filterBtn.setVisibility(View.GONE);
        }

        // Runs after the show/hide branch, so a hidden filter overrides the VISIBLE set above even
        // when the no-more-data message shows.
        if (isFilterHidden) {
            footerViewHolder.filterBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Divides the radius by 1000, e.g. "2500" gives "2.5" and "5000" gives "5"; text that is not a
     * number makes Double.valueOf throw NumberFormatException.
     */
    private static String convertRadiusInKm(String radius) {
        String radiusInKm = String.valueOf(Double.valueOf(radius) / 1000.0);
        // Drop a trailing ".0", so whole kilometres are shown without decimals.
        if (radiusInKm.endsWith(".0")) {
            radiusInKm = radiusInKm.substring(0, radiusInKm.length() - 2);
        }

        return radiusInKm;
    }

    private static void setupFooterLoadMoreData(SubscriberListItemFooterViewHolder footerViewHolder, boolean show) {
        if (show) {
            footerViewHolder.progressBar.setVisibility(View.VISIBLE);
        } else {
            footerViewHolder.progressBar.setVisibility(View.GONE);
        }
    }
}
