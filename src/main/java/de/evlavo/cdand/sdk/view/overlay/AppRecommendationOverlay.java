/*
 * Alert overlay that recommends sharing the app. updateView fills the bottom-aligned layout with
 * the recommendation title, message, button labels and share icon, and it registers the overlay
 * itself as the button listener. Its click handlers then report the choice to EventBroadcaster:
 * the negative button sends POSTPONE and closes the overlay, while the positive button sends SHARE
 * and leaves it open.
 */
package de.evlavo.cdand.sdk.view.overlay;

import android.content.Context;
import android.util.AttributeSet;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.controller.EventBroadcaster;
import de.evlavo.cdand.sdk.model.event.Label;
import de.evlavo.cdand.sdk.view.overlay.onboarding.AbstractAlertOverlay;
import de.evlavo.cdand.sdk.view.overlay.onboarding.IAlertOverlayListener;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;

@EViewGroup(R.layout.cd_sdk_bottom_aligned_overlay)
public class AppRecommendationOverlay extends AbstractAlertOverlay
                                      implements IAlertOverlayListener {
    @Bean
    protected EventBroadcaster mEventBroadcaster;

    public AppRecommendationOverlay(Context context) {
        super(context);
    }

    public AppRecommendationOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppRecommendationOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLinkClicked() { }

    @Override
    public void onNegativeBtnClicked() {
        mEventBroadcaster.onAppRecommendationOverlayClickEvent(Label.POSTPONE);
        close();
    }

    @Override
    public void onPositiveBtnClicked() {
        mEventBroadcaster.onAppRecommendationOverlayClickEvent(Label.SHARE);
    }

    @Override
    public void updateView(final IAlertOverlayListener listener) {
        // The listener argument is not used; this overlay always passes itself, so clicks land in
        // the handlers above.
        updateView(R.string.cd_sdk_app_recommendation_overlay_title, R.string.cd_sdk_app_recommendation_overlay_message,
                R.string.cd_sdk_app_recommendation_overlay_btn_negative, R.string.cd_sdk_app_recommendation_overlay_btn_positive,
                this);
        updateIcon(R.drawable.cd_sdk_icon_share);
    }
}
