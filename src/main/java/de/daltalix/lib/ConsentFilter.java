/*
 * Keeps only the events whose consent flags allow the given purpose IDs, returning a new array and
 * logging how many were dropped. The gdprApplies integer in the shared preferences decides the
 * path. With any value other than 1, a fixed consent string is stamped on every event and each
 * event is kept.
 */
package de.daltalix.lib;

import android.content.SharedPreferences;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConsentFilter {

    public static JSONArray filterByConsent(JSONArray events, SharedPreferences userData, List<Integer> purposeIDs) {
        JSONArray filteredEvents = new JSONArray();
        if (events.length() == 0)
            return filteredEvents;

        Logger.logDebug("Consent filtering " + events.length() + " events.");

        for (int i = 0; i < events.length(); i++) {
            JSONObject eventPayload = null;
            try {
                eventPayload = events.getJSONObject(i);
                // Read once per event inside the loop; a missing key defaults to 1, so consent is
                // then required.
                boolean consentIsRequired = userData.getInt("IABTCF_gdprApplies", 1) == 1;
                if (!consentIsRequired) {
                    // This changes the caller's event object in place, because the kept object is
                    // the same instance.
                    eventPayload.put("consent", "0303FF03FF");
                    filteredEvents.put(eventPayload);
                    continue;
                }
                if (eventPayload.has("consent")) {
                    String consentString = eventPayload.getString("consent");
                    // An event without a consent key, or with an empty one, is kept unchecked;
                    // only a non-empty string goes through FlagsParser.hasRequiredFlags with the
                    // purpose IDs.
                    if (!consentString.isEmpty()) {
                        boolean hasPurposeConsent = FlagsParser.hasRequiredFlags(consentString, purposeIDs);
                        if (!hasPurposeConsent)
                            continue;
                    }
                }

                // Only if the consent is missing, empty or valid, we append to the output array
                filteredEvents.put(eventPayload);
            } catch (JSONException e) {
                // An event that fails to parse or check is dropped and counted among the removed
                // ones in the summary log.
                Logger.logFailure(e + " when consent filtering events:" + e.getMessage());
            } catch (Exception e) {
                Logger.logFailure(e + " when consent filtering events:" + e.getMessage());
            }
        }

        String log;
        if (filteredEvents.length() == 0) {
            log = "All " + events.length() + " events enqueued for dispatching did not pass the consent validation and will be deleted.";
        } else {
            Logger.logDebug("Removed " + (events.length() - filteredEvents.length()) + " events that did not pass the consent validation.");
            log = "Keeping " + filteredEvents.length() + " consent filtered events out of " + events.length() + " total enqueued events.";
        }
        Logger.logDebug(log);

        return filteredEvents;
    }
}
