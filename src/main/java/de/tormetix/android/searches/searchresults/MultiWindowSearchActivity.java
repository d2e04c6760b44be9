/*
 * Acts as a launcher screen that reads the search mode and any filter extras from its starting
 * intent, then opens the results screen built by the matching search-results singleton. The
 * results screen gets that singleton's current what and where terms plus whatever filter data
 * arrived. It also queues the singleton's latest search command for reposting 300 ms later on the
 * main thread. fetchData fills the fields once in onCreate, and the later steps only read them.
 */
package de.tormetix.android.searches.searchresults;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;
import de.tormetix.android.models.dto.xdat.subscribersresponse.Filter_bankengruppen;
import de.tormetix.android.search.filter.defaultfilter.DefaultFilterData;
import de.tormetix.android.search.filter.indernaehefilter.InDerNaeheFilterData;
import de.tormetix.android.searches.searchrequests.requests.idnsuchen.InDerNaeheThemenIds;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResults;
import de.tormetix.android.searches.searchresults.idn.IdnSearchResults;

import java.util.ArrayList;

public class MultiWindowSearchActivity extends BaseActivity
{

	/**
	 * Chooses between IdnSearchResults and DefaultSearchResults, both for the delayed repost and
	 * for the screen that is launched.
	 */
	private boolean idnSearch;
	private DefaultFilterData defaultFilterData;
	private String openingTimeFilter;
	private InDerNaeheFilterData inDerNaeheFilterData;
	private ArrayList<Filter_bankengruppen> availableBankGroups;
	private ArrayList<Filter_bankengruppen> checkedBankGroups;
	/**
	 * Every createIntent overload writes this key. The other extra keys are string literals that
	 * must match the ones fetchData checks.
	 */
	private static final String IDN_SEARCH = "IDN_SEARCH";

	/**
	 * Carries no filter extras, so the launch falls through to the no-filter branch of the chosen
	 * mode.
	 */
	public static Intent createIntent(Context context, boolean idnSearch)
	{
		Intent intent = new Intent(context, MultiWindowSearchActivity.class);
		intent.putExtra(IDN_SEARCH, idnSearch);
		return intent;
	}

    public static Intent createIntent(Context context, boolean idnSearch, DefaultFilterData defaultFilterData, String openingTimeFilter)
	{
		Intent intent = new Intent(context, MultiWindowSearchActivity.class);
		intent.putExtra(IDN_SEARCH, idnSearch);
		intent.putExtra("EXTRA_DEFAULT_FILTER_DATA", defaultFilterData);
        intent.putExtra("EXTRA_OPENING_TIME", openingTimeFilter);
		return intent;
	}

	public static Intent createIntent(Context context, boolean idnSearch, InDerNaeheFilterData inDerNaeheFilterData)
	{
		Intent intent = new Intent(context, MultiWindowSearchActivity.class);
		intent.putExtra(IDN_SEARCH, idnSearch);
		intent.putExtra("EXTRA_IDN_FILTER_DATA", inDerNaeheFilterData);
		return intent;
	}

	/**
	 * The checked list is stored next to the available list, but it is only used when no IDN
	 * filter data is present.
	 */
	public static Intent createIntent(Context context, boolean idnSearch, ArrayList<Filter_bankengruppen> availableBankGroups, ArrayList<Filter_bankengruppen> checkedBankGroups)
	{
		Intent intent = new Intent(context, MultiWindowSearchActivity.class);
		intent.putExtra(IDN_SEARCH, idnSearch);
		intent.putExtra("EXTRA_AVAILABLE_BANK_GROUPS", availableBankGroups);
		intent.putExtra("EXTRA_CHECKED_BANK_GROUPS", checkedBankGroups);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toolbar_fragment_container);

		// Must run before startSearchActivity, because every launch branch picks its path from the
		// fields set here.
		fetchData();

		repostLatestSearchCommand();
		startSearchActivity();
	}

	private void fetchData()
	{
		// An intent without this flag is treated as an IDN search.
		idnSearch = getIntent().getBooleanExtra(IDN_SEARCH, true);
		// getExtras is not null for intents built by createIntent, since each one puts at least
		// IDN_SEARCH.
		if (getIntent().getExtras().containsKey("EXTRA_DEFAULT_FILTER_DATA"))
		{
			defaultFilterData = (DefaultFilterData) getIntent().getSerializableExtra("EXTRA_DEFAULT_FILTER_DATA");
			openingTimeFilter = getIntent().getStringExtra("EXTRA_OPENING_TIME");
		}
		if (getIntent().getExtras().containsKey("EXTRA_IDN_FILTER_DATA"))
		{
			inDerNaeheFilterData = (InDerNaeheFilterData) getIntent().getSerializableExtra("EXTRA_IDN_FILTER_DATA");
		}
		if (getIntent().getExtras().containsKey("EXTRA_AVAILABLE_BANK_GROUPS"))
		{
			availableBankGroups = (ArrayList<Filter_bankengruppen>) getIntent().getSerializableExtra("EXTRA_AVAILABLE_BANK_GROUPS");
			// Read only under the available-groups key, so it stays null if the available list was
			// never sent.
			checkedBankGroups = (ArrayList<Filter_bankengruppen>) getIntent().getSerializableExtra("EXTRA_CHECKED_BANK_GROUPS");
		}
	}

	private void repostLatestSearchCommand()
	{
		final MultiWindowSearchActivity activity = this;

		/*
		 * Reposts the latest search command after a short delay.
		 */
		new Handler().postDelayed(
			() -> {
				// Checked when the delayed task runs, 300 ms after onCreate has already asked to
				// start the results screen.
				if (activity.idnSearch)
				{
					IdnSearchResults.getInstance().repostLatestSearchCommand();
				}
				else
				{
					DefaultSearchResults.getInstance().repostLatestSearchCommand();
				}
			}, 300);

	}

	private void startSearchActivity()
	{
		if (idnSearch)
		{
			startIdnSearchActivity();
		}
		else
		{
			startDefaultSearchActivity();
		}
	}

	private void startIdnSearchActivity()
	{
		// Precedence is IDN filter data first, then bank groups, then no filter. If both were
		// sent, the bank groups are ignored.
		if (inDerNaeheFilterData != null)
		{
			startActivity(
					IdnSearchResults.getInstance().createInstance(this, getIdnWhatSearchTerm(),getIdnWhereSearchTerm(), inDerNaeheFilterData));
		}
		else if (availableBankGroups != null)
		{
			startActivity(IdnSearchResults.getInstance().createInstance(this,getIdnWhatSearchTerm(),getIdnWhereSearchTerm(), availableBankGroups, checkedBankGroups));
		}
		else
		{
			startActivity(IdnSearchResults.getInstance().createInstance(this,getIdnWhatSearchTerm(),getIdnWhereSearchTerm()));
		}

	}

	private String getIdnWhatSearchTerm() {
		// The what-term is the toolbar title looked up for the singleton's current theme id, not
		// text the user typed.
		return InDerNaeheThemenIds.getToolBarTitleForKey(IdnSearchResults.getInstance().getCurrentThemenId(), this);
	}

	private String getIdnWhereSearchTerm() {
		// Must not be null here, because equalsIgnoreCase is called on it directly.
		String currentWhereTerm = IdnSearchResults.getInstance().getCurrentWhereTerm(this);
		// If the where-term matches the current-location label, ignoring case, an empty string is
		// passed instead. Any other term is passed unchanged.
		if (currentWhereTerm.equalsIgnoreCase(getString(R.string.am_aktuellen_Ort)))
		{
			return "";
		}
		else
		{
			return currentWhereTerm;
		}
	}

	private void startDefaultSearchActivity()
	{
		// openingTimeFilter goes only with filter data and may be null if that extra was absent.
		if (defaultFilterData != null)
		{
			startActivity(
                    DefaultSearchResults.getInstance().createInstance(this,
                            DefaultSearchResults.getInstance().getCurrentWhatSearchTerm(),
                            DefaultSearchResults.getInstance().getCurrentWhereTerm(this),
                            defaultFilterData,
                            openingTimeFilter)
            );
		}
		else
		{
			startActivity(
					DefaultSearchResults.getInstance().createInstance(this,
							DefaultSearchResults.getInstance().getCurrentWhatSearchTerm(),
							DefaultSearchResults.getInstance().getCurrentWhereTerm(this))
			);
		}
	}

}
