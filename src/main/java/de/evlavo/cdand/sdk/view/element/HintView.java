/*
 * Shows a tooltip with a title, a message and an OK button inside a PopupWindow anchored to
 * another view. showHintView fills in the texts and picks and tints the arrow background. It then
 * replaces any open popup with a new one that holds this view, shifted upward from the anchor by
 * an amount that depends on the arrow side. dismiss and the OK button close the current popup.
 */
package de.evlavo.cdand.sdk.view.element;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import de.evlavo.cdand.sdk.R;

public class HintView extends LinearLayout {

    protected TextView mTvTitle;
    protected TextView mTvMessage;
    protected AppCompatImageView mBackground;
    /**
     * The popup that currently holds this view; null until the first showHintView.
     */
    private PopupWindow mPopupWindow;

    public static enum Background {
        BOTTOM_RIGHT, TOP_RIGHT;
    }

    public HintView(Context context) {
        super(context);
    }

    public HintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showHintView(int titleRes, int messageRes, Background background, View view) {
        // The title string is formatted with the partner name as its argument.
        mTvTitle.setText(getContext().getString(titleRes, getContext().getString(R.string.cd_sdk_partner_name)));
        mTvMessage.setText(getContext().getString(messageRes));

        // Any value other than TOP_RIGHT uses the bottom-right drawable.
        switch (background) {
            case TOP_RIGHT:
                mBackground.setImageResource(R.drawable.cd_sdk_bg_tooltip_top_right);
                break;
            case BOTTOM_RIGHT:
            default:
                mBackground.setImageResource(R.drawable.cd_sdk_bg_tooltip_bottom_right);
        }

        // Measures the background at its natural size so its height is known before the popup lays
        // it out. The offset below uses that height.
        mBackground.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mBackground.setColorFilter(ContextCompat.getColor(getContext(), R.color.cd_sdk_overlay_content_background_color), PorterDuff.Mode.MULTIPLY);
        // Each call dismisses any earlier popup, which releases this view, and then creates a new one.
        dismiss();
        mPopupWindow = new PopupWindow(this, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Example: an anchor 100 px high with a bottom-right background measured at 40 px gives
        // 100*2.5+40 = 290, so the popup rises 290 px from its drop-down spot. A top-right
        // background gives 50.
        float yOffset = Background.BOTTOM_RIGHT.equals(background)
            ? view.getHeight() * 2.5f + mBackground.getMeasuredHeight()
            : view.getHeight() * 0.5f;
        mPopupWindow.showAsDropDown(view, 0, -Math.round(yOffset));
    }

    public void onClick() {
        dismiss();
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
