package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Gson-mapped wrapper holding one SearchPosition under the JSON key "position". The field starts
 * null.
 */
public class Position implements Serializable {
    private static final long serialVersionUID = 1;
    @SerializedName("position")
    private SearchPosition position = null;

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

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts o that is a Position or a subclass. So a Position and a Position.Modifiable
        // holding an equal position equal each other in both directions.
        if (!(o instanceof Position)) {
            return false;
        }
        Position position = (Position) o;
        // Equality rests entirely on SearchPosition.equals.
        return Objects.equals(this.position, position.position);
    }

    /**
     * @return position
     **/
    public SearchPosition getPosition() {
        return position;
    }

    @Override
    public int hashCode() {
        return Objects.hash(position);
    }

    public Position position(SearchPosition position) {
        this.position = position;
        return this;
    }

    public void setPosition(SearchPosition position) {
        this.position = position;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Position {\n");
        sb.append("    position: ").append(toIndentedString(position)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Modifiable variant of <code>Position</code>.
     */
    public static class Modifiable extends Position {

        /**
         * Create a NEW Position Modifiable instance (parent {@link Position} fields are all null)
         */
        public Modifiable() {
            super();
        }

        /**
         * Copies the field reference of the given instance; does nothing for null.
         *
         * @param position The instance to copy to modifiable fields
         */
        public Modifiable(Position position) {
            super();
            // A null source leaves position null instead of throwing.
            if (position != null) {
                // The copy holds the same SearchPosition object as the source, so any change made
                // to that object shows through both.
                setPosition(position.getPosition());
            }
        }

        @Override
        public Modifiable position(SearchPosition position) {
            super.position(position);
            return this;
        }

        @Override
        public void setPosition(SearchPosition position) {
            super.setPosition(position);
        }
    }
}
