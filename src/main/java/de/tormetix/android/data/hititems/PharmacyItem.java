/*
 * Abstract hit item whose only constructor passes null, null and 0 to its base.
 */
package de.tormetix.android.data.hititems;

public abstract class PharmacyItem extends HitItemBase {
    /**
     * Standard, empty constructor.
     *
     */
    protected PharmacyItem() {
        super(null, null, 0);
    }
}
