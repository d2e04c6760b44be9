/*
 * Draws five stars from two drawables and tracks a zero-based star index, set either in code or
 * from where the user touches. A touch maps its x position to one fifth of the width, fills the
 * stars up to that index, empties the rest and reports the full-star count to an optional
 * listener. In indicator mode touches are swallowed without changing anything.
 */
package de.tormetix.android.views;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.tormetix.android.R;

/**
 * Five-star bar built from image views. The rating is a star index: stars 0 to currentRating are
 * drawn full, -1 draws none. getRating gives the number of full stars.
 */
public class GSRatingBar extends LinearLayout
{
	private OnRatingBarChangeListener mOnRatingBarChangeListener;
	private ImageView[] ratingBarStar = new ImageView[5];
	private int fullDrawableId = R.drawable.ic_ratingstar_full_12dp;
	private int emptyDrawableId = R.drawable.ic_ratingstar_empty_12dp;
	private boolean isIndicator;
	private int currentRating = -1;

	public GSRatingBar(final Context context)
	{
		super(context);
		init();
	}

	public GSRatingBar(final Context context, @Nullable final AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public void setOnRatingBarChangeListener(final OnRatingBarChangeListener onRatingBarChangeListener)
	{
		this.mOnRatingBarChangeListener = onRatingBarChangeListener;
	}

	/**
	 * This only stores the id, so the new drawable shows from the next setRating or touch.
	 * setEmptyDrawable, by contrast, also resets every star to empty.
	 */
	public void setFullDrawable(final int drawableResId)
	{
		fullDrawableId = drawableResId;
	}

	public void setEmptyDrawable(final int drawableResId)
	{
		emptyDrawableId = drawableResId;
		setInitialLayout();
	}

	public void setIndicator(final boolean isIndicator)
	{
		this.isIndicator = isIndicator;
	}

	public int getRating()
	{
		// Converts the index to a count: index -1 gives 0 and index 4 gives 5.
		return currentRating + 1;
	}

	/**
	 * Fills stars 0 to rating, capped at index 4, and empties the stars above.
	 */
	public void setRating(final int rating)
	{
		currentRating = rating;
		for (int i = 0; i <= currentRating && i < 5; i++)
		{
			ratingBarStar[i].setImageResource(fullDrawableId);
		}
		// Math.max keeps the start at 0 for negative ratings. For example, setRating(2) fills
		// stars 0 to 2 and empties stars 3 and 4.
		for (int i = Math.max(currentRating + 1, 0); i < ratingBarStar.length; i++)
		{
			ratingBarStar[i].setImageResource(emptyDrawableId);
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event)
	{
		// Returning true consumes the event, so an indicator bar stays unchanged and nothing below
		// it reacts.
		if (isIndicator)
		{
			return true;
		}

		// Every action except cancel, including down, move and up, updates the stars and calls the
		// listener, so a drag reports several ratings.
		if (event.getAction() == MotionEvent.ACTION_CANCEL)
		{
			return false;
		}

		// Each star covers width/5 pixels. On a 500 px bar a touch at x=260 gives 260/100 = 2, so
		// three stars fill; min caps touches at the right edge at index 4.
		currentRating = Math.min(Math.round(event.getX()) / (this.getWidth() / 5), 4);

		for (int i = 0; i <= currentRating; i++)
		{
			// The index is capped at the last star.
			if (i < 5)
			{
				ratingBarStar[i].setImageResource(fullDrawableId);
			}
		}
		for (int i = currentRating + 1; i < ratingBarStar.length; i++)
		{
			if (i <= ratingBarStar.length)
			{
				ratingBarStar[i].setImageResource(emptyDrawableId);
			}
		}

		if (mOnRatingBarChangeListener != null)
		{
			// The listener receives the number of full stars as a float.
			mOnRatingBarChangeListener.onRatingChanged(this, getRating());
		}
		return true;
	}

	private void init()
	{
		LayoutInflater layoutInflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rootView = layoutInflater.inflate(R.layout.gs_rating_bar, this, true);

		ratingBarStar[0] = rootView.findViewById(R.id.gs_rating_bar_star_1);
		ratingBarStar[1] = rootView.findViewById(R.id.gs_rating_bar_star_2);
		ratingBarStar[2] = rootView.findViewById(R.id.gs_rating_bar_star_3);
		ratingBarStar[3] = rootView.findViewById(R.id.gs_rating_bar_star_4);
		ratingBarStar[4] = rootView.findViewById(R.id.gs_rating_bar_star_5);

		setInitialLayout();
	}

	private void setInitialLayout()
	{
		for (int i = 0; i < ratingBarStar.length; i++)
		{
			ratingBarStar[i].setImageResource(emptyDrawableId);
		}
	}

	public interface OnRatingBarChangeListener
	{
		void onRatingChanged(GSRatingBar ratingBar, float rating);
	}
}
