/*
 * An icon beside a text label. updateView sets both and colors each from a color resource id. A
 * subclass binds the two fields after inflation.
 */
package de.evlavo.cdand.sdk.view.element;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

public class OverlayItem extends RelativeLayout {

    protected AppCompatImageView mIconView;
    protected TextView mTextView;

    public OverlayItem(Context context) {
        super(context);
    }

    public OverlayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * iconColor and textColor are color resource ids, not color values. Each is resolved through
     * ContextCompat before use.
     */
    public void updateView(int iconRes, String itemText, int iconColor, int textColor) {
        mIconView.setImageResource(iconRes);
        mIconView.setColorFilter(ContextCompat.getColor(getContext(), iconColor));
        mTextView.setText(itemText);
        mTextView.setTextColor(ContextCompat.getColor(getContext(), textColor));
    }
}
