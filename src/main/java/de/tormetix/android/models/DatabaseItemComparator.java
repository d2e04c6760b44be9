/*
 * Orders items by ascending sorting value. Both values must be non-null, since unboxing a null
 * sorting throws NullPointerException.
 */
package de.tormetix.android.models;

import java.util.Comparator;

public class DatabaseItemComparator implements Comparator<DatabaseItem> {

    @Override
    public int compare(DatabaseItem first, DatabaseItem second) {
        if(second.getSorting() > first.getSorting()) {
            return -1;
        } else if(second.getSorting().equals(first.getSorting())) {
            return 0;
        } else {
            return 1;
        }
    }

}
