/*
 * A horizontal row showing a sort-order label followed by a radio button, with one row per sort
 * option in the filter fragment. setSearchOrder stores the option and sets the label from its
 * resource id, while setChecked and setTextViewBold let the fragment mark the selected row. Clicks
 * on the row and on the inner radio button reach the same listener, with the row passed as the
 * view. Clicks on the radio button also send a tracking action chosen by the label text.
 */
package de.tormetix.android.search.filter.defaultfilter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;

import de.tormetix.android.search.requests.parameter.DefaultSearchParameter;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class SearchOrderRadioButtonView extends LinearLayout {

    /**
     * Vertical padding in dp, converted to pixels in init.
     */
    private final static int PADDING_TOP_BOTTOM = 10;
    private TextView mTextView;
    private DefaultSearchParameter.SearchOrder mSearchOrder;
    private RadioButton mRadioButton;

    public SearchOrderRadioButtonView(Context context) {
        super(context);
        init();
    }

    public SearchOrderRadioButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchOrderRadioButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SearchOrderRadioButtonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {

        int paddingTopBottom = (int) Utils.convertDpToPixel(PADDING_TOP_BOTTOM, getContext());
        setPadding(0, paddingTopBottom, 0, paddingTopBottom);

        mTextView = new TextView(getContext());
        // Weight 1 lets the label take the remaining width, so the radio button sits at the end of
        // the row.
        mTextView.setLayoutParams(new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        mTextView.setTextSize(16);

        mRadioButton = new RadioButton(getContext());

        addView(mTextView);
        addView(mRadioButton);
    }

    @Override
    public void setOnClickListener(final View.OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        mRadioButton.setOnClickListener(v -> {
            onClickListener.onClick(SearchOrderRadioButtonView.this);
            trackNewOrder(mTextView.getText().toString());
        });
    }

    public boolean isChecked() {
        return mRadioButton.isChecked();
    }

    public void setChecked(boolean isChecked) {
        this.mRadioButton.setChecked(isChecked);
    }

    public void setTextViewBold(boolean isBold) {
        if (isBold) {
            mTextView.setTypeface(null, Typeface.BOLD);
        } else {
            mTextView.setTypeface(null, Typeface.NORMAL);
        }
    }

    public DefaultSearchParameter.SearchOrder getSearchOrder() {
        return mSearchOrder;
    }

    public void setSearchOrder(DefaultSearchParameter.SearchOrder searchOrder) {
        this.mSearchOrder = searchOrder;
        // getSearchOrder returns null until this has been called.
        mTextView.setText(searchOrder.labelResId);
    }

    private void trackNewOrder(String sortingOptionLabel) {
        // Matches the displayed label text, so any other label, such as one from another language,
        // sends no tracking action.
        switch (sortingOptionLabel) {
            case "Relevanz":
                TrackerWrapper.trackAction("Sortieren: Relevanz" + ": " + "Was-Wo");
                break;
            case "Entfernung":
                TrackerWrapper.trackAction("Sortieren: Entfernung" + ": " + "Was-Wo");
                break;
            case "Bewertung":
                TrackerWrapper.trackAction("Sortieren: Bewertung" + ": " + "Was-Wo");
                break;

        }
    }
}
