/*
 * Holds a consent prompt: a version string, an introduction text and an ordered list of
 * ConsentGroup entries, all bound to JSON keys through Gson annotations. The group list can be
 * filled through the add helper, which creates it on first use, through the builder and setter, or
 * by Gson. getConsentGroups hands out a cached read-only view that is rebuilt whenever the list
 * reference changes, while the Modifiable subclass returns the live list. equals, hashCode and
 * toString cover the same three fields.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * ConsentData
 */
public class ConsentData  implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Fields start null, so a key absent from the JSON input leaves its field null instead of an
     * empty value.
     */
    @SerializedName( "version" )
    private String version = null;
    @SerializedName( "introductionText" )
    private String introductionText = null;
    @SerializedName( "consentGroups" )
    private ArrayList<ConsentGroup> consentGroups = null;

    public ConsentData() { }

    private String toIndentedString(Object o) {
        if (o == null)
            return "null";

        return o.toString().replace("\n", "\n    " );
    }

    /**
     * The list is created only on the first add; before that consentGroups stays null. Because
     * that first add changes the list reference, the next getConsentGroups call wraps the new
     * list.
     */
    public ConsentData addConsentGroupsItem(ConsentGroup consentGroup) {
        if (this.consentGroups == null) {
            this.consentGroups = new ArrayList<ConsentGroup>();
        }
        this.consentGroups.add(consentGroup);
        return this;
    }

    /**
     * Stores the caller's list reference as given, without a copy; null clears the groups.
     */
    public ConsentData consentGroups(ArrayList<ConsentGroup> consentGroups) {
        this.consentGroups = consentGroups;
        return this;
    }
    /**
     * Get consentGroups
     * @return consentGroups
     */
    public List<ConsentGroup> getConsentGroups() {
        // The field is read once into a local so the check and the wrapper refer to the same list.
        // For example, after consentGroups(list) the reference differs from the cached one, so the
        // list is wrapped once and later calls return that same view. A null field returns null,
        // not an empty list.
        ArrayList<ConsentGroup> consentGroups = this.consentGroups;
        // rebuild the cached read-only view only when the backing list was replaced
        if (consentGroups != consentGroupsReferencedByUnmodifiable) {
            consentGroupsUnmodifiable = consentGroups == null ? null : Collections.unmodifiableList(consentGroups);
            consentGroupsReferencedByUnmodifiable = this.consentGroups;
        }
        return consentGroupsUnmodifiable;
    }
    /**
     * Transient, so serialization skips the cache. The second field records the list that the view
     * wraps, and is compared by reference to detect a replaced list.
     */
    private transient List<ConsentGroup> consentGroupsUnmodifiable;
    private transient ArrayList<ConsentGroup> consentGroupsReferencedByUnmodifiable;

    /**
     * Get consentGroups
     * @return modifiable consentGroups
     */
    public ArrayList<ConsentGroup> getConsentGroupsModifiable() {
        // Returns the backing list itself, or null; changes made through it alter this object and
        // show in equals and hashCode.
        return consentGroups;
    }

    /**
     * IntroductionText
     * @return introductionText
     */
    public String getIntroductionText() {
        return introductionText;
    }

    /**
     * Version
     * @return version
     */
    public String getVersion() {
        return version;
    }


    @Override
    public int hashCode() {
        // Uses the same three fields as equals, keeping equal instances on equal hash codes.
        return Objects.hash(version, introductionText, consentGroups);
    }


    public ConsentData introductionText(String introductionText) {
        this.introductionText = introductionText;
        return this;
    }
    /**
     * IntroductionText
     * @param introductionText 
     */
    public void setIntroductionText(String introductionText) {
        this.introductionText = introductionText;
    }

    public ConsentData version(String version) {
        this.version = version;
        return this;
    }
    /**
     * Version
     * @param version 
     */
    public void setVersion(String version) {
        this.version = version;
    }


    @Override
    public String toString() {
        // Nested groups print through toIndentedString, which indents their multi-line toString
        // output by four spaces under the consentGroups label.
        return "class ConsentData {\n" +
            "    version: " + toIndentedString(version) + "\n" +
            "    introductionText: " + toIndentedString(introductionText) + "\n" +
            "    consentGroups: " + toIndentedString(consentGroups) + "\n" +
            "}";
    }

    @Override
    public boolean equals(Object o) {
        if ( this == o ) {
            return true;
        }
        // Accepts any ConsentData, including a Modifiable, so a plain ConsentData and a Modifiable
        // that hold the same values equal each other in either direction.
        if ( !( o instanceof ConsentData ) ) {
            return false;
        }
        ConsentData consentData = (ConsentData)o;

        return Objects.equals( this.version, consentData.version )
                && Objects.equals( this.introductionText, consentData.introductionText )
                && Objects.equals( this.consentGroups, consentData.consentGroups );
    }
    /**
     * Set consentGroups
     * @param consentGroups 
     */
    public void setConsentGroups(ArrayList<ConsentGroup> consentGroups) {
        this.consentGroups = consentGroups;
    }

    /**
     * A subclass whose getConsentGroups returns the live ArrayList rather than a read-only view,
     * and whose builder overrides return Modifiable for chaining.
     */
    public static class Modifiable extends ConsentData {

        public Modifiable() { }

        /**
         * A null source leaves all fields null. The strings are shared by reference.
         */
        public Modifiable(ConsentData object) {
            if ( object == null ) {
                return;
            }
            setVersion( object.getVersion() );
            setIntroductionText( object.getIntroductionText() );
            // The group list is copied into a new ArrayList, so adding or removing groups on the
            // copy does not affect the source, but the ConsentGroup objects themselves are shared.
            if (object.getConsentGroups() != null) {
                setConsentGroups( new ArrayList<ConsentGroup>( object.getConsentGroups() ) );
            }
        }

        @Override
        public Modifiable addConsentGroupsItem(ConsentGroup consentGroup) {
            super.addConsentGroupsItem( consentGroup );
            return this;
        }

        @Override
        public Modifiable consentGroups(ArrayList<ConsentGroup> consentGroups) {
            super.consentGroups( consentGroups );
            return this;
        }

        @Override
        public Modifiable introductionText(String introductionText) {
            super.introductionText( introductionText );
            return this;
        }

        /**
         * Returns the backing list, or null, bypassing the read-only cache so callers can modify
         * it in place.
         */
        @Override
        public ArrayList<ConsentGroup> getConsentGroups() {
            return getConsentGroupsModifiable();
        }

        @Override
        public void setConsentGroups(ArrayList<ConsentGroup> consentGroups) {
            super.setConsentGroups( consentGroups );
        }

        @Override
        public void setIntroductionText(String introductionText) {
            super.setIntroductionText( introductionText );
        }

        @Override
        public void setVersion(String version) {
            super.setVersion( version );
        }

        @Override
        public Modifiable version(String version) {
            super.version( version );
            return this;
        }

    }

}
