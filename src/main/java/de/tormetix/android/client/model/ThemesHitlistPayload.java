package de.tormetix.android.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Gson-mapped list of Theme entries. A missing list is null, which equals treats as different from
 * an empty one.
 */
public class ThemesHitlistPayload implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("thema")
    private ArrayList<Theme> thema = null;

    // Cached read-only view, rebuilt whenever the wrapped list reference changes
    private transient List<Theme> themaUnmodifiable = null;
    /**
     * Checked by identity, so setThema or thema(...) with another list forces a new view.
     * Transient, so Gson and Java serialization skip it.
     */
    private transient ArrayList<Theme> themaReferencedByUnmodifiable = null;

    
    /**
     * Creates the list on first use. A list passed in earlier through the setter is appended to in
     * place, because the reference is kept.
     */
    public ThemesHitlistPayload addThemaItem(Theme themaItem) {
        if (this.thema == null) {
            this.thema = new ArrayList<>();
        }

        this.thema.add(themaItem);
        return this;
    }

    /**
     * Gets a read-only view of {@link ThemesHitlistPayload#thema}
     * @return The read-only view, or null if the list is not set.
     * @see #thema
     */
    public List<Theme> getThema() {
        // Additions to the same list appear in the existing view; only a swapped reference
        // triggers a rebuild.
        if (this.thema != themaReferencedByUnmodifiable) {
            themaUnmodifiable = (this.thema == null) ? null : Collections.unmodifiableList(this.thema);
            themaReferencedByUnmodifiable = this.thema;
        }
        return themaUnmodifiable;
    }
    

    /**
     * Gets the underlying {@link ThemesHitlistPayload#thema} for a modifiable access.
     * @return The reference to {@link ThemesHitlistPayload#thema}
     */
    public ArrayList<Theme> getThemaModifiable() {
        return this.thema;
    }


    
    public void setThema(ArrayList<Theme> thema) {
        this.thema = thema;
    }


    
    public ThemesHitlistPayload thema(ArrayList<Theme> thema) {
        this.thema = thema;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ThemesHitlistPayload)) {
            return false;
        }
        ThemesHitlistPayload themesHitlistPayload = (ThemesHitlistPayload) o;
        return Objects.equals(this.thema, themesHitlistPayload.thema);
    }

    @Override
    public int hashCode() {
        return Objects.hash(thema);
    }


    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("class ThemesHitlistPayload {\n");
        
        sb.append("    thema: ").append(toIndentedString(thema)).append("\n");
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
    
    /**
     * Modifiable type for {@link ThemesHitlistPayload}
     */
    public static class Modifiable extends ThemesHitlistPayload {

        public Modifiable() {
            super();
        }
        
        public Modifiable(ThemesHitlistPayload origin) {
            
            if (origin == null) {
                return;
            }

            // Copies the list one level deep, so the Theme objects stay shared with the origin. A
            // null list stays null.
            if (origin.getThema() != null) {
                this.setThema(new ArrayList<>(origin.getThema()));
            }

        }    

        
        @Override
        public Modifiable addThemaItem(Theme themaItem) {
            super.addThemaItem(themaItem);
            return this;
        }
    
        /**
         * Gets the underlying {@link ThemesHitlistPayload#thema} for a modifiable access. Same as {@link ThemesHitlistPayload#getThemaModifiable}
         * @return The reference to {@link ThemesHitlistPayload#thema}
         */
        @Override
        public ArrayList<Theme> getThema() {
            // Returns the live list instead of the read-only view; callers may edit it in place.
            return super.getThemaModifiable();
        }
        
        
        @Override
        public void setThema(ArrayList<Theme> thema) {
            super.setThema(thema);
        }


        
        @Override
        public Modifiable thema(ArrayList<Theme> thema) {
            super.thema(thema);
            return this;
        }
    }
}
