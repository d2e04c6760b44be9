/*
 * Lists every bank group from resources as a checkbox row, greys out the groups absent from the
 * search result, and reports the checked groups as its filter data. The arguments carry the
 * previous FilterCriteria and, optionally, the found groups; setupLayout reads them.
 * onViewStateRestored builds the rows and applies the checked ids. onSaveInstanceState stores the
 * current checks as FilterCriteria for the next restore. Checked states are applied only when
 * fewer ids are checked than groups are available.
 */
package de.tormetix.android.search.filter.cashpointfilter;

import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.tormetix.android.R;
import de.tormetix.android.models.dto.xdat.subscribersresponse.Filter_bankengruppen;
import de.tormetix.android.search.filter.FilterBaseFragment;
import de.tormetix.android.search.requests.parameter.FilterCriteria;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CashpointFilterFragment extends FilterBaseFragment<List<Filter_bankengruppen>>
{
	private static final String EXTRA_FOUND_BANK_GROUPS = "EXTRA_FOUND_BANK_GROUPS";
	private static final String EXTRA_FILTER_CRITERIA = "EXTRA_FILTER_CRITERIA";
	private static final String STATE_CHECKED_BANK_GROUPS = "STATE_CHECKED_BANK_GROUPS";

	/**
	 * Used as the available group count when no found groups were passed, and compared against the
	 * number of checked ids.
	 */
	private static final int COUNT_BANK_GROUPS = 5;

	private View mRootView;
	private List<Filter_bankengruppen> mFoundBankGroups;

	//Number of bank groups available in the search result
	private int availableBankGroups;
	private FilterCriteria filterCriteria;
	private Set<String> checkedBankGroupIds;

	public static Bundle createBundle(FilterCriteria filterCriteria)
	{
		Bundle arguments = new Bundle();
		arguments.putSerializable(EXTRA_FILTER_CRITERIA, filterCriteria);
		return arguments;
	}

	public static Bundle createBundle(FilterCriteria filterCriteria, ArrayList<Filter_bankengruppen> foundBankGroups)
	{
		Bundle arguments = new Bundle();
		arguments.putSerializable(EXTRA_FILTER_CRITERIA, filterCriteria);
		arguments.putSerializable(EXTRA_FOUND_BANK_GROUPS, foundBankGroups);
		return arguments;
	}

	@Override
	protected String getFragmentTrackingName()
	{
		return getClass().getName();
	}

	@Override
	public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated without attaching to the container; the checkbox rows are added later, in
		// onViewStateRestored.
		mRootView = inflater.inflate(R.layout.fragment_cashpoint_filter, container, false);

		//Get bank groups of the search result
		mFoundBankGroups = (List<Filter_bankengruppen>) getArguments().getSerializable(EXTRA_FOUND_BANK_GROUPS);

		//Without found bank groups, all bank groups count as available
		availableBankGroups = mFoundBankGroups != null ? mFoundBankGroups.size() : COUNT_BANK_GROUPS;

		//Get previous filter settings
		filterCriteria = (FilterCriteria)getArguments().getSerializable(EXTRA_FILTER_CRITERIA);

		//If not all bank groups are selected, we need to activate the reset filter button
		checkedBankGroupIds = filterCriteria != null ? filterCriteria.bankGroupIdsForFiltering : new HashSet<String>();
		// Example: 3 found groups and 2 checked ids give 2 < 3, so the reset button is offered;
		// with no criteria argument nothing is signalled.
		if (filterCriteria != null && mListener != null)
		{
			if(checkedBankGroupIds.size() < availableBankGroups)
				mListener.onShowResetFilterButton();
		}

		return mRootView;
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState)
	{
		super.onViewStateRestored(savedInstanceState);

		if (savedInstanceState != null)
		{
			// Saved state written by onSaveInstanceState replaces the argument criteria; if it
			// holds no criteria, the ids from the arguments stay in use.
			filterCriteria = (FilterCriteria)savedInstanceState.getSerializable(STATE_CHECKED_BANK_GROUPS);
			//Get the checked bank group IDs
			if (filterCriteria != null)
				checkedBankGroupIds = filterCriteria.bankGroupIdsForFiltering;
		}

		// Runs before setupBankGroups, so it only updates rows already in the container; new rows
		// get their checked state inside setupBankGroups.
		checkBankGroups();
		setupBankGroups(mFoundBankGroups);
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState)
	{
		// Rebuilds the id set from the checked rows through BankGroupFilterSettings, so restored
		// state has the same form as the criteria argument.
		FilterCriteria checkedBankGroupIds = BankGroupFilterSettings.createFilterCriteriaForCheckedBankGroups(getCheckedBankGroups());
		outState.putSerializable(STATE_CHECKED_BANK_GROUPS, checkedBankGroupIds);
		super.onSaveInstanceState(outState);
	}

	private Filter_bankengruppen[] loadBankGroups()
	{
		String[] bankGroupIds = getResources().getStringArray(R.array.bank_groups_ids);
		String[] bankGroupNames = getResources().getStringArray(R.array.bank_groups_names);

		// The id and name arrays are parallel by index and must have the same length.
		Filter_bankengruppen[] bankGroups = new Filter_bankengruppen[bankGroupNames.length];

		for (int i = 0; i < bankGroupIds.length; i++)
		{
			bankGroups[i] = new Filter_bankengruppen();
			bankGroups[i].setId(bankGroupIds[i]);
			bankGroups[i].setName(bankGroupNames[i]);
		}

		return bankGroups;
	}

	private void setupBankGroups(List<Filter_bankengruppen> foundBankGroups)
	{
		Filter_bankengruppen[] bankGroups = loadBankGroups();

		for (Filter_bankengruppen bankGroup : bankGroups)
		{
			LinearLayout container = (LinearLayout)mRootView.findViewById(R.id.bank_groups_container);

			//Set data to checkbox item
			BankgroupCheckboxView bankgroupCheckboxView = new BankgroupCheckboxView(getContext());
			bankgroupCheckboxView.setBankGroup(bankGroup);

			//Bank groups missing from the search result are disabled
			boolean available = foundBankGroups == null || containsId(foundBankGroups, bankGroup.getId());

			// Inactive rows are disabled and half transparent; when no found groups were passed,
			// every row is active.
			bankgroupCheckboxView.setActive(available);

			//Only restore the checked state if not all available bank groups are checked
			if(checkedBankGroupIds.size() < availableBankGroups)
				bankgroupCheckboxView.setChecked(containsId(checkedBankGroupIds, bankGroup.getId()));

			//Apply listener
			bankgroupCheckboxView.setOnCheckedChangeListener((buttonView, isChecked) ->
			{
				// The listener is attached after setChecked, so the initial state does not trigger
				// the apply button; later changes do, including unchecks made by resetFilter.
				if (mListener != null)
					mListener.onShowApplyFilterButton();
			});

			// Rows are appended in resource order, and getCheckedBankGroups later reads them in
			// that same order.
			container.addView(bankgroupCheckboxView);
		}
	}

	private void checkBankGroups()
	{
		// Same rule as in setupBankGroups: when the checked count reaches the available count, the
		// boxes are left unchanged.
		if(checkedBankGroupIds.size() < availableBankGroups)
		{
			ViewGroup bankGroupsContainer = (ViewGroup)mRootView.findViewById(R.id.bank_groups_container);
			for (int i = 0; i < bankGroupsContainer.getChildCount(); i++)
			{
				// Every child of the container must be a BankgroupCheckboxView, or this cast
				// fails.
				BankgroupCheckboxView checkboxView = (BankgroupCheckboxView)bankGroupsContainer.getChildAt(i);
				checkboxView.setChecked(containsId(checkedBankGroupIds, checkboxView.getBankGroup().getId()));
			}
		}
	}

	private void uncheckAllBankGroups()
	{
		ViewGroup bankGroupsContainer = (ViewGroup)mRootView.findViewById(R.id.bank_groups_container);
		for (int i = 0; i < bankGroupsContainer.getChildCount(); i++)
		{
			BankgroupCheckboxView checkboxView = (BankgroupCheckboxView)bankGroupsContainer.getChildAt(i);
			checkboxView.setChecked(false);
		}
	}

	private boolean containsId(List<Filter_bankengruppen> bankGroups, String id)
	{
		for (Filter_bankengruppen bankGroup : bankGroups)
			if (bankGroup.getId().equals(id))
				return true;

		return false;
	}

	private boolean containsId(Set<String> set, String id)
	{
		for (String element : set)
			if (element.equals(id))
				return true;

		return false;
	}

	private ArrayList<Filter_bankengruppen> getCheckedBankGroups()
	{
		ArrayList<Filter_bankengruppen> checkedGroups = new ArrayList<>();

		ViewGroup bankGroupsContainer = (ViewGroup)mRootView.findViewById(R.id.bank_groups_container);

		for (int i = 0; i < bankGroupsContainer.getChildCount(); i++)
		{
			// Unchecked rows are skipped, so an empty list means no group is selected.
			BankgroupCheckboxView checkboxView = (BankgroupCheckboxView)bankGroupsContainer.getChildAt(i);
			if (checkboxView.isChecked())
				checkedGroups.add(checkboxView.getBankGroup());
		}

		return checkedGroups;
	}

	@Override
	public List<Filter_bankengruppen> getFilterData()
	{
		// Builds a fresh list of checked groups on each call, in container order.
		return getCheckedBankGroups();
	}

	@Override
	public void resetFilter()
	{
		// Clears every box, including disabled ones; each box that was checked notifies the
		// listener set in setupBankGroups.
		uncheckAllBankGroups();
	}
}
