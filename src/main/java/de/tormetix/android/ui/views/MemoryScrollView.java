package de.tormetix.android.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extension of the ScrollView class for remembering the lastly scrolled to position.
 */
public final class MemoryScrollView extends ScrollViewWithListener {

    /**
     * Last recorded scroll position. Both start at 0, so restoring before any scroll has ended
     * scrolls to the top.
     */
    public int x;
    public int y;
    /**
     * While false, finished scrolls no longer overwrite x and y.
     */
    public boolean trackScroll = true;

    /**
     * Default Constructor.
     * @param context
     * @param attrs
     */
    public MemoryScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new ScrollViewListener() {
            @Override
            public void onScrollStart(final int x, final int y) {
            }

            @Override
            public void onScrollEnd(final int x, final int y) {
                // Only finished scrolls are stored, and only while tracking is on.
                if (trackScroll) {
                    MemoryScrollView.this.x = x;
                    MemoryScrollView.this.y = y;
                }
            }

            @Override
            public void onScroll(final int y) {
            }
        });
    }

    public final void rememberPosition() {
        // Freezes the stored position so that later scrolls cannot replace it before
        // scrollToLastPosition runs.
        trackScroll = false;
    }

    public final void scrollToLastPosition() {
        // Posted so that the scroll runs after the pending layout pass rather than immediately.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(x, y);
                // Tracking is switched back on only once the posted scroll has run.
                trackScroll = true;
            }
        });
    }
}
