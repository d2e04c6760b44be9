/*
 * Builds and runs the default filter screen. It copies the filter data from its arguments, or
 * restores it from saved state, then fills in sort-order rows, a trade checkbox list sorted by
 * hits, a radius slider and an opening-time checkbox. Every control writes straight into the
 * single mFilterData instance, which the host reads through getFilterData, and changes call the
 * listener to show the apply button. The trade list has a collapsed form (checked trades plus fill
 * up to three) and an expanded form with all trades. While expanded, a sticky collapse button is
 * re-evaluated on every layout change and scroll.
 */
package de.tormetix.android.search.filter.defaultfilter;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.models.dto.xdat.subscribersresponse.FilterTrade;
import de.tormetix.android.search.filter.FilterBaseFragment;
import de.tormetix.android.search.requests.parameter.DefaultSearchParameter;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class DefaultFilterFragment extends FilterBaseFragment<DefaultFilterData> implements View.OnClickListener {

    /**
     * EXTRA_ keys name the argument entries written by createBundle, and STATE_ keys name the
     * entries in the instance-state bundle.
     */
    private static final String EXTRA_FILTER_DATA = "EXTRA_FILTER_DATA";
    private static final String EXTRA_ORDER_OPTIONS = "EXTRA_ORDER_OPTIONS";

    private static final String STATE_FILTER_DATA = "STATE_FILTER_DATA";
    private static final String STATE_TRADES_EXPANDED = "STATE_TRADES_EXPANDED";

    private ViewGroup mTradesContainer;
    private Button mStickyButton;
    private Button mTradesToggle;
    private ScrollView mScrollView;

    private View mRootView;

    private DefaultFilterData mFilterData;
    private List<FilterTrade> mTrades;
    private DiscreteSeekBar mRadiusSeekBar;
    private TextView mRadiusValue;
    private FrameLayout mStickyContainer;
    private CheckedTextView isOpenCheckbox;
    /**
     * The label of this row is set back to normal weight at the start of the next onClick.
     */
    private SearchOrderRadioButtonView recentlyCheckedView;
    /**
     * Records whether all trades are listed; it is saved and restored so a recreated fragment
     * keeps the same list form.
     */
    private boolean mTradesExpanded;

    public DefaultFilterFragment() {
        // default constructor needed
    }

    /**
     * Both values are stored as Serializable. setupLayout throws if the filter data is missing,
     * while a null options list only leaves the sort section empty.
     */
    public static Bundle createBundle(DefaultFilterData filterData, ArrayList<DefaultSearchParameter.SearchOrder> searchOrderOptions) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_FILTER_DATA, filterData);
        bundle.putSerializable(EXTRA_ORDER_OPTIONS, searchOrderOptions);
        return bundle;
    }

    @Override
    public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_default_filter, container, false);

        // On first creation the fragment edits a copy of the argument data, so the instance held
        // in the arguments stays unchanged. After recreation the saved copy, edits included, is
        // used instead.
        if (savedInstanceState == null) {
            DefaultFilterData filterData = (DefaultFilterData) getArguments().getSerializable(EXTRA_FILTER_DATA);
            if (filterData == null) {
                throw new RuntimeException("DefaultFilterFragment must be supplied with arguments created with createBundle!");
            }
            mFilterData = new DefaultFilterData(filterData);
        } else {
            mFilterData = (DefaultFilterData) savedInstanceState.getSerializable(STATE_FILTER_DATA);
            mTradesExpanded = savedInstanceState.getBoolean(STATE_TRADES_EXPANDED);
        }

        setupCloseBtn();

        // The order of these calls matters. setupViews must run before any step that uses the view
        // fields, and setupFilterData must prune checked trades before showTrades counts them to
        // fill the collapsed list.
        setupFilterData(mFilterData);
        setupViews();
        setupSortContainer(mFilterData.getOrder());
        sortTrades(mFilterData.getAvailableTrades());
        showTrades();
        setupTradesToggle();
        setupTradesStickyButton();
        setupRadiusSeekBar();
        setupIsOpenCheckbox();

        return mRootView;
    }

    private void setupCloseBtn() {
        // On phones the close icon gets no click handler.
        if (Utils.isPhone(getContext())) {
            return;
        }
        ImageView imageClose = (ImageView) mRootView.findViewById(R.id.filter_toolbar_close);

        imageClose.setOnClickListener(view -> getActivity().onBackPressed());
    }

    private void setupIsOpenCheckbox() {
        boolean filterIsSelected = mFilterData.getOpeningTimesFilterIsSelected();
        setCheckMark(filterIsSelected);
        showResetButton(filterIsSelected);
        // Without opening-time filter text the checkbox is hidden and never gets a click handler.
        if (TextUtils.isEmpty(mFilterData.getOpeningTimeFilter())) {
            isOpenCheckbox.setVisibility(View.GONE);
        } else {
            isOpenCheckbox.setOnClickListener(view -> {
                showFilterButton();
                toggleIsOpenCheckbox();
            });
        }
    }

    /**
     * Flips the view and mFilterData together so the two stay in step.
     */
    private void toggleIsOpenCheckbox() {
        if (isOpenCheckbox.isChecked()) {
            isOpenCheckbox.setChecked(false);
            mFilterData.setOpeningTimesFilterIsSelected(false);
        } else {
            isOpenCheckbox.setChecked(true);
            mFilterData.setOpeningTimesFilterIsSelected(true);
        }
    }

    private void showFilterButton() {
        if (mListener != null) {
            mListener.onShowApplyFilterButton();
        }
    }

    private void setCheckMark(boolean checked) {
        isOpenCheckbox.setChecked(checked);
    }

    /**
     * This only ever asks for the reset button to be shown; passing false does nothing and never
     * hides it.
     */
    private void showResetButton(boolean visible) {
        if (mListener != null && visible) {
            mListener.onShowResetFilterButton();
        }
    }

    /**
     * Removes entries in place from the set held by filterData. For example, checked {a, x} with
     * available trades a and b leaves {a}.
     */
    private void setupFilterData(DefaultFilterData filterData) {
        // Drop checked trades that are not among the available trades
        Iterator<String> iterator = filterData.getCheckedTrades().iterator();
        while (iterator.hasNext()) {
            if (!containsTradeWithId(filterData.getAvailableTrades(), iterator.next())) {
                iterator.remove();
            }
        }
    }

    private boolean containsTradeWithId(List<FilterTrade> trades, String id) {
        for (FilterTrade trade : trades) {
            if (trade.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the edited copy and the expansion state, which setupLayout reads back instead of
        // the arguments.
        outState.putSerializable(STATE_FILTER_DATA, mFilterData);
        outState.putBoolean(STATE_TRADES_EXPANDED, mTradesExpanded);
        super.onSaveInstanceState(outState);
    }

    private void setupViews() {
        mScrollView = (ScrollView) mRootView.findViewById(R.id.filter_scroll_view);
        mTradesContainer = (ViewGroup) mRootView.findViewById(R.id.search_filter_trades_container);
        mTradesToggle = (Button) mRootView.findViewById(R.id.search_filter_trades_toggle);
        mStickyButton = (Button) mRootView.findViewById(R.id.search_filter_trades_sticky_button);
        mRadiusValue = (TextView) mRootView.findViewById(R.id.search_filter_radius_value);
        mRadiusSeekBar = (DiscreteSeekBar) mRootView.findViewById(R.id.search_filter_radius_seek_bar);
        mStickyContainer = (FrameLayout) mRootView.findViewById(R.id.search_filter_trades_sticky_button_container);
        isOpenCheckbox = (CheckedTextView) mRootView.findViewById(R.id.checkedTextViewIsOpen);
    }

    private void setupSortContainer(DefaultSearchParameter.SearchOrder searchOrder) {
        // Options always come from the arguments, even after recreation. The selected order is
        // matched by reference, so only the row whose option is the same object as the stored
        // order starts checked and bold.
        ArrayList<DefaultSearchParameter.SearchOrder> searchOrders = (ArrayList<DefaultSearchParameter.SearchOrder>) getArguments().getSerializable(EXTRA_ORDER_OPTIONS);
        ViewGroup containerLayout = (ViewGroup) mRootView.findViewById(R.id.search_filter_order_container);

        if (searchOrders != null) {
            for (DefaultSearchParameter.SearchOrder order : searchOrders) {
                SearchOrderRadioButtonView orderRadioButtonView = new SearchOrderRadioButtonView(getContext());
                orderRadioButtonView.setSearchOrder(order);
                orderRadioButtonView.setChecked(searchOrder == order);
                orderRadioButtonView.setTextViewBold(searchOrder == order);
                // Each row forwards its clicks to onClick, which casts every child of this
                // container to SearchOrderRadioButtonView.
                orderRadioButtonView.setOnClickListener(this);

                containerLayout.addView(orderRadioButtonView);
            }
        }
    }

    /**
     * Sorts a copy by hits, highest first, and leaves the available list in its own order. Hits
     * must parse as integers: hits 12, 40 and 7 give the order 40, 12, 7.
     */
    private void sortTrades(List<FilterTrade> originalTradesList) {
        mTrades = new ArrayList<>(originalTradesList);
        Collections.sort(mTrades, (lhs, rhs) -> Integer.parseInt(rhs.getHits()) - Integer.parseInt(lhs.getHits()));
    }

    private void setupTradesStickyButton() {
        mStickyButton.setOnClickListener(view -> showLessTrades());

        // Both layout changes and scrolling re-check whether the sticky collapse button should
        // show.
        mScrollView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> refreshTradesStickyButton());
        mScrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> refreshTradesStickyButton());
    }

    private void setupRadiusSeekBar() {
        int initialValue = 30;
        // -1 means no radius has been chosen, so the slider starts at 30 km. A stored radius is
        // shown in km, and if the user had changed it the reset button is offered.
        if (mFilterData.getRadius() == -1) {
            initialValue = 30;
        } else {
            initialValue = mFilterData.getRadiusInKm();
            if (mListener != null) {
                if (mFilterData.isRadiusChanged()) {
                    mListener.onShowResetFilterButton();
                }
            }
        }
        mRadiusSeekBar.setProgress(initialValue);

        refreshRadiusText();

        // The listener is attached after the initial setProgress, so setting the starting value
        // does not mark the radius as changed.
        mRadiusSeekBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // Each progress change refreshes the text, stores the value in km, marks the
                // radius as changed and shows the apply button. Tracking happens only when the
                // touch ends.
                refreshRadiusText();
                mFilterData.setRadiusInKm(value);
                mFilterData.setRadiusChanged(true);
                showFilterButton();
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                TrackerWrapper.trackAction("Umkreis: " + seekBar.getProgress() + "km" + ": " + "Was-Wo");
            }
        });
    }

    private void refreshRadiusText() {
        // Shows the slider's progress as the km number, formatted into the radius string resource.
        String radiusValue = String.valueOf(mRadiusSeekBar.getProgress());
        mRadiusValue.setText(getString(R.string.filter_radius_value, radiusValue));
    }

    private void refreshTradesStickyButton() {
        // The sticky button is only a candidate while the list is expanded and the regular toggle
        // at its end is not fully on screen.
        if (mTradesExpanded && !isToggleButtonCompletelyVisible()) {
            int[] tradesContainerPosition = new int[2];
            int[] scrollViewPosition = new int[2];
            mTradesContainer.getLocationInWindow(tradesContainerPosition);
            mScrollView.getLocationInWindow(scrollViewPosition);

            // Shown when the trades container's top, measured from the scroll view's top in window
            // coordinates, lies in the upper third of the scroll view or above it. With a height
            // of 900, an offset of 250 gives 750 and shows the button, while an offset of 350
            // gives 1050 and hides it.
            if ((tradesContainerPosition[1] - scrollViewPosition[1]) * 3 <= mScrollView.getHeight()) {
                mStickyButton.setVisibility(View.VISIBLE);
                mStickyContainer.setVisibility(View.VISIBLE);
                mStickyContainer.bringToFront();
                mStickyButton.bringToFront();
            } else {
                mStickyButton.setVisibility(View.GONE);
                mStickyContainer.setVisibility(View.GONE);
                mScrollView.bringToFront();
            }
        } else {
            mStickyButton.setVisibility(View.GONE);
            mStickyContainer.setVisibility(View.GONE);
        }
    }

    private boolean isToggleButtonCompletelyVisible() {
        Rect scrollBounds = new Rect();
        mScrollView.getDrawingRect(scrollBounds);

        // Compares the toggle's bottom edge (its Y within its parent plus its height) with the
        // bottom of the scroll view's visible drawing rect, which moves with scrolling.
        return mTradesToggle.getY() + mTradesToggle.getHeight() <= scrollBounds.bottom;
    }

    private void showTrades() {
        // Any checked trade left after pruning offers the reset button.
        if (mListener != null && !mFilterData.getCheckedTrades().isEmpty()) {
            mListener.onShowResetFilterButton();
        }

        if (mTradesExpanded) {
            showMoreTrades();
        } else {
            showLessTrades();
        }
    }

    private void showMoreTrades() {
        TrackerWrapper.trackAction("Verfeinern: Alle Kategorien anzeigen");
        mTradesExpanded = true;
        mTradesContainer.removeAllViews();
        for (FilterTrade trade : mTrades) {
            TradeCheckboxView checkboxView = createTradeCheckbox(trade);

            mTradesContainer.addView(checkboxView);
        }
        // On tablets the sticky button is re-evaluated right away; otherwise it waits for the next
        // layout or scroll callback.
        if (Utils.isTablet(getContext())) {
            refreshTradesStickyButton();
        }

        mTradesToggle.setText(R.string.filter_trades_show_less);
        // The toggle's handler is swapped, so the same button alternates between expanding and
        // collapsing.
        mTradesToggle.setOnClickListener(view -> showLessTrades());
    }

    private void showLessTrades() {
        mTradesExpanded = false;
        mTradesContainer.removeAllViews();
        for (FilterTrade trade : mTrades) {
            if (mFilterData.getCheckedTrades().contains(trade.getId())) {
                TradeCheckboxView checkboxView = createTradeCheckbox(trade);

                mTradesContainer.addView(checkboxView);
            }
        }

        // Checked trades are listed first in hit order, then unchecked trades fill up to three
        // rows in total. With one checked trade, the two unchecked trades with the most hits are
        // added; with four checked trades, no unchecked one is added.
        int added = mFilterData.getCheckedTrades().size();
        for (FilterTrade trade : mTrades) {
            if (added < 3 && !mFilterData.getCheckedTrades().contains(trade.getId())) {
                added++;
                TradeCheckboxView checkboxView = createTradeCheckbox(trade);

                mTradesContainer.addView(checkboxView);
            }
        }

        mStickyButton.setVisibility(View.GONE);

        mTradesToggle.setText(R.string.filter_trades_show_more);
        mTradesToggle.setOnClickListener(view -> showMoreTrades());
    }

    private void setupTradesToggle() {
        // After pruning, three or fewer trades means the collapsed list already shows them all, so
        // the toggle is hidden.
        if (mFilterData.getAvailableTrades().size() <= 3) {
            mTradesToggle.setVisibility(View.GONE);
        }
    }

    private TradeCheckboxView createTradeCheckbox(FilterTrade trade) {
        TradeCheckboxView checkboxView = new TradeCheckboxView(getContext());
        checkboxView.setFilterTrade(trade);
        checkboxView.setChecked(mFilterData.getCheckedTrades().contains(trade.getId()));
        // The handler looks up the checked set through mFilterData on each change, so it keeps
        // working after resetFilter swaps in a new set.
        checkboxView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showFilterButton();
            if (isChecked) {
                mFilterData.getCheckedTrades().add(trade.getId());
            } else {
                mFilterData.getCheckedTrades().remove(trade.getId());
            }
        });
        return checkboxView;
    }

    @Override
    public DefaultFilterData getFilterData() {
        return mFilterData;
    }

    @Override
    public void resetFilter() {
        showFilterButton();
        mFilterData.setCheckedTrades(new HashSet<>());
        isOpenCheckbox.setChecked(false);
        mRadiusSeekBar.setProgress(30);
        // The radius fields are set after setProgress. If the slider's progress callback fires for
        // that call, its writes are overwritten with the unset value -1 and changed set to false.
        mFilterData.setRadius(-1);
        mFilterData.setRadiusChanged(false);
        mFilterData.setOpeningTimeFilter("");
        mFilterData.setOpeningTimesFilterIsSelected(false);
        // Rebuilds the trade rows against the new empty set, so every box shows unchecked, and
        // keeps the current collapsed or expanded form.
        showTrades();
    }

    /**
     * Handles clicks from each sort row and from its inner radio button. It stores the chosen
     * order, then checks and bolds only the clicked row and unchecks every other one.
     */
    @Override
    public void onClick(View view) {

        if (recentlyCheckedView != null) {
            recentlyCheckedView.setTextViewBold(false);
        }

        SearchOrderRadioButtonView radioButtonView = (SearchOrderRadioButtonView) view;
        mFilterData.setOrder(radioButtonView.getSearchOrder());

        ViewGroup containerLayout = (ViewGroup) mRootView.findViewById(R.id.search_filter_order_container);
        for (int cnt = 0; cnt < containerLayout.getChildCount(); cnt++) {
            SearchOrderRadioButtonView orderRadioButtonView = (SearchOrderRadioButtonView) containerLayout.getChildAt(cnt);
            orderRadioButtonView.setChecked(orderRadioButtonView == view);
            orderRadioButtonView.setTextViewBold(orderRadioButtonView == view);
            recentlyCheckedView = orderRadioButtonView;
        }
        showFilterButton();
    }

    @Override
    protected String getFragmentTrackingName() {
        return "Filter";
    }

    @Override
    protected boolean trackThisFragment() {
        return false;
    }
}
