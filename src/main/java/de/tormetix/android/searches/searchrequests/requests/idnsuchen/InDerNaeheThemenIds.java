/*
 * Holds a fixed map from nearby-theme keys to theme IDs and turns a theme ID into a display name.
 * The name comes first from the themes cached in shared preferences and, if none matches, from the
 * metathemes. An empty string means neither source had the ID.
 */
package de.tormetix.android.searches.searchrequests.requests.idnsuchen;

import android.content.Context;
import android.text.TextUtils;

import de.tormetix.android.main.IdnDataModel;
import de.tormetix.android.models.idn.IdnMetathema;
import de.tormetix.android.models.idn.IdnThema;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InDerNaeheThemenIds {
	/**
	 * Filled by the static block with nine entries. getInDerNaeheThemenIDs hands out this same
	 * map, not a copy, so changes made through it affect every caller.
	 */
	private static Map<String, String> sInDerNaeheThemenIDs = new HashMap<>();
	static {
		sInDerNaeheThemenIDs.put("UMGEBUNG_ERKUNDEN", "1082767");
		sInDerNaeheThemenIDs.put("SCHNELLE_MAHLZEIT", "1082712");
		sInDerNaeheThemenIDs.put("RESTAURANT", "1082711");
		sInDerNaeheThemenIDs.put("CAFE_BAR_UND_KNEIPE", "1082708");
		sInDerNaeheThemenIDs.put("LEBENS_UND_GENUSSMITTEL", "1082714");
		sInDerNaeheThemenIDs.put("SHOPPEN_UND_LIFESYTLE", "1082710");
		sInDerNaeheThemenIDs.put("KUlTUR_UND_UNTERHALTUNG", "1082709");
		sInDerNaeheThemenIDs.put("SPORT_UND_FREIZEIT", "1082713");
		sInDerNaeheThemenIDs.put("GELDAUTOMATEN", "1082722");
	}

	public static Map<String, String> getInDerNaeheThemenIDs() {
		return sInDerNaeheThemenIDs;
	}

	public static String getToolBarTitleForKey(final String themeID, final Context context) {
		String toolBarTitle;
		toolBarTitle = getNameOfTheme(themeID, context);

		// An empty or a null theme name both trigger the metatheme lookup.
		if (TextUtils.isEmpty(toolBarTitle))
			toolBarTitle = getNameOfMetaTheme(themeID, context);

		return toolBarTitle;
	}

	private static String getNameOfTheme(final String themeID, final Context context) {
		final List<IdnThema> themes = IdnDataModel.INSTANCE.getThemesFromSharedPref(context);
		for (final IdnThema theme : themes) {
			// themeID must not be null, since equals is called on it. The first matching theme in
			// list order wins.
			if (themeID.equals(theme.getId())) {
				return theme.getName();
			}
		}
		return "";
	}

	private static String getNameOfMetaTheme(final String themeID, final Context context) {
		final List<IdnMetathema> metaThemes = IdnDataModel.INSTANCE.getMetaThemesFromSharedPref(context);
		for (IdnMetathema metaTheme : metaThemes) {
			// An exact match is checked before containment. Either test returns the first matching
			// metatheme in list order.
			if (metaTheme.getIds().equals(themeID)) {
				return metaTheme.getName();
			}

			if (metaTheme.getIds().contains(themeID)) {
				return metaTheme.getName();
			}
		}
		return "";
	}
}
