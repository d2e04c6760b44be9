/*
 * Three-page app review prompt held in an AlertOverlayPager. updateView builds a negative, a
 * question and a positive page, stacks them bottom-aligned, and starts on the question page.
 * Button clicks are routed by the pager's current index. On the question page, the negative button
 * sends BAD and slides back to the negative page, and the positive button sends GOOD and slides
 * forward to the positive page. On the outer pages, the buttons send POSTPONE, FEEDBACK or REVIEW
 * and then close the current page. Back presses return the pager toward the question page.
 */
package de.evlavo.cdand.sdk.view.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.EventBroadcaster;
import de.evlavo.cdand.sdk.model.event.Label;
import de.evlavo.cdand.sdk.view.overlay.onboarding.IAlertOverlayListener;
import de.evlavo.cdand.sdk.view.overlay.onboarding.SimpleAlertOverlay;
import de.evlavo.cdand.sdk.view.overlay.onboarding.SimpleAlertOverlay_;
import de.evlavo.cdand.sdk.view.overlay.postcall.item.BasePostCallOverlayButtons;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;

import java.util.ArrayList;
import java.util.List;

@EViewGroup
public class AppReviewView extends RelativeLayout
                           implements IAlertOverlayListener,
                                      View.OnClickListener {
    /**
     * These indices must match the order in which updateView adds the pages, because the click
     * handlers compare them with the pager's current index.
     */
    private static final int PAGE_NEGATIVE = 0;
    private static final int PAGE_QUESTION = 1;
    private static final int PAGE_POSITIVE = 2;

    private AlertOverlayPager mPager;

    @Bean
    protected EventBroadcaster mEventBroadcaster;

    public AppReviewView(Context context) {
        super(context);
    }

    public AppReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppReviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Closes only the page the pager is currently showing. It relies on mPager, so it works only
     * after updateView.
     */
    private void close() {
        mPager.getCurrentItem().close();
    }

    private SimpleAlertOverlay initNegative(OverlayViewListener listener, boolean showHeader) {
        SimpleAlertOverlay page = initPage(listener, showHeader,
                                           getContext().getString(R.string.cd_sdk_app_review_overlay_title_negative),
                                           getContext().getString(R.string.cd_sdk_app_review_overlay_message_negative),
                                           R.string.cd_sdk_btn_postpone, R.string.cd_sdk_btn_feedback);
        page.updateIcon(R.drawable.cd_sdk_icon_feedback);

        return page;
    }

    private SimpleAlertOverlay initPage(OverlayViewListener listener, boolean showHeader, String title, String message,
                                        int negativeBtnResId, int positiveBtnResId) {
        // Each page is a separate SimpleAlertOverlay added as a child. All three occupy the same
        // bottom-aligned spot, and the pager's visibility settings decide which one shows.
        SimpleAlertOverlay page = SimpleAlertOverlay_.build(getContext());

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        addView(page, params);

        // Every page shares the caller's OverlayViewListener and uses this view as its button
        // listener, so one set of handlers serves all three pages.
        page.setOverlayViewListener(listener);
        page.showHeader(showHeader);
        page.updateView(title, message, negativeBtnResId, positiveBtnResId, this);

        return page;
    }

    private SimpleAlertOverlay initPositive(OverlayViewListener listener, boolean showHeader) {
        SimpleAlertOverlay page = initPage(listener, showHeader,
                                           getContext().getString(R.string.cd_sdk_app_review_overlay_title_positive),
                                           getContext().getString(R.string.cd_sdk_app_review_overlay_message_positive),
                                           R.string.cd_sdk_btn_postpone, R.string.cd_sdk_btn_review);
        page.updateIcon(R.drawable.cd_sdk_icon_review);

        return page;
    }

    private SimpleAlertOverlay initQuestion(OverlayViewListener listener, boolean showHeader) {
        SimpleAlertOverlay page = initPage(listener, showHeader,
                                           getContext().getString(R.string.cd_sdk_app_review_overlay_title),
                                           getContext().getString(R.string.cd_sdk_app_review_overlay_message,
                                                   getContext().getString(R.string.cd_sdk_partner_name)),
                                           R.string.cd_sdk_btn_bad, R.string.cd_sdk_btn_good);
        // Only the question page overrides the button colors, and it sets NORMAL for both buttons.
        page.updateButtonColorScheme(BasePostCallOverlayButtons.ColorScheme.NORMAL,
                BasePostCallOverlayButtons.ColorScheme.NORMAL);

        page.updateIcon(R.drawable.cd_sdk_icon_question);

        return page;
    }

    private void sendEvent(Label label) {
        mEventBroadcaster.onAppReviewOverlayClickEvent(label);
    }

    private void sendEventAndClose(Label label) {
        sendEvent(label);
        close();
    }

    /**
     * Returns true when it handled the press by moving toward the question page: from the positive
     * page (2) or the negative page (0) it shows page 1. On the question page it returns false,
     * leaving the press to the caller.
     */
    public boolean onBackPressed() {
        if (mPager.getCurrentPage() > PAGE_QUESTION) {
            mPager.showPrevious();
            return true;
        } else if (mPager.getCurrentPage() < PAGE_QUESTION) {
            mPager.showNext();
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        close();
    }

    @Override
    public void onLinkClicked() {
        /**
         * no link specified for this overlay
         **/
    }

    @Override
    public void onNegativeBtnClicked() {
        // Question-page buttons only send their event and switch pages, while the buttons on the
        // outer pages send their event and close.
        switch (mPager.getCurrentPage()) {
            case PAGE_NEGATIVE:
                sendEventAndClose(Label.POSTPONE);
                break;
            case PAGE_QUESTION:
                // From the question page, BAD leads to the negative page at index 0, whose
                // positive button sends FEEDBACK.
                sendEvent(Label.BAD);
                mPager.showPrevious();
                break;
            case PAGE_POSITIVE:
                sendEventAndClose(Label.POSTPONE);
                break;
        }
    }

    @Override
    public void onPositiveBtnClicked() {
        switch (mPager.getCurrentPage()) {
            case PAGE_NEGATIVE:
                sendEventAndClose(Label.FEEDBACK);
                break;
            case PAGE_QUESTION:
                sendEvent(Label.GOOD);
                mPager.showNext();
                break;
            case PAGE_POSITIVE:
                sendEventAndClose(Label.REVIEW);
                break;
        }
    }

    public void updateView(OverlayViewListener listener, boolean showHeader) {
        // Clearing the children first lets updateView be called again without stacking a second
        // set of pages.
        removeAllViews();

        List<SimpleAlertOverlay> pages = new ArrayList<SimpleAlertOverlay>();
        pages.add(initNegative(listener, showHeader));
        pages.add(initQuestion(listener, showHeader));
        pages.add(initPositive(listener, showHeader));

        // The pager shows only the question page at index 1 and sets the negative and positive
        // pages to GONE.
        mPager = new AlertOverlayPager(pages, PAGE_QUESTION);
        // A click delivered to this view itself, rather than to a page's buttons, closes the
        // current page.
        setOnClickListener(this);
    }
}
