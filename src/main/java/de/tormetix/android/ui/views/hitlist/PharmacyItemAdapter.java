package de.tormetix.android.ui.views.hitlist;

import de.tormetix.android.data.hititems.PharmacyItem;

/**
 * Holds the view holder type of pharmacy hits, which the map's detail area binds.
 */
public final class PharmacyItemAdapter {

    private PharmacyItemAdapter() { }

    @SuppressWarnings("javadoc")
    public abstract static class PharmacyViewHolder extends BaseViewHolder {

        /**
         * Each concrete holder fills its view from one PharmacyItem.
         */
        public abstract void bind(PharmacyItem hitItem);

        protected PharmacyViewHolder() {
            // The base constructor receives null here instead of a view.
            super(null);
        }

    }
}
