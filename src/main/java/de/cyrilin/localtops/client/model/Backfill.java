package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Backfill
 */
public class Backfill implements Serializable {
    /**
     * Changing this value makes Backfill data serialized under the old value fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("description")
    private String description = null;

    @SerializedName("data")
    private ArrayList<Offer> data = null;

    /**
     * Caches the read-only view that getData hands out. It is transient, so neither Java
     * serialization nor Gson writes it, and after deserialization both cache fields start null.
     */
    private transient List<Offer> dataUnmodifiable = null;
    /**
     * Holds the list the cached view wraps. getData rebuilds the view once data is no longer this
     * same object.
     */
    private transient ArrayList<Offer> dataReferencedByUnmodifiable = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents nested multi-line output by four spaces, e.g. "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Add a Offer to the data property.
     *
     * @param dataItem Offer
     * @return Backfill object
     */
    public Backfill addDataItem(Offer dataItem) {
        // The list is created on the first add, so data stays null until an item or a list is
        // supplied.
        if (this.data == null) {
            this.data = new ArrayList<>();
        }

        this.data.add(dataItem);

        return this;
    }

    /**
     * Array of all filler offers.
     *
     * @param data ArrayList&lt;Offer&gt; object
     * @return Backfill object
     */
    public Backfill data(ArrayList<Offer> data) {
        // Stores the caller's list itself, so later changes the caller makes to it show up here
        // too.
        this.data = data;
        return this;
    }

    /**
     * Description
     *
     * @param description String object
     * @return Backfill object
     */
    public Backfill description(String description) {
        this.description = description;
        return this;
    }

    /**
     * Return true if this backfill object is equal to o.
     *
     * @param o Object object
     * @return boolean Whether equals or not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // o must be a Backfill or a subclass of it.
        if (!(o instanceof Backfill)) {
            return false;
        }
        Backfill backfill = (Backfill) o;
        return Objects.equals(this.description, backfill.description) && Objects.equals(this.data, backfill.data);
    }

    public List<Offer> getData() {
        // This is a reference comparison. setData with a new list rebuilds the view, while
        // addDataItem on the same list needs no rebuild because the view reads through to that
        // list.
        if (this.data != dataReferencedByUnmodifiable) {
            this.dataUnmodifiable = ((this.data != null) ? (Collections.unmodifiableList(this.data)) : (null));
            this.dataReferencedByUnmodifiable = this.data;
        }
        return this.dataUnmodifiable;
    }

    /**
     * Returns the backing list, so changes made through it change this object and its hashCode.
     */
    public ArrayList<Offer> getDataModifiable() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Return a hashCode for this backfill object.
     *
     * @return int The hashCode.
     */
    @Override
    public int hashCode() {
        return Objects.hash(description, data);
    }

    /**
     * Array of all filler offers.
     *
     * @param data ArrayList&lt;Offer&gt; object
     * @return void
     */
    public void setData(ArrayList<Offer> data) {
        this.data = data;
    }

    /**
     * Description
     *
     * @param description String object
     * @return void
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Return string representation of this Backfill.
     *
     * @return String String object
     */
    @Override
    public String toString() {
        return "class Backfill {\n" +
                "    description: " + toIndentedString(this.description) + "\n" +
                "    data: " + toIndentedString(this.data) + "\n" +
                "}";
    }

    /**
     * Modifiable version of <code>Backfill</code>.
     */
    public static class Modifiable extends Backfill {

        /**
         * Creates a <code>Modifiable</code>, initialized with no properties set.
         */
        public Modifiable() {
            super();
        }

        /**
         * Creates a <code>Modifiable</code>, initialized from a source object.
         *
         * @param backfill Backfill object
         */
        public Modifiable(Backfill backfill) {
            // A null source leaves every property null.
            if (backfill == null) {
                return;
            }

            setDescription(backfill.getDescription());

            // Copies into a new list so the two objects do not share one list, but the Offer
            // elements themselves are shared.
            if (backfill.getData() != null) {
                setData(new ArrayList<>(backfill.getData()));
            }

        }

        /**
         * Add a Offer to the data property.
         *
         * @param dataItem Offer
         * @return Backfill object
         */
        @Override
        public Modifiable addDataItem(Offer dataItem) {
            super.addDataItem(dataItem);

            return this;
        }

        /**
         * Array of all filler offers.
         *
         * @param data ArrayList&lt;Offer&gt; object
         * @return BackfillModifiable for chaining.
         */
        @Override
        public Modifiable data(ArrayList<Offer> data) {
            super.data(data);
            return this;
        }

        /**
         * Description
         *
         * @param description String object
         * @return BackfillModifiable for chaining.
         */
        @Override
        public Modifiable description(String description) {
            super.description(description);
            return this;
        }

        @Override
        public ArrayList<Offer> getData() {
            // Returns the live list rather than the cached read-only view.
            return getDataModifiable();
        }

        /**
         * Array of all filler offers.
         *
         * @param data ArrayList&lt;Offer&gt; object
         * @return void
         */
        @Override
        public void setData(ArrayList<Offer> data) {
            super.setData(data);
        }

        /**
         * Description
         *
         * @param description String object
         * @return void
         */
        @Override
        public void setDescription(String description) {
            super.setDescription(description);
        }
    }
}
