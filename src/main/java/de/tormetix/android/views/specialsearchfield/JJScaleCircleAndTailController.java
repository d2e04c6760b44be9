/*
 * Draws a magnifying-glass icon and animates it between that icon and a search-field look, driven
 * by the base controller's mState and mPro. A state 0 draw sizes the circle and fills mRectF.
 * States 1 and 2 erase or regrow the circle while a tail line grows toward or retreats from the
 * left edge, and each frame shifts mRectF's left edge for the next.
 */
package de.tormetix.android.views.specialsearchfield;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.core.content.ContextCompat;

import de.tormetix.android.R;
import de.tormetix.android.utils.Utils;

public class JJScaleCircleAndTailController extends JJBaseController {
    private RectF mRectF;
    private int circleRadius;
    private int circleCenterX;
    private int circleCenterY;
    /**
     * Pixels that mRectF's left edge moves right at full progress during either animation.
     */
    private final int MARGIN = 240;
    private final int MARGIN_NORMAL = 68;
    /**
     * Width divisor for the circle radius; tablets use 52 instead of 24, which gives a smaller
     * circle.
     */
    private int CR_DIVIDE_THROUGH = 24;
    private int tailOffset = 10;
    private Context context;

    public JJScaleCircleAndTailController(Context context) {
        super();
        this.context = context;
        mRectF = new RectF();
        if (Utils.isTablet(context)) {
            CR_DIVIDE_THROUGH = 52;

        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {


        canvas.drawColor(ContextCompat.getColor(context, R.color.transparent));
        // State 0: normal, 1: start animation, 2: stop animation
        switch (mState) {
            case 0:
                drawNormalView(paint, canvas);
                break;
            case 1:
                drawStartAnimView(paint, canvas);
                break;
            case 2:
                drawStopAnimView(paint, canvas);
                break;
            default:
                break;
        }
    }

    /**
     * Reverse of the start animation: the tail shrinks from the left edge to zero length. Above
     * mPro 0.5 the arc regrows with the full head; below it only the head is drawn, growing from
     * zero to half a radius.
     */
    private void drawStopAnimView(Paint paint, Canvas canvas) {
        canvas.save();

        // Draw search tail
        canvas.drawLine(
                (mRectF.right + circleRadius - tailOffset) * mPro,
                mRectF.bottom + circleRadius - tailOffset,
                mRectF.right + circleRadius - tailOffset,
                mRectF.bottom + circleRadius - tailOffset, paint
        );

        // This is reverse serching circle
        if (mPro > 0.5f) {
            // Maps mPro 0.5 to 1 onto 0 to 360 degrees; for example, mPro 0.75 gives 180, half a
            // circle drawn back from the 45 degree point where the head joins.
            float sweep = (mPro - 0.5f) * 360 * 2;
            canvas.drawArc(mRectF, 45, -sweep, false, paint);
            // And draw head at the same time
            canvas.drawLine(
                    mRectF.right - tailOffset,
                    mRectF.bottom - tailOffset,
                    mRectF.right + circleRadius - tailOffset,
                    mRectF.bottom + circleRadius - tailOffset, paint
            );
        } else {// From search view to circle view convert, draw tail only
            canvas.drawLine(
                    mRectF.right - tailOffset + circleRadius * (1 - mPro),
                    mRectF.bottom - tailOffset + circleRadius * (1 - mPro),
                    mRectF.right + circleRadius - tailOffset,
                    mRectF.bottom + circleRadius - tailOffset, paint
            );
        }

        canvas.restore();

        // Right keeps its value from drawNormalView. The shapes above are already drawn, so this
        // shift only shows on the next frame; mPro 0.5 puts left 120 px inside the circle's left
        // edge.
        mRectF.left = circleCenterX - circleRadius + MARGIN * (1 - mPro);
        mRectF.top = circleCenterY - circleRadius;
        mRectF.bottom = circleCenterY + circleRadius;
    }

    /**
     * Starts with the whole circle and head, erases the arc until mPro 0.5, then shortens the head
     * to nothing, while the tail grows from zero length toward x = 0.
     */
    private void drawStartAnimView(Paint paint, Canvas canvas) {
        canvas.save();

        // This is searching circle
        if (mPro <= 0.5f) {
            float sweep;

            // With mPro -1 the sweep is -360, so the arc drawn with -sweep is a full circle.
            if(mPro== -1) {
                sweep = 360 - 1 * 720;
            }else{
                // Example: mPro 0 gives 360 degrees, 0.25 gives 180 and 0.5 gives 0, so the circle
                // is erased as progress rises.
                sweep = 360 - mPro * 720;
            }

            canvas.drawArc(mRectF, 45, -sweep, false, paint);
            // And draw head at the same time
            canvas.drawLine(
                    mRectF.right - tailOffset,
                    mRectF.bottom - tailOffset,
                    mRectF.right + circleRadius - tailOffset,
                    mRectF.bottom + circleRadius - tailOffset, paint
            );
        } else {// From searching circle to search views convertion
            canvas.drawLine(mRectF.right - tailOffset + circleRadius * mPro, mRectF.bottom -
                    tailOffset + circleRadius * mPro, mRectF.right + circleRadius - tailOffset,
                    mRectF.bottom + circleRadius - tailOffset, paint);
        }
        // Draw tail
        canvas.drawLine((mRectF.right + circleRadius - tailOffset) * (1 - mPro * 1.0f),
                mRectF.bottom + circleRadius - tailOffset, mRectF.right + circleRadius - tailOffset,
                mRectF.bottom + circleRadius - tailOffset, paint);

        canvas.restore();
        mRectF.left = circleCenterX - circleRadius + MARGIN * mPro;
        mRectF.top = circleCenterY - circleRadius;
        mRectF.bottom = circleCenterY + circleRadius;

    }

    /**
     * Must run before the animation states, because only this method sets circleRadius, the center
     * and mRectF's right edge and sets up the paint.
     */
    private void drawNormalView(Paint paint, Canvas canvas) {

        // Example: width 1200 and divisor 24 give radius 50 by integer division and center x 1200
        // - 50 - 68 = 1082, so the circle ends 68 px from the right edge.
        circleRadius = getWidth() / CR_DIVIDE_THROUGH;
        circleCenterX = (getWidth() - circleRadius - MARGIN_NORMAL);
        circleCenterY = (getHeight() / 2);

        mRectF.left = circleCenterX - circleRadius;
        mRectF.right = circleCenterX + circleRadius;
        mRectF.top = circleCenterY - circleRadius;
        mRectF.bottom = circleCenterY + circleRadius;

        canvas.save();

        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);

        // Rotating 45 degrees about the center turns the horizontal line between r and 2r past the
        // center into a handle pointing down and right.
        canvas.rotate(45, circleCenterX, circleCenterY);

        canvas.drawLine(circleCenterX + circleRadius, circleCenterY, circleCenterX
                + 2 * circleRadius, circleCenterY, paint);
        canvas.drawArc(mRectF, 0, 360, false, paint);


        canvas.restore();
    }

    @Override
    public void startAnim() {
        // 1: start animation
        if (mState == 1) {
            return;
        }
        mState = 1;
        startSearchViewAnim();
    }

    @Override
    public void resetAnim() {
        // 2: stop animation
        if (mState == 2) {
            return;
        }
        mState = 2;
        startSearchViewAnim();
    }
}
