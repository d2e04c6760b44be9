/*
 * Pairs a question id with its answer values as a mutable Gson bean under the keys questionID and
 * answer. Both fields start null and are set through plain or chaining setters. equals, hashCode
 * and toString read both fields, and the nested Modifiable copies them from another request.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The answer to a question of a request for quotation.
 */
public class ProxyQuotationStepRequest implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("questionID")
    private String questionID = null;

    /**
     * Elements are typed Object, so the list can hold values of mixed types; nothing here checks
     * them, and their own equals decides whether two answers match.
     */
    @SerializedName("answer")
    private ArrayList<Object> answer = null;

    public ProxyQuotationStepRequest questionID(String questionID) {
        this.questionID = questionID;
        return this;
    }

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public ProxyQuotationStepRequest answer(ArrayList<Object> answer) {
        this.answer = answer;
        return this;
    }

    public ArrayList<Object> getAnswer() {
        return answer;
    }

    public void setAnswer(ArrayList<Object> answer) {
        this.answer = answer;
    }

    /**
     * Both fields must match. Answers compare in order, so [1, 2] and [2, 1] differ, and a null
     * answer differs from an empty list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProxyQuotationStepRequest)) {
            return false;
        }
        ProxyQuotationStepRequest other = (ProxyQuotationStepRequest) o;
        return Objects.equals(this.questionID, other.questionID) && Objects.equals(this.answer, other.answer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(questionID, answer);
    }

    @Override
    public String toString() {
        return "class ProxyQuotationStepRequest {\n" +
                "    questionID: " + questionID + "\n" +
                "    answer: " + answer + "\n" +
                "}";
    }

    /**
     * Subclass whose fluent setters return Modifiable, so chained calls keep the subtype.
     */
    public static class Modifiable extends ProxyQuotationStepRequest {
        public Modifiable() {
        }

        /**
         * The copy shares the source's answer list, so adding to that list changes both requests.
         */
        public Modifiable(ProxyQuotationStepRequest source) {
            if (source == null) {
                return;
            }
            setQuestionID(source.getQuestionID());
            setAnswer(source.getAnswer());
        }

        @Override
        public Modifiable questionID(String questionID) {
            super.questionID(questionID);
            return this;
        }

        @Override
        public Modifiable answer(ArrayList<Object> answer) {
            super.answer(answer);
            return this;
        }
    }
}
