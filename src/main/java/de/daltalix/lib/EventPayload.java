/*
 * Turns one IOLEvent into the JSON object sent as an event. It copies the identifier and state and
 * stamps the time, plus the network type, consent name and auto-consent ordinal where present. Any
 * exception during building is only logged, so the object keeps whatever fields were added before
 * the failure.
 */
package de.daltalix.lib;

import java.math.BigDecimal;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final class EventPayload {
    private final String identifier;
    private final String state;
    private final JSONObject json;

    public EventPayload(IOLEvent event, String consentName, AutoConsentState autoConsentState) {
        identifier = event.identifier;
        state = event.state;

        json = new JSONObject();

        try {
            json.put("identifier", event.getIdentifier());
            json.put("state", event.getState());
            // Epoch seconds with three decimals, floored: 12345 ms becomes 12.345.
            json.put("timestamp", new BigDecimal((double) System.currentTimeMillis() / 1000).setScale(3, BigDecimal.ROUND_FLOOR));

            NetworkUtils.ConnectionType connectionType = NetworkUtils.getConnectionType(event.context);
            if (connectionType != NetworkUtils.ConnectionType.unavailable) {
                json.put("network", connectionType.getValue());
            }

            if (consentName != null) {
                json.put("consent", consentName);
            }

            if (autoConsentState != null) {
                json.put("autoConsentState", autoConsentState.ordinal());
            }
            
            json.putOpt("category", event.getCategory());
            json.putOpt("comment", event.getComment());

            // Custom parameters are serialized to a JSON string and stored under customParameter
            // in the event's own predefined map, which is created if absent. Because the event
            // itself is changed, building a second payload from it overwrites that key.
            if (event.getCustomParams() != null) {
                JSONObject customParams = new JSONObject(event.getCustomParams());
                if (event.getPredefinedParams() == null) {
                    event.setPredefinedParams(new HashMap<String, String>());
                }
                event.getPredefinedParams().put("customParameter", customParams.toString());
            }

            if (event.getPredefinedParams() != null) {
                json.putOpt("parameter", event.getPredefinedParams());
            }

        } catch (JSONException e) {
            Logger.logWarning(e + " when creating event(" + event.identifier + " " + event.state + "): " + e.getMessage());
        } catch (Exception e) {
            Logger.logWarning(e + " when creating event(" + event.identifier + " " + event.state + "): " + e.getMessage());
        }
    }

    /**
     * optLong truncates the stored decimal seconds, so 12.345 gives 12; a missing timestamp gives
     * 0.
     */
    public final static long getTimestamp(JSONObject event) {
        return event.optLong("timestamp", 0);
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getState() {
        return state;
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public final String toString() {
        return json.toString();
    }
}
