package de.tormetix.android.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.tormetix.android.R;

import java.util.ArrayList;

/**
 * Custom view to display the special searches items.
 */
public class SpecialSearchesView extends LinearLayout {

    /**
     * Number of item slots. It is also the weight sum, and setItems accepts only a list of exactly
     * this size.
     */
    protected static final int NUMBER_OF_ITEMS = 4;

    public static class SpecialSearchItem {

        private String mTitle;
        private Drawable mDrawable;

        public SpecialSearchItem setTitle(final String title) {
            mTitle = title;
            return this;
        }

        public SpecialSearchItem setDrawable(final Drawable drawable) {
            mDrawable = drawable;
            return this;
        }
    }

    public SpecialSearchesView(final Context context) {
        this(context, null);
    }

    public SpecialSearchesView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialSearchesView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        this.setOrientation(HORIZONTAL);
        // The weight sum equals the item count, so weighted children share the width in
        // NUMBER_OF_ITEMS parts.
        this.setWeightSum(NUMBER_OF_ITEMS);
        // The layout's children go straight into this view. setItems and setOnClickListenerAt
        // reach them by child index, so the layout must supply at least NUMBER_OF_ITEMS children,
        // in display order.
        inflate(getContext(), R.layout.view_special_searches, this);
    }


    /**
     * Sets the items to this view.
     *
     * This method will throw a {@link RuntimeException} if the passed items list does not contain
     * exactly 4 items.
     *
     * @param items The items to set. The list should contain exactly 4 items.
     */
    public void setItems(final ArrayList<SpecialSearchItem> items) {

        if (items.size() != NUMBER_OF_ITEMS) {
            throw new RuntimeException("argument items must contain exactly " + NUMBER_OF_ITEMS + " elements");
        }

        // Item i is bound to child i. Each child must contain both the title and the image view
        // ids.
        for (int i = 0; i < NUMBER_OF_ITEMS; i++) {
            ((TextView) getChildAt(i).findViewById(R.id.dashboard_grid_item_title)).setText(items.get(i).mTitle);
            ((ImageView) getChildAt(i).findViewById(R.id.dashboard_grid_item_img)).setImageDrawable(items.get(i).mDrawable);

        }
    }

    /**
     * Sets the {@link android.view.View.OnClickListener} to component with the given index name.
     *
     * This method will do nothing if no view can be found by the given identifier.
     *
     * @param identifier The index name of the item. The first position starts at 1.
     * @param listener The listener to set.
     */
    public void setOnClickListenerAt(final int identifier, final OnClickListener listener){
        // The identifier is 1-based, so 1 maps to child 0. An out-of-range index makes getChildAt
        // return null, and the call is then ignored.
        final View child = getChildAt(identifier - 1);
        if (child != null){
            child.setOnClickListener(listener);
        }
    }
}
