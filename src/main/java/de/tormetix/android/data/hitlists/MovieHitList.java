/*
 * Abstract hit list whose only constructor passes 0, null, null and 0 to HitListBase.
 */
package de.tormetix.android.data.hitlists;

import de.tormetix.android.data.hititems.HitListBase;

public abstract class MovieHitList extends HitListBase {
    /**
     * Standard, empty constructor.
     *
     */
    protected MovieHitList() {
        super(0,null, null, 0);
    }
}
