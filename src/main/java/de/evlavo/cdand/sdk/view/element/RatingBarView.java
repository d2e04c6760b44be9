/*
 * Shows a contact's rating as five stars, plus optional average and total-count texts. After
 * inflation, onAfterViews adds five empty star images to the star row. updateView hides
 * everything, and then, if the rating passes its checks, fills the texts and calls setRating.
 * setRating has setStarsToDefault load the drawables, then marks full, half and empty stars from
 * left to right. onAfterViews must run before updateView, because mStars is created there.
 */
package de.evlavo.cdand.sdk.view.element;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.evlavo.cdand.model.RemoteContact;
import de.evlavo.cdand.sdk.R;

import org.apache.commons.lang3.StringUtils;

public class RatingBarView extends LinearLayout {

    private static final int MAX_STARS = 5;
    protected TextView mAvgCount;
    protected TextView mTotalCount;
    protected LinearLayout mLayStars;

    private Drawable mStar_full = null;
    private Drawable mStar_half = null;
    private Drawable mStar_empty = null;

    /**
     * Five star images, filled from index 0 upward. Created by onAfterViews.
     */
    private ImageView[] mStars;

    public RatingBarView(Context context) {
        super(context);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the rating as full, half and empty stars.
     */
    private void setRating(Double rating) {
        int ratingInt = rating.intValue();

        setStarsToDefault(rating);

        // Example with 3.5: ratingInt is 3, this loop fills indexes 0 to 2, index 3 becomes the
        // partial star, and index 4 stays empty. With 4.0, indexes 0 to 3 are full and there is no
        // partial star.
        for (int i = 0; i <= rating - 1; i++) {
            mStars[i].setImageDrawable(mStar_full);
        }

        if (rating - ratingInt > 0) {
            // ratingInt is the index just past the full stars. Incrementing it makes the empty
            // loop start after the partial star.
            mStars[ratingInt].setImageDrawable(mStar_half);
            ratingInt++;
        }

        for (int i = ratingInt; i < mStars.length; i++) {
            mStars[i].setImageDrawable(mStar_empty);
        }
    }

    private void setStarsToDefault(Double rating) {
        int ratingInt = rating.intValue();
        mStar_full = getResources().getDrawable(R.drawable.cd_sdk_star);

        // A fraction up to .5 gets the half drawable. A larger one, such as 3.7, draws the partial
        // star full. mStar_half is set only when there is a fraction, which is the only time
        // setRating reads it.
        if (rating - ratingInt > 0) {
            mStar_half = rating - ratingInt <= .5
                ? getResources().getDrawable(R.drawable.cd_sdk_star_half)
                : mStar_full;
        }

        mStar_empty = getResources().getDrawable(R.drawable.cd_sdk_star_empty);
    }

    public void onAfterViews() {
        mStars = new ImageView[MAX_STARS];

        ImageView tempImg;

        for (int i = 0; i < mStars.length; i++) {
            tempImg = new ImageView(getContext());
            tempImg.setImageDrawable(getResources().getDrawable(R.drawable.cd_sdk_star_empty));
            mLayStars.addView(tempImg);
            mStars[i] = tempImg;
        }

    }

    public void updateView(RemoteContact contact) {
        // Starts hidden, so a contact without a usable rating leaves no stars or texts from an
        // earlier call.
        setVisibility(View.GONE);
        mAvgCount.setVisibility(View.GONE);
        mTotalCount.setVisibility(View.GONE);

        // Requires a positive average or count, and a maximum no greater than the five stars.
        if (contact.hasRating()
            && (contact.getRating().getAvgValue() > 0
            || contact.getRating().getTotalCount() > 0)
            && contact.getRating().getMaxValue() <= mStars.length) {

            final Double avgCount = contact.getRating().getAvgValue();
            final Integer totalCount = contact.getRating().getTotalCount();

            // The average text appears only when its format string is not blank.
            if (StringUtils.isNotBlank(getResources().getString(R.string.cd_sdk_postcall_rating_avg_count))) {
                this.mAvgCount.setText(String.format(getResources().getString(R.string.cd_sdk_postcall_rating_avg_count),
                    avgCount.toString()));
                mAvgCount.setVisibility(View.VISIBLE);
            }

            setRating(contact.getRating().getAvgValue());

            if (totalCount > 0) {
                mTotalCount.setText(String.format(getResources().getString(R.string.cd_sdk_postcall_rating_bar_total_count), totalCount));
                mTotalCount.setVisibility(View.VISIBLE);
            }

            setVisibility(View.VISIBLE);
        }
    }
}
