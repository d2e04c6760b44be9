/*
 * Holds one action as a key from ActionEnum plus a value string and a label string, mapped by
 * Gson's SerializedName to the JSON names key, value and label. Each field has a fluent method
 * that sets it and returns the instance, plus a plain getter and setter. equals, hashCode and
 * toString all work over the same three fields. The nested Modifiable copies a source's fields
 * through the setters and overrides the fluent methods so chains stay typed as Modifiable.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Objects;

/**
 * An action a message or history entry offers.
 */
public class Action implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("key")
    private ActionEnum key = null;

    @SerializedName("value")
    private String value = null;

    @SerializedName("label")
    private String label = null;

    /**
     * Returns this so calls chain, e.g. new Action().key(k).value(v).label(l) fills all three
     * fields in one expression.
     */
    public Action key(ActionEnum key) {
        this.key = key;
        return this;
    }

    public ActionEnum getKey() {
        return key;
    }

    public void setKey(ActionEnum key) {
        this.key = key;
    }

    public Action value(String value) {
        this.value = value;
        return this;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Action label(String label) {
        this.label = label;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than a class comparison, so an Action and a Modifiable holding
        // the same key, value and label compare equal in both directions.
        if (!(o instanceof Action)) {
            return false;
        }
        Action other = (Action) o;
        return Objects.equals(this.key, other.key) && Objects.equals(this.value, other.value) && Objects.equals(this.label, other.label);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal objects always get equal hash codes.
        return Objects.hash(key, value, label);
    }

    @Override
    public String toString() {
        return "class Action {\n" +
                "    key: " + key + "\n" +
                "    value: " + value + "\n" +
                "    label: " + label + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends Action {
        public Modifiable() {
        }

        public Modifiable(Action source) {
            // A null source leaves every field null, the same as the no-argument constructor.
            if (source == null) {
                return;
            }
            setKey(source.getKey());
            setValue(source.getValue());
            setLabel(source.getLabel());
        }

        @Override
        public Modifiable key(ActionEnum key) {
            super.key(key);
            return this;
        }

        @Override
        public Modifiable value(String value) {
            super.value(value);
            return this;
        }

        @Override
        public Modifiable label(String label) {
            super.label(label);
            return this;
        }
    }
}
