/*
 * A relative layout with two tappable parts: an OverlayItem showing an icon and text, and a tinted
 * image. Callers restyle each part through its own update method. Both fields stay null until a
 * subclass binds them after inflation, so updates must come after that.
 */
package de.evlavo.cdand.sdk.view.element;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

public class BifunctionalOverlayItem extends RelativeLayout {

    protected OverlayItem mItemOne;
    protected AppCompatImageView mItemTwo;

    public BifunctionalOverlayItem(Context context) {
        super(context);
    }

    public BifunctionalOverlayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BifunctionalOverlayItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passes the resource ids on to OverlayItem.updateView. A null listener keeps whatever
     * listener was set earlier.
     */
    public void updateItemOne(int iconRes, String itemText, int iconColorRes, int textColorRes, OnClickListener onClickListener) {
        mItemOne.updateView(iconRes, itemText, iconColorRes, textColorRes);
        if (onClickListener != null) {
            mItemOne.setOnClickListener(onClickListener);
        }
    }

    /**
     * The color id is resolved to a color before tinting. Each call ends by making the image
     * visible.
     */
    public void updateItemTwo(int iconRes, int colorRes, OnClickListener onClickListener) {
        mItemTwo.setImageResource(iconRes);
        mItemTwo.setColorFilter(ContextCompat.getColor(getContext(), colorRes));
        if (onClickListener != null) {
            mItemTwo.setOnClickListener(onClickListener);
        }
        mItemTwo.setVisibility(View.VISIBLE);
    }
}
