/*
 * Wraps a single Feedback value as a request payload that Gson writes under the "feedback" key. It
 * offers a void setter and a fluent setter, equality and hashing on that one field, an indented
 * toString, and a Modifiable subclass that copies the field from another instance.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * parameters for sending a feedback submission
 */
public class UserFeedbackRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("feedback")
    private Feedback feedback = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indenting after newlines keeps the nested Feedback text, which may span several lines,
        // aligned under "feedback:".
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UserFeedbackRequest)) {
            return false;
        }
        UserFeedbackRequest userFeedbackRequest = (UserFeedbackRequest)o;
        // Delegates to Feedback's own equals; two requests whose feedback is null are equal.
        return Objects.equals(this.feedback, userFeedbackRequest.feedback);
    }

    public UserFeedbackRequest feedback(Feedback feedback) {
        this.feedback = feedback;
        return this;
    }

    /**
     * user feedback
     *
     * @return feedback
     **/

    public Feedback getFeedback() {
        return feedback;
    }

    @Override
    public int hashCode() {
        return Objects.hash(feedback);
    }

    public void setFeedback(Feedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public String toString() {
        return "class UserFeedbackRequest {\n    " + "feedback: " + toIndentedString(feedback)
            + "\n}";
    }

    /**
     * Create a mutable clone of this object.
     */
    public static class Modifiable extends UserFeedbackRequest {

        public Modifiable() {
            super();
        }

        /**
         * Copies only the reference, so the copy and source share one Feedback object; a null
         * source leaves feedback null.
         */
        public Modifiable(UserFeedbackRequest source) {
            if (source == null) {
                return;
            }
            this.setFeedback(source.getFeedback());
        }

        @Override
        public Modifiable feedback(Feedback feedback) {
            super.feedback(feedback);
            return this;
        }

        @Override
        public void setFeedback(Feedback feedback) {
            super.setFeedback(feedback);
        }

    }
}
