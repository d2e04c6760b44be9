/*
 * Holds the golocal API base URL, API key, version header value, and basic-auth username and
 * password. It is filled either field by field through Builder or from string resources by
 * fromContext. The private constructor makes Builder.build the only way to create one, and any
 * field never set stays null. GoLocalAPI calls isEmpty on the username, so a config passed there
 * needs a non-null username; an empty string turns basic authentication off.
 */
package de.tormetix.android.golocal.api;

import android.content.Context;

import de.tormetix.android.R;

public class GoLocalConfig {
    private String baseUrl;
    private String apiKey;
    private String version;
    private String username;
    private String password;

    public static class Builder {
        private String baseUrl;
        private String apiKey;
        private String version;
        private String username;
        private String password;

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setUsername(String username) {
            this.username = username;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        /**
         * Copies the builder's current values, so later setter calls on the same builder do not
         * change configs already built.
         */
        public GoLocalConfig build() {
            GoLocalConfig goLocalConfig = new GoLocalConfig();
            goLocalConfig.baseUrl = baseUrl;
            goLocalConfig.apiKey = apiKey;
            goLocalConfig.version = version;
            goLocalConfig.username = username;
            goLocalConfig.password = password;
            return goLocalConfig;
        }
    }

    private GoLocalConfig() {
    }

    /**
     * All five values come from string resources; an empty GOLOCAL_USERNAME resource means
     * GoLocalAPI adds no basic-auth authenticator.
     */
    public static GoLocalConfig fromContext(Context context) {
        return new Builder()
                .setBaseUrl(context.getString(R.string.GOLOCAL_API))
                .setApiKey(context.getString(R.string.GOLOCAL_API_KEY))
                .setVersion(context.getString(R.string.GOLOCAL_VERSION))
                .setUsername(context.getString(R.string.GOLOCAL_USERNAME))
                .setPassword(context.getString(R.string.GOLOCAL_PASSWORD))
                .build();
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getVersion() {
        return version;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
