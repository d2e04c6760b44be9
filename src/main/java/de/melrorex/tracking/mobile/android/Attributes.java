/*
 * Collects tracking attributes in a mutable Builder, then build() copies them into an Attributes
 * snapshot whose nested Device and Install mirror the builder's parts. Device fields are assigned
 * directly, while Install setters return the Builder. The custom dimension map is copied at build
 * time, so later builder changes do not reach an Attributes that was already built.
 */
package de.melrorex.tracking.mobile.android;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Attributes {
    public static final class Builder {
        public static final class Device {
            public String orientation = null;
            public String viewport = null;

            private Device() {
            }

            public static String getOrientation(Device device) {
                return device.orientation;
            }

            public static String getViewport(Device device) {
                return device.viewport;
            }
        }

        /**
         * An inner class, not a static one, so each setter can return the owning Builder for
         * chaining, e.g. builder.install.previousVersion(v).timing(250).
         */
        public final class Install {
            public Long installTime = null;
            public String referrer = null;
            public String campaign = null;

            private Install() {
            }

            public Builder installBeginTimestamp(Long installTime) {
                this.installTime = installTime;
                return Builder.this;
            }

            public Builder previousVersion(String referrer) {
                // Empty and null strings are both stored as null, so readers only need to test for
                // null.
                this.referrer = referrer != null && referrer.length() != 0 ? referrer : null;
                return Builder.this;
            }

            public Long getInstallTime() {
                return installTime;
            }

            public Builder referrer(String campaign) {
                // Same normalization as above: an empty string is stored as null.
                this.campaign = (campaign == null || campaign.length() == 0) ? null : campaign;
                return Builder.this;
            }

            public String getReferrer() {
                return referrer;
            }

            public String getCampaign() {
                return campaign;
            }
        }

        public final Device device = new Device();
        /**
         * No setter here assigns this; it stays null unless the field is set directly.
         */
        public Boolean interaction;
        public Long timing = null;
        public final Install install = new Install();
        /**
         * Raw map holding whatever callers put; it is copied into each Attributes on build.
         */
        public final Map customDimensions = new HashMap();

        public static Map getCustomDimensions(Builder builder) {
            return builder.customDimensions;
        }

        public Attributes build() {
            return new Attributes(this);
        }

        public Boolean isInteraction() {
            return interaction;
        }

        /**
         * Negative values are ignored and keep the previous value, so timing(-5) after timing(250)
         * leaves 250, while timing(0) stores 0.
         */
        public Builder timing(long l) {
            if (l > -1L)
                timing = Long.valueOf(l);
            return this;
        }

        public Long timing() {
            return timing;
        }
    }

    public static final class Device {
        public final String orientation;
        public final String viewport;

        private Device(Builder builder) {
            orientation = Builder.Device.getOrientation(builder.device);
            viewport = Builder.Device.getViewport(builder.device);
        }
    }

    public static final class Install {
        public final Long installTime;
        public final String referrer;
        public final String campaign;

        private Install(Builder builder) {
            installTime = builder.install.getInstallTime();
            referrer = builder.install.getReferrer();
            campaign = builder.install.getCampaign();
        }
    }

    public final Device device;
    public final Install install;
    public final Long timing;
    public final Boolean interaction;
    public final Map customDimensions;

    private Attributes(Builder builder) {
        device = new Device(builder);
        install = new Install(builder);
        timing = builder.timing();
        interaction = builder.isInteraction();
        // The builder's map is copied before wrapping, so the result is read-only and unaffected
        // by later puts on the builder; null keys and values are allowed because both maps are
        // HashMaps.
        customDimensions = Collections.unmodifiableMap(new HashMap(Builder.getCustomDimensions(builder)));
    }

    public Boolean isInteraction() {
        return interaction;
    }
}
