package de.tormetix.android.models.dto.xdat.subscribersresponse;

/**
 * A trade rubric's id and the name of its icon (read from the rubric icon asset).
 */
public class TradeRubrik {

    private String id;
    private String iconName;

    public String getId() {
        return id;
    }

    public String getIconName() {
        return iconName;
    }
}
