/*
 * Holds one record of three strings that Gson maps from the JSON keys in the annotations, settable
 * through void setters or through fluent methods that return the instance. equals, hashCode and
 * toString all cover the same three fields in the same order. The nested Modifiable copies the
 * three values from another Trade and overrides the fluent methods so they return Modifiable.
 */
package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Trade
 */
public class Trade implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Gson binds this field to the JSON key in the annotation, not to the Java name, so the string
     * must match the payload.
     */
    @SerializedName("branche_name")
    private String brancheName = null;

    @SerializedName("branche_id")
    private String brancheId = null;

    @SerializedName("name")
    private String name = null;

    public Trade() {
    }

    /**
     * Returns this so calls chain, e.g. new Trade().brancheId(a).name(b).
     */
    public Trade brancheId(String brancheId) {
        this.brancheId = brancheId;
        return this;
    }

    public Trade brancheName(String brancheName) {
        this.brancheName = brancheName;
        return this;
    }

    /**
     * A plain Trade and a Modifiable with the same three values equal each other in either order,
     * because any Trade is accepted.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Trade)) {
            return false;
        }
        Trade trade = (Trade) o;
        return Objects.equals(this.brancheName, trade.brancheName) &&
               Objects.equals(this.brancheId, trade.brancheId) &&
               Objects.equals(this.name, trade.name);
    }

    public String getBrancheId() {
        return brancheId;
    }

    public String getBrancheName() {
        return brancheName;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Covers exactly the three fields equals compares, so equal Trades always hash alike; a
        // field left null hashes as 0 within Objects.hash.
        return Objects.hash(brancheName,
                            brancheId,
                            name);
    }

    public Trade name(String name) {
        this.name = name;
        return this;
    }

    public void setBrancheId(String brancheId) {
        this.brancheId = brancheId;
    }

    public void setBrancheName(String brancheName) {
        this.brancheName = brancheName;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // With only name set to "X" the result is "class Trade {\n    brancheName: null\n
        // brancheId: null\n    name: X\n}".
        StringBuilder sb = new StringBuilder();
        sb.append("class Trade {\n");
        sb.append("    brancheName: ").append(toIndentedString(this.brancheName)).append("\n");
        sb.append("    brancheId: ").append(toIndentedString(this.brancheId)).append("\n");
        sb.append("    name: ").append(toIndentedString(this.name)).append("\n");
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

    public static class Modifiable extends Trade {

        public Modifiable() {
            super();
        }

        /**
         * super() has already run, so a null trade leaves all three fields null. Otherwise the
         * strings are copied by reference, and later setter calls on the source do not affect this
         * copy.
         */
        public Modifiable( Trade trade ) {
            if (trade == null) {
                return;
            }
            setBrancheName(trade.getBrancheName());
            setBrancheId(trade.getBrancheId());
            setName(trade.getName());
        }

        /**
         * The overrides only narrow the return type to Modifiable and delegate to Trade, so a
         * chain keeps the subtype.
         */
        @Override
        public Modifiable brancheId(String brancheId) {
            super.brancheId(brancheId);
            return this;
        }

        @Override
        public Modifiable brancheName(String brancheName) {
            super.brancheName(brancheName);
            return this;
        }

        @Override
        public Modifiable name(String name) {
            super.name(name);
            return this;
        }

        @Override
        public void setBrancheId(String brancheId) {
            super.setBrancheId(brancheId);
        }

        @Override
        public void setBrancheName(String brancheName) {
            super.setBrancheName(brancheName);
        }

        @Override
        public void setName(String name) {
            super.setName(name);
        }

    }

}
