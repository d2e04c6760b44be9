/*
 * Holds nine nullable scalar fields, one of them a Float, and a list of RatingCategory items, all
 * mapped by Gson to the JSON keys in the @SerializedName annotations. Values are set through void
 * or fluent setters and compared field by field, with a hashCode over the same fields and a
 * multi-line toString. The list follows the same pattern as OpeningHours: getBewertungsKategorien
 * hands out a cached unmodifiable view, rebuilt when the list reference changes, while
 * getBewertungsKategorienModifiable and the Modifiable subclass expose the backing list.
 * Modifiable adds a copy constructor that gives the copy its own list, and fluent setters that
 * return Modifiable.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class PartnerRating implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id = null;

    @SerializedName("text")
    private String text = null;

    /**
     * A boxed Float so an absent value stays null rather than 0; nothing here limits its range,
     * and unboxing a null wert throws NullPointerException, so check before converting to float.
     */
    @SerializedName("wert")
    private Float wert = null;

    @SerializedName("datum")
    private String datum = null;

    @SerializedName("benutzer")
    private String benutzer = null;

    @SerializedName("spam_url")
    private String spamUrl = null;

    @SerializedName("review_url")
    private String reviewUrl = null;

    @SerializedName("verifiziert_durch")
    private String verifiziertDurch = null;

    @SerializedName("verifiziert_durch_infotext")
    private String verifiziertDurchInfotext = null;

    /**
     * A concrete ArrayList because the setters and the modifiable getter use that type; null and
     * an empty list are distinct in equals, hashCode and toString.
     */
    @SerializedName("bewertungs_kategorien")
    private ArrayList<RatingCategory> bewertungsKategorien = null;

    /**
     * Read-only view cached by getBewertungsKategorien; being transient, it is skipped by Java
     * serialization and, by default, by Gson, and equals ignores it.
     */
    private transient List<RatingCategory> bewertungsKategorienUnmodifiable = null;

    /**
     * Remembers which list the cached view wraps, so a replaced list can be detected by reference.
     */
    private transient ArrayList<RatingCategory> bewertungsKategorienReferencedByUnmodifiable = null;

    /**
     * Adds four spaces after every line break so the list's element strings, which may span
     * several lines, stay indented under the bewertungsKategorien label; null prints as the word
     * null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Creates the list lazily on the first add; the new reference differs from the one the cache
     * remembers, so the next read builds a fresh view. Duplicates and null items are stored as
     * given.
     */
    public PartnerRating addBewertungsKategorienItem(RatingCategory bewertungsKategorienItem) {
        if (this.bewertungsKategorien == null) {
            this.bewertungsKategorien = new ArrayList<>();
        }
        this.bewertungsKategorien.add(bewertungsKategorienItem);
        return this;
    }

    public PartnerRating benutzer(String benutzer) {
        this.benutzer = benutzer;
        return this;
    }

    /**
     * Keeps the caller's list instance, so changes the caller makes afterwards also change this
     * rating.
     */
    public PartnerRating bewertungsKategorien(
        ArrayList<RatingCategory> bewertungsKategorien) {
        this.bewertungsKategorien = bewertungsKategorien;
        return this;
    }

    public PartnerRating datum(String datum) {
        this.datum = datum;
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PartnerRating)) {
            return false;
        }
        final PartnerRating partnerRating = (PartnerRating) obj;
        // Only a PartnerRating or any subclass of it can be equal. wert uses Float.equals, so two
        // NaN ratings are equal while 0.0f and -0.0f are not. The category lists are compared
        // element by element, in order.
        return Objects.equals(this.id, partnerRating.id)
            && Objects.equals(this.text, partnerRating.text)
            && Objects.equals(this.wert, partnerRating.wert)
            && Objects.equals(this.datum, partnerRating.datum)
            && Objects.equals(this.benutzer, partnerRating.benutzer)
            && Objects.equals(this.spamUrl, partnerRating.spamUrl)
            && Objects.equals(this.reviewUrl, partnerRating.reviewUrl)
            && Objects.equals(this.verifiziertDurch, partnerRating.verifiziertDurch)
            && Objects.equals(this.verifiziertDurchInfotext, partnerRating.verifiziertDurchInfotext)
            && Objects.equals(this.bewertungsKategorien, partnerRating.bewertungsKategorien);
    }

    /**
     * user.
     *
     * @return user.
     */
    public String getBenutzer() {
        return benutzer;
    }

    /**
     * rating categories, as an unmodifiable view that is rebuilt when the list is replaced.
     *
     * @return rating categories.
     */
    public List<RatingCategory> getBewertungsKategorien() {
        // Identity check: equal but distinct lists still replace the view, while items added to
        // the same list show through the existing view without a rebuild. A freshly deserialized
        // object has a null remembered reference, so its first call here wraps the list.
        if (this.bewertungsKategorien != this.bewertungsKategorienReferencedByUnmodifiable) {
            // Keeps null as null instead of substituting an empty list.
            this.bewertungsKategorienUnmodifiable = this.bewertungsKategorien == null
                ? null
                : Collections.unmodifiableList(this.bewertungsKategorien);
            this.bewertungsKategorienReferencedByUnmodifiable = this.bewertungsKategorien;
        }
        return this.bewertungsKategorienUnmodifiable;
    }

    /**
     * Gives out the live list, so edits through it change this object's equals, hashCode and
     * toString.
     */
    public ArrayList<RatingCategory> getBewertungsKategorienModifiable() {
        return this.bewertungsKategorien;
    }

    /**
     * date.
     *
     * @return date.
     */
    public String getDatum() {
        return datum;
    }

    /**
     * id.
     *
     * @return id.
     */
    public String getId() {
        return id;
    }

    /**
     * review-url.
     *
     * @return review-url.
     */
    public String getReviewUrl() {
        return reviewUrl;
    }

    /**
     * Spam-URL.
     *
     * @return Spam-URL.
     */
    public String getSpamUrl() {
        return spamUrl;
    }

    /**
     * Text.
     *
     * @return Text.
     */
    public String getText() {
        return text;
    }

    /**
     * verified by.
     *
     * @return verified by.
     */
    public String getVerifiziertDurch() {
        return verifiziertDurch;
    }

    /**
     * verified by info.
     *
     * @return verified by info.
     */
    public String getVerifiziertDurchInfotext() {
        return verifiziertDurchInfotext;
    }

    /**
     * rating value.
     *
     * @return rating value.
     */
    public Float getWert() {
        return wert;
    }

    /**
     * Hashes the ten fields equals compares; wert goes through Float.hashCode, which works on the
     * float's bits and so matches the Float.equals behaviour used in equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
            id,
            text,
            wert,
            datum,
            benutzer,
            spamUrl,
            reviewUrl,
            verifiziertDurch,
            verifiziertDurchInfotext,
            bewertungsKategorien);
    }

    public PartnerRating id(String id) {
        this.id = id;
        return this;
    }

    public PartnerRating reviewUrl(String reviewUrl) {
        this.reviewUrl = reviewUrl;
        return this;
    }

    public void setBenutzer(String benutzer) {
        this.benutzer = benutzer;
    }

    public void setBewertungsKategorien(
        ArrayList<RatingCategory> bewertungsKategorien) {
        this.bewertungsKategorien = bewertungsKategorien;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReviewUrl(String reviewUrl) {
        this.reviewUrl = reviewUrl;
    }

    public void setSpamUrl(String spamUrl) {
        this.spamUrl = spamUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVerifiziertDurch(String verifiziertDurch) {
        this.verifiziertDurch = verifiziertDurch;
    }

    public void setVerifiziertDurchInfotext(String verifiziertDurchInfotext) {
        this.verifiziertDurchInfotext = verifiziertDurchInfotext;
    }

    public void setWert(Float wert) {
        this.wert = wert;
    }

    public PartnerRating spamUrl(String spamUrl) {
        this.spamUrl = spamUrl;
        return this;
    }

    public PartnerRating text(String text) {
        this.text = text;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PartnerRating {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    text: ").append(toIndentedString(text)).append("\n");
        // wert is printed with Float.toString, so 4.5f appears as 4.5 and a null value as null.
        sb.append("    wert: ").append(toIndentedString(wert)).append("\n");
        sb.append("    datum: ").append(toIndentedString(datum)).append("\n");
        sb.append("    benutzer: ").append(toIndentedString(benutzer)).append("\n");
        sb.append("    spamUrl: ").append(toIndentedString(spamUrl)).append("\n");
        sb.append("    reviewUrl: ").append(toIndentedString(reviewUrl)).append("\n");
        sb.append("    verifiziertDurch: ").append(toIndentedString(verifiziertDurch)).append("\n");
        sb
            .append("    verifiziertDurchInfotext: ")
            .append(toIndentedString(verifiziertDurchInfotext))
            .append("\n");
        sb
            .append("    bewertungsKategorien: ")
            .append(toIndentedString(bewertungsKategorien))
            .append("\n");
        sb.append("}");
        return sb.toString();
    }

    public PartnerRating verifiziertDurch(String verifiziertDurch) {
        this.verifiziertDurch = verifiziertDurch;
        return this;
    }

    public PartnerRating verifiziertDurchInfotext(String verifiziertDurchInfotext) {
        this.verifiziertDurchInfotext = verifiziertDurchInfotext;
        return this;
    }

    /**
     * Accepts null, NaN and any float value unchanged.
     */
    public PartnerRating wert(Float wert) {
        this.wert = wert;
        return this;
    }

    /**
     * Modifiable.
     */
    public static class Modifiable extends PartnerRating {
        public Modifiable() {
            super();
        }

        /**
         * @param partnerRating PartnerRating.
         */
        public Modifiable(PartnerRating partnerRating) {
            super();
            // A null source gives a Modifiable with every field null.
            if (partnerRating != null) {
                this.setId(partnerRating.getId());
                this.setText(partnerRating.getText());
                // Float and String are immutable, so sharing these references with the source is
                // enough to keep the two objects independent.
                this.setWert(partnerRating.getWert());
                this.setDatum(partnerRating.getDatum());
                this.setBenutzer(partnerRating.getBenutzer());
                this.setSpamUrl(partnerRating.getSpamUrl());
                this.setReviewUrl(partnerRating.getReviewUrl());
                this.setVerifiziertDurch(partnerRating.getVerifiziertDurch());
                this.setVerifiziertDurchInfotext(partnerRating.getVerifiziertDurchInfotext());
                // For a plain source getBewertungsKategorien returns the view, for a Modifiable
                // the backing list; either way the elements go into a new ArrayList, so the copy
                // can add or remove categories without touching the source, though both lists
                // point to the same RatingCategory objects.
                if (partnerRating.getBewertungsKategorien() != null) {
                    this.setBewertungsKategorien(new ArrayList<>(partnerRating.getBewertungsKategorien()));
                }
            }
        }

        /**
         * Like the other fluent overrides below, delegates to the parent and returns this as
         * Modifiable so chained calls keep the subclass type.
         */
        @Override
        public PartnerRating.Modifiable addBewertungsKategorienItem(
            RatingCategory bewertungsKategorienItem) {
            super.addBewertungsKategorienItem(bewertungsKategorienItem);
            return this;
        }

        @Override
        public PartnerRating.Modifiable benutzer(String benutzer) {
            super.benutzer(benutzer);
            return this;
        }

        @Override
        public PartnerRating.Modifiable bewertungsKategorien(
            ArrayList<RatingCategory> bewertungsKategorien) {
            super.bewertungsKategorien(bewertungsKategorien);
            return this;
        }

        @Override
        public PartnerRating.Modifiable datum(String datum) {
            super.datum(datum);
            return this;
        }

        /**
         * Overrides the read-only getter to return the backing ArrayList, so base-class code
         * calling getBewertungsKategorien on a Modifiable gets an editable list and the cached
         * view is never built.
         */
        @Override
        public ArrayList<RatingCategory> getBewertungsKategorien() {
            return this.getBewertungsKategorienModifiable();
        }

        @Override
        public PartnerRating.Modifiable id(String id) {
            super.id(id);
            return this;
        }

        @Override
        public PartnerRating.Modifiable reviewUrl(String reviewUrl) {
            super.reviewUrl(reviewUrl);
            return this;
        }

        /**
         * The void setters only forward to the parent's versions.
         */
        @Override
        public void setBenutzer(String benutzer) {
            super.setBenutzer(benutzer);
        }

        @Override
        public void setBewertungsKategorien(
            ArrayList<RatingCategory> bewertungsKategorien) {
            super.setBewertungsKategorien(bewertungsKategorien);
        }

        @Override
        public void setDatum(String datum) {
            super.setDatum(datum);
        }

        @Override
        public void setId(String id) {
            super.setId(id);
        }

        @Override
        public void setReviewUrl(String reviewUrl) {
            super.setReviewUrl(reviewUrl);
        }

        @Override
        public void setSpamUrl(String spamUrl) {
            super.setSpamUrl(spamUrl);
        }

        @Override
        public void setText(String text) {
            super.setText(text);
        }

        @Override
        public void setVerifiziertDurch(String verifiziertDurch) {
            super.setVerifiziertDurch(verifiziertDurch);
        }

        @Override
        public void setVerifiziertDurchInfotext(String verifiziertDurchInfotext) {
            super.setVerifiziertDurchInfotext(verifiziertDurchInfotext);
        }

        @Override
        public void setWert(Float wert) {
            super.setWert(wert);
        }

        @Override
        public PartnerRating.Modifiable spamUrl(String spamUrl) {
            super.spamUrl(spamUrl);
            return this;
        }

        @Override
        public PartnerRating.Modifiable text(String text) {
            super.text(text);
            return this;
        }

        @Override
        public PartnerRating.Modifiable verifiziertDurch(String verifiziertDurch) {
            super.verifiziertDurch(verifiziertDurch);
            return this;
        }

        @Override
        public PartnerRating.Modifiable verifiziertDurchInfotext(String verifiziertDurchInfotext) {
            super.verifiziertDurchInfotext(verifiziertDurchInfotext);
            return this;
        }

        @Override
        public PartnerRating.Modifiable wert(Float wert) {
            super.wert(wert);
            return this;
        }

    }

}
