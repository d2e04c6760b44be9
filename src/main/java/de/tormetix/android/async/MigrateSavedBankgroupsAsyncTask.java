/*
 * Migrates the stored cash-point bank group filter from old numeric group ids to string ids, once
 * per install. doInBackground checks a stored version number, loads the old id set from
 * BankGroupFilterSettings, maps it through updateBankgroupId, and saves the resulting list before
 * raising the version.
 */
package de.tormetix.android.async;

import android.content.Context;
import androidx.annotation.VisibleForTesting;

import de.tormetix.android.R;
import de.tormetix.android.models.dto.xdat.subscribersresponse.Filter_bankengruppen;
import de.tormetix.android.search.filter.cashpointfilter.BankGroupFilterSettings;
import de.tormetix.android.utils.helpers.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MigrateSavedBankgroupsAsyncTask extends AbstractStartupAsyncTask<Void> {

	/**
	 * A stored version below SAVED_BANKGROUPS_VERSION_XDAT2 means the migration has not run; an
	 * absent value reads as this V6 default.
	 */
	private static final int SAVED_BANKGROUPS_VERSION_V6 = 0;
	private static final int SAVED_BANKGROUPS_VERSION_XDAT2 = 1;

	/**
	 * Converts the old bankgroups-ids to the new xdat2 bankgroups-ids.
	 *
	 * @return the migrated List with the new bankgroups-ids
	 */
	@VisibleForTesting
	public static List<Filter_bankengruppen> updateBankgroupId(final Set<String> bankGroupIdsForFiltering) {

		// One output entry is added per input id, in the Set's iteration order.
		final List<Filter_bankengruppen> migrateBankGorup = new ArrayList<>();

		for (final String item : bankGroupIdsForFiltering) {

			final Filter_bankengruppen filter_bankengruppen = new Filter_bankengruppen();

			// Maps old ids 14 to 18 to fixed string ids; for example, the set {"14", "17"} yields
			// two entries with ids cash-group and sparkassen.
			switch (item) {
				case "14":
					filter_bankengruppen.setId("cash-group");
					break;

				case "15":
					filter_bankengruppen.setId("cash-pool");
					break;

				case "16":
					filter_bankengruppen.setId("volksbanken---und---raiffeisenbanken");
					break;

				case "17":
					filter_bankengruppen.setId("sparkassen");
					break;

				case "18":
					filter_bankengruppen.setId("diba");
					break;

				default:
					break;
			}

			migrateBankGorup.add(filter_bankengruppen);
		}

		return migrateBankGorup;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(final Context context) {

		final int version = PreferencesHelper.readInt(context.getString(R.string.bankgroups_version), SAVED_BANKGROUPS_VERSION_V6,
				context);

		if (version >= SAVED_BANKGROUPS_VERSION_XDAT2) {
			return null;
		}

		final List<Filter_bankengruppen> migratedList = MigrateSavedBankgroupsAsyncTask
				.updateBankgroupId(BankGroupFilterSettings.loadBankGroups(context).bankGroupIdsForFiltering);
		BankGroupFilterSettings.saveBankGroups(context, migratedList);

		// The version is raised only after the migrated list is saved, so an exception before this
		// line leaves the version low and the migration runs again on the next start.
		PreferencesHelper.saveInt(context.getString(R.string.bankgroups_version), SAVED_BANKGROUPS_VERSION_XDAT2, context);

		return null;
	}

	@Override
	protected void onPostExecute(final Void result) {
		super.onPostExecute(result);
	}
}
