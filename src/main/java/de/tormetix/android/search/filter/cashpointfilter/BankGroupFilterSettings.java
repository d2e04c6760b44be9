/*
 * Stores the user's bank group selection in preferences as one comma-separated id string, and
 * turns such strings back into FilterCriteria whose id set drives filtering. Saving goes from a
 * group list through extractBankGroupIds to preferences. Loading goes from preferences through
 * createFilterCriteria, which the fragment also uses for its saved state.
 * getBankGroupsFromFilterCriteria maps stored ids back to named groups using two parallel resource
 * arrays.
 */
package de.tormetix.android.search.filter.cashpointfilter;

import android.content.Context;
import androidx.annotation.VisibleForTesting;

import de.tormetix.android.R;
import de.tormetix.android.models.dto.xdat.subscribersresponse.Filter_bankengruppen;
import de.tormetix.android.search.requests.parameter.FilterCriteria;
import de.tormetix.android.utils.helpers.PreferencesHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BankGroupFilterSettings
{

	public static void saveBankGroups(Context context, List<Filter_bankengruppen> bankGroups)
	{
		String bankGroupIds = extractBankGroupIds(bankGroups);

		saveBankGroupIds(context, bankGroupIds);
	}

	/**
	 * Each id gets a trailing comma, so groups a and b give "a,b,"; an empty list gives the empty
	 * string.
	 */
	@VisibleForTesting
	public static String extractBankGroupIds(List<Filter_bankengruppen> bankGroups)
	{
		StringBuilder bankGroupIds = new StringBuilder();

		for (Filter_bankengruppen bankGroup : bankGroups)
			bankGroupIds.append(bankGroup.getId() + ",");

		return bankGroupIds.toString();
	}

	public static void saveBankGroupIds(Context context, String bankGroupIds)
	{
		PreferencesHelper.saveString(context.getString(R.string.bankgroup_filter_ids), bankGroupIds, context);
	}

	public static FilterCriteria loadBankGroups(Context context)
	{
		String bankGroupIds = loadSavedBankGroupIds(context);

		return createFilterCriteria(bankGroupIds);
	}

	private static String loadSavedBankGroupIds(Context context)
	{
		// Falls back to the empty string when nothing was saved, which createFilterCriteria turns
		// into filtering switched off.
		return PreferencesHelper.readString(context.getString(R.string.bankgroup_filter_ids), "", context);
	}

	public static FilterCriteria createFilterCriteria(String bankGroupIds)
	{
		FilterCriteria filter = new FilterCriteria();
		// String concatenation in extractBankGroupIds writes "null" for an id that is null, and
		// every such substring is removed here.
		bankGroupIds = bankGroupIds.replaceAll("null", "");
		// The empty string is handled separately; otherwise split drops trailing empty pieces, so
		// "a,b," yields [a, b] with no empty last id.
		String[] bankGroupIdsToParse = bankGroupIds.isEmpty() ? new String[0] : bankGroupIds.split(",");
		Collections.addAll(filter.bankGroupIdsForFiltering, bankGroupIdsToParse);

		// Filtering is on only when at least one piece was parsed, so a saved empty selection
		// means no bank group filter.
		filter.bankGroupFilteringEnabled = bankGroupIdsToParse.length != 0;

		return filter;
	}

	public static FilterCriteria createFilterCriteriaForCheckedBankGroups(List<Filter_bankengruppen> bankGroups)
	{
		String bankGroupIds = extractBankGroupIds(bankGroups);

		return createFilterCriteria(bankGroupIds);
	}

	/**
	 * The id and name resource arrays are parallel by index, so ids[i] belongs to names[i]. Saved
	 * ids missing from the resources are dropped, and the result follows the iteration order of
	 * the saved ids.
	 */
	public static ArrayList<Filter_bankengruppen> getBankGroupsFromFilterCriteria(Context context, FilterCriteria filterCriteria)
	{
		String[] bankGroupNames = context.getResources().getStringArray(R.array.bank_groups_names);
		String[] bankGroupIds = context.getResources().getStringArray(R.array.bank_groups_ids);

		ArrayList<Filter_bankengruppen> bankGroupsFromFilterCriteria = new ArrayList<>();

		for (String savedId : filterCriteria.bankGroupIdsForFiltering)
		{
			for (int i = 0; i < bankGroupIds.length; i++)
			{
				String id = bankGroupIds[i];
				String name = bankGroupNames[i];
				if (savedId.equals(id))
				{
					bankGroupsFromFilterCriteria.add(new Filter_bankengruppen(id, "", name));
				}

			}
		}
		return bankGroupsFromFilterCriteria;
	}

	public static boolean containsBankgroupName(List<Filter_bankengruppen> bankGroupList, String name)
	{
		for (Filter_bankengruppen bankGroup : bankGroupList)
			if (bankGroup.getName().equals(name))
				return true;

		return false;
	}

	/**
	 * Returns the index of the first group whose name matches, or -1 when none does.
	 */
	public static int getIndexOfBankgroup(List<Filter_bankengruppen> bankGroupList, String name)
	{
		for (int i = 0; i < bankGroupList.size(); i++)
			if (bankGroupList.get(i).getName().equals(name))
				return i;

		return -1;
	}

}
