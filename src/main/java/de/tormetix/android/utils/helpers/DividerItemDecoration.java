/*
 * Paints the theme's listDivider drawable under each visible RecyclerView child, inset by optional
 * left and right margins.
 */
package de.tormetix.android.utils.helpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import de.tormetix.android.utils.Utils;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	/**
	 * Holds a single attribute, so the drawable is read at index 0.
	 */
	private static final int[]	ATTRS		= new int[] { android.R.attr.listDivider };
	private Drawable			mDivider;
	private int					leftMargin	= 0;
	private int					rightMargin	= 0;
	private Context				context;

	/**
	 * Default divider will be used
	 */
	public DividerItemDecoration(Context context) {
		this.context = context;
		final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
		mDivider = styledAttributes.getDrawable(0);
		// Recycled right after the read; the TypedArray must not be used afterwards.
		styledAttributes.recycle();
	}

	/**
	 * Tell if the divider should be indented from left side
	 */
	public DividerItemDecoration(Context context, int leftMargin) {
		this(context);
		this.leftMargin = leftMargin;
	}

	/**
	 * Tell if the divider should be indented from left and right side
	 */
	public DividerItemDecoration(Context context, int leftMargin, int rightMargin) {
		// The constructors chain, so the drawable is always loaded before the margins are set.
		this(context, leftMargin);
		this.rightMargin = rightMargin;
	}

	/**
	 * Runs after the children are drawn, so dividers paint over them; no offsets are reserved, so
	 * each divider overlaps whatever lies below its child.
	 */
	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		// Margins go through Utils.convertDpToPixel on each draw; e.g. width 1080, no padding, and
		// margins converting to 48 and 0 give a divider spanning x 48 to 1080.
		int left = parent.getPaddingLeft() + (int) Utils.convertDpToPixel(leftMargin, context);
		int right =
				parent.getWidth() - parent.getPaddingRight() - (int) Utils.convertDpToPixel(rightMargin, context);

		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = parent.getChildAt(i);

			RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

			// Begins below the child's bottom margin and is as tall as the drawable's intrinsic
			// height.
			int top = child.getBottom() + params.bottomMargin;
			int bottom = top + mDivider.getIntrinsicHeight();

			mDivider.setBounds(left, top, right, bottom);
			mDivider.draw(c);
		}
	}

}
