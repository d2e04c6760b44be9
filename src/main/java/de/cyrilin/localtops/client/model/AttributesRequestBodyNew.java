/*
 * Holds the user-setting and permission attributes sent as a request body, each field tied to a
 * fixed JSON key through Gson's SerializedName. Every field is a nullable wrapper or object that
 * starts out null, so an attribute never set stays distinct from false or 0. Each attribute has a
 * fluent method that stores the value and returns this for chaining, a getter, and a plain setter.
 * The nested Modifiable subclass can copy another instance and keeps chained calls typed as
 * Modifiable. equals, hashCode and toString all walk the same thirteen fields in the same order.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
        * Request body with new attributes
 */
public class AttributesRequestBodyNew implements Serializable, AttributesRequestBody {
    /**
     * Fixes the Java serialization identity of the class. Adding or removing fields while keeping
     * this value lets older serialized forms still load, with missing fields left at their
     * defaults. Changing the value makes those forms fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * SerializedName pins the JSON key, so a Java field can be renamed without changing the wire
     * format as long as the annotation stays the same.
     */
    @SerializedName("push")
    private Boolean push = null;

    /**
     * locating is an Integer here, so its getter is getLocating rather than isLocating, and null,
     * 0 and other numbers are all separate states. AttributesRequestBodyOld carries the same key
     * as a Boolean.
     */
    @SerializedName("locating")
    private Integer locating = null;

    @SerializedName("bluetooth")
    private Boolean bluetooth = null;

    @SerializedName("localtopsTracking")
    private Boolean localtopsTracking = null;

    @SerializedName("golocalCredentials")
    private Boolean golocalCredentials = null;

    @SerializedName("cleverDialer")
    private Boolean cleverDialer = null;

    /**
     * The three consent flags and overlayPermission exist only in this class and are absent from
     * AttributesRequestBodyOld.
     */
    @SerializedName("consentLocalTopsTracking")
    private Boolean consentLocalTopsTracking = null;

    @SerializedName("consentAgof")
    private Boolean consentAgof = null;

    @SerializedName("consentAdjust")
    private Boolean consentAdjust = null;

    @SerializedName("overlayPermission")
    private Boolean overlayPermission = null;

    /**
     * value = is the same as the single-argument form used on the other fields; no alternate keys
     * are given.
     */
    @SerializedName(value = "notificationCenter")
    private Integer notificationCenter = null;

    /**
     * Nested position objects are held by reference. Setting one stores the caller's instance, so
     * later changes to that instance show up in this body and in any Modifiable copied from it.
     */
    @SerializedName("devicePosition")
    private DevicePosition devicePosition = null;

    @SerializedName("searchPosition")
    private SearchPosition searchPosition = null;

    /**
     * Fluent setter: assigns the field and returns this so several attributes can be set in one
     * chained expression. Modifiable overrides every fluent method to return its own type.
     */
    public AttributesRequestBodyNew push(Boolean push) {
        this.push = push;
        return this;
    }

    /**
            * Get push
  *
                    * @return push
                            */
    public Boolean isPush() {
        // Returns the stored wrapper, which may be null. Unboxing it into a primitive boolean
        // without a null check throws NullPointerException.
        return push;
    }

    /**
     * Bean-style setter beside the fluent one. The Modifiable template constructor copies values
     * through these setters rather than through the fluent methods.
     */
    public void setPush(Boolean push) {
        this.push = push;
    }

    public AttributesRequestBodyNew locating(Integer locating) {
        this.locating = locating;
        return this;
    }

    /**
            * Get locating
  *
                    * @return locating
                            */
    public Integer getLocating() {
        // May be null when locating was never set; callers that unbox to int must check first.
        return locating;
    }

    public void setLocating(Integer locating) {
        this.locating = locating;
    }

    public AttributesRequestBodyNew bluetooth(Boolean bluetooth) {
        this.bluetooth = bluetooth;
        return this;
    }

    /**
            * Get bluetooth
  *
                    * @return bluetooth
                            */
    public Boolean isBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(Boolean bluetooth) {
        this.bluetooth = bluetooth;
    }

    public AttributesRequestBodyNew localtopsTracking(Boolean localtopsTracking) {
        this.localtopsTracking = localtopsTracking;
        return this;
    }

    /**
            * Get localtopsTracking
  *
                    * @return localtopsTracking
                            */
    public Boolean isLocaltopsTracking() {
        return localtopsTracking;
    }

    public void setLocaltopsTracking(Boolean localtopsTracking) {
        this.localtopsTracking = localtopsTracking;
    }

    public AttributesRequestBodyNew golocalCredentials(Boolean golocalCredentials) {
        this.golocalCredentials = golocalCredentials;
        return this;
    }

    /**
            * Get golocalCredentials
  *
                    * @return golocalCredentials
                            */
    public Boolean isGolocalCredentials() {
        return golocalCredentials;
    }

    public void setGolocalCredentials(Boolean golocalCredentials) {
        this.golocalCredentials = golocalCredentials;
    }

    public AttributesRequestBodyNew cleverDialer(Boolean cleverDialer) {
        this.cleverDialer = cleverDialer;
        return this;
    }

    /**
            * Get cleverDialer
  *
                    * @return cleverDialer
                            */
    public Boolean isCleverDialer() {
        return cleverDialer;
    }

    public void setCleverDialer(Boolean cleverDialer) {
        this.cleverDialer = cleverDialer;
    }

    public AttributesRequestBodyNew consentLocalTopsTracking(Boolean consentLocalTopsTracking) {
        this.consentLocalTopsTracking = consentLocalTopsTracking;
        return this;
    }

    /**
            * Get consentLocalTopsTracking
  *
                    * @return consentLocalTopsTracking
                            */
    public Boolean isConsentLocalTopsTracking() {
        return consentLocalTopsTracking;
    }

    public void setConsentLocalTopsTracking(Boolean consentLocalTopsTracking) {
        this.consentLocalTopsTracking = consentLocalTopsTracking;
    }

    public AttributesRequestBodyNew consentAgof(Boolean consentAgof) {
        this.consentAgof = consentAgof;
        return this;
    }

    /**
            * Get consentAgof
  *
                    * @return consentAgof
                            */
    public Boolean isConsentAgof() {
        return consentAgof;
    }

    public void setConsentAgof(Boolean consentAgof) {
        this.consentAgof = consentAgof;
    }

    public AttributesRequestBodyNew consentAdjust(Boolean consentAdjust) {
        this.consentAdjust = consentAdjust;
        return this;
    }

    /**
            * Get consentAdjust
  *
                    * @return consentAdjust
                            */
    public Boolean isConsentAdjust() {
        return consentAdjust;
    }

    public void setConsentAdjust(Boolean consentAdjust) {
        this.consentAdjust = consentAdjust;
    }

    public AttributesRequestBodyNew overlayPermission(Boolean overlayPermission) {
        this.overlayPermission = overlayPermission;
        return this;
    }

    /**
            * Get overlayPermission
  *
                    * @return overlayPermission
                            */
    public Boolean isOverlayPermission() {
        return overlayPermission;
    }

    public void setOverlayPermission(Boolean overlayPermission) {
        this.overlayPermission = overlayPermission;
    }

    public AttributesRequestBodyNew notificationCenter(Integer notificationCenter) {
        this.notificationCenter = notificationCenter;
        return this;
    }

    /**
            * Get notificationCenter
  *
                    * @return notificationCenter
                            */
    public Integer getNotificationCenter() {
        // Returns null when unset, so the caller needs a null check before unboxing to int.
        return notificationCenter;
    }

    public void setNotificationCenter(Integer notificationCenter) {
        this.notificationCenter = notificationCenter;
    }

    public AttributesRequestBodyNew devicePosition(DevicePosition devicePosition) {
        this.devicePosition = devicePosition;
        return this;
    }

    /**
            * Get devicePosition
  *
                    * @return devicePosition
                            */
    public DevicePosition getDevicePosition() {
        // Returns the stored instance itself, not a copy, so changes made through it alter this
        // body.
        return devicePosition;
    }

    public void setDevicePosition(DevicePosition devicePosition) {
        this.devicePosition = devicePosition;
    }

    public AttributesRequestBodyNew searchPosition(SearchPosition searchPosition) {
        this.searchPosition = searchPosition;
        return this;
    }

    /**
            * Get searchPosition
  *
                    * @return searchPosition
                            */
    public SearchPosition getSearchPosition() {
        return searchPosition;
    }

    public void setSearchPosition(SearchPosition searchPosition) {
        this.searchPosition = searchPosition;
    }

    /**
     * Accepts o when it is an AttributesRequestBodyNew or a subclass of it. A plain instance and
     * a Modifiable therefore compare field by field in either direction.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so this single check rejects both null and unrelated
        // types.
        if (!(o instanceof AttributesRequestBodyNew)) {
            return false;
        }
        AttributesRequestBodyNew arbN = (AttributesRequestBodyNew) o;
        // Objects.equals counts two nulls as equal and a null against a value as unequal. The
        // nested positions are compared through their own equals.
        return Objects.equals(this.push, arbN.push)
                && Objects.equals(this.locating, arbN.locating)
                && Objects.equals(this.bluetooth, arbN.bluetooth)
                && Objects.equals(this.localtopsTracking, arbN.localtopsTracking)
                && Objects.equals(this.golocalCredentials, arbN.golocalCredentials)
                && Objects.equals(this.cleverDialer, arbN.cleverDialer)
                && Objects.equals(this.consentLocalTopsTracking, arbN.consentLocalTopsTracking)
                && Objects.equals(this.consentAgof, arbN.consentAgof)
                && Objects.equals(this.consentAdjust, arbN.consentAdjust)
                && Objects.equals(this.overlayPermission, arbN.overlayPermission)
                && Objects.equals(this.notificationCenter, arbN.notificationCenter)
                && Objects.equals(this.devicePosition, arbN.devicePosition)
                && Objects.equals(this.searchPosition, arbN.searchPosition);
    }

    /**
     * Hashes the same thirteen fields that equals compares, so equal bodies get equal hashes. Any
     * new field has to be added to equals, hashCode, toString and the Modifiable template
     * constructor together, or these methods fall out of step.
     */
    @Override
    public int hashCode() {
        return Objects.hash(push, locating, bluetooth, localtopsTracking, golocalCredentials, cleverDialer, consentLocalTopsTracking, consentAgof, consentAdjust, overlayPermission, notificationCenter, devicePosition, searchPosition);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Output is a header line, one four-space-indented line per field, then a closing brace.
        // Each value passes through toIndentedString so that multi-line nested output stays under
        // this block's indentation.
        sb.append("class AttributesRequestBodyNew {\n");

        sb.append("    push: ").append(toIndentedString(push)).append("\n");
        sb.append("    locating: ").append(toIndentedString(locating)).append("\n");
        sb.append("    bluetooth: ").append(toIndentedString(bluetooth)).append("\n");
        sb.append("    localtopsTracking: ").append(toIndentedString(localtopsTracking)).append("\n");
        sb.append("    golocalCredentials: ").append(toIndentedString(golocalCredentials)).append("\n");
        sb.append("    cleverDialer: ").append(toIndentedString(cleverDialer)).append("\n");
        sb.append("    consentLocalTopsTracking: ").append(toIndentedString(consentLocalTopsTracking)).append("\n");
        sb.append("    consentAgof: ").append(toIndentedString(consentAgof)).append("\n");
        sb.append("    consentAdjust: ").append(toIndentedString(consentAdjust)).append("\n");
        sb.append("    overlayPermission: ").append(toIndentedString(overlayPermission)).append("\n");
        sb.append("    notificationCenter: ").append(toIndentedString(notificationCenter)).append("\n");
        sb.append("    devicePosition: ").append(toIndentedString(devicePosition)).append("\n");
        sb.append("    searchPosition: ").append(toIndentedString(searchPosition)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
            * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null field prints as the word null instead of failing on toString.
        if (o == null) {
            return "null";
        }
        // Only line breaks get the extra indent, so the first line follows the field label
        // directly. For example, a value printing as a, newline, b becomes a, newline, four
        // spaces, b.
        return o.toString().replace("\n", "\n    ");
    }


    /**
     * Create a modifiable extension of {@link AttributesRequestBodyNew}
     */
    public static class Modifiable extends AttributesRequestBodyNew {
        /**
         * @see AttributesRequestBodyNew#AttributesRequestBodyNew()
         */
        public Modifiable() {
            // Every field keeps its null default, the same as a plain new
            // AttributesRequestBodyNew.
            super();
        }

        /**
         * @see AttributesRequestBodyNew#AttributesRequestBodyNew()
         *
         * @param template
         *            The template to create a new object for
         */
        public Modifiable(final AttributesRequestBodyNew template) {
            // A null template produces the same all-null body as the no-argument constructor
            // instead of throwing.
            if (template == null) {
                return;
            }
            // Copies each attribute through the setters. Boolean and Integer values cannot change
            // once created, but devicePosition and searchPosition end up as the very same
            // instances the template holds.
            setPush(template.isPush());
            setLocating(template.getLocating());
            setBluetooth(template.isBluetooth());
            setLocaltopsTracking(template.isLocaltopsTracking());
            setGolocalCredentials(template.isGolocalCredentials());
            setCleverDialer(template.isCleverDialer());
            setConsentLocalTopsTracking(template.isConsentLocalTopsTracking());
            setConsentAgof(template.isConsentAgof());
            setConsentAdjust(template.isConsentAdjust());
            setOverlayPermission(template.isOverlayPermission());
            setNotificationCenter(template.getNotificationCenter());
            setDevicePosition(template.getDevicePosition());
            setSearchPosition(template.getSearchPosition());
        }

        /**
         * Covariant override: delegates to the parent's fluent method and returns Modifiable, so a
         * chain started on a Modifiable keeps that type to the end.
         */
        @Override
        public Modifiable push(final Boolean push) {
            super.push(push);
            return this;
        }

        @Override
        public Modifiable locating(final Integer locating) {
            super.locating(locating);
            return this;
        }

        @Override
        public Modifiable bluetooth(final Boolean bluetooth) {
            super.bluetooth(bluetooth);
            return this;
        }

        @Override
        public Modifiable localtopsTracking(final Boolean localtopsTracking) {
            super.localtopsTracking(localtopsTracking);
            return this;
        }

        @Override
        public Modifiable golocalCredentials(final Boolean golocalCredentials) {
            super.golocalCredentials(golocalCredentials);
            return this;
        }

        @Override
        public Modifiable cleverDialer(final Boolean cleverDialer) {
            super.cleverDialer(cleverDialer);
            return this;
        }

        @Override
        public Modifiable consentLocalTopsTracking(final Boolean consentLocalTopsTracking) {
            super.consentLocalTopsTracking(consentLocalTopsTracking);
            return this;
        }

        @Override
        public Modifiable consentAgof(final Boolean consentAgof) {
            super.consentAgof(consentAgof);
            return this;
        }

        @Override
        public Modifiable consentAdjust(final Boolean consentAdjust) {
            super.consentAdjust(consentAdjust);
            return this;
        }

        @Override
        public Modifiable overlayPermission(final Boolean overlayPermission) {
            super.overlayPermission(overlayPermission);
            return this;
        }

        @Override
        public Modifiable notificationCenter(final Integer notificationCenter) {
            super.notificationCenter(notificationCenter);
            return this;
        }

        @Override
        public Modifiable devicePosition(final DevicePosition devicePosition) {
            super.devicePosition(devicePosition);
            return this;
        }

        @Override
        public Modifiable searchPosition(final SearchPosition searchPosition) {
            super.searchPosition(searchPosition);
            return this;
        }

        /**
         * The setter overrides only pass the value to the parent and add no behaviour. They are
         * the methods the template constructor calls.
         */
        @Override
        public void setPush(final Boolean push) {
            super.setPush(push);
        }

        @Override
        public void setLocating(final Integer locating) {
            super.setLocating(locating);
        }

        @Override
        public void setBluetooth(final Boolean bluetooth) {
            super.setBluetooth(bluetooth);
        }

        @Override
        public void setLocaltopsTracking(final Boolean localtopsTracking) {
            super.setLocaltopsTracking(localtopsTracking);
        }

        @Override
        public void setGolocalCredentials(final Boolean golocalCredentials) {
            super.setGolocalCredentials(golocalCredentials);
        }

        @Override
        public void setCleverDialer(final Boolean cleverDialer) {
            super.setCleverDialer(cleverDialer);
        }

        @Override
        public void setConsentLocalTopsTracking(final Boolean consentLocalTopsTracking) {
            super.setConsentLocalTopsTracking(consentLocalTopsTracking);
        }

        @Override
        public void setConsentAgof(final Boolean consentAgof) {
            super.setConsentAgof(consentAgof);
        }

        @Override
        public void setConsentAdjust(final Boolean consentAdjust) {
            super.setConsentAdjust(consentAdjust);
        }

        @Override
        public void setOverlayPermission(final Boolean overlayPermission) {
            super.setOverlayPermission(overlayPermission);
        }

        @Override
        public void setNotificationCenter(final Integer notificationCenter) {
            super.setNotificationCenter(notificationCenter);
        }

        @Override
        public void setDevicePosition(final DevicePosition devicePosition) {
            super.setDevicePosition(devicePosition);
        }

        @Override
        public void setSearchPosition(final SearchPosition searchPosition) {
            super.setSearchPosition(searchPosition);
        }

    }
}
