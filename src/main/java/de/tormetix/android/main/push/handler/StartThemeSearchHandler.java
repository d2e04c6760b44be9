/*
 * Handles a push message that asks for a themes search at a given place. It reads the what and
 * where terms, fires a themes-in-place request with them and 0, then opens the default search
 * results screen for the same terms. Unlike the rubric handler, the request creator takes no
 * context.
 */
package de.tormetix.android.main.push.handler;

import android.content.Intent;

import de.tormetix.android.searches.searchrequests.requests.themensuche.TeilnehmerThemenRequest;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResults;
import de.tormetix.android.searches.searchresults.defaultsearch.request.creator.ThemenRequestCreator;

public class StartThemeSearchHandler extends AbstractPushHandler {

  @Override
  public void handlePushMessage(Intent intent) {
    String what = getWhatSearchTerm(intent);
    String where = getWhereSearchTerm(intent);
    TeilnehmerThemenRequest.getTeilnehmer(
        ThemenRequestCreator.createThemenSucheInOrt(what, where, 0));
    getContext().startActivity(
        DefaultSearchResults.getInstance().createInstance(getContext(), what, where));
  }

  @Override
  public String getPushMessageIntentKey() {
    return "SEARCH_THEMES";
  }
}
