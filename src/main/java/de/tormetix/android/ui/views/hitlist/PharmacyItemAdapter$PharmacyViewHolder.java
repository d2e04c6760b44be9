package de.tormetix.android.ui.views.hitlist;

import de.tormetix.android.data.hititems.PharmacyItem;

@SuppressWarnings("javadoc")
public abstract class PharmacyItemAdapter$PharmacyViewHolder extends BaseViewHolder {

    /**
     * Each concrete holder fills its view from one PharmacyItem.
     */
    public abstract void bind(PharmacyItem hitItem);

    protected PharmacyItemAdapter$PharmacyViewHolder() {
        // The base constructor receives null here instead of a view.
        super(null);
    }

}
