/*
 * Carries a day entry as a text string and an Integer typ, read from and written to the JSON keys
 * text and typ via Gson's SerializedName. Fields are changed through setters or through chaining
 * methods that return the instance, while equals, hashCode and toString all cover just these two
 * fields. The nested Modifiable subclass copies an existing Day field by field and returns
 * Modifiable from its chaining methods.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Day
 */
public class Day implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
	@SerializedName("text")
    private String text = null;

	@SerializedName("typ")
    private Integer typ = null;

    /**
     * Shifts continuation lines of a value's text by four spaces so they nest under the field
     * label in toString; null becomes the literal text null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test rejects null and other types but lets a Day and a Modifiable with
        // the same text and typ compare equal.
        if (!(o instanceof Day)) {
            return false;
        }
        Day day = (Day) o;
        return Objects.equals(this.text, day.text) &&
            Objects.equals(this.typ, day.typ);
    }

    public String getText() {
        return text;
    }

    /**
     * Typ des Tages
     *
     * @return typ
     **/
    public Integer getTyp() {
        return typ;
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, typ);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTyp(Integer typ) {
        this.typ = typ;
    }

    public Day text(String text) {
        this.text = text;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Day {\n");
        
        sb.append("    text: ").append(toIndentedString(text)).append("\n");
        sb.append("    typ: ").append(toIndentedString(typ)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public Day typ(Integer typ) {
        this.typ = typ;
        return this;
    }

    /**
     * Modifiable variant of Day
     */
    public static class Modifiable extends Day {

        /**
         * Create Modifiable
         */
        public Modifiable() {
            super();
        }

        /**
         * Create Modifiable object from an existing Day object
         * @param o Day object to be copied
         */
        public Modifiable(
                Day o) {
            // Passing null leaves both fields null instead of failing.
            if (o == null) {
                return;
            }
            
            setText(o.getText());
            setTyp(o.getTyp());
        }
        
        public void setText(String text) {
            super.setText(text);
        }

        public void setTyp(Integer typ) {
            super.setTyp(typ);
        }
        
        public Modifiable text (
                String text) {
            super.text(text);
            return this;
        }
        
        public Modifiable typ (
                Integer typ) {
            super.typ(typ);
            return this;
        }
        
    }

}
