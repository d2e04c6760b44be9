/*
 * A filter checkbox row bound to one trade. setFilterTrade keeps the trade and shows its name with
 * the hit count, using the text view and icon inherited from SearchFilterCheckboxView.
 */
package de.tormetix.android.search.filter.defaultfilter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import de.tormetix.android.models.dto.xdat.subscribersresponse.FilterTrade;
import de.tormetix.android.search.filter.cashpointfilter.SearchFilterCheckboxView;

public class TradeCheckboxView extends SearchFilterCheckboxView {

    private FilterTrade mFilterTrade;

    public TradeCheckboxView(Context context) {
        super(context);
    }

    public TradeCheckboxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeCheckboxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TradeCheckboxView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FilterTrade getFilterTrade() {
        return mFilterTrade;
    }

    @SuppressLint("DefaultLocale")
    public void setFilterTrade(FilterTrade filterTrade) {
        this.mFilterTrade = filterTrade;

        // For a trade named X with hits "12", the label reads "X (12)"; the inherited icon is
        // always hidden on trade rows.
        mTextView.setText(String.format("%s (%s)", filterTrade.getName(), filterTrade.getHits()));
        mIcon.setVisibility(View.GONE);
    }
}
