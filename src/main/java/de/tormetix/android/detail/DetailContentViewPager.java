/*
 * A ViewPager whose height follows the page view it was last given, not the height its parent
 * offers. measureCurrentView stores that view and requests layout. onMeasure then measures the
 * view with no height limit and fixes the pager to exactly that height.
 */
package de.tormetix.android.detail;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class DetailContentViewPager extends ViewPager {

    private View mCurrentView;

    public DetailContentViewPager(Context context) {
        super(context);
    }

    public DetailContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // determine the needed view height
        if (mCurrentView != null) {
            // An UNSPECIFIED height lets the page report its full content height.
            mCurrentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = mCurrentView.getMeasuredHeight();
            // let the whole ViewPager fit this view
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h > 0 ? h : 0, MeasureSpec.EXACTLY));

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    public void measureCurrentView(View currentView) {
        mCurrentView = currentView;
        // requestLayout makes onMeasure run again with the new view.
        requestLayout();
    }

}
