/*
 * A hint view that plays a looping swipe animation on its icon. onAfterViews sets the icon's image
 * and tint and starts the loop. The loop's end listener restarts it after a delay, and the detach
 * and attach callbacks stop and resume it through the mSwipeHintStopped flag.
 */
package de.evlavo.cdand.sdk.view.overlay.precall;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.view.listener.SimpleAnimatorListener;

/**
 * The swipe hint view with an animated icon.
 */
public class PreCallSwipeHint extends RelativeLayout {

    protected AppCompatImageView mIconView;

    /**
     * Null until the animation first starts, so attach and detach handling does nothing before
     * onAfterViews has run.
     */
    private AnimatorSet mSwipeHintSet;
    private boolean mSwipeHintStopped;

    public PreCallSwipeHint(Context context) {
        super(context);
    }

    public PreCallSwipeHint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreCallSwipeHint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void animateSwipeHint() {
        // The first run waits 500 ms. Each later run is restarted from onAnimationEnd with a 1000
        // ms delay, and that delay stays on the set, so restarts after reattaching also use it.
        final AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.cd_sdk_precall_swipe_hint_animation);
        set.setTarget(mIconView);
        set.setStartDelay(500);
        mSwipeHintSet = set;
        set.addListener(new SimpleAnimatorListener() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mSwipeHintStopped) {
                    return;
                }
                // repeat animation after a delay
                set.setStartDelay(1000);
                set.start();
            }
        });
        set.start();
    }

    /**
     * Needs mIconView to be bound, since the method dereferences it straight away.
     */
    public void onAfterViews() {
        mIconView.setImageResource(R.drawable.cd_sdk_icon_swipe);
        mIconView.setColorFilter(ContextCompat.getColor(getContext(), R.color.cd_sdk_precall_swipe_hint_icon_color));

        // animate the icon
        animateSwipeHint();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mSwipeHintSet != null && mSwipeHintStopped) {
            mSwipeHintStopped = false;
            mSwipeHintSet.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mSwipeHintSet != null) {
            // The flag is set before cancel because cancelling an AnimatorSet also delivers
            // onAnimationEnd, which would otherwise restart the loop.
            mSwipeHintStopped = true;
            mSwipeHintSet.cancel();
        }
        super.onDetachedFromWindow();
    }
}
