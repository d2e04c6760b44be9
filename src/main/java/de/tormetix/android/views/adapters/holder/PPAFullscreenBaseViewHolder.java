/*
 * Shows a full-screen ad card that, on a new search, counts down five seconds and then slides down
 * to a short strip. A toggle icon and the strip text let the user collapse and expand the card.
 * setupContent loads the listing image, starts the countdown and wires the click handlers.
 * measureAnimHeights and correctFullscreenAdHeight store the expanded height in
 * PerformanceViewHelper, and both slide animations read it as the full size; that height is the
 * content container height plus a 38 dp strip. setContext must be called before setupContent,
 * because image loading and the countdown texts use the context.
 */
package de.tormetix.android.views.adapters.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.tormetix.android.R;
import de.tormetix.android.adserver.models.liw.Listing;
import de.tormetix.android.searches.searchresults.resultlist.helper.PerformanceViewHelper;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class PPAFullscreenBaseViewHolder extends RecyclerView.ViewHolder {

    private ImageView collapseExpandIcon;
    private View rootView;
    /**
     * Stays 0 until the first countdown measurement, and correctFullscreenAdHeight treats 0 as not
     * yet measured.
     */
    private int collapsedHeight;
    private Listing listing;
    private CountDownTimer countDownTimer;
    /**
     * Changes only when a slide animation ends, so clicks made during an animation still see the
     * previous state.
     */
    private boolean adFullyVisible = true;
    /**
     * Starts true and is cleared only when the countdown finishes on its own.
     */
    private boolean countdownRunning = true;

    private ProgressBar progressCountdown;
    private TextView countdownText;
    public LinearLayout adContentContainer;
    public ImageView adImage;

    protected Context context;


    public PPAFullscreenBaseViewHolder(View itemView) {
        super(itemView);

        this.rootView = itemView;

        progressCountdown = itemView.findViewById(R.id.fullscreen_ad_countdown_progress);
        countdownText = itemView.findViewById(R.id.fullscreen_ad_countdown_text);
        collapseExpandIcon = itemView.findViewById(R.id.fullscreen_ad_collapse_expand_icon);
        adContentContainer = itemView.findViewById(R.id.fullscreen_ad_content_container);
        adImage = itemView.findViewById(R.id.fullscreen_ad_image);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setupContent(Listing listing) {
        this.listing = listing;
        setImage();

        // Without a new search no countdown starts and no automatic collapse happens.
        if (PerformanceViewHelper.isNewSearch()) {
            setupCollapseExpandIcon(true);
            setCountdownText(5);
            startCountdown();
        }
        setupClickListener();
    }

    private void setupCollapseExpandIcon(boolean expand) {
        // A positive attribute id in a state set turns that state on and a negative one turns it
        // off, so expand shows the checked drawable state.
        int[] checkedStateSet = {(expand ? 1 : -1) * android.R.attr.state_checked};
        collapseExpandIcon.setImageState(checkedStateSet, true);
    }

    private void setImage() {
        Picasso.with(context).load(listing.getPicture()).into(adImage, new Callback() {
            @Override
            public void onSuccess() {
                //Set new height with new image
                new Handler().postDelayed(() -> correctFullscreenAdHeight(), 200);
            }

            @Override
            public void onError() {}
        });
    }

    private void setupClickListener() {
        collapseExpandIcon.setOnClickListener(v -> handleCloseClick());
        countdownText.setOnClickListener(v -> handleCollapsedAdClick());
    }

    private void measureAnimHeights() {
        collapsedHeight = (int) Utils.convertDpToPixel(38, context);

        // Heights of 150 px or less are not stored. Example: at density 2 the 38 dp strip is 76
        // px, so a 600 px container stores 676 px.
        if (adContentContainer.getHeight() > 150) {
            PerformanceViewHelper.setFullscreenAdHeight(adContentContainer.getHeight() + collapsedHeight);
        }
    }

    final void correctFullscreenAdHeight() {
        // The stored height only grows, and only after collapsedHeight has been measured. A 700 px
        // container against a stored 676 px with a 76 px strip stores 776 px.
        if (adContentContainer.getHeight() > PerformanceViewHelper.getFullscreenAdHeight() && collapsedHeight > 0) {
            PerformanceViewHelper.setFullscreenAdHeight(adContentContainer.getHeight() + collapsedHeight);
        }
    }

    private void handleCloseClick() {
        // Tapping the icon during the countdown ends it early and shows the minimized text.
        if (countdownRunning) {
            if (countDownTimer != null)
                countDownTimer.cancel();
            progressCountdown.setVisibility(View.GONE);
            setCountdownText(0);
        }

        // The icon toggles: a fully visible ad collapses, otherwise it expands through the same
        // path as a tap on the strip text.
        if (adFullyVisible) {
            TrackerWrapper.trackAction("Fullscreen PerformanceBanner Minimieren");
            collapseFullscreenPPA();
        } else {
            handleCollapsedAdClick();
        }
    }

    private void handleCollapsedAdClick() {
        // Taps on the strip text do nothing while the ad is fully visible or still collapsing.
        if (!adFullyVisible) {
            TrackerWrapper.trackAction("Fullscreen PerformanceBanner Maximieren");
            expandFullscreenPPA();
        }
    }

    private void startCountdown() {
        // Runs for five seconds with a tick every 20 ms.
        countDownTimer = new CountDownTimer(5000, 20) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Progress climbs from 0 to 500 over the five seconds. At 4000 ms left, 4000 / 10
                // = 400 and |400 - 500| = 100.
                int progressToAdd = (int) Math.round((double) millisUntilFinished / 10);
                progressCountdown.setProgress(Math.abs(progressToAdd - 500));

                // Each window is about 100 to 150 ms wide, so several 20 ms ticks land in it even
                // if ticks arrive late. The first window measures the heights once; the later ones
                // set the seconds text, repeating the same value within a window.
                if (millisUntilFinished < 4900 && millisUntilFinished > 4750) {
                    if (collapsedHeight == 0)
                        measureAnimHeights();
                } else if (millisUntilFinished < 4050 && millisUntilFinished > 3950) {
                    setCountdownText(4);
                } else if (millisUntilFinished < 3050 && millisUntilFinished > 2950) {
                    setCountdownText(3);
                } else if (millisUntilFinished < 2050 && millisUntilFinished > 1950) {
                    setCountdownText(2);
                } else if (millisUntilFinished < 1050 && millisUntilFinished > 950) {
                    setCountdownText(1);
                }
            }

            @Override
            public void onFinish() {
                TrackerWrapper.trackAction("Fullscreen PerformanceBanner Countdown vorbei");
                progressCountdown.setVisibility(View.GONE);
                setCountdownText(0);
                // The automatic collapse and clearing countdownRunning happen only here, because
                // cancelling the timer from a tap skips onFinish.
                collapseFullscreenPPA();
                countdownRunning = false;
            }
        };

        countDownTimer.start();
    }

    private void setCountdownText(int secondsLeft) {
        if (secondsLeft != 0)
            countdownText.setText(context.getString(R.string.fullscreen_ad_countdown_text, secondsLeft));
        else
            countdownText.setText(context.getString(R.string.fullscreen_ad_minimized));
    }

    private void collapseFullscreenPPA() {
        ValueAnimator slideAnimator = createSlideAnimator(rootView, PerformanceViewHelper.getFullscreenAdHeight(), collapsedHeight);
        slideAnimator.start();
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                adFullyVisible = false;
                // The content is hidden only after the slide, so it stays visible while the card
                // shrinks.
                adContentContainer.setVisibility(View.GONE);
            }
        });

        setupCollapseExpandIcon(false);
        // The strip text fades in as the card collapses and fades out again on expand.
        countdownText.animate().alpha(1f).start();
    }


    private void expandFullscreenPPA() {
        ValueAnimator slideAnimator = createSlideAnimator(rootView, collapsedHeight, PerformanceViewHelper.getFullscreenAdHeight());
        slideAnimator.start();
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                adFullyVisible = true;
            }
        });

        // The content is shown before the slide starts, so it is revealed as the card grows.
        adContentContainer.setVisibility(View.VISIBLE);
        setupCollapseExpandIcon(true);
        countdownText.animate().alpha(0f).start();
    }

    private ValueAnimator createSlideAnimator(final View v, int start, int end) {
        // Each animated value is written straight into the view's layout height, which resizes it
        // frame by frame.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);

        animator.addUpdateListener(valueAnimator -> {
            int value = (Integer) valueAnimator.getAnimatedValue();

            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = value;
            v.setLayoutParams(layoutParams);
        });

        return animator;
    }
}
