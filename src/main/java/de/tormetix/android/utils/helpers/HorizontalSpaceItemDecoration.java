/*
 * Adds horizontal gaps around RecyclerView items, either for a two-column grid or for a plain
 * list.
 */
package de.tormetix.android.utils.helpers;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

	private final int	mHorizontalSpaceWidth;
	private boolean		isGridLayout;

	public HorizontalSpaceItemDecoration(int horizontalSpaceWidth, boolean isGridLayout) {
		this.mHorizontalSpaceWidth = horizontalSpaceWidth;
		this.isGridLayout = isGridLayout;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {

		if (isGridLayout) {
			// case: GridLayoutManager
			int itemPosition = parent.getChildLayoutPosition(view);
			// Assumes two columns: even positions get space on the right and odd ones on the left,
			// so positions 0 and 1 end up two widths apart.
			if (itemPosition % 2 == 0) {
				outRect.right = mHorizontalSpaceWidth;
			} else {
				outRect.left = mHorizontalSpaceWidth;
			}
		} else {
			// case: LinearLayoutManager
			outRect.left = outRect.right = mHorizontalSpaceWidth;
		}
	}

}
