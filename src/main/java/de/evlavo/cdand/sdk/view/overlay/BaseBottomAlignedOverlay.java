/*
 * Base overlay for bottom-aligned layouts. It holds references, bound by view id, to the layout's
 * outer container, top area, content area, header and menu button, and it offers methods that add
 * a child view to one of these areas or toggle the header. The fields stay null until a subclass
 * binds them, so the add methods and showHeader work only after binding.
 */
package de.evlavo.cdand.sdk.view.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.evlavo.cdand.sdk.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class BaseBottomAlignedOverlay extends DraggableOverlayView {
    @ViewById(R.id.overlay)
    protected LinearLayout mOverlay;
    @ViewById(R.id.overlay_top)
    protected FrameLayout mOverlayTop;
    @ViewById(R.id.overlay_content)
    protected FrameLayout mOverlayContent;
    @ViewById(R.id.overlay_header)
    protected RelativeLayout mOverlayHeader;
    @ViewById(R.id.btn_menu)
    protected ImageView mBtnMenu;

    public BaseBottomAlignedOverlay(OverlayViewListener listener, Context context) {
        super(listener, context);
    }

    public BaseBottomAlignedOverlay(OverlayViewListener listener, Context context, AttributeSet attrs) {
        super(listener, context, attrs);
    }

    public BaseBottomAlignedOverlay(OverlayViewListener listener, Context context, AttributeSet attrs, int defStyle) {
        super(listener, context, attrs, defStyle);
    }

    /**
     * Appends the view to the outer overlay container, after the children already in it.
     */
    public void addBottomView(View view) {
        mOverlay.addView(view);
    }

    public void addContentView(View view) {
        mOverlayContent.addView(view);
    }

    public void addTopView(View view) {
        mOverlayTop.addView(view);
    }

    public void showHeader(boolean show) {
        // Uses GONE rather than INVISIBLE, so a hidden header takes up no space.
        mOverlayHeader.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
