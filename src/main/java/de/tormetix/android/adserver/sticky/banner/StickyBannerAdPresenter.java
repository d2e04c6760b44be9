/*
 * Chooses which ad server to query and routes its answer to one of two banner views. setAdServers
 * starts a background load for the first configured server, and that load calls back into this
 * presenter through one of the two listener interfaces it implements. Generic ad server creatives
 * always go to the old banner. Local ad server results go to the new banner only when their first
 * listing uses the new template.
 */
package de.tormetix.android.adserver.sticky.banner;

import android.content.Context;

import de.tormetix.android.adserver.LoadAdserverBannerAsyncTask;
import de.tormetix.android.adserver.LoadLiwAdserverBannerAsyncTask;
import de.tormetix.android.adserver.models.adserver.MobileCreative;
import de.tormetix.android.adserver.models.liw.Listing;
import de.tormetix.android.adserver.models.liw.ResultListAds;
import de.tormetix.restview2.dto.teilnehmer.AdserverUrlDTO;

import java.util.List;

public class StickyBannerAdPresenter implements LoadLiwAdserverBannerAsyncTask.AdServerListener, LoadAdserverBannerAsyncTask.AdServerListener {

    /**
     * Matched as a substring anywhere in the server URL.
     */
    private static final String LIW_AD_URL = ".lokale-internetwerbung.de";
    /**
     * Compared exactly and case-sensitively against the first listing's template.
     */
    private static final String NEW_STICKY_BANNER_TEMPLATE = "Sticky XDAT";

    private Context context;
    private OldStickyBannerView oldStickyBannerView;
    private NewStickyBannerView newStickyBannerView;

    public enum AdTypes {
        OLD_STICKY_BANNER,
        NEW_STICKY_BANNER
    }

    public StickyBannerAdPresenter(Context context, OldStickyBannerView oldStickyBannerView, NewStickyBannerView newStickyBannerView) {
        this.context = context;
        this.oldStickyBannerView = oldStickyBannerView;
        this.newStickyBannerView = newStickyBannerView;
    }

    public void setAdServers(List<AdserverUrlDTO> adservers) {
        if (adservers != null && !adservers.isEmpty()) {
            // Only the first server is used; any further entries in the list are ignored.
            if (adservers.get(0).getUrl().contains(LIW_AD_URL)) {
                new LoadLiwAdserverBannerAsyncTask(context, adservers.get(0), this).execute();
            } else {
                new LoadAdserverBannerAsyncTask(context, adservers.get(0), this).execute();
            }
        } else {
            // With no servers the null creative goes straight to the old banner, which hides
            // itself, without any background load.
            receivedAdServerResponse(null);
        }
    }

    @Override
    public void receivedAdServerResponse(MobileCreative mobileCreative) {
        oldStickyBannerView.setupMobileCreative(mobileCreative);
    }

    @Override
    public void receivedLiwAdServerResponse(ResultListAds resultListAds) {
        switch (getAdType(resultListAds)) {
            case OLD_STICKY_BANNER:
                oldStickyBannerView.setupLiwAdBanner(resultListAds);
                break;
            case NEW_STICKY_BANNER:
                newStickyBannerView.setupAdBannerData(resultListAds);
                break;
            default:
                break;
        }
    }

    /**
     * Any missing link in the result chain leaves template as "", and a null template is turned
     * into "" because a switch on a null String throws NullPointerException. So "Sticky XDAT"
     * gives NEW_STICKY_BANNER, while "sticky xdat", "" or a failed lookup give OLD_STICKY_BANNER.
     */
    public static AdTypes getAdType(ResultListAds resultListAds) {
        String template = "";
        try {
            Listing listing = resultListAds.getResults().getAdSpaces().getAdSpace().get(0).getResultSet().getListing().get(0);
            template = listing.getTemplate();
        } catch (Exception ignored) {
        }

        if (template == null) template = "";

        switch (template) {
            case NEW_STICKY_BANNER_TEMPLATE:
                return AdTypes.NEW_STICKY_BANNER;
            default:
                return AdTypes.OLD_STICKY_BANNER;
        }
    }
}
