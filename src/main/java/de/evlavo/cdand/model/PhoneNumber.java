/*
 * Holds one phone number with its optional id, type code, label and primary flag, and converts it
 * to and from a single comma-separated line. getSerializeString writes the id, type, number and
 * label, then 1 or 0 for the primary flag, and deserializeString reads that layout back. Equality
 * and hash code depend on the number alone.
 */
package de.evlavo.cdand.model;

import java.io.Serializable;

public class PhoneNumber implements Serializable {
    private String mLabel;
    private String mNumber;
    private Integer mType;
    private Long mId;
    private boolean mPrimary;

    /**
     * Splitting with limit 4 keeps every comma after the third inside strings[3]. For example,
     * "5,2,+4930,Home, work,1" gives "Home, work,1" there, which yields label "Home, work" and
     * primary true. A null argument throws before the try is reached, and an empty field becomes
     * null.
     */
    public void deserializeString(String string) {
        String[] strings = string.split(",", 4);

        try {
            mId = strings[0].equals("") ? null : Long.parseLong(strings[0]);
            mType = strings[1].equals("") ? null : Integer.parseInt(strings[1]);
            mNumber = strings[2].equals("") ? null : strings[2];
            // The label may itself contain commas; the primary flag follows the last one.
            int cut = strings[3].lastIndexOf(',');
            String label = cut < 0 ? strings[3] : strings[3].substring(0, cut);
            mLabel = label.equals("") ? null : label;
            // Without a trailing flag, the primary value keeps whatever it held before.
            if (cut < 0) return;
            mPrimary = !strings[3].substring(cut + 1).equals("0");
        } catch (Exception e) {
            // Malformed input leaves the remaining fields unchanged.
        }
    }

    /**
     * Label, id, type and primary flag are ignored, so two entries for the same number with
     * different labels are equal; hashCode matches this.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PhoneNumber phoneNumber = (PhoneNumber) o;

        if (mNumber != null ? !mNumber.equals(phoneNumber.mNumber) : phoneNumber.mNumber != null)
            return false;

        return true;
    }

    public Long getId() {
        return mId;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getNumber() {
        return mNumber;
    }

    public String getSerializeString() {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(mId == null ? "" : mId.toString()).append(",");
        stringBuilder.append(mType == null ? "" : mType.toString()).append(",");
        stringBuilder.append(mNumber == null ? "" : mNumber).append(",");
        stringBuilder.append(mLabel == null ? "" : mLabel).append(",");
        stringBuilder.append(mPrimary ? "1" : "0");

        return stringBuilder.toString();
    }

    public Integer getType() {
        return mType;
    }

    @Override
    public int hashCode() {
        return mNumber != null ? mNumber.hashCode() : 0;
    }

    public boolean isPrimary() {
        return mPrimary;
    }

    public void setId(Long id) {
        this.mId = id;
    }

    public void setLabel(String l) {
        this.mLabel = l;
    }

    public void setNumber(String n) {
        this.mNumber = n;
    }

    public void setPrimary(boolean primary) {
        this.mPrimary = primary;
    }

    public void setType(Integer t) {
        this.mType = t;
    }

    @Override
    public String toString() {
        return mNumber;
    }
}
