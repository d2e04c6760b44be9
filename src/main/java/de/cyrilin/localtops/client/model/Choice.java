package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Choice
 */
public class Choice implements Serializable {
    /**
     * Changing this value makes Choice data serialized under the old value fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("label")
    private String label = null;

    @SerializedName("description")
    private String description = null;

    @SerializedName("value")
    private String value = null;

    /**
     * This is boxed so an absent JSON value stays null rather than becoming 0.
     */
    @SerializedName("maxNumberOfQuestions")
    private Integer maxNumberOfQuestions = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents nested multi-line output by four spaces, e.g. "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * further description of the choice
     *
     * @param description String object
     * @return Choice object
     */
    public Choice description(String description) {
        this.description = description;
        return this;
    }

    /**
     * Return true if this choice object is equal to o.
     *
     * @param o Object object
     * @return boolean Whether equals or not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // o must be a Choice or a subclass of it.
        if (!(o instanceof Choice)) {
            return false;
        }
        Choice choice = (Choice) o;
        // Objects.equals compares maxNumberOfQuestions by value, so two Integer objects holding
        // 1000 match even though == on them can be false.
        return Objects.equals(this.label, choice.label) && Objects.equals(this.description, choice.description) && Objects.equals(this.value, choice.value) && Objects.equals(this.maxNumberOfQuestions, choice.maxNumberOfQuestions);
    }

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }

    /**
     * May return null, and unboxing that to int throws NullPointerException.
     */
    public Integer getMaxNumberOfQuestions() {
        return maxNumberOfQuestions;
    }

    public String getValue() {
        return value;
    }

    /**
     * Return a hashCode for this choice object.
     *
     * @return int The hashCode.
     */
    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal choices hash alike. Changing a field
        // changes the hash, which matters for an instance kept in a hash-based collection.
        return Objects.hash(label, description, value, maxNumberOfQuestions);
    }

    /**
     * label of the choice
     *
     * @param label String object
     * @return Choice object
     */
    public Choice label(String label) {
        this.label = label;
        return this;
    }

    /**
     * maximum number of questions
     *
     * @param maxNumberOfQuestions Integer object
     * @return Choice object
     */
    public Choice maxNumberOfQuestions(Integer maxNumberOfQuestions) {
        this.maxNumberOfQuestions = maxNumberOfQuestions;
        return this;
    }

    /**
     * further description of the choice
     *
     * @param description String object
     * @return void
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * label of the choice
     *
     * @param label String object
     * @return void
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * maximum number of questions
     *
     * @param maxNumberOfQuestions Integer object
     * @return void
     */
    public void setMaxNumberOfQuestions(Integer maxNumberOfQuestions) {
        this.maxNumberOfQuestions = maxNumberOfQuestions;
    }

    /**
     * identifier of the choice value
     *
     * @param value String object
     * @return void
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Return string representation of this Choice.
     *
     * @return String String object
     */
    @Override
    public String toString() {
        return "class Choice {\n" +
                "    label: " + toIndentedString(this.label) + "\n" +
                "    description: " + toIndentedString(this.description) + "\n" +
                "    value: " + toIndentedString(this.value) + "\n" +
                "    maxNumberOfQuestions: " + toIndentedString(this.maxNumberOfQuestions) + "\n" +
                "}";
    }

    /**
     * identifier of the choice value
     *
     * @param value String object
     * @return Choice object
     */
    public Choice value(String value) {
        this.value = value;
        return this;
    }

    /**
     * Modifiable version of <code>Choice</code>.
     */
    public static class Modifiable extends Choice {

        /**
         * Creates a <code>Modifiable</code>, initialized with no properties set.
         */
        public Modifiable() {
            super();
        }

        /**
         * Creates a <code>Modifiable</code>, initialized from a source object.
         *
         * @param choice Choice object
         */
        public Modifiable(Choice choice) {
            // A null source leaves all four properties null.
            if (choice == null) {
                return;
            }

            // Copies field by field. String and Integer are immutable, so the copy shares no
            // mutable state with the source.
            setLabel(choice.getLabel());
            setDescription(choice.getDescription());

            setValue(choice.getValue());
            setMaxNumberOfQuestions(choice.getMaxNumberOfQuestions());

        }

        /**
         * further description of the choice
         *
         * @param description String object
         * @return ChoiceModifiable for chaining.
         */
        @Override
        public Modifiable description(String description) {
            super.description(description);
            return this;
        }

        /**
         * label of the choice
         *
         * @param label String object
         * @return ChoiceModifiable for chaining.
         */
        @Override
        public Modifiable label(String label) {
            // The Modifiable return type keeps chained calls on the subclass.
            super.label(label);
            return this;
        }

        /**
         * maximum number of questions
         *
         * @param maxNumberOfQuestions Integer object
         * @return ChoiceModifiable for chaining.
         */
        @Override
        public Modifiable maxNumberOfQuestions(Integer maxNumberOfQuestions) {
            super.maxNumberOfQuestions(maxNumberOfQuestions);
            return this;
        }

        /**
         * further description of the choice
         *
         * @param description String object
         * @return void
         */
        @Override
        public void setDescription(String description) {
            super.setDescription(description);
        }

        /**
         * label of the choice
         *
         * @param label String object
         * @return void
         */
        @Override
        public void setLabel(String label) {
            super.setLabel(label);
        }

        /**
         * maximum number of questions
         *
         * @param maxNumberOfQuestions Integer object
         * @return void
         */
        @Override
        public void setMaxNumberOfQuestions(Integer maxNumberOfQuestions) {
            super.setMaxNumberOfQuestions(maxNumberOfQuestions);
        }

        /**
         * identifier of the choice value
         *
         * @param value String object
         * @return void
         */
        @Override
        public void setValue(String value) {
            super.setValue(value);
        }

        /**
         * identifier of the choice value
         *
         * @param value String object
         * @return ChoiceModifiable for chaining.
         */
        @Override
        public Modifiable value(String value) {
            super.value(value);
            return this;
        }
    }
}
