/*
 * Shows a banner from a generic ad server creative or from a local ad server listing inside a
 * WebView, either as a hosted image wrapped in an HTML template or as raw custom HTML.
 * setupMobileCreative and setupLiwAdBanner each try the image path first and the HTML path second,
 * and hide the banner if neither applies. The adViewAlreadyVisible flag is shared by every path so
 * fades run only on a real change of state. Image banners consume all touches and, on finger lift,
 * open the click-through URL and fire a click tracker in the background.
 */
package de.tormetix.android.adserver.sticky.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.VisibleForTesting;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import de.tormetix.android.R;
import de.tormetix.android.adserver.models.adserver.MobileCreative;
import de.tormetix.android.adserver.models.liw.Listing;
import de.tormetix.android.adserver.models.liw.ResultListAds;
import de.tormetix.android.async.LoadUrlInBackgroundAsyncTask;
import de.tormetix.android.utils.HTMLTemplateProvider;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.helpers.ActivityHelper;

public class OldStickyBannerView extends RelativeLayout {

    private View adServerView;
    private View removeAdView;
    @VisibleForTesting
    public WebView adWebView;
    /**
     * Starts false, so the first show always fades in; tests can preset it through
     * setAdViewAlreadyVisible.
     */
    private boolean adViewAlreadyVisible;

    public OldStickyBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @VisibleForTesting
    public void init() {
        // Runs from the constructor; the returned view is this banner itself, so fading it fades
        // the WebView and the remove control together.
        adServerView = inflate(getContext(), R.layout.gs_old_sticky_banner_view, this);
        adWebView = (WebView) adServerView.findViewById(R.id.gs_ad_server_webView);
        removeAdView = adServerView.findViewById(R.id.gs_ad_server_remove_ad);
        setRemoveAdViewClickListener();
    }

    private void setRemoveAdViewClickListener() {
        // The remove control only hides the banner; no tracker is fired for it.
        removeAdView.setOnClickListener(view -> setViewGone());
    }

    /**
     * This method is executed by the presenter if a ad server response is received.
     *
     * @param mobileCreative the mobile creative received by the ad server
     */
    public void setupMobileCreative(MobileCreative mobileCreative) {
        if (mobileCreative != null) { // There is something to display
            if (mobileCreative.getImage() != null) { // It is a hosted image which must be displayed
                setupAdViewAsImage(mobileCreative);
            } else if (mobileCreative.getCustomHtml() != null) { // So it is custom html
                setupAdServerAsHtml(mobileCreative);
            } else {
                setAdViewVisibility(false);
                return; // In this case we never display something
            }

            // The view tracker fires for both image and HTML creatives, including an HTML creative
            // that hid itself because the WebView had no height yet; it is skipped only when the
            // creative had neither image nor HTML.
            startViewTracker(mobileCreative.getViewtracker());
        } else {
            setAdViewVisibility(false);
        }
    }

    private void setAdViewVisibility(boolean visible) {
        // Example: show while already visible does nothing, hide while visible fades to alpha 0
        // over 400 ms and sets GONE 400 ms later, and hide on a fresh view does nothing because
        // the flag starts false. The flag is then always set to the requested state.
        if (visible && !adViewAlreadyVisible) {
            adServerView.setVisibility(VISIBLE);
            adServerView.animate().alpha(1).setDuration(400).start();
        } else if (!visible && adViewAlreadyVisible) {
            adServerView.animate().alpha(0).setDuration(400).start();
            new Handler().postDelayed(() -> adServerView.setVisibility(GONE), 400);
        }
        adViewAlreadyVisible = visible;
    }

    public void setupLiwAdBanner(ResultListAds resultListAds) {
        try {
            // Only the first listing of the first ad space is used; a null link or an empty list
            // throws and the catch hides the banner. A picture takes precedence over custom HTML.
            Listing listing = resultListAds.getResults().getAdSpaces().getAdSpace().get(0).getResultSet().getListing().get(0);
            if (listing != null) {
                if (listing.getPicture() != null) {
                    setupAdViewAsImage(listing);
                } else if (listing.getCustomHtml() != null) {
                    setupAdServerAsHtml(listing);
                } else {
                    setAdViewVisibility(false);
                }
            } else {
                setAdViewVisibility(false);
            }
        } catch (Exception ignored) {
            setAdViewVisibility(false);
        }
    }

    /**
     * This method displays a hosted image inside of the adServerView.
     *
     * @param mobileCreative => listing received from the ad server
     */
    private void setupAdViewAsImage(Listing mobileCreative) {
        try {
            // isNetworkUrl accepts only http and https URLs, so a missing picture URL or any other
            // scheme hides the banner before the WebView is touched.
            if (URLUtil.isNetworkUrl(mobileCreative.getPicture()) == false) {
                setAdViewVisibility(false);
                return; // If the received url is not valid we don't want to show anything
            }

            String html = HTMLTemplateProvider.getAdServerImageHtml(getContext(), mobileCreative.getPicture());

            adWebView.loadData(html, "text/html", null);

            // Returning true consumes every touch, so the WebView itself never scrolls or follows
            // links; only ACTION_UP acts, so one tap opens the URL once rather than on both press
            // and release.
            adWebView.setOnTouchListener((view, motionEvent) -> {

                String clickThroughUrl = mobileCreative.getClickURL();

                if ((clickThroughUrl != null) && (clickThroughUrl.isEmpty() == false)) {

                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        handleClickThroughUrl(clickThroughUrl);
                        // For listings the click URL itself is also loaded as the click tracker.
                        startClickTracker(mobileCreative.getClickURL());
                    }
                }

                return true;
            });

            setAdViewVisibility(true);
        } catch (Exception ignored) {
            setAdViewVisibility(false);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupAdServerAsHtml(Listing mobileCreative) {
        // JavaScript is enabled while file and content access are turned off; the HTML is loaded
        // with a null base URL, and this listing variant always shows the banner afterwards.
        adWebView.getSettings().setJavaScriptEnabled(true);
        adWebView.getSettings().setAllowFileAccess(false);
        adWebView.getSettings().setAllowContentAccess(false);
        adWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        adWebView.loadDataWithBaseURL(null, mobileCreative.getCustomHtml(), "text/html", "UTF-8", null);
        setAdViewVisibility(true);
    }

    private void startViewTracker(String trackerUrl) {
        startTracking(trackerUrl);
    }

    private void startClickTracker(String clickMeUrl) {
        startTracking(clickMeUrl);
    }

    private void startTracking(String urlString) {
        // Null or empty tracker URLs are skipped silently; otherwise the URL is handed to a new
        // LoadUrlInBackgroundAsyncTask, one task per call.
        if ((urlString == null) || (urlString.isEmpty())) {
            return;
        }

        LoadUrlInBackgroundAsyncTask backgroundTask = new LoadUrlInBackgroundAsyncTask(urlString);
        backgroundTask.execute();
    }

    private void handleClickThroughUrl(String urlString) {
        // Checks run in order with substring matching, so the first match wins: "tel:0301234" goes
        // to the dialer with the full trimmed string, prefix included, under INTENT_KEY_NUMBER,
        // while any string containing "http" opens in a browser before tel and mailto are tried.
        // Unknown forms are only logged.
        String trimmedUrl = urlString.trim();

        // Check if the clickThroughUrl is open in a browser.
        if (trimmedUrl.contains("http")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(trimmedUrl));
            getContext().startActivity(intent);
            // Or starts a phone call.
        } else if (trimmedUrl.contains("tel")) {
            Bundle dialNumberBundle = new Bundle();
            dialNumberBundle.putString("INTENT_KEY_NUMBER", trimmedUrl);
            ActivityHelper.startNewCall(getContext(), dialNumberBundle);
            // Opens a e-mail client
        } else if (trimmedUrl.contains("mailto")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(trimmedUrl));
            getContext().startActivity(Intent.createChooser(intent, "Choose an Email client :"));
        } else {
            Utils.logE("GSAdServerView", "Unbekannte clickThroughUrl");
        }
    }

    /**
     * This method displays a hosted image inside of the adServerView.
     *
     * @param mobileCreative => response from the ad server
     */
    private void setupAdViewAsImage(MobileCreative mobileCreative) {

        // Here the image URL goes straight into the template, without the scheme check used for
        // listings.
        String html = HTMLTemplateProvider.getAdServerImageHtml(getContext(), mobileCreative.getImage().getUrl());

        adWebView.loadData(html, "text/html", null);

        adWebView.setOnTouchListener((view, motionEvent) -> {

            // The click-through object is read on each touch, so it must be non-null whenever the
            // banner is touched.
            String clickThroughUrl = mobileCreative.getClickThroughUrl().getUrlString();

            if ((clickThroughUrl != null) && (clickThroughUrl.isEmpty() == false)) {

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    handleClickThroughUrl(clickThroughUrl);
                    // Unlike listings, creatives carry a separate click tracker URL next to the
                    // click-through URL.
                    startClickTracker(mobileCreative.getClickThroughUrl().getClickTracker());
                }
            }

            return true;
        });

        setAdViewVisibility(true);
    }

    /**
     * Public hide entry; it goes through the flag, so it fades only if the banner is currently
     * shown.
     */
    public void setViewGone() {
        setAdViewVisibility(false);
    }

    @VisibleForTesting
    public void setAdViewAlreadyVisible(boolean alreadyVisible) {
        this.adViewAlreadyVisible = alreadyVisible;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupAdServerAsHtml(MobileCreative mobileCreative) {
        adWebView.getSettings().setJavaScriptEnabled(true);
        adWebView.getSettings().setAllowFileAccess(false);
        adWebView.getSettings().setAllowContentAccess(false);
        adWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        adWebView.loadDataWithBaseURL(null, mobileCreative.getCustomHtml(), "text/html", "UTF-8", null);
        // The height is read right after starting the load; a WebView with height 0 at this moment
        // keeps the banner hidden.
        if (adWebView.getHeight() > 0) {
            setAdViewVisibility(true);
        } else {
            setAdViewVisibility(false);
        }
    }
}
