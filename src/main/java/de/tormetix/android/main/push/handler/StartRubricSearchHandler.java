/*
 * Handles a push message that asks for a rubric search. It reads the what and where terms from the
 * intent, fires a rubric-in-place request with those terms plus 0 and an empty string, and then
 * opens the default search results screen for the same two terms.
 */
package de.tormetix.android.main.push.handler;

import android.content.Intent;

import de.tormetix.android.searches.searchrequests.requests.rubrikensuche.TeilnehmerRubrikenRequest;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResults;
import de.tormetix.android.searches.searchresults.defaultsearch.request.creator.RubricRequestCreator;

public class StartRubricSearchHandler extends AbstractPushHandler {

  @Override
  public void handlePushMessage(Intent intent) {
    String what = getWhatSearchTerm(intent);
    String where = getWhereSearchTerm(intent);
    TeilnehmerRubrikenRequest.getTeilnehmer(
        RubricRequestCreator.createRubrikSucheInOrt(getContext(), what, where, 0, ""));
    getContext().startActivity(
        DefaultSearchResults.getInstance().createInstance(getContext(), what, where));
  }

  @Override
  public String getPushMessageIntentKey() {
    return "EXTRA_SEARCH_STANDARD_RUBRICS";
  }
}
