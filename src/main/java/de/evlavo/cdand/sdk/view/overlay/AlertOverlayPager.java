/*
 * Shows one page of a list of alert overlays at a time and slides between neighbouring pages. The
 * constructor makes only the starting page visible. showNext and showPrevious check the bounds,
 * and then changePage animates the current page out and the adjacent page in along the X axis.
 * mCurrentPage is the single index every method reads, and each change moves it by exactly one.
 */
package de.evlavo.cdand.sdk.view.overlay;

import android.animation.ObjectAnimator;
import android.view.View;

import de.evlavo.cdand.sdk.view.overlay.onboarding.SimpleAlertOverlay;

import java.util.List;

public class AlertOverlayPager {
    private static final String ANIM_PROPERTY = "translationX";
    private static final int ANIM_DURATION = 300; /** ms **/

    private static final int NEXT = 1;
    private static final int PREVIOUS = -1;

    private List<SimpleAlertOverlay> mPages;
    private int mCurrentPage;

    /**
     * currPage must be a valid index into pages, and every other page starts out GONE.
     */
    public AlertOverlayPager(List<SimpleAlertOverlay> pages, int currPage) {
        mPages = pages;
        mCurrentPage = currPage;

        for (int i=0; i<mPages.size(); i++) {
            mPages.get(i).setVisibility(i == currPage ? View.VISIBLE : View.GONE);
        }
    }

    private void changePage(final int dir) {
        /** slide out **/
        SimpleAlertOverlay currPage = mPages.get(mCurrentPage);
        // The outgoing page moves opposite to dir by its own width. For NEXT (1) and a width of
        // 720, it ends at -720, past the left edge.
        ObjectAnimator currentAnim = ObjectAnimator.ofFloat(currPage, ANIM_PROPERTY, -dir * currPage.getWidth());
        currentAnim.setDuration(ANIM_DURATION);

        /** slide in **/
        SimpleAlertOverlay nextPage = mPages.get(mCurrentPage + dir);
        // The incoming page starts one width away on the side it enters from (+720 for NEXT) and
        // animates to 0. It is offset by the current page's width, not its own.
        nextPage.setTranslationX(dir * currPage.getWidth());
        nextPage.setVisibility(View.VISIBLE);
        ObjectAnimator nextAnim = ObjectAnimator.ofFloat(nextPage, ANIM_PROPERTY, 0);
        nextAnim.setDuration(ANIM_DURATION);

        currentAnim.start();
        nextAnim.start();

        // The index advances as soon as the animations start, not when they finish.
        mCurrentPage = mCurrentPage + dir;
    }

    public SimpleAlertOverlay getCurrentItem() {
        return mPages.get(mCurrentPage);
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void showNext() {
        if (mCurrentPage < mPages.size() - 1) {
            changePage(NEXT);
        }
    }

    public void showPrevious() {
        if (mCurrentPage > 0) {
            changePage(PREVIOUS);
        }
    }
}
