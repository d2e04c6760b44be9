/*
 * Models a subscription entry with ids, a display name, an Address, ContactData and a list of
 * CallToAction items, mapped through Gson to snake_case JSON keys such as real_id and
 * call_to_action_eintrag. The base class hands out the list only as a read-only view, cached per
 * backing ArrayList. getCallToActionEintragModifiable and the Modifiable subclass expose the
 * backing list itself. Setters and chaining methods replace fields directly, and
 * addCallToActionEintragItem creates the list lazily on first use. equals, hashCode and toString
 * cover the seven serialized fields and leave out the two transient cache fields.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Abo
 */
public class FollowSubscriber implements Serializable {
    
    private static final long serialVersionUID = 1L;
    
	@SerializedName("id")
    private String id = null;

	@SerializedName("real_id")
    private String realId = null;

	@SerializedName("verlag_id")
    private String verlagId = null;

	@SerializedName("anzeige_name")
    private String anzeigeName = null;

	@SerializedName("adresse")
    private Address adresse = null;

	@SerializedName("kontakt")
    private ContactData kontakt = null;

	/**
	 * Declared as ArrayList rather than List, so setters and the item adder work on a concrete,
	 * growable list; null means no list has been set.
	 */
	@SerializedName("call_to_action_eintrag")
    private ArrayList<CallToAction> callToActionEintrag = null;

	/**
	 * Read-only view returned by getCallToActionEintrag. It is transient, so it stays out of Java
	 * serialization and, under Gson's default exclusion of transient fields, out of JSON.
	 */
	private transient List<CallToAction> callToActionEintragUnmodifiable = null;
   
	/**
	 * Holds a reference to the backing callToActionEintrag field to avoid reconstruction of the
	 * callToActionEintragUnmodifiable field when the value has not changed.
	 */
	private transient ArrayList<CallToAction> callToActionEintragReferencedByUnmodifiable = null;


    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Creates the backing list on the first call, so adding to an object with no list works. The
     * new list is a different reference, which makes the next getCallToActionEintrag build a fresh
     * view.
     */
    public FollowSubscriber addCallToActionEintragItem(CallToAction callToActionEintragItem) {
        if (this.callToActionEintrag == null) {
            this.callToActionEintrag = new ArrayList<>();
        }
        this.callToActionEintrag.add(callToActionEintragItem);
        return this;
    }

    public FollowSubscriber adresse(Address adresse) {
        this.adresse = adresse;
        return this;
    }

    public FollowSubscriber anzeigeName(String anzeigeName) {
        this.anzeigeName = anzeigeName;
        return this;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes made by the caller show
     * through this object and its read-only view.
     */
    public FollowSubscriber callToActionEintrag(ArrayList<CallToAction> callToActionEintrag) {
        this.callToActionEintrag = callToActionEintrag;
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Accepts any FollowSubscriber, so a Modifiable copy compares by its fields from either side.
        if (!(o instanceof FollowSubscriber)) {
            return false;
        }
        FollowSubscriber followSubscriber = (FollowSubscriber) o;
        return Objects.equals(this.id, followSubscriber.id) &&
            Objects.equals(this.realId, followSubscriber.realId) &&
            Objects.equals(this.verlagId, followSubscriber.verlagId) &&
            Objects.equals(this.anzeigeName, followSubscriber.anzeigeName) &&
            Objects.equals(this.adresse, followSubscriber.adresse) &&
            Objects.equals(this.kontakt, followSubscriber.kontakt) &&
            Objects.equals(this.callToActionEintrag, followSubscriber.callToActionEintrag);
    }

    /**
     * Adresse
     *
     * @return adresse
     **/
    public Address getAdresse() {
        return adresse;
    }

    /**
     * Anzeigename des Eintrags
     *
     * @return anzeigeName
     **/
    public String getAnzeigeName() {
        return anzeigeName;
    }

    /**
     * Call-to-Action
     *
     * @return callToActionEintrag
     **/
    public List<CallToAction> getCallToActionEintrag() {
        // Rebuilds the view only when the field now points to a different list than the one last
        // wrapped, compared by reference. In-place additions need no rebuild because the view
        // reads through to the same list. Example: after setCallToActionEintrag(listB) replaces
        // listA, the references differ, so listB is wrapped and remembered; a second call finds
        // them equal and returns the cached view. A null list yields null.
        if (this.callToActionEintrag != callToActionEintragReferencedByUnmodifiable) {
            this.callToActionEintragUnmodifiable = this.callToActionEintrag == null ?
                    null : Collections.unmodifiableList(this.callToActionEintrag);
            this.callToActionEintragReferencedByUnmodifiable = this.callToActionEintrag;
        }
        return this.callToActionEintragUnmodifiable;
    }
    
    /**
     * Call-to-Action
     */
    public ArrayList<CallToAction> getCallToActionEintragModifiable() {
        // Returns the backing list itself, so callers can change it directly; it is null until a
        // list is set or an item is added.
        return callToActionEintrag;
    }

    /**
     * ID des Eintrags
     *
     * @return id
     **/
    public String getId() {
        return id;
    }

    /**
     * Kontaktdaten
     *
     * @return kontakt
     **/
    public ContactData getKontakt() {
        return kontakt;
    }

    /**
     * Reale ID des Eintrags.
     *
     * @return realId
     **/
    public String getRealId() {
        return realId;
    }

    /**
     * VerlagID des Eintrags
     *
     * @return verlagId
     **/
    public String getVerlagId() {
        return verlagId;
    }

    @Override
    public int hashCode() {
        // Hashes the seven fields that equals compares. Because the list is hashed by content,
        // adding an item changes the hash code.
        return Objects.hash(id, realId, verlagId, anzeigeName, adresse, kontakt, callToActionEintrag);
    }

    public FollowSubscriber id(String id) {
        this.id = id;
        return this;
    }

    public FollowSubscriber kontakt(ContactData kontakt) {
        this.kontakt = kontakt;
        return this;
    }

    public FollowSubscriber realId(String realId) {
        this.realId = realId;
        return this;
    }

    public void setAdresse(Address adresse) {
        this.adresse = adresse;
    }

    public void setAnzeigeName(String anzeigeName) {
        this.anzeigeName = anzeigeName;
    }

    public void setCallToActionEintrag(ArrayList<CallToAction> callToActionEintrag) {
        this.callToActionEintrag = callToActionEintrag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKontakt(ContactData kontakt) {
        this.kontakt = kontakt;
    }

    public void setRealId(String realId) {
        this.realId = realId;
    }

    public void setVerlagId(String verlagId) {
        this.verlagId = verlagId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class FollowSubscriber {\n");
        
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    realId: ").append(toIndentedString(realId)).append("\n");
        sb.append("    verlagId: ").append(toIndentedString(verlagId)).append("\n");
        sb.append("    anzeigeName: ").append(toIndentedString(anzeigeName)).append("\n");
        sb.append("    adresse: ").append(toIndentedString(adresse)).append("\n");
        sb.append("    kontakt: ").append(toIndentedString(kontakt)).append("\n");
        sb.append("    callToActionEintrag: ").append(toIndentedString(callToActionEintrag)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public FollowSubscriber verlagId(String verlagId) {
        this.verlagId = verlagId;
        return this;
    }

    /**
     * Modifiable variant of FollowSubscriber
     */
    public static class Modifiable extends FollowSubscriber {

        /**
         * Create Modifiable
         */
        public Modifiable() {
            super();
        }

        /**
         * Create Modifiable object from an existing FollowSubscriber object
         * @param o FollowSubscriber object to be copied
         */
        public Modifiable(
                FollowSubscriber o) {
            if (o == null) {
                return;
            }
            
            setId(o.getId());
            setRealId(o.getRealId());
            setVerlagId(o.getVerlagId());
            setAnzeigeName(o.getAnzeigeName());
            setAdresse(o.getAdresse());
            setKontakt(o.getKontakt());
            // The list is copied into a new ArrayList, so adding to or removing from the copy
            // leaves the source's list unchanged. The CallToAction elements, the Address and the
            // ContactData stay shared references. A null list stays null instead of becoming
            // empty.
            if (o.getCallToActionEintrag() != null) {
                setCallToActionEintrag(new ArrayList<>(o.getCallToActionEintrag()));
            }
        }
        
        public void setAdresse(Address adresse) {
            super.setAdresse(adresse);
        }

        public void setAnzeigeName(String anzeigeName) {
            super.setAnzeigeName(anzeigeName);
        }

        public void setCallToActionEintrag(ArrayList<CallToAction> callToActionEintrag) {
            super.setCallToActionEintrag(callToActionEintrag);
        }

        public void setId(String id) {
            super.setId(id);
        }

        public void setKontakt(ContactData kontakt) {
            super.setKontakt(kontakt);
        }

        public void setRealId(String realId) {
            super.setRealId(realId);
        }

        public void setVerlagId(String verlagId) {
            super.setVerlagId(verlagId);
        }
        
        /**
         * Returns this as Modifiable after the base adds the item, which first creates the list if
         * it was null.
         */
        public Modifiable addCallToActionEintragItem (
                CallToAction callToActionEintragItem) {
            super.addCallToActionEintragItem(callToActionEintragItem);
            return this;
        }
        
        public Modifiable adresse (
                Address adresse) {
            super.adresse(adresse);
            return this;
        }
        
        public Modifiable anzeigeName (
                String anzeigeName) {
            super.anzeigeName(anzeigeName);
            return this;
        }
        
        public Modifiable callToActionEintrag (
                ArrayList<CallToAction> callToActionEintrag) {
            super.callToActionEintrag(callToActionEintrag);
            return this;
        }
        
        /**
         * Narrows the return type to ArrayList and returns the backing list instead of the
         * read-only view, so a Modifiable's list can be changed in place. Through overriding, a
         * caller holding a Modifiable typed as FollowSubscriber also gets the live list.
         */
        public ArrayList<CallToAction> getCallToActionEintrag () {
            return super.getCallToActionEintragModifiable();
        }
        
        public Modifiable id (
                String id) {
            super.id(id);
            return this;
        }
        
        public Modifiable kontakt (
                ContactData kontakt) {
            super.kontakt(kontakt);
            return this;
        }
        
        public Modifiable realId (
                String realId) {
            super.realId(realId);
            return this;
        }
        
        public Modifiable verlagId (
                String verlagId) {
            super.verlagId(verlagId);
            return this;
        }
        
    }

}
