/*
 * Holds one record that Gson maps to and from JSON through the @SerializedName keys: three strings
 * and three lists of strings. Values are set either with chainable methods that return this or
 * with void setters, and the add…Item methods create a list on first use. For each list, the plain
 * getter returns a cached read-only view and the …Modifiable getter returns the live list. The
 * nested Modifiable subclass makes the plain list getters return the live list too, and its copy
 * constructor duplicates the lists. equals, hashCode and toString all cover the same six fields.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * The cached views below are transient, so Java serialization writes only the six data fields. A
 * restored object starts with empty caches, which the getters refill on their first call.
 */
public class TensquareInformation implements Serializable {
    /**
     * Fixed explicitly, so Java serialization does not derive a version number from the class
     * structure.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("keyword")
    private ArrayList<String> keyword = null;

    @SerializedName("kundennummer")
    private String kundennummer = null;

    @SerializedName("auftragsnummer")
    private String auftragsnummer = null;

    @SerializedName("auftragsattribut")
    private ArrayList<String> auftragsattribut = null;

    /**
     * The field name differs from its JSON key, so renaming the field leaves the JSON unchanged,
     * while changing the annotation value changes the key.
     */
    @SerializedName("kgs_key")
    private ArrayList<String> kgsKey = null;

    @SerializedName("teilnehmer_url")
    private String teilnehmerUrl = null;

    // Cached read-only views, rebuilt whenever the wrapped list reference changes
    private transient List<String> keywordUnmodifiable = null;
    /**
     * Records which list the keyword view was built from, and getKeyword compares it by identity
     * with keyword. It starts null to match a null keyword, so a call made before any list is set
     * returns null without building a view.
     */
    private transient ArrayList<String> keywordReferencedByUnmodifiable = null;
    private transient List<String> auftragsattributUnmodifiable = null;
    private transient ArrayList<String> auftragsattributReferencedByUnmodifiable = null;
    private transient List<String> kgsKeyUnmodifiable = null;
    private transient ArrayList<String> kgsKeyReferencedByUnmodifiable = null;

    
    /**
     * Creates the list on the first add, so a fresh instance can be filled without a setter. Null
     * items and duplicates are kept in insertion order. The new list is a new reference, so the
     * next getAuftragsattribut call builds a fresh view.
     */
    public TensquareInformation addAuftragsattributItem(String auftragsattributItem) {
        if (this.auftragsattribut == null) {
            this.auftragsattribut = new ArrayList<>();
        }

        this.auftragsattribut.add(auftragsattributItem);
        return this;
    }

    
    /**
     * Same lazy creation as addAuftragsattributItem, applied to keyword.
     */
    public TensquareInformation addKeywordItem(String keywordItem) {
        if (this.keyword == null) {
            this.keyword = new ArrayList<>();
        }

        this.keyword.add(keywordItem);
        return this;
    }

    
    /**
     * Same lazy creation as addAuftragsattributItem, applied to kgsKey.
     */
    public TensquareInformation addKgsKeyItem(String kgsKeyItem) {
        if (this.kgsKey == null) {
            this.kgsKey = new ArrayList<>();
        }

        this.kgsKey.add(kgsKeyItem);
        return this;
    }

    
    /**
     * Stores the caller's list itself, not a copy, so later edits the caller makes to that list
     * change this object, its equals result and its hash code.
     */
    public TensquareInformation auftragsattribut(ArrayList<String> auftragsattribut) {
        this.auftragsattribut = auftragsattribut;
        return this;
    }

    
    public TensquareInformation auftragsnummer(String auftragsnummer) {
        this.auftragsnummer = auftragsnummer;
        return this;
    }

    /**
     * Gets a read-only view of {@link TensquareInformation#auftragsattribut}
     * @return The read-only view, or null if the list is not set.
     * @see #auftragsattribut
     */
    public List<String> getAuftragsattribut() {
        // Compares references, not contents, so the view is rebuilt only when the field points at
        // a different list or has become null. Edits to the same list need no rebuild, because the
        // unmodifiable wrapper reads through to it. For example, after setAuftragsattribut(a) two
        // calls return the same view object, and after setAuftragsattribut(b) the next call wraps
        // b.
        if (this.auftragsattribut != auftragsattributReferencedByUnmodifiable) {
            // A null list stays null rather than becoming an empty list, so callers must check for
            // null.
            auftragsattributUnmodifiable = (this.auftragsattribut == null) ? null : Collections.unmodifiableList(this.auftragsattribut);
            auftragsattributReferencedByUnmodifiable = this.auftragsattribut;
        }
        return auftragsattributUnmodifiable;
    }

    /**
     * Gets the underlying {@link TensquareInformation#auftragsattribut} for a modifiable access.
     * @return The reference to {@link TensquareInformation#auftragsattribut}
     */
    public ArrayList<String> getAuftragsattributModifiable() {
        // Hands out the live list, so changes made through it alter this object's state, equals
        // and hashCode, and also show through the view from getAuftragsattribut.
        return this.auftragsattribut;
    }
    
    /**
     * Get auftragsnummer
     * @return auftragsnummer
    **/
    public String getAuftragsnummer() {
        return auftragsnummer;
    }
    

    /**
     * Gets a read-only view of {@link TensquareInformation#keyword}
     * @return The read-only view, or null if the list is not set.
     * @see #keyword
     */
    public List<String> getKeyword() {
        // Same identity-checked cache as getAuftragsattribut, applied to keyword.
        if (this.keyword != keywordReferencedByUnmodifiable) {
            keywordUnmodifiable = (this.keyword == null) ? null : Collections.unmodifiableList(this.keyword);
            keywordReferencedByUnmodifiable = this.keyword;
        }
        return keywordUnmodifiable;
    }

    /**
     * Gets the underlying {@link TensquareInformation#keyword} for a modifiable access.
     * @return The reference to {@link TensquareInformation#keyword}
     */
    public ArrayList<String> getKeywordModifiable() {
        return this.keyword;
    }
    
    /**
     * Gets a read-only view of {@link TensquareInformation#kgsKey}
     * @return The read-only view, or null if the list is not set.
     * @see #kgsKey
     */
    public List<String> getKgsKey() {
        // Same identity-checked cache as getAuftragsattribut, applied to kgsKey.
        if (this.kgsKey != kgsKeyReferencedByUnmodifiable) {
            kgsKeyUnmodifiable = (this.kgsKey == null) ? null : Collections.unmodifiableList(this.kgsKey);
            kgsKeyReferencedByUnmodifiable = this.kgsKey;
        }
        return kgsKeyUnmodifiable;
    }

    /**
     * Gets the underlying {@link TensquareInformation#kgsKey} for a modifiable access.
     * @return The reference to {@link TensquareInformation#kgsKey}
     */
    public ArrayList<String> getKgsKeyModifiable() {
        return this.kgsKey;
    }
    
    /**
     * Get kundennummer
     * @return kundennummer
    **/
    public String getKundennummer() {
        return kundennummer;
    }
    

    /**
     * Get teilnehmerUrl
     * @return teilnehmerUrl
    **/
    public String getTeilnehmerUrl() {
        return teilnehmerUrl;
    }
    

    
    public TensquareInformation keyword(ArrayList<String> keyword) {
        this.keyword = keyword;
        return this;
    }

    
    public TensquareInformation kgsKey(ArrayList<String> kgsKey) {
        this.kgsKey = kgsKey;
        return this;
    }

    
    public TensquareInformation kundennummer(String kundennummer) {
        this.kundennummer = kundennummer;
        return this;
    }

    
    /**
     * Like auftragsattribut(...) but returns nothing. The view cache notices the new reference on
     * the next getAuftragsattribut call.
     */
    public void setAuftragsattribut(ArrayList<String> auftragsattribut) {
        this.auftragsattribut = auftragsattribut;
    }

    
    public void setAuftragsnummer(String auftragsnummer) {
        this.auftragsnummer = auftragsnummer;
    }


    
    public void setKeyword(ArrayList<String> keyword) {
        this.keyword = keyword;
    }

    
    public void setKgsKey(ArrayList<String> kgsKey) {
        this.kgsKey = kgsKey;
    }

    
    public void setKundennummer(String kundennummer) {
        this.kundennummer = kundennummer;
    }


    
    public void setTeilnehmerUrl(String teilnehmerUrl) {
        this.teilnehmerUrl = teilnehmerUrl;
    }


    
    public TensquareInformation teilnehmerUrl(String teilnehmerUrl) {
        this.teilnehmerUrl = teilnehmerUrl;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // The identity shortcut skips comparing six fields when both sides are the same object.
        if (this == o) {
            return true;
        }
        // Accepts any TensquareInformation, so a plain instance and a Modifiable holding the same
        // values equal each other in both directions.
        if (!(o instanceof TensquareInformation)) {
            return false;
        }
        TensquareInformation tensquareInformation = (TensquareInformation) o;
        // Lists compare element by element in order, so [a, b] and [b, a] differ. Two null fields
        // count as equal, but a null list and an empty list do not.
        return Objects.equals(this.keyword, tensquareInformation.keyword) &&
                Objects.equals(this.kundennummer, tensquareInformation.kundennummer) &&
                Objects.equals(this.auftragsnummer, tensquareInformation.auftragsnummer) &&
                Objects.equals(this.auftragsattribut, tensquareInformation.auftragsattribut) &&
                Objects.equals(this.kgsKey, tensquareInformation.kgsKey) &&
                Objects.equals(this.teilnehmerUrl, tensquareInformation.teilnehmerUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal instances, including a
        // Modifiable and a plain instance, get equal hash codes. Lists hash by content, so editing
        // a list after using the object as a HashMap key changes its hash.
        return Objects.hash(keyword, kundennummer, auftragsnummer, auftragsattribut, kgsKey, teilnehmerUrl);
    }


    @Override
    public String toString() {

        // Prints each field on its own line, four spaces in. Each value goes through
        // toIndentedString, so nested multi-line values keep the nesting.
        StringBuilder sb = new StringBuilder();
        sb.append("class TensquareInformation {\n");
        
        sb.append("    keyword: ").append(toIndentedString(keyword)).append("\n");
        sb.append("    kundennummer: ").append(toIndentedString(kundennummer)).append("\n");
        sb.append("    auftragsnummer: ").append(toIndentedString(auftragsnummer)).append("\n");
        sb.append("    auftragsattribut: ").append(toIndentedString(auftragsattribut)).append("\n");
        sb.append("    kgsKey: ").append(toIndentedString(kgsKey)).append("\n");
        sb.append("    teilnehmerUrl: ").append(toIndentedString(teilnehmerUrl)).append("\n");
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
        // Adds four spaces after every newline. For example, "class X {\n    a: 1\n}" becomes
        // "class X {\n        a: 1\n    }" and lines up under the outer field. A String with
        // newlines is indented the same way.
        return o.toString().replace("\n", "\n    ");
    }
    
    /**
     * Modifiable type for {@link TensquareInformation}
     */
    public static class Modifiable extends TensquareInformation {

        /**
         * Creates an instance with every field null.
         */
        public Modifiable() {
            super();
        }
        
        /**
         * Copies origin: the strings are shared, and each non-null list is copied into a new
         * ArrayList, so adding to the copy leaves origin's lists untouched. A null origin yields
         * an all-null instance.
         */
        public Modifiable(TensquareInformation origin) {
            
            if (origin == null) {
                return;
            }

            this.setKundennummer(origin.getKundennummer());
            this.setAuftragsnummer(origin.getAuftragsnummer());
            this.setTeilnehmerUrl(origin.getTeilnehmerUrl());

            // For a plain origin, the getter returns the read-only view, and for a Modifiable
            // origin it returns the live list. Either way new ArrayList copies the contents, and a
            // null list stays null.
            if (origin.getKeyword() != null) {
                this.setKeyword(new ArrayList<>(origin.getKeyword()));
            }

            if (origin.getAuftragsattribut() != null) {
                this.setAuftragsattribut(new ArrayList<>(origin.getAuftragsattribut()));
            }

            if (origin.getKgsKey() != null) {
                this.setKgsKey(new ArrayList<>(origin.getKgsKey()));
            }

        }    

        
        /**
         * Narrows the return type to Modifiable, so a chain started on a Modifiable keeps that
         * type. Every fluent override below follows the same pattern.
         */
        @Override
        public Modifiable addAuftragsattributItem(String auftragsattributItem) {
            super.addAuftragsattributItem(auftragsattributItem);
            return this;
        }

        
        @Override
        public Modifiable addKeywordItem(String keywordItem) {
            super.addKeywordItem(keywordItem);
            return this;
        }

        
        @Override
        public Modifiable addKgsKeyItem(String kgsKeyItem) {
            super.addKgsKeyItem(kgsKeyItem);
            return this;
        }

        
        @Override
        public Modifiable auftragsattribut(ArrayList<String> auftragsattribut) {
            super.auftragsattribut(auftragsattribut);
            return this;
        }

        
        @Override
        public Modifiable auftragsnummer(String auftragsnummer) {
            super.auftragsnummer(auftragsnummer);
            return this;
        }
    
        
        /**
         * Gets the underlying {@link TensquareInformation#auftragsattribut} for a modifiable access. Same as {@link TensquareInformation#getAuftragsattributModifiable}
         * @return The reference to {@link TensquareInformation#auftragsattribut}
         */
        @Override
        public ArrayList<String> getAuftragsattribut() {
            // Returns the live list instead of the parent's cached view. Because this overrides
            // the parent getter, a Modifiable held through a TensquareInformation reference also
            // yields the live list here.
            return super.getAuftragsattributModifiable();
        }
        
        /**
         * Gets the underlying {@link TensquareInformation#keyword} for a modifiable access. Same as {@link TensquareInformation#getKeywordModifiable}
         * @return The reference to {@link TensquareInformation#keyword}
         */
        @Override
        public ArrayList<String> getKeyword() {
            return super.getKeywordModifiable();
        }
        
        /**
         * Gets the underlying {@link TensquareInformation#kgsKey} for a modifiable access. Same as {@link TensquareInformation#getKgsKeyModifiable}
         * @return The reference to {@link TensquareInformation#kgsKey}
         */
        @Override
        public ArrayList<String> getKgsKey() {
            return super.getKgsKeyModifiable();
        }
        
    
        
        @Override
        public Modifiable keyword(ArrayList<String> keyword) {
            super.keyword(keyword);
            return this;
        }

        
        @Override
        public Modifiable kgsKey(ArrayList<String> kgsKey) {
            super.kgsKey(kgsKey);
            return this;
        }

        
        @Override
        public Modifiable kundennummer(String kundennummer) {
            super.kundennummer(kundennummer);
            return this;
        }

        
        /**
         * The setter overrides only delegate to the parent and add no behavior.
         */
        @Override
        public void setAuftragsattribut(ArrayList<String> auftragsattribut) {
            super.setAuftragsattribut(auftragsattribut);
        }

        
        @Override
        public void setAuftragsnummer(String auftragsnummer) {
            super.setAuftragsnummer(auftragsnummer);
        }


        
        @Override
        public void setKeyword(ArrayList<String> keyword) {
            super.setKeyword(keyword);
        }

        
        @Override
        public void setKgsKey(ArrayList<String> kgsKey) {
            super.setKgsKey(kgsKey);
        }

        
        @Override
        public void setKundennummer(String kundennummer) {
            super.setKundennummer(kundennummer);
        }


        
        @Override
        public void setTeilnehmerUrl(String teilnehmerUrl) {
            super.setTeilnehmerUrl(teilnehmerUrl);
        }


        
        @Override
        public Modifiable teilnehmerUrl(String teilnehmerUrl) {
            super.teilnehmerUrl(teilnehmerUrl);
            return this;
        }
    }
}
