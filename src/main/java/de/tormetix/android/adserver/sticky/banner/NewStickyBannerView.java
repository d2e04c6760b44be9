/*
 * Shows a single listing from the local ad server as a native banner with image, title and
 * description, and opens that subscriber's detail screen on tap. setupAdBannerData stores the
 * first listing, fills the views and fades the banner in; any failure on the way fades it out
 * instead. The stored listing is shared with the click handler, which needs it for the subscriber
 * id and for tracking. Each display, close and click is reported through TrackerWrapper.
 */
package de.tormetix.android.adserver.sticky.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import androidx.annotation.VisibleForTesting;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import de.tormetix.android.R;
import de.tormetix.android.adserver.models.liw.Listing;
import de.tormetix.android.adserver.models.liw.ResultListAds;
import de.tormetix.android.detail.NativeSubscriberDetailActivity;
import de.tormetix.android.detail.NativeSubscriberDetailViewPagerTabs;
import de.tormetix.android.searches.searchrequests.requests.detailsuche.DetailsAnhandIdRequest;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class NewStickyBannerView extends RelativeLayout {

    /**
     * Kept separately from getContext() for Glide and for starting the detail activity.
     */
    private Context context;
    private View rootView;
    private Button closeBtn;
    private ImageView adImage;
    private TextView adTitle;
    private TextView adDescription;
    private Listing listing;

    public NewStickyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Runs from the constructor; inflating with this view as root attaches the layout and returns
     * this view itself, so the root click listener covers the whole banner.
     */
    @VisibleForTesting
    public void init() {
        rootView = inflate(getContext(), R.layout.gs_new_sticky_banner_view, this);
        closeBtn = (Button) rootView.findViewById(R.id.new_sticky_banner_close_btn);
        adImage = (ImageView) rootView.findViewById(R.id.new_sticky_banner_image);
        adTitle = (TextView) rootView.findViewById(R.id.new_sticky_banner_title);
        adDescription = (TextView) rootView.findViewById(R.id.new_sticky_banner_description);
        setClickListener();
    }

    public void setupAdBannerData(ResultListAds resultListAds) {
        try {
            // Only the first listing of the first ad space is shown; a null link or an empty list
            // throws here, so fillData never runs and the catch hides the banner.
            listing = resultListAds.getResults().getAdSpaces().getAdSpace().get(0).getResultSet().getListing().get(0);
            fillData();
            setAdViewVisibility(true);
            trackAdDisplayed();
        } catch (Exception ignored) {
            setAdViewVisibility(false);
        }
    }

    private void fillData() {
        Glide.with(context).load(listing.getPicture()).into(adImage);
        adTitle.setText(listing.getName());
        adDescription.setText(listing.getDescription());
    }

    private void setClickListener() {
        rootView.setOnClickListener(v -> {
            openSubscriberDetailView();
            trackSubscriberOpening();
        });

        closeBtn.setOnClickListener(v -> {
            setAdViewVisibility(false);
            trackAdClosed();
        });
    }

    /**
     * Showing sets VISIBLE before the 400 ms fade-in so the animation can be seen; hiding fades
     * out over 400 ms and sets GONE after the same delay, so the view stops taking space only once
     * it is invisible. There is no visibility flag here, so every call animates again.
     */
    private void setAdViewVisibility(boolean visible) {
        if (visible) {
            rootView.setVisibility(VISIBLE);
            rootView.animate().alpha(1).setDuration(400).start();
        } else {
            rootView.animate().alpha(0).setDuration(400).start();
            new Handler().postDelayed(() -> rootView.setVisibility(GONE), 400);
        }
    }

    private void openSubscriberDetailView() {
        // Nothing opens before a listing was set or when it has no subscriber id; the cast
        // requires the view's context to be an Activity.
        if (listing != null && !TextUtils.isEmpty(listing.getSubscriberId())) {
            DetailsAnhandIdRequest.getTeilnehmer(listing.getSubscriberId(), (Activity) context);
            context.startActivity(NativeSubscriberDetailActivity.createIntent(NativeSubscriberDetailViewPagerTabs.OVERVIEW, context));
        }
    }

    private void trackAdClosed() {
        TrackerWrapper.trackAction("Neuer Sticky Banner: Geschlossen");
    }

    private void trackAdDisplayed() {
        TrackerWrapper.trackView("Neuer Sticky Banner: Angezeigt");
    }

    private void trackSubscriberOpening() {
        // The click is tracked even when no detail screen opened; without a listing only the plain
        // click is sent, with one both the click and the detail page view carry the subscriber id.
        if (listing == null) {
            TrackerWrapper.trackAction("Neuer Sticky Banner: Klick");
        } else {
            TrackerWrapper.trackActionWithSubscriberId("Neuer Sticky Banner: Klick", listing.getSubscriberId());
            TrackerWrapper.trackViewWithSubscriberId("Detailseite", listing.getSubscriberId());
        }
    }
}
