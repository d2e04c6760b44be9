/*
 * Carries eight nullable fields of one call-to-action entry, which Gson maps to the JSON keys
 * named in each SerializedName. Each field can be written through a fluent method that returns
 * this or through a void setter, and both store the value as given. equals and hashCode cover all
 * eight fields, and the nested Modifiable adds a copy constructor plus overrides that keep chained
 * calls typed as Modifiable.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class CallToAction implements Serializable {

    /**
     * Fixed at 1 so Java serialization does not derive the stream version from the class layout.
     */
    private static final long serialVersionUID = 1L;

    /**
     * ID des CTA. 
     */
    @SerializedName("id")
    private String id = null;

    /**
     * Bezeichnung des CTA. 
     */
    @SerializedName("bezeichnung")
    private String bezeichnung = null;

    /**
     * Comes from the JSON key wipe_action_name; like every field here, it stays null when the key
     * is absent.
     */
    @SerializedName("wipe_action_name")
    private String wipeActionName = null;

    /**
     * URL des CTA. 
     */
    @SerializedName("url")
    private String url = null;

    /**
     * Ziel des CTA. 
     */
    @SerializedName("ziel")
    private String ziel = null;

    /**
     * Integer rather than int, so a missing hoehe stays null instead of reading as 0. Callers that
     * unbox it must handle null; breite works the same way.
     */
    @SerializedName("hoehe")
    private Integer hoehe = null;

    @SerializedName("breite")
    private Integer breite = null;

    @SerializedName("quelle")
    private String quelle = null;

    /**
     * Stores the value and returns this so several fields can be set in one chained expression.
     * The Modifiable overrides return the subclass type.
     */
    public CallToAction id(String id) {
        this.id = id;
        return this;
    }

    public CallToAction bezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
        return this;
    }

    public CallToAction wipeActionName(String wipeActionName) {
        this.wipeActionName = wipeActionName;
        return this;
    }

    public CallToAction url(String url) {
        this.url = url;
        return this;
    }

    public CallToAction ziel(String ziel) {
        this.ziel = ziel;
        return this;
    }

    public CallToAction hoehe(Integer hoehe) {
        this.hoehe = hoehe;
        return this;
    }

    public CallToAction breite(Integer breite) {
        this.breite = breite;
        return this;
    }

    public CallToAction quelle(String quelle) {
        this.quelle = quelle;
        return this;
    }

    public String getId() {
        return id;
    }

    public String getBezeichnung() {
        return bezeichnung;
    }

    public String getWipeActionName() {
        return wipeActionName;
    }

    public String getUrl() {
        return url;
    }

    public String getZiel() {
        return ziel;
    }

    public Integer getHoehe() {
        return hoehe;
    }

    public Integer getBreite() {
        return breite;
    }

    public String getQuelle() {
        return quelle;
    }

    /**
     * Same effect as id(String) without the chaining; both paths write the same field.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setBezeichnung(String bezeichnung) {
        this.bezeichnung = bezeichnung;
    }

    public void setWipeActionName(String wipeActionName) {
        this.wipeActionName = wipeActionName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setZiel(String ziel) {
        this.ziel = ziel;
    }

    public void setHoehe(Integer hoehe) {
        this.hoehe = hoehe;
    }

    public void setBreite(Integer breite) {
        this.breite = breite;
    }

    public void setQuelle(String quelle) {
        this.quelle = quelle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Returns false for null or any non-CallToAction. A Modifiable passes the instanceof
        // check, so a base object and its Modifiable copy are equal when their fields match.
        if ((o == null) || ((o instanceof CallToAction) == false)) {
            return false;
        }
        CallToAction callToAction = (CallToAction) o;
        // Objects.equals treats two nulls as equal, so two fresh objects with no fields set are
        // equal. The Integer fields compare by value, not by boxed identity.
        return (Objects.equals(this.id, callToAction.id)) && (Objects
            .equals(this.bezeichnung, callToAction.bezeichnung)) && (Objects
            .equals(this.wipeActionName, callToAction.wipeActionName)) && (Objects
            .equals(this.url, callToAction.url)) && (Objects.equals(this.ziel, callToAction.ziel))
            && (Objects.equals(this.hoehe, callToAction.hoehe)) && (Objects
            .equals(this.breite, callToAction.breite)) && (Objects
            .equals(this.quelle, callToAction.quelle));
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal objects give equal hashes.
        // Objects.hash accepts null fields.
        return Objects.hash(id, bezeichnung, wipeActionName, url, ziel,
            hoehe, breite, quelle);
    }

    /**
     * Indents continuation lines by four spaces; for example, "x\ny" becomes "x\n    y".
     * Single-line values are unchanged, and null prints as the word null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("class CallToAction {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    bezeichnung: ").append(toIndentedString(bezeichnung)).append("\n");
        sb.append("    wipeActionName: ").append(toIndentedString(wipeActionName)).append("\n");
        sb.append("    url: ").append(toIndentedString(url)).append("\n");
        sb.append("    ziel: ").append(toIndentedString(ziel)).append("\n");
        // hoehe and breite print through Integer.toString, or as null when unset.
        sb.append("    hoehe: ").append(toIndentedString(hoehe)).append("\n");
        sb.append("    breite: ").append(toIndentedString(breite)).append("\n");
        sb.append("    quelle: ").append(toIndentedString(quelle)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Subclass with a copying constructor. Its setters and fluent methods only delegate to the
     * base class, and the fluent ones narrow the return type so chains stay Modifiable.
     */
    public static class Modifiable extends CallToAction {

        public Modifiable(CallToAction bean) {
            // A null bean yields an object with every field null, like the no-argument
            // constructor.
            if (bean == null) {
                return;
            }

            // Copies each field through the getters; String and Integer are immutable, so the copy
            // and the source share no changeable state.
            setId(bean.getId());
            setBezeichnung(bean.getBezeichnung());
            setWipeActionName(bean.getWipeActionName());
            setUrl(bean.getUrl());
            setZiel(bean.getZiel());
            setHoehe(bean.getHoehe());
            setBreite(bean.getBreite());
            setQuelle(bean.getQuelle());
        }

        public Modifiable() {
        }

        @Override
        public Modifiable id(String id) {
            super.id(id);
            return this;
        }

        @Override
        public Modifiable bezeichnung(String bezeichnung) {
            super.bezeichnung(bezeichnung);
            return this;
        }

        @Override
        public Modifiable wipeActionName(String wipeActionName) {
            super.wipeActionName(wipeActionName);
            return this;
        }

        @Override
        public Modifiable url(String url) {
            super.url(url);
            return this;
        }

        @Override
        public Modifiable ziel(String ziel) {
            super.ziel(ziel);
            return this;
        }

        @Override
        public Modifiable hoehe(Integer hoehe) {
            super.hoehe(hoehe);
            return this;
        }

        @Override
        public Modifiable breite(Integer breite) {
            super.breite(breite);
            return this;
        }

        @Override
        public Modifiable quelle(String quelle) {
            super.quelle(quelle);
            return this;
        }

        /**
         * Delegates unchanged and adds no behaviour over the base setter.
         */
        @Override
        public void setId(String id) {
            super.setId(id);
        }

        @Override
        public void setBezeichnung(String bezeichnung) {
            super.setBezeichnung(bezeichnung);
        }

        @Override
        public void setWipeActionName(String wipeActionName) {
            super.setWipeActionName(wipeActionName);
        }

        @Override
        public void setUrl(String url) {
            super.setUrl(url);
        }

        @Override
        public void setZiel(String ziel) {
            super.setZiel(ziel);
        }

        @Override
        public void setHoehe(Integer hoehe) {
            super.setHoehe(hoehe);
        }

        @Override
        public void setBreite(Integer breite) {
            super.setBreite(breite);
        }

        @Override
        public void setQuelle(String quelle) {
            super.setQuelle(quelle);
        }
    }
}
