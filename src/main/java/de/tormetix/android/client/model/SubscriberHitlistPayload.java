/*
 * Holds one subscriber hit-list payload as Gson maps it: a list of Subscriber entries under
 * "teilnehmer", five lists of Filter objects and one Advertisements object, each under the key
 * given by its SerializedName. The base getters for the six lists hand out read-only views. Each
 * view is cached and rebuilt only when the backing list reference changes. Fluent setters,
 * add*Item methods and the *Modifiable getters reach the backing lists directly, so changes made
 * through them show in the cached views. The nested Modifiable subclass copies another payload,
 * exposes the raw ArrayLists under the ordinary getter names and returns itself from every fluent
 * method.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Implements Serializable with a fixed serialVersionUID. The transient cache fields are never
 * written, so after Java deserialization they start as null and each getter rebuilds its view on
 * first call.
 */
public class SubscriberHitlistPayload implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stays null until it is set, deserialized or created by the first addTeilnehmerItem. equals
     * treats a null list and an empty list as different.
     */
    @SerializedName("teilnehmer")
    private ArrayList<Subscriber> teilnehmer = null;

    @SerializedName("details_filter")
    private ArrayList<Filter> detailsFilter = null;

    @SerializedName("transaktionspartner_filter")
    private ArrayList<Filter> transaktionspartnerFilter = null;

    @SerializedName("oeffnungszeiten_filter")
    private ArrayList<Filter> oeffnungszeitenFilter = null;

    @SerializedName("branche_filter")
    private ArrayList<Filter> brancheFilter = null;

    @SerializedName("verwandte_branche_filter")
    private ArrayList<Filter> verwandteBrancheFilter = null;

    /**
     * A single object rather than a list, so no read-only view is kept for it. It is stored and
     * returned by reference.
     */
    @SerializedName("anzeigen")
    private Advertisements anzeigen = null;

    /**
     * Each field here records which backing list the matching cached view was built over. The
     * getter compares it by identity with the current backing field to decide whether to rebuild.
     * Being transient, these fields are skipped by Java serialization and by Gson's default rules.
     */
    private transient ArrayList<Filter> brancheFilterReferencedByUnmodifiable = null;
    private transient ArrayList<Filter> detailsFilterReferencedByUnmodifiable = null;
    private transient ArrayList<Filter> oeffnungszeitenFilterReferencedByUnmodifiable = null;
    private transient ArrayList<Filter> transaktionspartnerFilterReferencedByUnmodifiable = null;
    private transient ArrayList<Filter> verwandteBrancheFilterReferencedByUnmodifiable = null;
    private transient ArrayList<Subscriber> teilnehmerReferencedByUnmodifiable = null;

    /**
     * Cached read-only views returned by the base getters. A view wraps the live list recorded
     * beside it, so in-place additions to that list appear through the view without any rebuild.
     */
    private transient List<Filter> brancheFilterUnmodifiable = null;
    private transient List<Filter> detailsFilterUnmodifiable = null;
    private transient List<Filter> oeffnungszeitenFilterUnmodifiable = null;
    private transient List<Filter> transaktionspartnerFilterUnmodifiable = null;
    private transient List<Filter> verwandteBrancheFilterUnmodifiable = null;
    private transient List<Subscriber> teilnehmerUnmodifiable = null;

    /**
     * Stores the caller's list itself, not a copy, so later changes on either side are visible to
     * both. Returns this for chaining; Modifiable narrows the return type.
     */
    public SubscriberHitlistPayload teilnehmer(ArrayList<Subscriber> teilnehmer) {
        this.teilnehmer = teilnehmer;
        return this;
    }

    /**
     * Creates the list lazily. On a fresh payload, two calls with s1 and s2 leave [s1, s2]. If a
     * list was set earlier, the item is appended to that same caller-supplied list. ArrayList
     * accepts null items.
     */
    public SubscriberHitlistPayload addTeilnehmerItem(Subscriber teilnehmerItem) {
        if (this.teilnehmer == null) {
            this.teilnehmer = new ArrayList<>();
        }
        this.teilnehmer.add(teilnehmerItem);
        return this;
    }

    /**
     * Trace: the first call with list A finds the recorded reference (null) differs from A, so it
     * wraps A and records A. A second call sees A == A and returns the same wrapper. After
     * setTeilnehmer(B) a new wrapper is built. After setTeilnehmer(null) the method returns null
     * and records null.
     */
    public List<Subscriber> getTeilnehmer() {
        if (teilnehmer != teilnehmerReferencedByUnmodifiable) {
            teilnehmerUnmodifiable = teilnehmer == null ? null : Collections.unmodifiableList(teilnehmer);
            teilnehmerReferencedByUnmodifiable = teilnehmer;
        }
        return teilnehmerUnmodifiable;
    }

    /**
     * Returns the backing list for in-place edits. Those edits appear in any view already returned
     * by getTeilnehmer, because the view wraps the same list.
     */
    public ArrayList<Subscriber> getTeilnehmerModifiable() {
        return teilnehmer;
    }

    /**
     * Leaves the cache untouched. The next getTeilnehmer call notices the new reference and
     * rebuilds the view.
     */
    public void setTeilnehmer(ArrayList<Subscriber> teilnehmer) {
        this.teilnehmer = teilnehmer;
    }

    /**
     * Same pattern as the teilnehmer methods: the list is stored by reference and no copy is made.
     */
    public SubscriberHitlistPayload detailsFilter(ArrayList<Filter> detailsFilter) {
        this.detailsFilter = detailsFilter;
        return this;
    }

    /**
     * Creates detailsFilter on first use, then appends the item.
     */
    public SubscriberHitlistPayload addDetailsFilterItem(Filter detailsFilterItem) {
        if (this.detailsFilter == null) {
            this.detailsFilter = new ArrayList<>();
        }
        this.detailsFilter.add(detailsFilterItem);
        return this;
    }

    /**
     * Get detailsFilter
     * @return detailsFilter
     **/
    public List<Filter> getDetailsFilter() {
        // The check is identity, not equals. A new list with equal contents still gets a fresh
        // view, while an in-place change keeps the old view, which already shows that change.
        if (detailsFilter != detailsFilterReferencedByUnmodifiable) {
            detailsFilterUnmodifiable = detailsFilter == null ? null : Collections.unmodifiableList(detailsFilter);
            detailsFilterReferencedByUnmodifiable = detailsFilter;
        }
        return detailsFilterUnmodifiable;
    }

    /**
     * Backing list, or null, for callers that must modify it. Modifiable's getDetailsFilter
     * delegates here.
     */
    public ArrayList<Filter> getDetailsFilterModifiable() {
        return detailsFilter;
    }

    public void setDetailsFilter(ArrayList<Filter> detailsFilter) {
        this.detailsFilter = detailsFilter;
    }

    /**
     * Stores the given list by reference and returns this.
     */
    public SubscriberHitlistPayload transaktionspartnerFilter(ArrayList<Filter> transaktionspartnerFilter) {
        this.transaktionspartnerFilter = transaktionspartnerFilter;
        return this;
    }

    /**
     * Lazily creates transaktionspartnerFilter, then appends the item.
     */
    public SubscriberHitlistPayload addTransaktionspartnerFilterItem(Filter transaktionspartnerFilterItem) {
        if (this.transaktionspartnerFilter == null) {
            this.transaktionspartnerFilter = new ArrayList<>();
        }
        this.transaktionspartnerFilter.add(transaktionspartnerFilterItem);
        return this;
    }

    /**
     * Get transaktionspartnerFilter
     * @return transaktionspartnerFilter
     **/
    public List<Filter> getTransaktionspartnerFilter() {
        // Rebuilds the cached view only when the backing reference has changed since the last
        // call. A null list gives a null result.
        if (transaktionspartnerFilter != transaktionspartnerFilterReferencedByUnmodifiable) {
            transaktionspartnerFilterUnmodifiable = transaktionspartnerFilter == null ? null : Collections.unmodifiableList(transaktionspartnerFilter);
            transaktionspartnerFilterReferencedByUnmodifiable = transaktionspartnerFilter;
        }
        return transaktionspartnerFilterUnmodifiable;
    }

    public ArrayList<Filter> getTransaktionspartnerFilterModifiable() {
        return transaktionspartnerFilter;
    }

    public void setTransaktionspartnerFilter(ArrayList<Filter> transaktionspartnerFilter) {
        this.transaktionspartnerFilter = transaktionspartnerFilter;
    }

    /**
     * Stores the given list by reference and returns this.
     */
    public SubscriberHitlistPayload oeffnungszeitenFilter(ArrayList<Filter> oeffnungszeitenFilter) {
        this.oeffnungszeitenFilter = oeffnungszeitenFilter;
        return this;
    }

    /**
     * Creates oeffnungszeitenFilter on first use; later calls append in call order.
     */
    public SubscriberHitlistPayload addOeffnungszeitenFilterItem(Filter oeffnungszeitenFilterItem) {
        if (this.oeffnungszeitenFilter == null) {
            this.oeffnungszeitenFilter = new ArrayList<>();
        }
        this.oeffnungszeitenFilter.add(oeffnungszeitenFilterItem);
        return this;
    }

    /**
     * Opening time filters
     * @return oeffnungszeitenFilter
     **/
    public List<Filter> getOeffnungszeitenFilter() {
        // Same cached-view logic as getTeilnehmer, applied to oeffnungszeitenFilter.
        if (oeffnungszeitenFilter != oeffnungszeitenFilterReferencedByUnmodifiable) {
            oeffnungszeitenFilterUnmodifiable = oeffnungszeitenFilter == null ? null : Collections.unmodifiableList(oeffnungszeitenFilter);
            oeffnungszeitenFilterReferencedByUnmodifiable = oeffnungszeitenFilter;
        }
        return oeffnungszeitenFilterUnmodifiable;
    }

    public ArrayList<Filter> getOeffnungszeitenFilterModifiable() {
        return oeffnungszeitenFilter;
    }

    public void setOeffnungszeitenFilter(ArrayList<Filter> oeffnungszeitenFilter) {
        this.oeffnungszeitenFilter = oeffnungszeitenFilter;
    }

    /**
     * Stores the given list by reference and returns this.
     */
    public SubscriberHitlistPayload brancheFilter(ArrayList<Filter> brancheFilter) {
        this.brancheFilter = brancheFilter;
        return this;
    }

    /**
     * Lazily creates brancheFilter, then appends the item.
     */
    public SubscriberHitlistPayload addBrancheFilterItem(Filter brancheFilterItem) {
        if (this.brancheFilter == null) {
            this.brancheFilter = new ArrayList<>();
        }
        this.brancheFilter.add(brancheFilterItem);
        return this;
    }

    /**
     * Filter to category names
     * @return brancheFilter
     **/
    public List<Filter> getBrancheFilter() {
        // Returns the cached wrapper while brancheFilter still refers to the recorded list,
        // otherwise builds a new one.
        if (brancheFilter != brancheFilterReferencedByUnmodifiable) {
            brancheFilterUnmodifiable = brancheFilter == null ? null : Collections.unmodifiableList(brancheFilter);
            brancheFilterReferencedByUnmodifiable = brancheFilter;
        }
        return brancheFilterUnmodifiable;
    }

    public ArrayList<Filter> getBrancheFilterModifiable() {
        return brancheFilter;
    }

    public void setBrancheFilter(ArrayList<Filter> brancheFilter) {
        this.brancheFilter = brancheFilter;
    }

    /**
     * Stores the given list by reference and returns this.
     */
    public SubscriberHitlistPayload verwandteBrancheFilter(ArrayList<Filter> verwandteBrancheFilter) {
        this.verwandteBrancheFilter = verwandteBrancheFilter;
        return this;
    }

    /**
     * Creates verwandteBrancheFilter on first use, then appends the item.
     */
    public SubscriberHitlistPayload addVerwandteBrancheFilterItem(Filter verwandteBrancheFilterItem) {
        if (this.verwandteBrancheFilter == null) {
            this.verwandteBrancheFilter = new ArrayList<>();
        }
        this.verwandteBrancheFilter.add(verwandteBrancheFilterItem);
        return this;
    }

    /**
     * Filter related branches
     * @return verwandteBrancheFilter
     **/
    public List<Filter> getVerwandteBrancheFilter() {
        // Same identity-checked view cache as the other lists. A null field yields null, not an
        // empty list.
        if (verwandteBrancheFilter != verwandteBrancheFilterReferencedByUnmodifiable) {
            verwandteBrancheFilterUnmodifiable = verwandteBrancheFilter == null ? null : Collections.unmodifiableList(verwandteBrancheFilter);
            verwandteBrancheFilterReferencedByUnmodifiable = verwandteBrancheFilter;
        }
        return verwandteBrancheFilterUnmodifiable;
    }

    public ArrayList<Filter> getVerwandteBrancheFilterModifiable() {
        return verwandteBrancheFilter;
    }

    public void setVerwandteBrancheFilter(ArrayList<Filter> verwandteBrancheFilter) {
        this.verwandteBrancheFilter = verwandteBrancheFilter;
    }

    /**
     * Fluent setter for the advertisements object, stored by reference.
     */
    public SubscriberHitlistPayload anzeigen(Advertisements anzeigen) {
        this.anzeigen = anzeigen;
        return this;
    }

    /**
     * ads
     * @return anzeigen
     **/
    public Advertisements getAnzeigen() {
        return anzeigen;
    }

    public void setAnzeigen(Advertisements anzeigen) {
        this.anzeigen = anzeigen;
    }


    /**
     * Compares the seven backing fields, never the cached views, so two payloads built by
     * different routes can be equal. Objects.equals treats two nulls as equal, and ArrayList
     * equality is element by element and order-sensitive.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts o when it is a SubscriberHitlistPayload of any kind, such as Modifiable.
        if (!(o instanceof SubscriberHitlistPayload)) {
            return false;
        }
        SubscriberHitlistPayload subscriberHitlistPayload = (SubscriberHitlistPayload) o;
        return Objects.equals(this.teilnehmer, subscriberHitlistPayload.teilnehmer) &&
                Objects.equals(this.detailsFilter, subscriberHitlistPayload.detailsFilter) &&
                Objects.equals(this.transaktionspartnerFilter, subscriberHitlistPayload.transaktionspartnerFilter) &&
                Objects.equals(this.oeffnungszeitenFilter, subscriberHitlistPayload.oeffnungszeitenFilter) &&
                Objects.equals(this.brancheFilter, subscriberHitlistPayload.brancheFilter) &&
                Objects.equals(this.verwandteBrancheFilter, subscriberHitlistPayload.verwandteBrancheFilter) &&
                Objects.equals(this.anzeigen, subscriberHitlistPayload.anzeigen);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal payloads hash alike.
        // Changing a list in place changes the hash of a payload already stored in a hash-based
        // collection.
        return Objects.hash(teilnehmer, detailsFilter, transaktionspartnerFilter, oeffnungszeitenFilter, brancheFilter, verwandteBrancheFilter, anzeigen);
    }


    /**
     * Converts the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents every line after the first so nested toString output lines up under its label.
        // For example, "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }

@Override
    public String toString() {
        // Reads the backing fields directly, so a null list prints as "null", not as an empty
        // list.
        return "class SubscriberHitlistPayload {\n" +
                "    teilnehmer: " + toIndentedString(teilnehmer) + "\n" +
                "    detailsFilter: " + toIndentedString(detailsFilter) + "\n" +
                "    transaktionspartnerFilter: " + toIndentedString(transaktionspartnerFilter) + "\n" +
                "    oeffnungszeitenFilter: " + toIndentedString(oeffnungszeitenFilter) + "\n" +
                "    brancheFilter: " + toIndentedString(brancheFilter) + "\n" +
                "    verwandteBrancheFilter: " + toIndentedString(verwandteBrancheFilter) + "\n" +
                "    anzeigen: " + toIndentedString(anzeigen) + "\n" +
                "}";
    }

    /**
     * Exposes the backing ArrayLists through the plain getter names and returns Modifiable from
     * every fluent method. This lets callers chain calls and edit the lists without casts.
     */
    public static class Modifiable extends SubscriberHitlistPayload {
        public Modifiable() {
            super();
        }

        /**
         * Copy constructor. The lists are copied one level deep; Advertisements and the list
         * elements are shared with from.
         */
        public Modifiable(SubscriberHitlistPayload from) {
            // A null source leaves every field null, the same as the no-argument constructor.
            if (from == null) {
                return;
            }
            // Copies the Advertisements reference, not the object, so both payloads point at one
            // instance.
            setAnzeigen(from.getAnzeigen());
            // Each non-null source list is copied into a new ArrayList, so adding to or removing
            // from one payload's list does not affect the other. A null list stays null. Whether
            // from is a base instance (which returns a view) or a Modifiable (which returns the
            // raw list), the copy comes out the same.
            if (from.getTeilnehmer() != null) {
                teilnehmer(new ArrayList<Subscriber>(from.getTeilnehmer()));
            }
            if (from.getDetailsFilter() != null) {
                detailsFilter(new ArrayList<Filter>(from.getDetailsFilter()));
            }
            if (from.getTransaktionspartnerFilter() != null) {
                transaktionspartnerFilter(new ArrayList<Filter>(from.getTransaktionspartnerFilter()));
            }
            if (from.getOeffnungszeitenFilter() != null) {
                oeffnungszeitenFilter(new ArrayList<Filter>(from.getOeffnungszeitenFilter()));
            }
            if (from.getBrancheFilter() != null) {
                brancheFilter(new ArrayList<Filter>(from.getBrancheFilter()));
            }
            if (from.getVerwandteBrancheFilter() != null) {
                verwandteBrancheFilter(new ArrayList<Filter>(from.getVerwandteBrancheFilter()));
            }
        }

        /**
         * Each add override calls the base method for the lazy creation and append, and narrows
         * the return type to Modifiable.
         */
        @Override
        public Modifiable addBrancheFilterItem(Filter brancheFilterItem) {
            super.addBrancheFilterItem(brancheFilterItem);
            return this;
        }

        @Override
        public Modifiable addDetailsFilterItem(Filter detailsFilterItem) {
            super.addDetailsFilterItem(detailsFilterItem);
            return this;
        }

        @Override
        public Modifiable addOeffnungszeitenFilterItem(Filter oeffnungszeitenFilterItem) {
            super.addOeffnungszeitenFilterItem(oeffnungszeitenFilterItem);
            return this;
        }

        @Override
        public Modifiable addTeilnehmerItem(Subscriber teilnehmerItem) {
            super.addTeilnehmerItem(teilnehmerItem);
            return this;
        }

        @Override
        public Modifiable addTransaktionspartnerFilterItem(Filter transaktionspartnerFilterItem) {
            super.addTransaktionspartnerFilterItem(transaktionspartnerFilterItem);
            return this;
        }

        @Override
        public Modifiable addVerwandteBrancheFilterItem(Filter verwandteBrancheFilterItem) {
            super.addVerwandteBrancheFilterItem(verwandteBrancheFilterItem);
            return this;
        }

        /**
         * Narrows the return type so chained calls keep the Modifiable API.
         */
        @Override
        public Modifiable anzeigen(Advertisements anzeigen) {
            super.anzeigen(anzeigen);
            return this;
        }

        @Override
        public Modifiable brancheFilter(ArrayList<Filter> brancheFilter) {
            super.brancheFilter(brancheFilter);
            return this;
        }

        @Override
        public Modifiable detailsFilter(ArrayList<Filter> detailsFilter) {
            super.detailsFilter(detailsFilter);
            return this;
        }

        /**
         * Returns the raw backing list and bypasses the read-only view cache. The cache fields
         * stay untouched, so a later base-class call still works.
         */
        @Override
        public ArrayList<Filter> getBrancheFilter() {
            return super.getBrancheFilterModifiable();
        }

        @Override
        public ArrayList<Filter> getDetailsFilter() {
            return super.getDetailsFilterModifiable();
        }

        @Override
        public ArrayList<Filter> getOeffnungszeitenFilter() {
            return super.getOeffnungszeitenFilterModifiable();
        }

        @Override
        public ArrayList<Filter> getTransaktionspartnerFilter() {
            return super.getTransaktionspartnerFilterModifiable();
        }

        @Override
        public ArrayList<Filter> getVerwandteBrancheFilter() {
            return super.getVerwandteBrancheFilterModifiable();
        }

        /**
         * Covariant override: callers get the raw ArrayList, which may be null, instead of a
         * read-only view.
         */
        @Override
        public ArrayList<Subscriber> getTeilnehmer() {
            return super.getTeilnehmerModifiable();
        }

        @Override
        public Modifiable oeffnungszeitenFilter(ArrayList<Filter> oeffnungszeitenFilter) {
            super.oeffnungszeitenFilter(oeffnungszeitenFilter);
            return this;
        }

        /**
         * Delegates to the base setter unchanged, so behavior matches SubscriberHitlistPayload.
         */
        @Override
        public void setAnzeigen(Advertisements anzeigen) {
            super.setAnzeigen(anzeigen);
        }

        /**
         * The set* overrides from here on only delegate to the base setters; each list is still
         * stored by reference.
         */
        @Override
        public void setBrancheFilter(ArrayList<Filter> brancheFilter) {
            super.setBrancheFilter(brancheFilter);
        }

        @Override
        public void setDetailsFilter(ArrayList<Filter> detailsFilter) {
            super.setDetailsFilter(detailsFilter);
        }

        @Override
        public void setOeffnungszeitenFilter(ArrayList<Filter> oeffnungszeitenFilter) {
            super.setOeffnungszeitenFilter(oeffnungszeitenFilter);
        }

        @Override
        public void setTransaktionspartnerFilter(ArrayList<Filter> transaktionspartnerFilter) {
            super.setTransaktionspartnerFilter(transaktionspartnerFilter);
        }

        @Override
        public void setVerwandteBrancheFilter(ArrayList<Filter> verwandteBrancheFilter) {
            super.setVerwandteBrancheFilter(verwandteBrancheFilter);
        }

        @Override
        public void setTeilnehmer(ArrayList<Subscriber> teilnehmer) {
            super.setTeilnehmer(teilnehmer);
        }

        /**
         * Same fluent pattern as above: the base method stores the list and this is returned typed
         * as Modifiable.
         */
        @Override
        public Modifiable teilnehmer(ArrayList<Subscriber> teilnehmer) {
            super.teilnehmer(teilnehmer);
            return this;
        }

        @Override
        public Modifiable transaktionspartnerFilter(ArrayList<Filter> transaktionspartnerFilter) {
            super.transaktionspartnerFilter(transaktionspartnerFilter);
            return this;
        }

        /**
         * The last covariant fluent override. Every base fluent method has a Modifiable
         * counterpart here.
         */
        @Override
        public Modifiable verwandteBrancheFilter(ArrayList<Filter> verwandteBrancheFilter) {
            super.verwandteBrancheFilter(verwandteBrancheFilter);
            return this;
        }

    }
}
