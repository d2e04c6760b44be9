/*
 * Loads the bundled idn_v4.json asset on every run, splits its parsed content into meta theme and
 * theme lists, and stores each as JSON in preferences together with a version number. The version
 * key records the outcome: 4 after a successful parse and -1 when parsing yields null.
 */
package de.tormetix.android.async;

import android.content.Context;
import androidx.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.tormetix.android.R;
import de.tormetix.android.models.idn.IdnDatenWrapper;
import de.tormetix.android.utils.AssetHelper;
import de.tormetix.android.utils.helpers.PreferencesHelper;

public class SaveIdnDataAsyncTask extends AbstractStartupAsyncTask<Void> {

	private static final String IDN_DATA_JSON_FILE = "idn_v4.json";

	/**
	 * Protected and static so tests can call the Gson conversion directly; returns null for empty
	 * input.
	 */
	@VisibleForTesting
	protected static IdnDatenWrapper convertStringToJson(final Gson gson, final String jsonString) {

		final TypeToken<IdnDatenWrapper> typeToken = new TypeToken<IdnDatenWrapper>() {
		};

		return gson.fromJson(jsonString, typeToken.getType());
	}

	@VisibleForTesting
	protected static String convertJsonListToString(final Gson gson, final Object data) {
		return gson.toJson(data);
	}

	@Override
	protected Void doInBackground(final Context context) {
		final String json = AssetHelper.loadJSONFromAsset(IDN_DATA_JSON_FILE, context);
		final Gson gson = new Gson();
		final IdnDatenWrapper idnDaten = convertStringToJson(gson, json);
		// Unlike the event stage task, stored values here are overwritten on every run, whatever
		// is already there.
		if (null != idnDaten) {

			final String metaThemeAsJson = convertJsonListToString(gson, idnDaten.getIdnData().getIdn_metathemen());
			final String themesAsJson = convertJsonListToString(gson, idnDaten.getIdnData().getIdn_themen());

			PreferencesHelper.saveString(context.getString(R.string.IDN_META_THEMES), metaThemeAsJson, context);
			PreferencesHelper.saveString(context.getString(R.string.IDN_THEMES), themesAsJson, context);
			PreferencesHelper.saveInt(context.getString(R.string.IDN_VERSION), 4, context);

		} else {
			// The theme keys are left untouched on this path, so earlier stored lists remain while
			// the version reads -1.
			PreferencesHelper.saveInt(context.getString(R.string.IDN_VERSION), -1, context);
		}

		return null;
	}

	@Override
	protected void onPostExecute(final Void result) {
		super.onPostExecute(result);
	}

	private boolean isLocalIdnThemesEmpty(final Context context) {
		final String localIdnThemes = PreferencesHelper.readString(context.getString(R.string.IDN_THEMES), context);
		return TextUtils.isEmpty(localIdnThemes) || localIdnThemes.equals("teilnehmer");
	}
}
