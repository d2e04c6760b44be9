/*
 * Sends one batch of events to the session type's event endpoint on whatever thread runs it, then
 * reports the outcome back to that type's active session. The request JSON is built by
 * PayloadBuilder, compressed and encoded into a single form field, and POSTed. Status 200 finishes
 * the dispatch, while other outcomes hand the batch back through restoreEvents. The response body
 * is then parsed for a status list: its last C-code is passed to the session, and in debug mode
 * its N- and E-codes plus any server debug block are logged. The static tables map those status
 * strings to messages and config codes.
 */
package de.daltalix.lib;

import android.content.Context;
import android.util.Base64;
import android.util.Base64OutputStream;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

final class EventDispatcher implements Runnable {

    private final IOLSessionType sessionType;
    private final JSONArray events;
    private final Context context;
    /**
     * Passed to restoreEvents only for IOException and AssertionError failures; the other failure
     * paths use the single-argument restoreEvents.
     */
    private final boolean retryOnFailure;

    // map notify and error codes to their messages, and config code strings to their config codes
    private static HashMap<String, String> notifyMessages = new HashMap<>();
    /**
     * These tables are filled once in the static block below and only read afterwards; a status
     * code absent from them produces no log line.
     */
    private static HashMap<String, String> errorMessages;
    private static HashMap<String, IOLConfigCode> configCodes;
    static {
        // notify messages
        notifyMessages.put("N1", "No uuid found, anonymous usage.");
        notifyMessages.put("N2", "OfferIdentifier not set.");
        notifyMessages.put("N3", "uuid found, ie set.");
        notifyMessages.put("N4", "i00-Cookie not set.");
        notifyMessages.put("N5", "Renew cookie, because of lower serial.");

        // error messages
        errorMessages = new HashMap<>();
        errorMessages.put("E1", "i00-Cookie not set.");
        errorMessages.put("E2", "No Parameter given.");
        errorMessages.put("E3", "i00-Cookie couldn't be set.");
        errorMessages.put("E4", "Request isn't GET or POST.");
        errorMessages.put("E5", "Renew Cookie");
        errorMessages.put("E6", "Problem with ae-Container.");
        errorMessages.put("E7", "ae-Container is NOT a JSON.");
        errorMessages.put("E8", "no uuid found.");
        errorMessages.put("E9", "offerIdentifier not set.");

        // config codes
        configCodes = new HashMap<>();
        configCodes.put(IOLConfigCode.C1.code, IOLConfigCode.C1);
        configCodes.put(IOLConfigCode.C2.code, IOLConfigCode.C2);
        configCodes.put(IOLConfigCode.C3.code, IOLConfigCode.C3);
    }

    public EventDispatcher(Context context, JSONArray events, IOLSessionType sessionType, boolean retryOnFailure) {
        this.events = events;
        this.context = context;
        this.sessionType = sessionType;
        this.retryOnFailure = retryOnFailure;
    }

    /**
     * Scans the status array from the end, so the last entry starting with C wins: for ["N1",
     * "C2", "E3", "C1"] the loop stops at C1. A missing status array returns silently, and a
     * C-string not in configCodes, such as C9, only produces the no-code log.
     */
    private void processConfigCode(JSONObject responseObject) {
        DebugLog.logError("Checking for C-Codes");
        // check status list for C-Codes
        JSONArray statusArray = responseObject.optJSONArray("status");
        if (statusArray == null) {
            return;
        }

        String configCode = null;
        for (int i = statusArray.length() - 1; i >= 0; i--) {
            configCode = statusArray.optString(i);
            if (configCode.startsWith("C")) {
                break;
            }
            // Reset so that, if no entry starts with C, the loop ends with null rather than the
            // last string it read.
            configCode = null;
        }

        if (configCode != null && configCodes.containsKey(configCode)) {
            IOLConfigCode iolConfigCode = configCodes.get(configCode);
            Logger.logInfo(String.format("<%s> Received config code: " + iolConfigCode.code + " (" + iolConfigCode.description + ")", sessionType.state));
            IOLSession.getSessionForType(sessionType).activeSession.processConfigCode(iolConfigCode);
        } else {
            DebugLog.logError("No C-Code found.");
        }
    }

    /**
     * Looks each status string up in both message tables, so a code present in both would be
     * logged twice; unknown codes are skipped. The debug object is printed with indentation 2
     * after its log array is removed, and that array is then printed one line per entry.
     */
    private void logServerResponse(JSONObject responseObject) {
        // check status list for notify or error codes
        JSONArray statusArray = responseObject.optJSONArray("status");

        if (statusArray != null) {
            for (int i = 0; i < statusArray.length(); i++) {
                String code = statusArray.optString(i);

                String notifyMessage = notifyMessages.get(code);
                if (notifyMessage != null) {
                    Logger.logError(String.format("<%s> Received notify code: " + code + " - " + notifyMessage, sessionType.state));
                }

                String errorMessage = errorMessages.get(code);
                if (errorMessage != null) {
                    Logger.logWarning(String.format("<%s> Error: " + code + " - " + errorMessage, sessionType.state));
                }
            }
        }

        // check debug info
        JSONObject debugInfo = responseObject.optJSONObject("debug");
        if (debugInfo != null) {
            JSONArray debugLog = debugInfo.optJSONArray("log");
            // Removed so the pretty-printed debug object does not repeat the log lines printed
            // separately below. This mutates the response object passed in by the caller.
            debugInfo.remove("log");

            try {
                Logger.logError("Server debug information:");
                Logger.logError(debugInfo.toString(2));
            } catch (Exception e) {
                // discard any exception while logging server debug message
            }

            if (debugLog != null) {
                // A failing entry stops all remaining log lines, because the catch wraps the whole
                // loop.
                try {
                    Logger.logError("Server logging information:");
                    for (int i = 0; i < debugLog.length(); i++) {
                        String logMsg = debugLog.getString(i);
                        Logger.logError(logMsg);
                    }
                } catch (Exception e) {
                    // discard any exception while logging server debug log
                }
            }

        }
    }

    @Override
    public void run() {
        Logger.logDebug(String.format("<%s> Initiating dispatching of " + events.length() + " events.", sessionType.state));

        JSONObject requestObject = new JSONObject();

        // build request json
        try {
            // Any failure while building the request ends the dispatch through finishDispatches
            // without restoring the events, so this batch is neither sent nor re-queued.
            requestObject = new PayloadBuilder(context, sessionType).addApplication().addClient().addLibrary().addStats().addEvents(events).finish();
        } catch (JSONException e) {
            Logger.logWarning(String.format("<%s> " + e + " when creating json request for event dispatching" + e.getMessage(), sessionType.state));
            IOLSession.getSessionForType(sessionType).activeSession.finishDispatches();
            return;
        } catch (Exception e) {
            Logger.logWarning(String.format("<%s> " + e + " when creating json request for event dispatching" + e.getMessage(), sessionType.state));
            IOLSession.getSessionForType(sessionType).activeSession.finishDispatches();
            return;
        }

        String payload = requestObject.toString();
        // Percent signs are doubled because the payload becomes part of the format string; a lone
        // % would be read as a conversion and could throw.
        Logger.logError(String.format("<%s> JSON payload: " + payload.replace("%", "%%"), sessionType.state));

        try {
            String urlSpec;
            // Only OEWA and SZM have endpoints. Any other type throws here and lands in the final
            // catch, which re-queues the events.
            if (sessionType == IOLSessionType.OEWA) {
                urlSpec = SessionTypes.oewaEventUrl;
            } else if (sessionType == IOLSessionType.SZM) {
                urlSpec = SessionTypes.szmEventUrl;
            } else {
                throw new RuntimeException(String.format("<%s> There is no send events URL defined for sessiontype " + sessionType.state, sessionType.state));
            }
            DebugLog.logError("Sending request to " + urlSpec);
            // create connection
            HttpURLConnection connection = (HttpURLConnection) new URL(urlSpec).openConnection();

            // Enabling output makes HttpURLConnection send a POST once the body is written below.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");

            ByteArrayOutputStream b = new ByteArrayOutputStream();
            // The GZIP stream wraps the Base64 stream, so the payload is compressed first and the
            // compressed bytes are then Base64-encoded without line breaks. Closing the streams at
            // the end of this block writes the GZIP trailer and the final Base64 padding, which is
            // why b is only read afterwards.
            try (OutputStream g = new GZIPOutputStream(new Base64OutputStream(b, Base64.NO_WRAP))) {
                g.write(payload.getBytes());
                g.flush();
            }
            // The Base64 text is URL-encoded because its + and / characters would otherwise be
            // misread in a form body; the server receives one field named ae.
            String body = "ae=" + URLEncoder.encode(b.toString("UTF-8"), "UTF-8");

            DebugLog.logError("HTTP Body: \n" + body + "\n");

            // abort before sending when DRY_RUN is enabled
            if (BuildConfig.DRY_RUN) {
                DebugLog.logError("SUCCESS. DRY_RUN enabled. Nothing sent!");
                IOLSession.getSessionForType(sessionType).activeSession.finishDispatches();
                return;
            }

            OutputStream os = connection.getOutputStream();
            os.write(body.getBytes("UTF-8"));
            os.flush();
            os.close();

            // get response
            int responseCode = connection.getResponseCode();
            StringBuilder resultSb = new StringBuilder();
            // For status codes of 400 and above, HttpURLConnection throws an IOException from
            // getInputStream. Those responses therefore reach the IOException catch below rather
            // than the non-200 branch, which only sees other codes below 400.
            if (connection.getInputStream() != null) {
                BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                String inputLine;
                while ((inputLine = br.readLine()) != null) {
                    resultSb.append(inputLine);
                }
                br.close();
            }
            connection.disconnect();

            // The decision to finish or re-queue is made before the body is parsed, so a malformed
            // response never changes it.
            if (responseCode == 200) {
                Logger.logInfo(String.format("<%s> HTTP status code: " + responseCode, sessionType.state));
                Logger.logDebug(String.format("<%s> Events successfully dispatched!", sessionType.state));
                IOLSession.getSessionForType(sessionType).activeSession.finishDispatches();
            } else {
                Logger.logFailure(String.format("<%s> Dispatching failed! Bad HTTP status code: " + responseCode, sessionType.state));
                Logger.logInfo(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.state));
                IOLSession.getSessionForType(sessionType).activeSession.restoreEvents(events);
            }

            String result = resultSb.toString();
            try {
                // nextValue returns whatever JSON value the body holds. An empty or invalid body
                // throws JSONException, while a top-level array fails the cast and is reported by
                // the generic catch.
                JSONObject responseObject = (JSONObject) new JSONTokener(result).nextValue();
                processConfigCode(responseObject);
                DebugLog.logError("Response: \n" + responseObject.toString(2));

                if (IOLSession.isDebugModeEnabled()) {
                    logServerResponse(responseObject);
                }
            } catch (JSONException e) {
                Logger.logDebug(String.format("<%s> Could not parse response into JSONObject. Response body was: %s", sessionType.state, result));
            } catch (Exception e) {
                Logger.logFailure(String.format("<%s> " + e + " when parsing json response for event dispatching" + e.getMessage(), sessionType.state));
            }

            if (BuildConfig.DEBUG_LOG_ENABLED) {
                StringBuilder sb = new StringBuilder();
                sb.append("Response: ");
                // Each header is printed as its key followed by its values joined with commas, and
                // replaceFirst drops the comma placed before the first value. For example,
                // Content-Type with [text/html] becomes "Content-Type = text/html". The entry with
                // a null key keeps its leading comma.
                Map<String, List<String>> map = connection.getHeaderFields();
                for (String key : map.keySet()) {
                    StringBuilder log = new StringBuilder();
                    if (key != null) {
                        log.append(key + " = ");
                    }
                    for (String v : map.get(key)) {
                        log.append(", ");
                        log.append(v);
                    }
                    sb.append(log.toString().replaceFirst(" = , ", " = "));
                    sb.append("\n");
                }
                Logger.logDebug(sb.toString());
            }
        } catch (MalformedURLException e) {
            IOLSession.getSessionForType(sessionType).activeSession.restoreEvents(events);
        } catch (UnknownHostException e) {
            Logger.logFailure(String.format("<%s> Dispatching failed! Internet connection seems down: '" + e.getLocalizedMessage() + "'", sessionType.state));
            Logger.logInfo(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.state));
            IOLSession.getSessionForType(sessionType).activeSession.restoreEvents(events);
        } catch (IOException e) {
            Logger.logFailure(String.format("<%s> Dispatching failed! IOException while sending: '" + e.getLocalizedMessage() + "'", sessionType.state));
            Logger.logInfo(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.state));
            IOLSession.getSessionForType(sessionType).activeSession.restoreEvents(events, retryOnFailure);
        } catch (AssertionError e) {
            Logger.logFailure(String.format("<%s> Dispatching failed! AssertionError while sending: '" + e.getLocalizedMessage() + "'", sessionType.state));
            Logger.logInfo(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.state));
            IOLSession.getSessionForType(sessionType).activeSession.restoreEvents(events, retryOnFailure);
        } catch (Exception e) {
            Logger.logWarning(String.format("<%s> " + e + " when dispatching events." + e.getMessage(), sessionType.state));
            Logger.logInfo(String.format("<%s> Reenqueuing events for later dispatching.", sessionType.state));
            IOLSession.getSessionForType(sessionType).activeSession.restoreEvents(events);
        }
    }
}
