package de.velravik.android.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Convenience functions for retrieving POI categories.
 */

public class PoiExtensions {

    /**
     * @brief Returns the top-level sub-categories whose names are in the given list.
     *
     * @param namListe Names of the requested categories.
     * @return Matching POI categories.
     */
    public static List<PoiCategory> getPoiCategoriesByName(List<String> namListe){
        List<PoiCategory> ret = new ArrayList<PoiCategory>();
        Iterable<PoiCategory> toplvl = PoiCategory.getToplevelCategory().getSubCategories();
        // Only direct children of the top-level category are checked. Names must match exactly,
        // with case significant. A name listed twice adds the category twice, and results follow
        // the order of the sub-categories, not of namListe.
        for(PoiCategory c:toplvl) {
            for(String s:namListe) {
                if(c.getName().compareTo(s) == 0) {
                    ret.add(c);
                }
            }
        }
        return ret;
    }
}
