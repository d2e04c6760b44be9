/*
 * Assembles the JSON request body for one session type in one mutable object. The constructor
 * loads the config, session values, device info and stats once. Each add method writes one
 * top-level section and returns the builder for chaining, and calling one twice replaces that
 * section. finish adds protocolVersion and returns the same object that getPayload exposes, so
 * later add calls still change it.
 */
package de.daltalix.lib;

import de.daltalix.lib.iomb.IOLSessionPrivacySetting;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PayloadBuilder {

    private final Context appContext;
    private final IOLConfig config;
    private final boolean debugMode;
    private final String offerIdentifier;
    private final String hybridIdentifier;
    private final String customerData;
    private final DeviceInfo deviceInfo;
    private final StatsStore statistics;
    private final String privacySetting;
    private final IOLSessionType sessionType;

    private final JSONObject payload;

    public PayloadBuilder(Context context, IOLSessionType sType) {
        // Stores the application context, so the builder never holds the caller's own context.
        this.appContext = context.getApplicationContext();
        config = IOLConfig.load(this.appContext, sType);
        debugMode = IOLSession.isDebugModeEnabled();
        offerIdentifier = IOLSession.getSessionForType(sType).getOfferIdentifier();
        hybridIdentifier = IOLSession.getSessionForType(sType).getHybridIdentifier();
        customerData = IOLSession.getSessionForType(sType).getCustomerData();
        IOLSessionPrivacySetting privacySetting = IOLSession.getSessionForType(sType).getPrivacySetting();
        // DeviceInfo is built here, so device data and identifiers are read once per builder
        // rather than once per section.
        deviceInfo = new DeviceInfo(this.appContext, privacySetting, config.getHashingType());
        statistics = StatsStore.load(this.appContext, sType);
        // A null privacy setting is sent as an empty string instead of being left out.
        this.privacySetting = privacySetting != null ? privacySetting.privacyType : "";
        this.sessionType = sType;
        payload = new JSONObject();
    }

    private JSONObject buildClientInfo() throws JSONException {
        JSONObject clientInfo = new JSONObject();
        clientInfo.put("osIdentifier", "android");
        // The identifier map becomes a nested object; under PIO it is empty.
        clientInfo.put("uuids", new JSONObject(deviceInfo.uuids));
        JSONObject screen = new JSONObject();
        screen.put("resolution", deviceInfo.screenSize);
        screen.put("dpi", deviceInfo.screenDpi);
        screen.put("size", deviceInfo.screenLayout);
        clientInfo.put("screen", screen);
        clientInfo.put("language", deviceInfo.language);
        clientInfo.put("country", deviceInfo.country);
        clientInfo.put("osVersion", deviceInfo.osVersion);
        clientInfo.put("platform", deviceInfo.deviceDescription);
        clientInfo.put("carrier", deviceInfo.carrier);
        NetworkUtils.ConnectionType connection = NetworkUtils.getConnectionType(appContext);
        // The network key is left out when the type is none or unavailable.
        if (connection != NetworkUtils.ConnectionType.none && connection != NetworkUtils.ConnectionType.unavailable)
            clientInfo.put("network", connection.getValue());
        return clientInfo;
    }

    private JSONObject buildLibraryInfo() throws JSONException {
        JSONObject libraryInfo = new JSONObject();
        libraryInfo.put("libVersion", "2.3.1");
        libraryInfo.put("configVersion", config.getConfigVersion());
        libraryInfo.put("offerIdentifier", offerIdentifier);
        libraryInfo.put("privacySetting", privacySetting);
        // putOpt skips null values, so hybridIdentifier and customerData are left out when absent.
        libraryInfo.putOpt("hybridIdentifier", hybridIdentifier);
        libraryInfo.putOpt("customerData", customerData);
        // The debug key is present only in debug mode; a false value is never sent.
        if (debugMode)
            libraryInfo.put("debug", true);
        return libraryInfo;
    }

    private JSONObject buildUserInfo() throws JSONException {
        JSONObject userInfo = new JSONObject();
        // Consent is read from the session each time this section is built, not captured in the
        // constructor, so it reflects the latest value.
        userInfo.put("consent", IOLSession.getSessionForType(sessionType).getConsent());
        return userInfo;
    }

    public PayloadBuilder addApplication() throws JSONException {
        JSONObject app = new JSONObject();
        app.put("package", deviceInfo.packageName);

        app.put("versionName", deviceInfo.versionName);
        app.put("versionCode", deviceInfo.versionCode);

        payload.put("application", app);
        return this;
    }

    public PayloadBuilder addEvents(JSONArray events) throws JSONException {
        payload.put("events", events);
        return this;
    }

    public PayloadBuilder addClient() throws JSONException {
        payload.put("client", buildClientInfo());
        return this;
    }

    public PayloadBuilder addLibrary() throws JSONException {
        payload.put("library", buildLibraryInfo());
        return this;
    }

    public PayloadBuilder addStats() throws JSONException {
        JSONObject stats = new JSONObject();
        stats.put("overallDroppedEvents", statistics.getOverallDroppedEvents());
        // In debug mode the stored config expiry is sent as seconds, by dividing getTime
        // milliseconds by 1000.
        if (debugMode)
            stats.put(
                    "IOLConfigTTL",
                    IOLConfigLoader.ConfigExpiryStore.readExpiryDate(appContext, sessionType).getTime() / 1000);
        payload.put("stats", stats);
        return this;
    }

    public PayloadBuilder addUser() throws JSONException {
        payload.put("user", buildUserInfo());
        return this;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public JSONObject finish() throws JSONException {
        // protocolVersion is added only here, so a payload taken from getPayload before finish
        // lacks it.
        payload.put("protocolVersion", 1);
        return payload;
    }

}
