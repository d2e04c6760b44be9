/*
 * Handles a push message for a themes search at the device's position. It reads only the what term
 * from the intent and hands it to DefaultSearchResults, which gets a geolocation and starts a
 * themes search.
 */
package de.tormetix.android.main.push.handler;

import android.app.Activity;
import android.content.Intent;

import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResults;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchTypes;

public class StartThemeSearchGeolocationHandler extends AbstractPushHandler {

  @Override
  public void handlePushMessage(Intent intent) {
    String what = getWhatSearchTerm(intent);
    // The cast needs the handler's context to be an Activity; any other context throws
    // ClassCastException here.
    DefaultSearchResults.getInstance()
        .getGeolocationAndStartSearch((Activity) getContext(), DefaultSearchTypes.THEMES_SEARCH, what);
  }

  @Override
  public String getPushMessageIntentKey() {
    return "SEARCH_THEMES_WITH_GEOLOCATION";
  }
}
