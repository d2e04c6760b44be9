/*
 * Hands drawing and animation control to a JJBaseController, and links the controller back to
 * itself so it can read the view's size and ask for redraws.
 */
package de.tormetix.android.views.specialsearchfield;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Animated search icon: its controller draws it and turns it into a search field and back.
 */
public class JJSearchView extends View {
    /**
     * One Paint goes to every draw call, so settings a controller makes carry over between frames.
     */
    private final Paint mPaint = new Paint();
    private JJBaseController mController;

    public JJSearchView(Context context) {
        super(context);
    }

    public JJSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JJSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The controller must not be null, because it is dereferenced at once; invalidate draws it
     * straight away.
     */
    public void setController(JJBaseController controller) {
        mController = controller;
        mController.setSearchView(this);
        invalidate();
    }

    public void startAnim() {
        if (mController != null) {
            mController.startAnim();
        }
    }

    public void resetAnim() {
        if (mController != null) {
            mController.resetAnim();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a controller the view draws only its background.
        if (mController != null) {
            mController.draw(canvas, mPaint);
        }
    }
}
