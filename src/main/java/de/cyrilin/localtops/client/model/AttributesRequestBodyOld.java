/*
 * Holds the older attribute set sent as a request body. Its nine fields are each tied to a JSON
 * key by Gson's SerializedName and left null until set, so an unset attribute stays distinct from
 * false or 0. Compared with AttributesRequestBodyNew, it has no consent or overlayPermission
 * fields and carries locating as a Boolean. Each attribute has a chaining fluent method, a getter
 * and a plain setter. The nested Modifiable subclass copies a template and keeps chained calls
 * typed as Modifiable, while equals, hashCode and toString cover the same nine fields.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
        * Request body with old attributes
 */
public class AttributesRequestBodyOld implements Serializable, AttributesRequestBody {
    /**
     * Fixes the serialization identity. Keeping it at 1 while fields change lets older serialized
     * forms load with missing fields left at their defaults; changing it makes them fail to load.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("push")
    private Boolean push = null;

    /**
     * locating is a Boolean here, read through isLocating. The same JSON key holds an Integer in
     * AttributesRequestBodyNew, so the two classes are not interchangeable for that field.
     */
    @SerializedName("locating")
    private Boolean locating = null;

    @SerializedName("bluetooth")
    private Boolean bluetooth = null;

    @SerializedName("localtopsTracking")
    private Boolean localtopsTracking = null;

    @SerializedName("golocalCredentials")
    private Boolean golocalCredentials = null;

    @SerializedName("cleverDialer")
    private Boolean cleverDialer = null;

    @SerializedName(value = "notificationCenter")
    private Integer notificationCenter = null;

    /**
     * Stored by reference, so the caller's DevicePosition instance is shared rather than copied.
     */
    @SerializedName("devicePosition")
    private DevicePosition devicePosition = null;

    @SerializedName("searchPosition")
    private SearchPosition searchPosition = null;

    public AttributesRequestBodyOld push(Boolean push) {
        this.push = push;
        return this;
    }

    /**
            * Get push
  *
                    * @return push
                            */
    public Boolean isPush() {
        return push;
    }

    public void setPush(Boolean push) {
        this.push = push;
    }

    /**
     * Fluent setter that returns this for chaining. Modifiable overrides it to return Modifiable.
     */
    public AttributesRequestBodyOld locating(Boolean locating) {
        this.locating = locating;
        return this;
    }

    /**
            * Get locating
  *
                    * @return locating
                            */
    public Boolean isLocating() {
        // Returns null when the flag was never set; unboxing it to boolean without a check throws
        // NullPointerException.
        return locating;
    }

    public void setLocating(Boolean locating) {
        this.locating = locating;
    }

    public AttributesRequestBodyOld bluetooth(Boolean bluetooth) {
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

    public AttributesRequestBodyOld localtopsTracking(Boolean localtopsTracking) {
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

    public AttributesRequestBodyOld golocalCredentials(Boolean golocalCredentials) {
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

    public AttributesRequestBodyOld cleverDialer(Boolean cleverDialer) {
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

    public AttributesRequestBodyOld notificationCenter(Integer notificationCenter) {
        this.notificationCenter = notificationCenter;
        return this;
    }

    /**
            * Get notificationCenter
  *
                    * @return notificationCenter
                            */
    public Integer getNotificationCenter() {
        return notificationCenter;
    }

    public void setNotificationCenter(Integer notificationCenter) {
        this.notificationCenter = notificationCenter;
    }

    public AttributesRequestBodyOld devicePosition(DevicePosition devicePosition) {
        this.devicePosition = devicePosition;
        return this;
    }

    /**
            * Get devicePosition
  *
                    * @return devicePosition
                            */
    public DevicePosition getDevicePosition() {
        return devicePosition;
    }

    public void setDevicePosition(DevicePosition devicePosition) {
        this.devicePosition = devicePosition;
    }

    public AttributesRequestBodyOld searchPosition(SearchPosition searchPosition) {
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
     * Accepts o when it is an AttributesRequestBodyOld or any subclass, so a plain instance and a
     * Modifiable holding the same values are equal in both directions.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Null and any object outside this class hierarchy both return false here.
        if (o == null || !(o instanceof AttributesRequestBodyOld)) {
            return false;
        }
        AttributesRequestBodyOld arbO = (AttributesRequestBodyOld) o;
        // Objects.equals matches two nulls and rejects a null against a value. Nested positions
        // use their own equals.
        return Objects.equals(this.push, arbO.push)
                && Objects.equals(this.locating, arbO.locating)
                && Objects.equals(this.bluetooth, arbO.bluetooth)
                && Objects.equals(this.localtopsTracking, arbO.localtopsTracking)
                && Objects.equals(this.golocalCredentials, arbO.golocalCredentials)
                && Objects.equals(this.cleverDialer, arbO.cleverDialer)
                && Objects.equals(this.notificationCenter, arbO.notificationCenter)
                && Objects.equals(this.devicePosition, arbO.devicePosition)
                && Objects.equals(this.searchPosition, arbO.searchPosition);
    }

    @Override
    public int hashCode() {
        // Covers exactly the nine fields equals compares, so equal bodies hash alike. A new field
        // must be added to equals, hashCode, toString and the template constructor together.
        return Objects.hash(push, locating, bluetooth, localtopsTracking, golocalCredentials, cleverDialer, notificationCenter, devicePosition, searchPosition);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints a header, one indented line per field, then a closing brace, with nested values
        // indented through toIndentedString.
        sb.append("class AttributesRequestBodyOld {\n");

        sb.append("    push: ").append(toIndentedString(push)).append("\n");
        sb.append("    locating: ").append(toIndentedString(locating)).append("\n");
        sb.append("    bluetooth: ").append(toIndentedString(bluetooth)).append("\n");
        sb.append("    localtopsTracking: ").append(toIndentedString(localtopsTracking)).append("\n");
        sb.append("    golocalCredentials: ").append(toIndentedString(golocalCredentials)).append("\n");
        sb.append("    cleverDialer: ").append(toIndentedString(cleverDialer)).append("\n");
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
        if (o == null) {
            return "null";
        }
        // Indents each line break by four spaces, leaving the first line directly after the label.
        // For example, a value printing as a, newline, b becomes a, newline, four spaces, b.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Create a modifiable extension of {@link AttributesRequestBodyOld}
     */
    public static class Modifiable extends AttributesRequestBodyOld {
        /**
         * @see AttributesRequestBodyOld#AttributesRequestBodyOld()
         */
        public Modifiable() {
            super();
        }

        /**
         * @see AttributesRequestBodyOld#AttributesRequestBodyOld()
         *
         * @param template
         *            The template to create a new object for
         */
        public Modifiable(final AttributesRequestBodyOld template) {
            // A null template leaves every field null, like the no-argument constructor, instead
            // of throwing.
            if (template == null) {
                return;
            }
            // Copies all nine attributes through the setters. The position objects are shared with
            // the template, not duplicated.
            setPush(template.isPush());
            setLocating(template.isLocating());
            setBluetooth(template.isBluetooth());
            setLocaltopsTracking(template.isLocaltopsTracking());
            setGolocalCredentials(template.isGolocalCredentials());
            setCleverDialer(template.isCleverDialer());
            setNotificationCenter(template.getNotificationCenter());
            setDevicePosition(template.getDevicePosition());
            setSearchPosition(template.getSearchPosition());
        }

        /**
         * Covariant override returning Modifiable, so chained calls on a Modifiable keep that
         * type.
         */
        @Override
        public Modifiable push(final Boolean push) {
            super.push(push);
            return this;
        }

        @Override
        public Modifiable locating(final Boolean locating) {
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
         * The setter overrides only delegate to the parent. The template constructor relies on
         * them to copy values.
         */
        @Override
        public void setPush(final Boolean push) {
            super.setPush(push);
        }

        @Override
        public void setLocating(final Boolean locating) {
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
