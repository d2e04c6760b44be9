/*
 * Holds one string that Gson maps to the verifiziert_durch_infotext key, with a getter, a void
 * setter and a chainable setter. equals, hashCode and toString all use that single field. The
 * nested Modifiable subclass adds a copy constructor and overrides that return Modifiable for
 * chaining.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class TextlessRatingVerification implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Left null when the JSON key is absent.
     */
    @SerializedName("verifiziert_durch_infotext")
    private String verifiziertDurchInfotext = null;

    
    /**
     * Get verifiziertDurchInfotext
     * @return verifiziertDurchInfotext
    **/
    public String getVerifiziertDurchInfotext() {
        return verifiziertDurchInfotext;
    }
    

    
    public void setVerifiziertDurchInfotext(String verifiziertDurchInfotext) {
        this.verifiziertDurchInfotext = verifiziertDurchInfotext;
    }


    
    public TextlessRatingVerification verifiziertDurchInfotext(String verifiziertDurchInfotext) {
        this.verifiziertDurchInfotext = verifiziertDurchInfotext;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TextlessRatingVerification)) {
            return false;
        }
        TextlessRatingVerification textlessRatingVerification = (TextlessRatingVerification) o;
        // Two instances are equal when both strings are equal or both are null. A Modifiable and a
        // plain instance with the same text are equal either way round.
        return Objects.equals(this.verifiziertDurchInfotext, textlessRatingVerification.verifiziertDurchInfotext);
    }

    @Override
    public int hashCode() {
        return Objects.hash(verifiziertDurchInfotext);
    }


    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("class TextlessRatingVerification {\n");
        
        // A text containing newlines has every following line shifted four spaces by
        // toIndentedString.
        sb.append("    verifiziertDurchInfotext: ").append(toIndentedString(verifiziertDurchInfotext)).append("\n");
        sb.append("}");
        return sb.toString();
    }


    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
    
    /**
     * Modifiable type for {@link TextlessRatingVerification}
     */
    public static class Modifiable extends TextlessRatingVerification {

        public Modifiable() {
            super();
        }
        
        /**
         * Copies the single string, which is immutable, so sharing it keeps the two instances
         * independent. A null origin leaves the field null.
         */
        public Modifiable(TextlessRatingVerification origin) {
            
            if (origin == null) {
                return;
            }

            this.setVerifiziertDurchInfotext(origin.getVerifiziertDurchInfotext());

        }    

        
        @Override
        public void setVerifiziertDurchInfotext(String verifiziertDurchInfotext) {
            super.setVerifiziertDurchInfotext(verifiziertDurchInfotext);
        }


        
        @Override
        public Modifiable verifiziertDurchInfotext(String verifiziertDurchInfotext) {
            super.verifiziertDurchInfotext(verifiziertDurchInfotext);
            return this;
        }
    }
}
