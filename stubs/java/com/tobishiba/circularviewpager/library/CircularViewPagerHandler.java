// Stand-in of the circularviewpager library's CircularViewPagerHandler (not on Maven Central) for the detail photo pager:
// scrolling past the last page goes on at the first, and before the first at the last.
package com.tobishiba.circularviewpager.library;

import androidx.viewpager.widget.ViewPager;

public class CircularViewPagerHandler implements ViewPager.OnPageChangeListener {
    private final ViewPager viewPager;
    private int currentPosition;
    private int scrollState;

    public CircularViewPagerHandler(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE && scrollState == ViewPager.SCROLL_STATE_DRAGGING
                && viewPager.getAdapter() != null) {
            int last = viewPager.getAdapter().getCount() - 1;
            if (currentPosition == 0) viewPager.setCurrentItem(last, false);
            else if (currentPosition == last) viewPager.setCurrentItem(0, false);
        }
        scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
