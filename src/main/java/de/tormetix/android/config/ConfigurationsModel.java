package de.tormetix.android.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import de.cyrilin.localtops.client.model.ClientRequestBody;
import de.cyrilin.localtops.client.model.QuickSearch;
import de.melrorex.tracking.mobile.android.Tracker;
import de.cyrilin.localtops.tools.LocalTopsConfig;
import de.tormetix.android.libraries.utilities.TextProvider;

/**
 * The app's configuration: the servers it talks to and the test configurations, which are
 * unlocked by the activation key entered as the own phone number.
 */
public class ConfigurationsModel extends ConfigurationsBase.ConfigurationsModelBase<ConfigurationsModel.Options, ConfigurationsModel.State> {

    /** The own phone number that the phone-number preference accepts besides mobile numbers. */
    private static final String ACTIVATION_KEY = "147332841";

    /** Where the app's servers are reached: the local replacement server on this machine. */
    public static final String SERVER_BASE_URL = "http://localhost:8089";

    @Override
    public boolean checkForActivationKey(String activationKey) {
        return ACTIVATION_KEY.equals(activationKey);
    }

    @Override
    public Options[] values() {
        return Options.values();
    }

    @Override
    public State createDefaultState(boolean activated) {
        return new State(activated);
    }

    @Override
    public Class<Options> getEnumClass() {
        return Options.class;
    }

    /**
     * The state the app reads; the selected test configurations change it.
     */
    public static class State implements LocalTopsConfig.LocaltopsServerConfiguration {
        public final boolean activated;
        public String gsBaseUrl = SERVER_BASE_URL + "/gs";
        public String gsBasicAuthUser = "app";
        public String gsBasicAuthPass = "app";
        public String localtopsBaseUrl = SERVER_BASE_URL + "/localtops";
        public String localtopsBearer = "";
        public String localtopsAppVersionOverride = null;
        public boolean cleverDialerOnPhonelessTablet = false;
        /** Contacts that the caller-ID receivers use when the SDK hands none; none by default. */
        public CleverDialerDummies cleverDialerDummies = null;
        /** Topics shown before the server's ones; none by default. */
        public List<QuickSearch> logecoDummies = null;
        /** The tracker's test settings; none by default. */
        public WipeConfig wipeConfig = null;
        /** Put before the messaging token that the backend registers; none by default. */
        public String localtopsTokenPrefix = "";
        public boolean missingPoi = false;

        public State(boolean activated) {
            this.activated = activated;
        }

        public boolean isCleverDialerOnPhonelessTablet() {
            return cleverDialerOnPhonelessTablet;
        }

        public String applyLocalTopsTokenPrefix(String token) {
            return localtopsTokenPrefix + token;
        }

        /** Map POI icons count as missing: the map shows its own default icons. */
        public boolean isMissingPoi() {
            return missingPoi;
        }

        @Override
        public ClientRequestBody.AppEnum getLocaltopsAppId() {
            return LocalTopsConfig.APPID_TB;
        }

        @Override
        public String getLocaltopsBaseUrl() {
            return localtopsBaseUrl;
        }

        @Override
        public String getLocaltopsBearer() {
            return localtopsBearer;
        }

        @Override
        public ClientRequestBody.SystemEnum getSystemID() {
            return ClientRequestBody.SystemEnum.NUMBER_2;
        }
    }

    /** Raw contacts (a subscriber's JSON each) that stand for the SDK's contacts. */
    public static class CleverDialerDummies {
        public final List<Dummy> list;

        public CleverDialerDummies(List<Dummy> list) {
            this.list = list;
        }

        public List<String> getRawList() {
            List<String> raws = new ArrayList<>();
            for (Dummy dummy : list) raws.add(dummy.getSelectedRaw());
            return raws;
        }

        public static class Dummy {
            private final String raw;

            public Dummy(String raw) {
                this.raw = raw;
            }

            public String getSelectedRaw() {
                return raw;
            }
        }
    }

    /** The tracker's output mode and server for a test configuration. */
    public static class WipeConfig {
        public final Tracker.Config.Mode mode;
        public final String server;

        public WipeConfig(Tracker.Config.Mode mode, String server) {
            this.mode = mode;
            this.server = server;
        }

        public void configure(Tracker.Config config, Context context) {
            if (config == null) return;
            config.mode(mode);
            if (server != null) config.server(server);
        }
    }

    /**
     * The test configurations shown in the drawer once the activation key is entered.
     */
    public enum Options implements ConfigurationsBase.ConfigurationsModelBase.OptionsEnum<State, Context> {
        CLEVERDIALER_ON_PHONELESS_TABLET(ConfigurationsBase.ConfigurationsModelBase.defineSingle(
                TextProvider.Companion.string("CleverDialer auf Tablets ohne SIM"), null,
                (state, context) -> state.cleverDialerOnPhonelessTablet = true));

        private final ConfigurationsBase.ConfigurationsModelBase.ChoiceDefinition<State, Context> definition;

        Options(ConfigurationsBase.ConfigurationsModelBase.ChoiceDefinition<State, Context> definition) {
            this.definition = definition;
        }

        @Override
        public ConfigurationsBase.ConfigurationsModelBase.ChoiceDefinition<State, Context> definition() {
            return definition;
        }
    }
}
