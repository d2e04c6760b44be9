/*
 * Seeds the event stage entries in preferences from the bundled eventstage.json asset, but only
 * when nothing usable is stored yet. The asset is parsed into StageData, and only its stage list
 * entries are serialized back to JSON and saved under the EVENTSTAGE_DATA key.
 */
package de.tormetix.android.async;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.tormetix.android.R;
import de.tormetix.android.models.eventstage.StageData;
import de.tormetix.android.utils.AssetHelper;
import de.tormetix.android.utils.helpers.PreferencesHelper;

public class SaveEventStageDataAsyncTask extends AbstractStartupAsyncTask<Void> {

	private static final String EVENT_STAGE_DATA_JSON_FILE = "eventstage.json";

	@Override
	protected Void doInBackground(final Context context) {

		final String json = AssetHelper.loadJSONFromAsset(EVENT_STAGE_DATA_JSON_FILE, context);
		final Gson gson = new Gson();
		final StageData eventStageData = convertStringToJson(gson, json);
		final String localEventStageData = PreferencesHelper
				.readString(context.getString(R.string.EVENTSTAGE_DATA), context);

		if (null != eventStageData) {
			// Existing stored data is kept; it is replaced only when it is empty, null, or exactly
			// the literal teilnehmer.
			if (isEventStageEmpty(localEventStageData)) {
				final String eventStageEntryListAsJson = convertJsonListToString(gson,
						eventStageData.getStagelist_entries());
				PreferencesHelper.saveString(context.getString(R.string.EVENTSTAGE_DATA), eventStageEntryListAsJson, context);
			}
		}

		return null;
	}

	private boolean isEventStageEmpty(final String localEventStageData) {
		return TextUtils.isEmpty(localEventStageData) || localEventStageData.equals("teilnehmer");
	}

	@Override
	protected void onPostExecute(final Void result) {
		super.onPostExecute(result);
	}

	private static String convertJsonListToString(final Gson gson,
			final Object data) {
		return gson.toJson(data);
	}

	private static StageData convertStringToJson(final Gson gson,
			final String jsonString) {

		final TypeToken<StageData> typeToken = new TypeToken<StageData>() {
		};

		// Gson returns null for an empty or null string, and the null check in doInBackground
		// relies on this to skip saving.
		return gson.fromJson(jsonString, typeToken.getType());
	}
}
