/*
 * Lists the contact directories, maps API objects to them, builds subsets and joined name lists,
 * and supplies display labels.
 */
package de.evlavo.cdand.model;

import de.evlavo.cdand.model.api.ContactAO;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public enum Directory {

    EVLAVO_SPAM, GELBE_SEITEN, YELP, TB, DAS_OERTLICHE, LOCAL, INFOBEL, UNKNOWN;

    /**
     * Any exception while reading the type, including a null directory or an unrecognised name,
     * maps to UNKNOWN.
     */
    public static Directory valueOf(ContactAO ao) {
        try {
            return Directory.valueOf(ao.getDirectory().getType());
        } catch (Exception e) {
            return UNKNOWN;
        }
    }

    /**
     * Each constant occurs once in values(), so every listed directory is removed; e.g.
     * allExcept(LOCAL, UNKNOWN) leaves six.
     */
    public static Directory[] allExcept(Directory... except) {
        return ArrayUtils.removeElements(Directory.values(), except);
    }

    /**
     * Joins constant names, not display labels: {YELP, TB} with "," gives "YELP,TB". An empty
     * array leaves arr null, so the result is null.
     */
    public static String join(Directory[] directories, String separator) {
        String[] arr = null;
        for (Directory dir : directories) {
            arr = ArrayUtils.add(arr, dir.name());
        }
        return StringUtils.join(arr, separator);
    }

    @Override
    public String toString() {
        switch (this) {
            case DAS_OERTLICHE:
                return "Das Örtliche";
            case EVLAVO_SPAM:
                return "UGC Spam";
            case GELBE_SEITEN:
                return "Gelbe Seiten";
            case TB:
                return "Das Telefonbuch";
            case YELP:
                return "Yelp";
            case INFOBEL:
                return "Infobel";
            // LOCAL and UNKNOWN have no label and show their constant name.
            default:
                return super.toString();
        }
    }
}
