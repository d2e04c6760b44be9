/*
 * Base of the search view's drawing controllers: subclasses paint from mState and mPro and decide
 * what startAnim and resetAnim do, while startSearchViewAnim supplies the shared timing. The view
 * is held weakly and reached only through null-checked lookups, so a controller that outlives its
 * view sees a size of zero and stops invalidating.
 */
package de.tormetix.android.views.specialsearchfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.lang.ref.WeakReference;

/**
 * Draws a JJSearchView and runs its animation: mState is 0 (normal), 1 (start) or 2 (stop),
 * mPro the progress from 0 to 1 of the running animation.
 */
public abstract class JJBaseController {
    private static final long ANIM_DURATION = 500;

    protected int mState = 0;
    /**
     * -1 until the first animation frame sets it.
     */
    protected float mPro = -1;
    /**
     * Weak, so the controller does not keep the view alive.
     */
    private WeakReference<JJSearchView> mSearchView;
    private SpecialSearchAnimationListener specialSearchAnimationListener;

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract void startAnim();

    public abstract void resetAnim();

    public void setSearchView(JJSearchView searchView) {
        mSearchView = new WeakReference<>(searchView);
    }

    public void setSpecialSearchAnimationListener(SpecialSearchAnimationListener specialSearchAnimationListener) {
        this.specialSearchAnimationListener = specialSearchAnimationListener;
    }

    protected int getWidth() {
        JJSearchView view = mSearchView == null ? null : mSearchView.get();
        return view == null ? 0 : view.getWidth();
    }

    protected int getHeight() {
        JJSearchView view = mSearchView == null ? null : mSearchView.get();
        return view == null ? 0 : view.getHeight();
    }

    /**
     * Each call starts a fresh animator from 0 to 1 over 500 ms. Every frame stores the progress
     * in mPro and invalidates the view, whose onDraw then calls draw to paint that step; the
     * listener hears when it ends.
     */
    protected void startSearchViewAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(animation -> {
            mPro = (float) animation.getAnimatedValue();
            JJSearchView view = mSearchView == null ? null : mSearchView.get();
            if (view != null) {
                view.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (specialSearchAnimationListener != null) {
                    specialSearchAnimationListener.onAnimationFinished();
                }
            }
        });
        animator.start();
    }
}
