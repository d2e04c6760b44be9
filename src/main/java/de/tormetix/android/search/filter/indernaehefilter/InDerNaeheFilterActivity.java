/*
 * Builds the launch intents for the nearby-search filter screen, whose content is an
 * InDerNaeheFilterFragment. There are two entry paths. One packs the raw inputs (available
 * rubrics, theme name, IDN id, opening-time filter) with nothing selected. The other packs a
 * complete InDerNaeheFilterData from an earlier visit. The fragment reads the same keys back, and
 * when the filter-data key is present its values take precedence over the loose ones.
 */
package de.tormetix.android.search.filter.indernaehefilter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.tormetix.android.search.filter.FilterBaseActivity;
import de.tormetix.android.search.filter.FilterBaseFragment;
import de.tormetix.android.searches.searchresults.idn.IdnRubrik;
import de.tormetix.android.utils.annotations.TrackView;

import java.util.ArrayList;

@TrackView("Filter: In-der-Naehe")
public class InDerNaeheFilterActivity extends FilterBaseActivity
{

	/**
	 * Key for the serializable list of offered rubrics, used when no earlier selection exists.
	 */
	public static final String IN_DER_NAEHE_UNFILTER = "IN_DER_NAEHE_UNFILTER";
	/**
	 * Key for a whole InDerNaeheFilterData; the fragment prefers it over the loose values below.
	 */
	public static final String IN_DER_NAEHE_WITH_FILTER_SELECTED = "IN_DER_NAEHE_WITH_FILTER_SELECTED";
	public static final String THEMEN_NAME = "THEMEN_NAME";
	public static final String THE_IDN_ID = "THE_IDN_ID";
	public static final String OPENING_TIME_FILTER = "OPENING_TIME_FILTER";

	public InDerNaeheFilterActivity()
	{
		super();
	}

	@Override
	public FilterBaseFragment createFragment()
	{
		return new InDerNaeheFilterFragment();
	}

	/**
	 * Intent for a first visit with nothing selected; its extras come from
	 * createBundleWithNoFilterSelected.
	 */
	public static Intent createInstance(Context context, ArrayList<IdnRubrik> availableIdnRubriks, String themeName, String the_idn_id, String openingTimeFilter)
	{
		Intent intent = new Intent(context, InDerNaeheFilterActivity.class);
		intent.putExtras(InDerNaeheFilterActivity.createBundleWithNoFilterSelected(availableIdnRubriks, themeName, the_idn_id, openingTimeFilter));
		return intent;
	}

	/**
	 * The list goes in through putSerializable, so it must stay serializable; the fragment reads
	 * each value back with a cast under the same key.
	 */
	public static Bundle createBundleWithNoFilterSelected(ArrayList<IdnRubrik> availableIdnRubriks, String themeName, String the_idn_id, String openingTimeFilter)
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable(InDerNaeheFilterActivity.IN_DER_NAEHE_UNFILTER, availableIdnRubriks);
		bundle.putString(InDerNaeheFilterActivity.THEMEN_NAME, themeName);
		bundle.putString(InDerNaeheFilterActivity.THE_IDN_ID, the_idn_id);
		bundle.putString(InDerNaeheFilterActivity.OPENING_TIME_FILTER, openingTimeFilter);
		return bundle;
	}

	/**
	 * Intent that restores an earlier selection; only the filter-data key is set, so the loose
	 * values, such as the theme name, read back as null in the fragment.
	 */
	public static Intent createInstance(Context context, InDerNaeheFilterData filterData)
	{
		Intent intent = new Intent(context, InDerNaeheFilterActivity.class);
		intent.putExtras(InDerNaeheFilterActivity.createBundleWithFilterSelected(filterData));
		return intent;
	}

	public static Bundle createBundleWithFilterSelected(InDerNaeheFilterData filterData)
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable(InDerNaeheFilterActivity.IN_DER_NAEHE_WITH_FILTER_SELECTED, filterData);
		return bundle;
	}
}
