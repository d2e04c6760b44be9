/*
 * Shows the nearby-search filter as a list of checkboxes plus an "is open" checkbox, and keeps the
 * user's choices in one InDerNaeheFilterData. During layout it reads the launch arguments, or the
 * saved state after recreation, and decides whether to keep the passed filter data or start a
 * fresh one. It then fills the list with meta themes for the explore-area search and with trade
 * rubrics otherwise. Each checkbox listener edits the filter data's sets directly and asks the
 * listener to show the apply button. resetFilter clears everything and rebuilds the list, and the
 * host collects the result through getFilterData.
 */
package de.tormetix.android.search.filter.indernaehefilter;

import android.os.Bundle;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import de.tormetix.android.R;
import de.tormetix.android.main.IdnDataModel;
import de.tormetix.android.models.idn.IdnMetathema;
import de.tormetix.android.search.filter.FilterBaseFragment;
import de.tormetix.android.searches.searchresults.idn.IdnRubrik;
import de.tormetix.android.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class InDerNaeheFilterFragment extends FilterBaseFragment<InDerNaeheFilterData> implements View.OnClickListener
{
	public static final String TAG = "InDerNaeheFilterFragment";
	private ViewGroup tradeRubricContainer;
	private InDerNaeheFilterData filterData;
	/**
	 * Loose launch values; they seed a fresh filter data and are overwritten from a passed one in
	 * getArguments.
	 */
	private ArrayList<IdnRubrik> idnRubrics;
	private View mRootView;
	/**
	 * Set only for the explore-area search; while it is null or empty, the list shows trade
	 * rubrics.
	 */
	private List<IdnMetathema> metaThemes;
	private String themeName;
	private String the_idn_id;
	private String openingTimeFilter;
	private boolean openingTimesFilterIsSelected;
	private CheckedTextView isOpenCheckbox;
	private static final String EXTRA_FILTER_DATA = "EXTRA_FILTER_DATA";

	/**
	 * The order matters: arguments must be read before setupFilterData decides on the filter data,
	 * and setupSubviews must find the views before the list and the checkbox are filled.
	 */
	@Override
	public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.mRootView = inflater.inflate(R.layout.fragement_in_der_naehe_filter, container, false);
		setupCloseBtn();

		this.getArguments(savedInstanceState);
		this.setupFilterData();

		this.setupSubviews();
		this.fillContentList();
		this.setupIsOpenCheckbox();

		return mRootView;
	}

	private void setupCloseBtn()
	{
		// On phones the close icon gets no click handler.
		if (Utils.isPhone(getContext()))
		{
			return;
		}
		ImageView closeImgBtn = (ImageView) mRootView.findViewById(R.id.filter_toolbar_close);
		closeImgBtn.setOnClickListener(view -> getActivity().onBackPressed());

	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState)
	{
		// Lets getArguments restore the current choices, rather than the launch values, after
		// recreation.
		outState.putSerializable(InDerNaeheFilterFragment.EXTRA_FILTER_DATA, this.filterData);

		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View view)
	{
		Timber.e("Click");
	}

	private void setupFilterData()
	{
		// A fresh object replaces the passed one when nothing was passed, or when no trade rubric
		// is checked outside the explore-area search. For example, data with rubric "7" checked is
		// kept and the reset button is shown, while data with none checked is rebuilt from the
		// loose values.
		if (this.filterData == null || (this.filterData.getCheckedTradeRubrics().isEmpty() && !this.isExploreAreaSearch()))
		{
			this.filterData = new InDerNaeheFilterData(this.idnRubrics, this.themeName, this.the_idn_id, this.openingTimeFilter,
				this.openingTimesFilterIsSelected);
		}
		else
		{
			if (this.mListener != null)
			{
				this.mListener.onShowResetFilterButton();
			}
		}
	}

	private void setupIsOpenCheckbox()
	{
		boolean isOpenCheckboxSelected = this.filterData.getOpeningTimesFilterIsSelected();
		if (isOpenCheckboxSelected)
		{
			this.setCheckmark(true);
		}
		else
		{
			this.setCheckmark(false);
		}

		// Only shows the reset button when the flag is set; it never hides it.
		this.showResetButton(isOpenCheckboxSelected);

		// TextUtils.isEmpty also covers null, so a missing opening-time filter hides the checkbox
		// entirely.
		if (TextUtils.isEmpty(this.filterData.getOpeningTimeFilter()))
		{
			this.isOpenCheckbox.setVisibility(View.GONE);
		}
		else
		{
			this.isOpenCheckbox.setOnClickListener(view -> {
				this.showFilterButton();
				this.toogleIsOpenCheckbox();
			});
		}
	}

	private void toogleIsOpenCheckbox()
	{
		// Flips the view and the stored flag together so they never disagree.
		if (this.isOpenCheckbox.isChecked())
		{
			this.isOpenCheckbox.setChecked(false);
			this.filterData.setOpeningTimesFilterIsSelected(false);
		}
		else
		{
			this.isOpenCheckbox.setChecked(true);
			this.filterData.setOpeningTimesFilterIsSelected(true);
		}
	}

	private void showFilterButton()
	{
		if (this.mListener != null)
		{
			this.mListener.onShowApplyFilterButton();
		}
	}

	private void setCheckmark(boolean isOpenChoosen)
	{
		this.isOpenCheckbox.setChecked(isOpenChoosen);
	}

	private void getArguments(Bundle savedInstanceState)
	{
		// Assumes the fragment was given arguments; the loose values are null when the activity
		// was started with filter data only.
		Bundle bundle = this.getArguments();

		this.idnRubrics = (ArrayList<IdnRubrik>) bundle.get(InDerNaeheFilterActivity.IN_DER_NAEHE_UNFILTER);
		this.themeName = (String) bundle.get(InDerNaeheFilterActivity.THEMEN_NAME);
		this.the_idn_id = (String) bundle.get(InDerNaeheFilterActivity.THE_IDN_ID);
		this.openingTimeFilter = (String) bundle.get(InDerNaeheFilterActivity.OPENING_TIME_FILTER);

		// On first creation the filter data comes from the arguments; after recreation it comes
		// from the saved state.
		if (savedInstanceState == null)
		{
			this.filterData = (InDerNaeheFilterData) bundle.get(InDerNaeheFilterActivity.IN_DER_NAEHE_WITH_FILTER_SELECTED);
		}
		else
		{
			this.filterData = (InDerNaeheFilterData) savedInstanceState.getSerializable(InDerNaeheFilterFragment.EXTRA_FILTER_DATA);
		}

		// Values from the filter data override the loose ones; only the theme name keeps its
		// launch value.
		if (this.filterData != null)
		{
			this.idnRubrics = this.filterData.getAvailableIdnRubrics();
			this.openingTimeFilter = this.filterData.getOpeningTimeFilter();
			this.openingTimesFilterIsSelected = this.filterData.getOpeningTimesFilterIsSelected();
			this.the_idn_id = this.filterData.getThe_idn_id();
		}

		// Must run last, since it depends on the final IDN id.
		this.fillMetaThemes();
	}

	/**
	 * Calling equals on the literal makes a null id return false.
	 */
	private boolean isExploreAreaSearch()
	{
		// IDN id of the explore-area search
		return "1082767".equals(this.the_idn_id);
	}

	private void fillMetaThemes()
	{
		if (this.isExploreAreaSearch())
		{
			this.metaThemes = IdnDataModel.INSTANCE.getMetaThemesFromSharedPrefWithoutExploreArea(getContext());
		}
	}

	private void setupSubviews()
	{
		this.tradeRubricContainer = (ViewGroup) mRootView.findViewById(R.id.trade_rubrik_container);
		this.isOpenCheckbox = (CheckedTextView) mRootView.findViewById(R.id.checkedTextViewIsOpen);
	}

	private void fillContentList()
	{
		// Also falls back to trade rubrics when the stored meta-theme list comes back empty.
		if (this.metaThemes != null && !this.metaThemes.isEmpty())
		{
			this.showAllMetaThemes();
		}
		else
		{
			this.showAllTradeRubrics();
		}
	}

	private void showAllTradeRubrics()
	{
		// Clearing first matters because resetFilter calls this again; without it the checkboxes
		// would be duplicated.
		this.tradeRubricContainer.removeAllViews();

		for (IdnRubrik idnRubrik : this.filterData.getAvailableIdnRubrics())
		{
			TradeRubricCheckboxView tradeRubricCheckboxView = this.createTradeRubricCheckboxViewAndSetChecked(idnRubrik);
			this.tradeRubricContainer.addView(tradeRubricCheckboxView);
		}
	}

	private void showAllMetaThemes()
	{
		this.tradeRubricContainer.removeAllViews();

		for (IdnMetathema idnMetathema : this.metaThemes)
		{
			MetaThemeCheckboxView metaThemeCheckboxView = createMetaThemeCheckboxView(idnMetathema);
			this.tradeRubricContainer.addView(metaThemeCheckboxView);
		}
	}

	private TradeRubricCheckboxView createTradeRubricCheckboxViewAndSetChecked(final IdnRubrik idnRubrik)
	{
		TradeRubricCheckboxView tradeRubricCheckboxView = new TradeRubricCheckboxView(getContext());
		tradeRubricCheckboxView.setTradeRubric(idnRubrik);
		// The state is set before the listener is attached, so restoring it does not mark the
		// filter as changed.
		tradeRubricCheckboxView.setChecked(this.filterData.getCheckedTradeRubrics().contains(idnRubrik.getId()));
		tradeRubricCheckboxView.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (this.mListener != null)
			{
				this.mListener.onShowApplyFilterButton();
			}
			if (isChecked)
			{
				this.filterData.getCheckedTradeRubrics().add(idnRubrik.getId());
			}
			else
			{
				this.filterData.getCheckedTradeRubrics().remove(idnRubrik.getId());
			}
		});
		return tradeRubricCheckboxView;
	}

	private MetaThemeCheckboxView createMetaThemeCheckboxView(final IdnMetathema idnMetathema)
	{
		MetaThemeCheckboxView metaThemeView = new MetaThemeCheckboxView(getContext());

		metaThemeView.setMetaTheme(idnMetathema);
		// The meta theme's getIds value serves as a single string key in the set.
		metaThemeView.setChecked(this.filterData.getCheckedMetaThemes().contains(idnMetathema.getIds()));
		metaThemeView.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (this.mListener != null)
			{
				this.mListener.onShowApplyFilterButton();
			}
			if (isChecked)
			{
				this.filterData.getCheckedMetaThemes().add(idnMetathema.getIds());
			}
			else
			{
				this.filterData.getCheckedMetaThemes().remove(idnMetathema.getIds());
			}
		});
		return metaThemeView;
	}

	@Override
	public void resetFilter()
	{
		// The apply button is shown so the cleared filter can be sent.
		if (this.mListener != null)
		{
			this.mListener.onShowApplyFilterButton();
		}
		this.filterData.uncheckAllSelectedTradeRubrics();
		this.filterData.uncheckAllSelectedMetaThemes();
		// Rebuilding after clearing gives checkboxes that read the now-empty sets.
		this.fillContentList();

		this.isOpenCheckbox.setChecked(false);
		this.filterData.setOpeningTimesFilterIsSelected(false);
	}

	@Override
	public InDerNaeheFilterData getFilterData()
	{
		// Returns the live object, not a copy.
		return filterData;
	}

	private void showResetButton(boolean showBtn)
	{
		if ((this.mListener != null) && (showBtn == true))
		{
			this.mListener.onShowResetFilterButton();
		}
	}

	@Override
	protected String getFragmentTrackingName()
	{
		return InDerNaeheFilterFragment.TAG;
	}
}
