/*
 * Holds a client registration: a token, an app code, an operating-system code and three free
 * strings for app version, OS version and device, mapped by Gson to the JSON keys in each
 * annotation. The two enums give the only allowed app and system codes, 1 and 2, each serialized
 * through its annotation name. All fields start as null and are filled by setters or fluent
 * methods, and the nested Modifiable subtype copies every field and keeps fluent chains typed as
 * Modifiable.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * Registration of a client: its token, app, system and versions.
 */
public class ClientRequestBody implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The app that registers, sent as its number.
     */
    public enum AppEnum {
        /**
         * Gson writes the annotation name, so NUMBER_1 is sent as the JSON string "1"; on reading,
         * a value that matches no annotation name gives a null field.
         */
        @SerializedName("1")
        NUMBER_1(1),
        @SerializedName("2")
        NUMBER_2(2);

        /**
         * The number each constant stands for, read by getValue and toString; Gson uses the
         * annotation, not this field.
         */
        private final Integer value;

        AppEnum(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }

        /**
         * Returns the number as text, so toString of the whole body prints app: 1 rather than
         * NUMBER_1.
         */
        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * The operating system of the client, sent as its number.
     */
    public enum SystemEnum {
        /**
         * Codes follow the same scheme as AppEnum but form a separate type, so an app code can't
         * be set as a system code.
         */
        @SerializedName("1")
        NUMBER_1(1),
        @SerializedName("2")
        NUMBER_2(2);

        private final Integer value;

        SystemEnum(Integer value) {
            this.value = value;
        }

        public Integer getValue() {
            return value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    @SerializedName("token")
    private String token = null;

    /**
     * Null until set; the enum type limits non-null values to the two codes.
     */
    @SerializedName("app")
    private AppEnum app = null;

    @SerializedName("system")
    private SystemEnum system = null;

    @SerializedName("appVersion")
    private String appVersion = null;

    @SerializedName("osVersion")
    private String osVersion = null;

    @SerializedName("device")
    private String device = null;

    public ClientRequestBody token(String token) {
        this.token = token;
        return this;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ClientRequestBody app(AppEnum app) {
        this.app = app;
        return this;
    }

    public AppEnum getApp() {
        return app;
    }

    public void setApp(AppEnum app) {
        this.app = app;
    }

    public ClientRequestBody system(SystemEnum system) {
        this.system = system;
        return this;
    }

    public SystemEnum getSystem() {
        return system;
    }

    public void setSystem(SystemEnum system) {
        this.system = system;
    }

    public ClientRequestBody appVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public ClientRequestBody osVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public ClientRequestBody device(String device) {
        this.device = device;
        return this;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClientRequestBody)) {
            return false;
        }
        ClientRequestBody other = (ClientRequestBody) o;
        // All six fields must match; each is compared with Objects.equals, so a null field matches
        // only null.
        return Objects.equals(this.token, other.token) && Objects.equals(this.app, other.app) && Objects.equals(this.system, other.system) && Objects.equals(this.appVersion, other.appVersion) && Objects.equals(this.osVersion, other.osVersion) && Objects.equals(this.device, other.device);
    }

    @Override
    public int hashCode() {
        // Covers the same six fields as equals, so equal bodies hash alike.
        return Objects.hash(token, app, system, appVersion, osVersion, device);
    }

    @Override
    public String toString() {
        // Enum fields print through their toString, giving 1 or 2; unset fields print as null.
        return "class ClientRequestBody {\n" +
                "    token: " + token + "\n" +
                "    app: " + app + "\n" +
                "    system: " + system + "\n" +
                "    appVersion: " + appVersion + "\n" +
                "    osVersion: " + osVersion + "\n" +
                "    device: " + device + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends ClientRequestBody {
        public Modifiable() {
        }

        /**
         * Copies each field; the enum constants and strings are immutable, so the copy shares
         * nothing that can change.
         */
        public Modifiable(ClientRequestBody source) {
            if (source == null) {
                return;
            }
            setToken(source.getToken());
            setApp(source.getApp());
            setSystem(source.getSystem());
            setAppVersion(source.getAppVersion());
            setOsVersion(source.getOsVersion());
            setDevice(source.getDevice());
        }

        @Override
        public Modifiable token(String token) {
            super.token(token);
            return this;
        }

        @Override
        public Modifiable app(AppEnum app) {
            super.app(app);
            return this;
        }

        @Override
        public Modifiable system(SystemEnum system) {
            super.system(system);
            return this;
        }

        @Override
        public Modifiable appVersion(String appVersion) {
            super.appVersion(appVersion);
            return this;
        }

        @Override
        public Modifiable osVersion(String osVersion) {
            super.osVersion(osVersion);
            return this;
        }

        @Override
        public Modifiable device(String device) {
            super.device(device);
            return this;
        }
    }
}
