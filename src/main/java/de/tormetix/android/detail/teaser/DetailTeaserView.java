/*
 * A LinearLayout that inflates the teaser layout into itself, sets up its star bar, and slides
 * itself up or back down by animating its translation. A visibility flag keeps repeated show or
 * hide calls from restarting an animation. Only the first star choice is passed to the listener,
 * which is then dropped, so later changes are ignored until a listener is set again.
 */
package de.tormetix.android.detail.teaser;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import de.tormetix.android.R;
import de.tormetix.android.views.GSRatingBar;

public class DetailTeaserView extends LinearLayout {

    private View rootView;
    private RatingChangedListener ratingChangedListener;
    /**
     * Tracks the target of the last animation started, and keeps showTeaser and hideTeaser from
     * both firing twice in a row.
     */
    private boolean teaserVisible;
    private GSRatingBar teaserRatingBar;

    public DetailTeaserView(Context context) {
        super(context);
        init();
    }

    public DetailTeaserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setRatingChangedListener(RatingChangedListener ratingChangedListener) {
        this.ratingChangedListener = ratingChangedListener;
    }

    public View getTeaserRatingBar() {
        return teaserRatingBar;
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Because attachToRoot is true, inflate returns this view itself, so rootView's animations
        // move the whole teaser.
        rootView = inflater.inflate(R.layout.detail_teaser_write_review, this, true);
        teaserRatingBar = rootView.findViewById(R.id.detail_teaser_ratingbar);
        teaserRatingBar.setFullDrawable(R.drawable.ic_ratingstar_full);
        teaserRatingBar.setEmptyDrawable(R.drawable.ic_ratingstar_empty);
        setupRatingBarListener();
    }

    private void setupRatingBarListener() {
        // The float rating is cut to an int. The listener is cleared after one call, so a single
        // choice opens only one review screen.
        teaserRatingBar.setOnRatingBarChangeListener((ratingBar, rating) -> {
            if (ratingChangedListener != null) {
                ratingChangedListener.onRatingChanged((int) rating);
                ratingChangedListener = null;
            }
        });
    }

    protected void showTeaser() {
        if (!teaserVisible) {
            // The teaser moves up by its current laid-out height; a height of 0 at that moment
            // would give no visible movement.
            rootView.animate()
                    .translationY(-rootView.getHeight())
                    .setDuration(DetailTeaserPresenter.ANIM_DURATION)
                    .setInterpolator(new DecelerateInterpolator(2));
            teaserVisible = true;
        }
    }

    protected void hideTeaser() {
        if (teaserVisible) {
            rootView.animate()
                    .translationY(0)
                    .setDuration(DetailTeaserPresenter.ANIM_DURATION)
                    .setInterpolator(new AccelerateInterpolator(2));
            teaserVisible = false;
        }
    }
}
