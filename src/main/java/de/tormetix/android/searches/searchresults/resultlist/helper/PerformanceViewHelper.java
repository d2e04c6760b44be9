package de.tormetix.android.searches.searchresults.resultlist.helper;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import de.tormetix.android.R;
import de.tormetix.android.adserver.models.liw.AdSpace;
import de.tormetix.android.adserver.models.liw.Listing;
import de.tormetix.android.adserver.models.liw.ResultListAds;
import de.tormetix.android.detail.NativeSubscriberDetailActivity;
import de.tormetix.android.detail.NativeSubscriberDetailViewPagerTabs;
import de.tormetix.android.searches.searchrequests.requests.detailsuche.DetailsAnhandIdRequest;
import de.tormetix.android.searches.searchresults.BaseSearchResults;
import de.tormetix.android.utils.ChromeCustomTabHelper;
import de.tormetix.android.utils.HTMLTemplateProvider;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.MapFilterBarCommand;
import de.tormetix.android.utils.eventbus.commands.MapFragmentSelectPoiCommand;
import de.tormetix.android.utils.eventbus.commands.SubscriberShowDetailCommand;
import de.tormetix.android.utils.helpers.DialHelper;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.views.adapters.holder.PPAFullscreenBaseViewHolder;
import de.tormetix.android.views.adapters.holder.PPAFullscreenViewHolder;
import de.tormetix.android.views.adapters.holder.PPAOrTLUImageViewHolder;
import de.tormetix.android.views.adapters.holder.PPAOrTLUViewHolder;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

import timber.log.Timber;

public class PerformanceViewHelper {

    /**
     * Only the first ad space, and the first listing inside it, is ever used. Index 0 serves both
     * lists.
     */
    private static final int PPA_INDEX = 0;

    /**
     * These static fields are shared by all callers in the process and are not reset here.
     */
    private static int fullscreenAdHeight;
    private static boolean newSearch;

    public static int getFullscreenAdHeight() {
        return fullscreenAdHeight;
    }

    public static void setFullscreenAdHeight(int height) {
        fullscreenAdHeight = height;
    }

    public static boolean isNewSearch() {
        return PerformanceViewHelper.newSearch;
    }

    public static void setNewSearch(boolean newSearch) {
        PerformanceViewHelper.newSearch = newSearch;
    }

    /**
     * Erzeugt den zum Template der Performance-Anzeige passenden ViewHolder.
     *
     * @param parent     Der Parent des neuen ViewHolders.
     * @param resultList Die Liste der PPA-Treffer.
     * @return Der neue Holder.
     */
    public static RecyclerView.ViewHolder createPPAViewHolder(ViewGroup parent, ResultListAds
            resultList) {

        // Throws IndexOutOfBoundsException if either list is empty. The result must hold at least
        // one ad space with at least one listing.
        Listing adListing = resultList.getResults().getAdSpaces().getAdSpace().get
                (PPA_INDEX).getResultSet().getListing().get(PPA_INDEX);
        // byValue maps unknown names to TEMPLATE_TEXT and never returns null, so the switch always
        // receives a constant.
        ResultListAdTemplates adTemplate = ResultListAdTemplates.byValue(adListing.getTemplate());

        // Only the three image and fullscreen templates get their own holders. Every other
        // template falls through to the text layout below. setupPPAViewHolder casts by the same
        // template, so both switches must stay in step.
        switch (adTemplate) {
            case TEMPLATE_FULL_IMAGE:
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                View viewBigImage = inflater.inflate(R.layout.result_list_ad_full_image, parent,
                        false);
                return new PPAOrTLUImageViewHolder(viewBigImage);

            case TEMPLATE_FULLSCREEN_PPA:
                LayoutInflater fullscreenInflater = LayoutInflater.from(parent.getContext());
                View viewFullscreen = fullscreenInflater.inflate(R.layout.fullscreen_ad_view,
                        parent, false);
                return new PPAFullscreenViewHolder(viewFullscreen);

            case TEMPLATE_FULLSCREEN_IMAGE_PPA:
                LayoutInflater fullscreenImageInflater = LayoutInflater.from(parent.getContext());
                View viewFullscreenImage =
                        fullscreenImageInflater.inflate(R.layout.fullscreen_image_ad_view,
                                parent, false);
                return new PPAFullscreenBaseViewHolder(viewFullscreenImage);

            case TEMPLATE_TEXT:
                // Direkt nach break, da ansonsten die Fehlerbehandlung überspungen werden würde
                break;

            case TEMPLATE_WEBVIEW:
                break;

            case TEMPLATE_FULL_VIDEO:
                break;

            case NEW_STICKY_BANNER_TEMPLATE:
                break;

            case TEMPLATE_ARTICLE:
                break;
        }

        // Fehlerbehandlung: Wenn Template unbekannt, wird einfach die PPA normal dargestellt.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View viewText = inflater.inflate(R.layout.result_list_ad_text, parent, false);
        return new PPAOrTLUViewHolder(viewText);
    }

    /**
     * Berechnet die Höhe des Performance-Anzeige Bildes anhand der Listingbreite und -höhe.
     *
     * @param listing Das Listing mit der Bildinformation.
     * @return Die Höhe des Bildes
     */
    public static int calculateCorrectImageHeight(Listing listing, int imageWidth) {
        // The image height is scaled to keep the listing's aspect ratio. For example, a 600 x 300
        // listing shown 1080 px wide gives 1080 / 2.0 = 540 px. A listing height of 0 yields 0,
        // and a listing width of 0 yields Integer.MAX_VALUE.
        Float listingWidth = Float.valueOf(listing.getWidth());
        Float listingHeight = Float.valueOf(listing.getHeight());
        return (int) (imageWidth / (listingWidth / listingHeight));
    }

    /**
     * Baut aus den Adressfeldern einer Performance-Anzeige eine lesbar formatierte Adresse in
     * einem String.
     *
     * @param performanceAnzeige Die Performance-Anzeige, aus der die Einzelfelder ausgelesen
     *                           werden sollen.
     * @return Der formatierte String.
     */
    public static String getAddressFromListing(Context context, Listing performanceAnzeige) {
        String completeAddress = "";

        // Only a null listing reaches the catch and returns an empty string. A null house number
        // is treated as none. A null street, zip code or city is concatenated as the text "null".
        try {
            String street = performanceAnzeige.getStreet();
            String house = performanceAnzeige.getHouseNumber();

            // A single character that is not a letter or digit, such as "-", is treated as no
            // house number.
            if (house == null || (house.length() == 1 && !house.matches("[A-Za-z0-9]"))) {
                house = "";
            }
            // Adds the space only when a house number is present, so "Hauptstr. 5" is built but
            // "Hauptstr." gets no trailing space.
            String spaceIfHouseIsSet = house.isEmpty() ? "" : " ";
            String zipCode = performanceAnzeige.getZip();
            String city = performanceAnzeige.getCity();

            completeAddress = street + spaceIfHouseIsSet + house + context.getString(R
                    .string.vertical_point) + zipCode + " " + city;
        } catch (NullPointerException e) {
            return "";
        }

        return completeAddress;
    }

    public static void setupPPAViewHolder(RecyclerView.ViewHolder viewHolder, Context context,
            ResultListAds resultList) {

        // Same first ad space and listing as in createPPAViewHolder. The holder must have been
        // created from the same result so that its type matches the template.
        Listing adListing = resultList.getResults().getAdSpaces().getAdSpace().get
                (PPA_INDEX).getResultSet().getListing().get(PPA_INDEX);
        ResultListAdTemplates adTemplate = ResultListAdTemplates.byValue(adListing.getTemplate());

        switch (adTemplate) {
            case TEMPLATE_FULL_IMAGE:
                PPAOrTLUImageViewHolder paImageViewHolder = (PPAOrTLUImageViewHolder) viewHolder;
                setupPerformanceAnzeigeViewWithImageDesign(paImageViewHolder, context, resultList);
                return;

            case TEMPLATE_FULLSCREEN_PPA:
                // Only this branch catches a mismatched holder: it logs the error and leaves the
                // holder unbound. The other branches throw ClassCastException instead.
                try {
                    PPAFullscreenViewHolder paFullscreenViewHolder =
                            (PPAFullscreenViewHolder) viewHolder;
                    setupFullscreenPPA(paFullscreenViewHolder, context, resultList);
                } catch (ClassCastException e) {
                    Timber.e("Leider kaputt...");
                }
                return;

            case TEMPLATE_FULLSCREEN_IMAGE_PPA:
                PPAFullscreenBaseViewHolder fullscreenImageViewHolder =
                        (PPAFullscreenBaseViewHolder) viewHolder;
                setupFullscreenImagePPA(fullscreenImageViewHolder, context, resultList);
                return;

            case TEMPLATE_TEXT:
                // Direkt nach break, da ansonsten die Fehlerbehandlung überspungen werden würde
                break;

            case TEMPLATE_WEBVIEW:
                break;

            case TEMPLATE_FULL_VIDEO:
                break;

            case NEW_STICKY_BANNER_TEMPLATE:
                break;

            case TEMPLATE_ARTICLE:
                break;
        }

        // Reached for the text template and every template without its own branch. The holder must
        // be the PPAOrTLUViewHolder that createPPAViewHolder creates for these.
        PPAOrTLUViewHolder paTextViewHolder = (PPAOrTLUViewHolder) viewHolder;

        // Fehlerbehandlung: Wenn Template unbekannt, wird einfach die PPA normal dargestellt.
        setupPerformanceAnzeigeViewWithText(paTextViewHolder, context, resultList);
    }

    /**
     * Bindet ein {@link ResultListAds} an ein {@link PPAOrTLUViewHolder}.
     *
     * @param viewHolder           Der ViewHolder, an den das ResultListAds gebunden werden soll.
     * @param performanceAnzeigen2 Die PerformanceAnzeigen, die an das ViewHolder gebunden werden
     *                             sollen.
     */
    private static void setupPerformanceAnzeigeViewWithText(PPAOrTLUViewHolder viewHolder,
            Context context, ResultListAds performanceAnzeigen2) {
        final Listing listing = performanceAnzeigen2.getResults().getAdSpaces().getAdSpace().get
                (PPA_INDEX).getResultSet().getListing().get(PPA_INDEX);
        String adImageUrl = listing.getPicture();
        Picasso.with(context).load(adImageUrl).into(viewHolder.picture);

        viewHolder.title.setText(listing.getTitle());
        viewHolder.description.setText(listing.getDescription());
        viewHolder.address.setText(getAddressFromListing(context, listing));

        // The lambdas capture the listing as it was when bound, not whatever the holder shows
        // later.
        viewHolder.callBtn.setOnClickListener(v -> PerformanceViewHelper.call(listing.getPhone(),
                context));

        viewHolder.performanceContainer.setOnClickListener(view -> {
            TrackerWrapper.trackAction("PerformanceBanner");
            String adURL = listing.getClickURL();

            new RetrieveRedirectUrlAsyncTask(context, listing.getTitle(), true).execute(adURL);
        });
    }

    /**
     * Bindet ein {@link ResultListAds} an ein {@link PPAOrTLUImageViewHolder}.
     *
     * @param viewHolder           Der ViewHolder, an den das ResultListAds gebunden werden soll.
     * @param performanceAnzeigen2 Die PerformanceAnzeigen, die an das ViewHolder gebunden werden
     *                             sollen.
     */
    private static void setupPerformanceAnzeigeViewWithImageDesign(PPAOrTLUImageViewHolder
            viewHolder, Context context, ResultListAds performanceAnzeigen2) {

        final Listing listing = performanceAnzeigen2.getResults().getAdSpaces().getAdSpace().get
                (PPA_INDEX).getResultSet().getListing().get(PPA_INDEX);
        String adImageUrl = listing.getPicture();
        // The height is set only once Glide reports the target size. It is then derived from that
        // width and the listing's aspect ratio.
        Glide.with(context)
                .load(adImageUrl)
                .into(viewHolder.picture)
                .getSize((width, height) -> {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                            calculateCorrectImageHeight(listing, width));
                    viewHolder.picture.setLayoutParams(params);
                });

        // Ein Klick auf das Bild öffnet die Klick-URL der Anzeige
        viewHolder.picture.setOnClickListener(
                v -> ChromeCustomTabHelper.openUrlChromeCustomTab(listing.getClickURL(), context)
        );
    }


    /**
     * Bindet ein {@link ResultListAds} an ein {@link PPAFullscreenViewHolder}.
     *
     * @param viewHolder           Der ViewHolder, an den das ResultListAds gebunden werden soll.
     * @param performanceAnzeigen2 Die PerformanceAnzeigen, die an das ViewHolder gebunden werden
     *                             sollen.
     */
    private static void setupFullscreenPPA(PPAFullscreenViewHolder viewHolder, Context context,
                                           ResultListAds performanceAnzeigen2) {
        // Tracked on every call, so binding the same ad again tracks it again.
        TrackerWrapper.trackView("Fullscreen PPA: Angezeigt");
        final Listing listing = performanceAnzeigen2.getResults().getAdSpaces().getAdSpace().get
                (PPA_INDEX).getResultSet().getListing().get(PPA_INDEX);

        viewHolder.setContext(context);
        viewHolder.setupContent(listing);

        // Each click tracks a generic "Klick" action first, then one specific to the button.
        viewHolder.adCallBtn.setOnClickListener(v -> {
            TrackerWrapper.trackAction("Fullscreen PerformanceBanner Klick");
            TrackerWrapper.trackAction("Fullscreen PerformanceBanner Anruf");
            // Any failure in the subscriber-id tracking is swallowed, so the dial below still
            // happens.
            try {
                TrackerWrapper.trackActionWithSubscriberId("Fullscreen PerformanceBanner Anruf",
                        listing.getSubscriberId());
            } catch (Exception e) {
                // Kein Eintrag
            }
            DialHelper.dialPhoneNumber(listing.getPhone(), context);
        });
        viewHolder.adCtaBtn.setOnClickListener(v -> {
            TrackerWrapper.trackAction("Fullscreen PerformanceBanner Klick");
            TrackerWrapper.trackAction("Fullscreen PerformanceBanner CallToAction");
            try {
                TrackerWrapper.trackActionWithSubscriberId("Fullscreen PerformanceBanner CallToAction",
                        listing.getSubscriberId());
            } catch (Exception e) {
                // Kein Eintrag
            }
            handleCtaClick(context, listing);
        });

        viewHolder.adContentContainer.setOnClickListener(view -> {
            TrackerWrapper.trackAction("Fullscreen PerformanceBanner Klick");
            TrackerWrapper.trackAction("Fullscreen PerformanceBanner Klick Details");
            try {
                TrackerWrapper.trackActionWithSubscriberId("Fullscreen PerformanceBanner Klick Details",
                        listing.getSubscriberId());
                TrackerWrapper.trackViewWithTrackableItem("Detailseite", listing.getSubscriberId(), 0, true);
            } catch (Exception e) {
                // Kein Eintrag
            }

            String url = listing.getClickURL();

            new RetrieveRedirectUrlAsyncTask(context, listing.getTitle(), false).execute(url);

            // The detail request is started before navigating in both branches. The phone intent
            // carries no extras.
            DetailsAnhandIdRequest.getTeilnehmerUberId(listing.getSubscriberId());

            // Phones open a separate detail activity. Other devices instead post three events:
            // show the detail for a minimal subscriber, select it on the map, and hide the map
            // filter bar.
            if(Utils.isPhone(context)) {
                context.startActivity(new Intent(context, NativeSubscriberDetailActivity.class));
            } else {
                TeilnehmerDTO teilnehmer = BaseSearchResults.createMinimalSubscriber(listing
                        .getSubscriberId(), listing.getName());
                EventBusUtil.getInstance().postEvent(new SubscriberShowDetailCommand(teilnehmer,
                        NativeSubscriberDetailViewPagerTabs.DEFAULT));
                EventBusUtil.getInstance().postEvent(new MapFragmentSelectPoiCommand(teilnehmer));
                EventBusUtil.getInstance().postEvent(new MapFilterBarCommand(false));
            }
        });
    }

    /**
     * Bindet ein {@link ResultListAds} an ein {@link PPAFullscreenBaseViewHolder}.
     *
     * @param viewHolder           Der ViewHolder, an den das ResultListAds gebunden werden soll.
     * @param performanceAnzeigen2 Die PerformanceAnzeigen, die an das ViewHolder gebunden werden
     *                             sollen.
     */
    private static void setupFullscreenImagePPA(PPAFullscreenBaseViewHolder viewHolder, Context
            context, ResultListAds performanceAnzeigen2) {
        TrackerWrapper.trackView("Fullscreen PPA: Angezeigt");
        final Listing listing = performanceAnzeigen2.getResults().getAdSpaces().getAdSpace().get
                (PPA_INDEX).getResultSet().getListing().get(PPA_INDEX);

        viewHolder.setContext(context);
        viewHolder.setupContent(listing);

        viewHolder.adImage.setOnClickListener(view -> {
            TrackerWrapper.trackAction("Fullscreen PerformanceBanner Klick");
            TrackerWrapper.trackAction("Fullscreen PerformanceBanner Klick Details");
            ChromeCustomTabHelper.openUrlChromeCustomTab(listing.getClickURL(), context);
        });
    }

    /**
     * Ruft den Rufnummer-Dialog auf.
     *
     * @param phoneNumber Die Rufnummer.
     */
    private static void call(String phoneNumber, Context context) {
        // The action is tracked before the dialer opens.
        TrackerWrapper.trackAction("PerformanceBanner Rufnummer");
        DialHelper.dialPhoneNumber(phoneNumber, context);
    }

    /**
     * Opens the url from the call to action or its source depending on the source of the call to
     * action.
     *
     * @param context  The Android context.
     * @param listItem The list item with the call to action content.
     */
    private static void handleCtaClick(Context context, Listing listItem) {
        // Requires a CTA with a non-null source; otherwise this throws NullPointerException. The
        // comparison is case-sensitive. Only the source named here opens an HTML source built from
        // the CTA id. Every other source opens the CTA URL directly.
        if (listItem.getCta().getQuelle().equals("resmio")) {
            String resmioSource = HTMLTemplateProvider.getResmioSource(context,
                    listItem.getCta().getId());
            ChromeCustomTabHelper.openUrlChromeCustomTab(resmioSource, context);
        } else {
            ChromeCustomTabHelper.openUrlChromeCustomTab(listItem.getCta().getCallToAction(), context);
        }
    }
}
