/*
 * Holds the single status string of a status answer, mapped by Gson from the JSON key "status".
 * Equality, hash and text form all depend on that one value. Modifiable copies it and keeps
 * chained setters typed to itself.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * The service status answer.
 */
public class StatusPayload implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stays null when the answer has no status key.
     */
    @SerializedName("status")
    private String status = null;

    public StatusPayload status(String status) {
        this.status = status;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A subclass instance such as Modifiable with the same status counts as equal.
        if (!(o instanceof StatusPayload)) {
            return false;
        }
        StatusPayload other = (StatusPayload) o;
        return Objects.equals(this.status, other.status);
    }

    @Override
    public int hashCode() {
        return Objects.hash(status);
    }

    @Override
    public String toString() {
        return "class StatusPayload {\n" +
                "    status: " + status + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends StatusPayload {
        public Modifiable() {
        }

        /**
         * A null source leaves status null rather than throwing.
         */
        public Modifiable(StatusPayload source) {
            if (source == null) {
                return;
            }
            setStatus(source.getStatus());
        }

        @Override
        public Modifiable status(String status) {
            super.status(status);
            return this;
        }
    }
}
