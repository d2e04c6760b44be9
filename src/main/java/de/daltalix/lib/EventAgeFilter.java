/*
 * Drops events older than a cache time in seconds, measured from the current clock, and logs the
 * outcome. The events are treated as ordered oldest first. Only the first event decides whether
 * filtering runs, and the kept events are the newest contiguous run whose timestamps fall within
 * the limit.
 */
package de.daltalix.lib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class EventAgeFilter {

    public final static JSONArray filterByAge(JSONArray events, int maximumAge) {
        JSONArray filteredEvents = new JSONArray();
        if (events.length() == 0)
            return filteredEvents;

        Logger.logError("Age filtering " + events.length() + " events.");

        try {
            long currentTimestamp = System.currentTimeMillis() / 1000L;
            // Example: now 1000 and maximumAge 300 give a cutoff of 700; an event stamped 700 is
            // kept and one stamped 699 is not.
            long minimumTimestamp = currentTimestamp - maximumAge;
            DebugLog.logDebug("Current timestamp: " + currentTimestamp);
            DebugLog.logDebug("Current cache time: " + maximumAge);
            DebugLog.logDebug("Minimum age: " + minimumTimestamp);

            final JSONObject firstEvent = events.optJSONObject(0);
            // If the first event is missing, is not an object, or is not stale, the input array
            // itself is returned, not a copy.
            if (firstEvent != null && EventPayload.getTimestamp(firstEvent) < minimumTimestamp) {
                DebugLog.logDebug("Filtering needed.");
                // Walks back from the newest event and stops at the first stale one, then keeps
                // the events after it in their original order.
                int start = events.length();
                // Example: timestamps 600, 800, 650, 900 with cutoff 700 stop the scan at 650 and
                // keep only 900, even though 800 is within the cutoff.
                while (start > 0
                        && EventPayload.getTimestamp(events.getJSONObject(start - 1)) >= minimumTimestamp)
                    start--;
                for (int i = start; i < events.length(); i++) {
                    filteredEvents.put(events.getJSONObject(i));
                }
            } else {
                Logger.logError("No events removed. All events were created in the last " + maximumAge
                        + " seconds.");
                return events;
            }
        } catch (JSONException e) {
            // After an error partway through, whatever was copied so far is returned; an error
            // during the backward scan leaves the result empty, so every event counts as deleted.
            Logger.logFailure(e + " when age filtering events:" + e.getMessage());
        } catch (Exception e) {
            Logger.logFailure(e + " when age filtering events:" + e.getMessage());
        }

        String log;
        if (filteredEvents.length() == 0) {
            log = "All " + events.length() + " events enqueued for dispatching are older than "
                    + maximumAge + " s. All events will be deleted";
        } else {
            Logger.logError("Removed " + (events.length() - filteredEvents.length())
                    + " events that are older than " + maximumAge + "s");
            log = "Keeping " + filteredEvents.length() + " filtered events out of " + events.length()
                    + " total enqueued events.";
        }
        Logger.logError(log);

        return filteredEvents;
    }
}
