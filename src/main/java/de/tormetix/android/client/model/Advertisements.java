/*
 * Holds four optional lists of ad entries that Gson maps to and from the JSON keys named in each
 * SerializedName. The base getters return a cached read-only view over each backing list. The
 * add...Item calls, the setters and the ...Modifiable getters work on the backing ArrayList
 * itself, so once a list exists, writes through them show in any view already handed out. The
 * nested Modifiable copies a bean's lists into new ArrayLists and returns the backing lists from
 * its getters. The transient view caches take no part in equals, hashCode, toString or Java
 * serialization.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class Advertisements implements Serializable {

    /**
     * Fixed at 1 so Java serialization does not derive the stream version from the class layout.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stays null, not empty, until the JSON carries this key or an add or set call fills it; the
     * other three lists behave the same way.
     */
    @SerializedName("adserver_anzeige")
    private ArrayList<Ad> adserverAnzeige = null;

    @SerializedName("ppa_anzeige")
    private ArrayList<Ad> ppaAnzeige = null;

    @SerializedName("toptreffer")
    private ArrayList<TopHit> toptreffer = null;

    /**
     * Teilnehmer Top Treffer-Anzeigen
     */
    @SerializedName("teilnehmertoptreffer")
    private ArrayList<Subscriber> teilnehmertoptreffer = null;

    /**
     * Creates the list lazily on the first add, so an object that was never added to keeps null
     * here. The item goes in as given, null included, and this is returned for chaining.
     */
    public Advertisements addAdserverAnzeigeItem(Ad adserverAnzeigeItem) {
        if (this.adserverAnzeige == null) {
            this.adserverAnzeige = new ArrayList<>();
        }
        this.adserverAnzeige.add(adserverAnzeigeItem);
        return this;
    }

    public Advertisements addPpaAnzeigeItem(Ad ppaAnzeigeItem) {
        if (this.ppaAnzeige == null) {
            this.ppaAnzeige = new ArrayList<>();
        }
        this.ppaAnzeige.add(ppaAnzeigeItem);
        return this;
    }

    public Advertisements addTeilnehmertoptrefferItem(Subscriber teilnehmertoptrefferItem) {
        if (this.teilnehmertoptreffer == null) {
            this.teilnehmertoptreffer = new ArrayList<>();
        }
        this.teilnehmertoptreffer.add(teilnehmertoptrefferItem);
        return this;
    }

    public Advertisements addToptrefferItem(TopHit toptrefferItem) {
        if (this.toptreffer == null) {
            this.toptreffer = new ArrayList<>();
        }
        this.toptreffer.add(toptrefferItem);
        return this;
    }

    /**
     * Stores the caller's list itself with no copy, so later changes the caller makes to it show
     * here. The next getAdserverAnzeige call sees the new reference and builds a fresh view.
     */
    public Advertisements adserverAnzeige(ArrayList<Ad> adserverAnzeige) {
        this.adserverAnzeige = adserverAnzeige;
        return this;
    }

    public Advertisements ppaAnzeige(ArrayList<Ad> ppaAnzeige) {
        this.ppaAnzeige = ppaAnzeige;
        return this;
    }

    public Advertisements teilnehmertoptreffer(ArrayList<Subscriber> teilnehmertoptreffer) {
        this.teilnehmertoptreffer = teilnehmertoptreffer;
        return this;
    }

    public Advertisements toptreffer(ArrayList<TopHit> toptreffer) {
        this.toptreffer = toptreffer;
        return this;
    }

    // Rebuilds the read-only view only when the backing list has been replaced
    public List<Ad> getAdserverAnzeige() {
        // Example: the first call with list L finds the recorded reference null, wraps L in view V
        // and records L, and a second call returns V again. After setAdserverAnzeige(M) the check
        // sees M != L and wraps M. After setting null, both cache fields become null.
        if (adserverAnzeige != adserverAnzeigeReferencedByUnmodifiable) {
            adserverAnzeigeUnmodifiable = adserverAnzeige == null ? null
                : Collections.unmodifiableList(adserverAnzeige);
            adserverAnzeigeReferencedByUnmodifiable = adserverAnzeige;
        }
        return adserverAnzeigeUnmodifiable;
    }

    /**
     * Returns the backing list itself, not a view, so changes through it alter this object's
     * equals and hashCode result.
     */
    public ArrayList<Ad> getAdserverAnzeigeModifiable() {
        return adserverAnzeige;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts o of Advertisements or any subclass, so an Advertisements and a Modifiable
        // holding the same lists equal each other in either order.
        if ((o instanceof Advertisements) == false) {
            return false;
        }
        Advertisements advertisements = (Advertisements) o;
        // Compares all four lists with ArrayList.equals, so order and each element's own equals
        // count, and null matches only null. The cached view fields take no part.
        return (Objects.equals(this.adserverAnzeige, advertisements.adserverAnzeige)) && (Objects.equals(this.ppaAnzeige, advertisements.ppaAnzeige)) && (Objects.equals(this.toptreffer, advertisements.toptreffer)) && (Objects.equals(this.teilnehmertoptreffer, advertisements.teilnehmertoptreffer));
    }

    public List<Ad> getPpaAnzeige() {
        if (ppaAnzeige != ppaAnzeigeReferencedByUnmodifiable) {
            ppaAnzeigeUnmodifiable = ppaAnzeige == null ? null
                : Collections.unmodifiableList(ppaAnzeige);
            ppaAnzeigeReferencedByUnmodifiable = ppaAnzeige;
        }
        return ppaAnzeigeUnmodifiable;
    }

    public ArrayList<Ad> getPpaAnzeigeModifiable() {
        return ppaAnzeige;
    }

    public List<Subscriber> getTeilnehmertoptreffer() {
        if (teilnehmertoptreffer != teilnehmertoptrefferReferencedByUnmodifiable) {
            teilnehmertoptrefferUnmodifiable = teilnehmertoptreffer == null ? null
                : Collections.unmodifiableList(teilnehmertoptreffer);
            teilnehmertoptrefferReferencedByUnmodifiable = teilnehmertoptreffer;
        }
        return teilnehmertoptrefferUnmodifiable;
    }

    public ArrayList<Subscriber> getTeilnehmertoptrefferModifiable() {
        return teilnehmertoptreffer;
    }

    public List<TopHit> getToptreffer() {
        if (toptreffer != toptrefferReferencedByUnmodifiable) {
            toptrefferUnmodifiable = toptreffer == null ? null
                : Collections.unmodifiableList(toptreffer);
            toptrefferReferencedByUnmodifiable = toptreffer;
        }
        return toptrefferUnmodifiable;
    }

    public ArrayList<TopHit> getToptrefferModifiable() {
        return toptreffer;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects, base or Modifiable,
        // give the same hash. The hash changes whenever a list is replaced or its contents change.
        return Objects.hash(adserverAnzeige, ppaAnzeige, toptreffer, teilnehmertoptreffer);
    }

    public void setAdserverAnzeige(ArrayList<Ad> adserverAnzeige) {
        this.adserverAnzeige = adserverAnzeige;
    }

    public void setPpaAnzeige(ArrayList<Ad> ppaAnzeige) {
        this.ppaAnzeige = ppaAnzeige;
    }

    public void setTeilnehmertoptreffer(ArrayList<Subscriber> teilnehmertoptreffer) {
        this.teilnehmertoptreffer = teilnehmertoptreffer;
    }

    public void setToptreffer(ArrayList<TopHit> toptreffer) {
        this.toptreffer = toptreffer;
    }

    /**
     * Indents every line after the first by four spaces so a multi-line nested toString sits under
     * its field label. For example, "a\nb" becomes "a\n    b", and null prints as the word null.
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
        sb.append("class Advertisements {\n");

        sb.append("    adserverAnzeige: ").append(toIndentedString(adserverAnzeige)).append("\n");
        sb.append("    ppaAnzeige: ").append(toIndentedString(ppaAnzeige)).append("\n");
        sb.append("    toptreffer: ").append(toIndentedString(toptreffer)).append("\n");
        sb.append("    teilnehmertoptreffer: ").append(toIndentedString(teilnehmertoptreffer))
            .append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Transient, so Java serialization skips it and Gson ignores it by default; it is null after
     * deserialization until the next getter call rebuilds it.
     */
    private transient List<Ad> adserverAnzeigeUnmodifiable = null;

    /**
     * The list that the cached view was built over, compared by reference in the getter to tell
     * whether the view is stale.
     */
    private transient ArrayList<Ad> adserverAnzeigeReferencedByUnmodifiable = null;

    private transient List<Ad> ppaAnzeigeUnmodifiable = null;

    private transient ArrayList<Ad> ppaAnzeigeReferencedByUnmodifiable = null;

    private transient List<TopHit> toptrefferUnmodifiable = null;

    private transient ArrayList<TopHit> toptrefferReferencedByUnmodifiable = null;

    private transient List<Subscriber> teilnehmertoptrefferUnmodifiable = null;

    private transient ArrayList<Subscriber> teilnehmertoptrefferReferencedByUnmodifiable = null;

    /**
     * Mutable variant whose getters return the backing ArrayList instead of a read-only view. The
     * fluent and add overrides narrow the return type to Modifiable so chained calls keep those
     * getters.
     */
    public static class Modifiable extends Advertisements {

        public Modifiable(Advertisements bean) {
            // A null bean leaves every list null, the same as the no-argument constructor.
            if (bean == null) {
                return;
            }

            // Each non-null list is copied into a new ArrayList, so adding to or removing from the
            // copy leaves the source's list alone, while the elements themselves are shared. A
            // null list stays null rather than becoming empty.
            if (bean.getAdserverAnzeige() != null) {
                setAdserverAnzeige(new ArrayList<>(bean.getAdserverAnzeige()));
            }
            if (bean.getPpaAnzeige() != null) {
                setPpaAnzeige(new ArrayList<>(bean.getPpaAnzeige()));
            }
            if (bean.getToptreffer() != null) {
                setToptreffer(new ArrayList<>(bean.getToptreffer()));
            }
            if (bean.getTeilnehmertoptreffer() != null) {
                setTeilnehmertoptreffer(
                    new ArrayList<>(bean.getTeilnehmertoptreffer()));
            }
        }

        public Modifiable() {
        }

        @Override
        public ArrayList<Ad> getAdserverAnzeige() {
            // Covariant override that bypasses the view cache, so callers may change the list in
            // place.
            return getAdserverAnzeigeModifiable();
        }

        @Override
        public ArrayList<Ad> getPpaAnzeige() {
            return getPpaAnzeigeModifiable();
        }

        @Override
        public ArrayList<Subscriber> getTeilnehmertoptreffer() {
            return getTeilnehmertoptrefferModifiable();
        }

        @Override
        public ArrayList<TopHit> getToptreffer() {
            return getToptrefferModifiable();
        }

        @Override
        public void setAdserverAnzeige(ArrayList<Ad> adserverAnzeige) {
            super.setAdserverAnzeige(adserverAnzeige);
        }

        @Override
        public void setPpaAnzeige(ArrayList<Ad> ppaAnzeige) {
            super.setPpaAnzeige(ppaAnzeige);
        }

        @Override
        public void setTeilnehmertoptreffer(ArrayList<Subscriber> teilnehmertoptreffer) {
            super.setTeilnehmertoptreffer(teilnehmertoptreffer);
        }

        @Override
        public void setToptreffer(ArrayList<TopHit> toptreffer) {
            super.setToptreffer(toptreffer);
        }

        @Override
        public Modifiable adserverAnzeige(ArrayList<Ad> adserverAnzeige) {
            super.adserverAnzeige(adserverAnzeige);
            return this;
        }

        @Override
        public Modifiable ppaAnzeige(ArrayList<Ad> ppaAnzeige) {
            super.ppaAnzeige(ppaAnzeige);
            return this;
        }

        @Override
        public Modifiable teilnehmertoptreffer(ArrayList<Subscriber> teilnehmertoptreffer) {
            super.teilnehmertoptreffer(teilnehmertoptreffer);
            return this;
        }

        @Override
        public Modifiable toptreffer(ArrayList<TopHit> toptreffer) {
            super.toptreffer(toptreffer);
            return this;
        }

        @Override
        public Modifiable addAdserverAnzeigeItem(Ad adserverAnzeigeItem) {
            // Delegates the lazy creation and add to the base method, then returns this typed as
            // Modifiable.
            super.addAdserverAnzeigeItem(adserverAnzeigeItem);
            return this;
        }

        @Override
        public Modifiable addPpaAnzeigeItem(Ad ppaAnzeigeItem) {
            super.addPpaAnzeigeItem(ppaAnzeigeItem);
            return this;
        }

        @Override
        public Modifiable addTeilnehmertoptrefferItem(Subscriber teilnehmertoptrefferItem) {
            super.addTeilnehmertoptrefferItem(teilnehmertoptrefferItem);
            return this;
        }

        @Override
        public Modifiable addToptrefferItem(TopHit toptrefferItem) {
            super.addToptrefferItem(toptrefferItem);
            return this;
        }
    }
}
