/*
 * An auto-scrolling horizontal gallery that scrolls to item views held in GalleryData and notifies
 * a listener when an item is shown. startScrolling posts a ScrollRunnable on the main Handler.
 * Every 4000 ms that runnable picks the next index and calls scrollToIndex, then reposts itself
 * while shouldAutoScroll is true. scrollToIndex measures the item's offset inside the scroll view
 * and posts a short-delayed smooth scroll to it. It also records the new currentIndex, which the
 * next index calculation reads back.
 */
package de.cyrilin.app.guihelper.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import de.cyrilin.app.commons.interfaces.SimpleListener;
import de.cyrilin.app.guihelper.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalScrollGallery extends RelativeLayout {

	/**
	 * The private constructor means only the enclosing gallery can create this, and it keeps
	 * exactly one final instance.
	 */
	public static class GalleryData {
		public int currentIndex = 0;
		public List<View> list = new ArrayList<View>();
		public List<Integer> widths = new ArrayList<Integer>();
		public List<View> listCircleViews = new ArrayList<View>();

		private GalleryData() {
		}
	}
	
	public final GalleryData galleryData = new GalleryData();
	public boolean goForward = true;
	public boolean isScrolling;
	public ScrollRunnable runnable;
	/**
	 * Updated on every scrollToIndex call, including calls whose index is out of range, because it
	 * is set before the bounds check.
	 */
	public long lastScrollTimeMs = 0;
	public Handler handler = new Handler();
	public boolean shouldAutoScroll = true;
	public Runnable startScrollingRunnable = new Runnable() {
		
		@Override
		public void run() {
			startScrolling();
		}
	};
	/**
	 * A canceled instance that is still queued returns without rescheduling, so replacing the
	 * runnable ends the old loop after at most one more post.
	 */
	public class ScrollRunnable implements Runnable {
		public boolean canceled = false;

		private ScrollRunnable() {
		}

		@Override
		public void run() {
			if (canceled)
				return;
			// With an empty list no index is valid, and the loop stops for good because nothing is
			// reposted.
			if (HorizontalScrollGallery.this.galleryData.list.size() == 0)
				return;
			
			int newIndex = isSingleJump ? getNextIndexForSingleJump() : getNextIndex();
			
			HorizontalScrollGallery.this.scrollToIndex(newIndex);
			
			if (shouldAutoScroll)
				handler.postDelayed(this, 4000);
		}

		public void cancel() {
			canceled = true;
		}
	}
	public ScrollToIndexRunnable scrollToIndexRunnable;
	public Handler scrollToIndexHandler = new Handler();
	public class ScrollToIndexRunnable implements Runnable {
		public boolean canceled = false;
		public int width;

		public ScrollToIndexRunnable(int width) {
			this.width = width;
		}

		@Override
		public void run() {
			scrollView.smoothScrollTo(width, 0);
		}

		public void cancel() {
			canceled = true;
		}
		
	}
	
	public SimpleListener onItemClickListener;
	public SimpleListener onItemShownListener;
	
	public final CustomHorizontalScrollView scrollView;
	public final LinearLayout linearLayout;
	public final LinearLayout areaCircles;
	public boolean isSingleJump = false;
	public int idxInitialView = -1;
	
	
	/**
	 * Bounces between the ends, reversing goForward at each edge. For example, with 3 items moving
	 * forward from index 2, it flips to backward and returns 1, then 0, then flips again and
	 * returns 1.
	 */
	private int getNextIndex() {
		int size = this.galleryData.list.size();
		
		if (size == 1)
			return 0;

		if (goForward) {
			if (galleryData.currentIndex == size-1) {
				goForward = false;
				return galleryData.currentIndex-1;
			}
			else
				return galleryData.currentIndex+1;
		}
		else {
			if (galleryData.currentIndex == 0) {
				goForward = true;
				return galleryData.currentIndex+1;
			}
			else
				return galleryData.currentIndex-1;
		}
	}

	/**
	 * Unlike getNextIndex, this never flips direction: at the far edge it returns the same index,
	 * so the gallery stays on the last (or first) item.
	 */
	private int getNextIndexForSingleJump() {
		int size = this.galleryData.list.size();
		
		if (size == 1)
			return 0;
		
		if (goForward) {
			if (galleryData.currentIndex == size-1) {
				// goForward remains true
				return galleryData.currentIndex;
			}
			else
				return galleryData.currentIndex+1;
		}
		else {
			if (galleryData.currentIndex == 0) {
				// goForward remains false
				return galleryData.currentIndex;
			}
			else
				return galleryData.currentIndex-1;
		}
	}
	
	public int getCurrentIndex() {
		return galleryData.currentIndex;
	}

	public HorizontalScrollGallery(Context context, AttributeSet attrs) {
		super(context, attrs);

		View.inflate(context, R.layout.view_horizontal_gallery, this);
		scrollView = (CustomHorizontalScrollView)(findViewById(R.id.gallery_scrollview));
		linearLayout = (LinearLayout)findViewById(R.id.gallery_linearLayout);
		areaCircles = (LinearLayout) findViewById(R.id.area_circles);
		
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				// The listener removes itself, so the initial scroll runs only once, after the
				// first layout, when child offsets are valid.
				scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				if (idxInitialView >= 0)
					scrollToIndex(idxInitialView);
			}
		});
	}
	
	/**
	 * Adds each view's getLeft while walking up the parent chain until parentView is reached. For
	 * example, an item at left 50 inside a row at left 10 gives 60. myView must be a descendant of
	 * parentView.
	 */
	public final int getRelativeLeft(View myView, View parentView) {
        if (myView.getParent() == parentView)
            return myView.getLeft();
        else {
            // Recursion (params: child and his parent)
            return myView.getLeft() + getRelativeLeft((View) myView.getParent(), parentView );
        }
    }
	
	public boolean getShouldAutoScroll() {
		return this.shouldAutoScroll;
	}
	
	/**
	 * Indexes at or beyond the list size are ignored apart from the timestamp. The listener is
	 * told about the item before the scroll starts.
	 */
	public synchronized void scrollToIndex(int idx) {
		lastScrollTimeMs = System.currentTimeMillis();
		if (this.galleryData.list != null && this.galleryData.list.size() > idx) {
			if (onItemShownListener != null)
				onItemShownListener.onReturnData(idx);

			int scrollX = scrollView.getScrollX();
			int leftMargin = getRelativeLeft(this.galleryData.list.get(idx), scrollView);
			if (scrollToIndexRunnable != null)
				scrollToIndexRunnable.cancel();
			// Dropping the pending scroll means rapid calls only apply the latest target offset.
			scrollToIndexHandler.removeCallbacks(scrollToIndexRunnable);
			scrollToIndexRunnable = new ScrollToIndexRunnable(leftMargin);
			// The 10 ms delay runs the smooth scroll on a later pass of the handler. currentIndex
			// is updated immediately, though, so getNextIndex sees the new position right away.
			scrollToIndexHandler.postDelayed(scrollToIndexRunnable, 10);
			this.galleryData.currentIndex = idx;
		}
	}

	public void setInitialViewIndex(int idxInitialView) {
		this.idxInitialView = idxInitialView;
	}

	public void setOnItemClickListener(SimpleListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setOnItemShownListener(SimpleListener onItemShownListener) {
		this.onItemShownListener = onItemShownListener;
		
	}

	public void setShouldAutoScroll(boolean scroll) {
		shouldAutoScroll = scroll;
	}

	public final void startScrolling() {
		// The old runnable may still be queued, so it is marked canceled rather than left to keep
		// scrolling in parallel.
		if (runnable != null)
			runnable.cancel();
		runnable = new ScrollRunnable();
		handler.postDelayed(runnable, 4000);
		isScrolling = true;
	}

}
