/*
 * Adds a fixed gap, in pixels, below every row of a RecyclerView, the last row included.
 */
package de.tormetix.android.utils.helpers;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

	private final int	mVerticalSpaceHeight;

	public VerticalSpaceItemDecoration(int verticalSpaceHeight) {
		this.mVerticalSpaceHeight = verticalSpaceHeight;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		// Only the bottom is set; the other sides of outRect are left as they are.
		outRect.bottom = mVerticalSpaceHeight;
	}

}
