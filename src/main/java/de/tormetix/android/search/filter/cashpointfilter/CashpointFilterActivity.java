/*
 * Builds the intent that opens the cashpoint filter screen, putting the criteria, and optionally
 * the bank groups found in the search result, into extras made by
 * CashpointFilterFragment.createBundle.
 */
package de.tormetix.android.search.filter.cashpointfilter;

import android.content.Context;
import android.content.Intent;

import de.tormetix.android.models.dto.xdat.subscribersresponse.Filter_bankengruppen;
import de.tormetix.android.search.filter.FilterBaseActivity;
import de.tormetix.android.search.filter.FilterBaseFragment;
import de.tormetix.android.search.requests.parameter.FilterCriteria;

import java.util.ArrayList;

public class CashpointFilterActivity extends FilterBaseActivity
{
	/**
	 * With no found bank groups in the extras, the fragment treats all groups as available and
	 * makes every row active.
	 */
	public static Intent createInstance(Context context, FilterCriteria criteria)
	{
		Intent intent = new Intent(context, CashpointFilterActivity.class);
		intent.putExtras(CashpointFilterFragment.createBundle(criteria));
		return intent;
	}

	public static Intent createInstance(Context context, FilterCriteria filterCriteria, ArrayList<Filter_bankengruppen> foundBankGroups)
	{
		Intent launchFilterScreenIntent = new Intent(context, CashpointFilterActivity.class);
		launchFilterScreenIntent.putExtras(CashpointFilterFragment.createBundle(filterCriteria, foundBankGroups));
		return launchFilterScreenIntent;
	}

	/**
	 * Each call returns a new CashpointFilterFragment without arguments set on it.
	 */
	@Override
	public FilterBaseFragment createFragment()
	{
		return new CashpointFilterFragment();
	}
}
