/*
 * Holds one next-slot record made of a service, a staff string and slot details, with each field
 * bound by Gson to the JSON key named in its annotation. Each field has a getter, a void setter
 * and a fluent setter that returns this, so calls can chain, as in new
 * NextSlot().service(s).staff(x).slot(d). equals, hashCode and toString all use the same three
 * fields. The nested Modifiable subclass can copy another instance field by field, and its fluent
 * setters return Modifiable, so a chain keeps that type.
 */
package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * NextSlot
 */

public class NextSlot implements Serializable {
    private static final long     serialVersionUID = 1L;
    @SerializedName("service")
    private Service               service          = null;
    @SerializedName("staff")
    private String                staff            = null;
    @SerializedName("slot")
    private SlotDetails           slot             = null;
    
    /**
     * Converts the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents the continuation lines of a nested object's multi-line text by four more spaces,
        // so it sits under its field label; for example "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }
    
    
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Accepts any NextSlot, so a plain NextSlot and a Modifiable can equal each other in both
        // directions.
        if ((o instanceof NextSlot) == false) {
            return false;
        }
        NextSlot v = (NextSlot) o;
        // Objects.equals lets two null fields match without throwing.
        return Objects.equals(service, v.service) && Objects.equals(staff, v.staff)
                && Objects.equals(slot, v.slot);
    }
    
    public Service getService() {
        return service;
    }
    
    public SlotDetails getSlot() {
        return slot;
    }
    
    public String getStaff() {
        return staff;
    }
    
    
    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal objects get equal hash
        // codes.
        return Objects.hash(service, staff, slot);
    }
    
    public NextSlot service(Service service) {
        this.service = service;
        return this;
    }
    
    public void setService(Service service) {
        this.service = service;
    }
    
    public void setSlot(SlotDetails slot) {
        this.slot = slot;
    }
    
    public void setStaff(String staff) {
        this.staff = staff;
    }
    
    public NextSlot slot(SlotDetails slot) {
        this.slot = slot;
        return this;
    }
    
    public NextSlot staff(String staff) {
        this.staff = staff;
        return this;
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class NextSlot {\n");
        
        sb.append("    service: ").append(toIndentedString(service)).append("\n");
        sb.append("    staff: ").append(toIndentedString(staff)).append("\n");
        sb.append("    slot: ").append(toIndentedString(slot)).append("\n");
        sb.append("}");
        return sb.toString();
    }
    
    /**
     * Modifiable variant of NextSlot.
     */
    public static class Modifiable extends NextSlot {
        
        public Modifiable() {
            super();
        }
        
        /**
         * Create an instance of NextSlot given an instance of
         * NextSlot
         * 
         * @param o
         *            The instance of NextSlot
         */
        public Modifiable(final NextSlot o) {
            super();
            // A null source leaves all three fields null instead of throwing.
            if (o == null) {
                return;
            }
            
            // The getters and setters pass references, so the copy shares the source's Service and
            // SlotDetails objects, and changes made inside them show in both instances.
            this.setService(o.getService());
            this.setStaff(o.getStaff());
            this.setSlot(o.getSlot());
        }
        
        @Override
        public Modifiable service(Service service) {
            // Returns this typed as Modifiable, so a chain that starts on a Modifiable keeps that
            // type.
            super.service(service);
            return this;
        }
        
        @Override
        public void setService(Service service) {
            super.setService(service);
        }
        
        @Override
        public void setSlot(SlotDetails slot) {
            super.setSlot(slot);
        }
        
        @Override
        public void setStaff(String staff) {
            super.setStaff(staff);
        }
        
        @Override
        public Modifiable slot(SlotDetails slot) {
            super.slot(slot);
            return this;
        }
        
        @Override
        public Modifiable staff(String staff) {
            super.staff(staff);
            return this;
        }
    }

}
