/*
 * Collects the result-list state needed to place and render the two TLU ads, and then drives
 * TLUPositionCalculator and the view holders. Callers first set visibility, sorting and the
 * subscriber list. The list supplies the vendor id that selects ranked or fixed placement.
 * calculateFirstPosition stores its result, and calculateSecondPosition reuses it, so the first
 * call must come before the second. For rendering, setupTLUHolder inflates a layout chosen by the
 * ad's template, and the create methods later bind data from ad space index 1 or 2 into that
 * holder.
 */
package de.tormetix.android.searches.searchresults.resultlist.helper;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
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
import de.tormetix.android.utils.ChromeCustomTabHelper;
import de.tormetix.android.utils.helpers.DialHelper;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.android.views.adapters.holder.PPAOrTLUArticleViewHolder;
import de.tormetix.android.views.adapters.holder.PPAOrTLUImageViewHolder;
import de.tormetix.android.views.adapters.holder.PPAOrTLUViewHolder;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

import java.util.List;

public class TLUViewHelper {

    private boolean ppaOrMttVisible;

    private boolean teaserVisible;

    private boolean relevanceSorted;

    private boolean firstTLUExists;

    private boolean secondTLUExists;

    private List<TeilnehmerDTO> subscriberList;

    private String verlagsId;

    /**
     * Written by calculateFirstPosition and read by calculateSecondPosition. It is 0 until the
     * first calculation has run.
     */
    private int firstTLUPosition;

    public TLUViewHelper() {
    }

    /**
     * Sticky flag: once true, later calls cannot reset it to false.
     */
    public void setPpaOrMttVisible(boolean ppaOrMttVisible) {
        if (!this.ppaOrMttVisible) {
            this.ppaOrMttVisible = ppaOrMttVisible;
        }
    }

    public void setTeaserVisible(boolean teaserVisible) {
        this.teaserVisible = teaserVisible;
    }

    public void setRelevanceSorted(boolean relevanceSorted) {
        this.relevanceSorted = relevanceSorted;
    }

    public void setFirstTLUExists(boolean firstTLUExists) {
        this.firstTLUExists = firstTLUExists;
    }

    public void setSecondTLUExists(boolean secondTLUExists) {
        this.secondTLUExists = secondTLUExists;
    }

    /**
     * The vendor id is taken from the first entry, so an empty list makes get(0) throw and a null
     * list throws at the get call.
     */
    public void setSubscriberList(List<TeilnehmerDTO> subscriberList) {
        this.subscriberList = subscriberList;
        verlagsId = subscriberList.get(0).getVerlagId();
    }

    public int calculateFirstPosition() {
        // Integer.valueOf throws NumberFormatException when the vendor id is null or not numeric,
        // so setSubscriberList must have run with a numeric id.
        if (TLUPositionCalculator.needSubscriberListWithRankings(Integer.valueOf(verlagsId))) {
            firstTLUPosition = TLUPositionCalculator.calculateFirstPositionWithRanking(
                    subscriberList, firstTLUExists, ppaOrMttVisible, teaserVisible, relevanceSorted);
        } else {
            firstTLUPosition = TLUPositionCalculator.calculateFirstPositionWithoutRanking(
                    ppaOrMttVisible, teaserVisible);
        }
        return firstTLUPosition;
    }

    /**
     * The fixed-position branch ignores secondTLUExists and the list size, so it never returns -1.
     */
    public int calculateSecondPosition() {
        if (TLUPositionCalculator.needSubscriberListWithRankings(Integer.valueOf(verlagsId))) {
            return TLUPositionCalculator.calculateSecondPositionWithRanking(
                    subscriberList, firstTLUPosition, secondTLUExists, ppaOrMttVisible, teaserVisible, relevanceSorted);
        }

        return TLUPositionCalculator.calculateSecondPositionWithoutRanking(ppaOrMttVisible, teaserVisible);
    }

    /**
     * The first TLU reads ad space index 1 and the second reads index 2. Index 0 is not read by
     * this class.
     */
    public void createFirstTLUViewHolder(RecyclerView.ViewHolder holder, Context context, ResultListAds resultListAds) {
        setupCorrectTLULayout(holder, context, resultListAds, 1);
    }

    public void createSecondTLUViewHolder(RecyclerView.ViewHolder holder, Context context, ResultListAds resultListAds) {
        setupCorrectTLULayout(holder, context, resultListAds, 2);
    }

    /**
     * The template of the first listing picks the binder. The holder must have been built by
     * setupTLUHolder for the same template, or the cast throws ClassCastException.
     */
    private void setupCorrectTLULayout(RecyclerView.ViewHolder holder, Context context, ResultListAds resultListAds, int pos) {
        String template = resultListAds.getResults().getAdSpaces().getAdSpace().get(pos).getResultSet().getListing().get(0).getTemplate();
        ResultListAdTemplates adTemplate = ResultListAdTemplates.byValue(template);
        switch (adTemplate) {
            case TEMPLATE_FULL_IMAGE:
                setupTLUViewWithImageDesign((PPAOrTLUImageViewHolder) holder, context, resultListAds, pos);
                break;
            case TEMPLATE_ARTICLE:
                setupTLUViewWithArticleDesign((PPAOrTLUArticleViewHolder) holder, context, resultListAds, pos);
                break;
            default:
                setupTLUViewWithTextDesign((PPAOrTLUViewHolder) holder, context, resultListAds, pos);
        }
    }

    private void setupTLUViewWithTextDesign(PPAOrTLUViewHolder holder, Context context, ResultListAds resultListAds, int pos) {
        final Listing listing = resultListAds.getResults().getAdSpaces().getAdSpace().get(pos).getResultSet().getListing().get(0);
        String picture = listing.getPicture();
        // Without a picture, the standalone call button is shown. With a picture, the picture
        // container and its own call button are shown instead, so only one of the two call buttons
        // is ever visible.
        if (TextUtils.isEmpty(picture)) {
            holder.callBtnContainer.setVisibility(View.VISIBLE);
            holder.pictureContainer.setVisibility(View.GONE);
            holder.callBtnWithoutImage.setOnClickListener(v -> call(listing.getPhone(), context));
        } else {
            holder.callBtnContainer.setVisibility(View.GONE);
            holder.pictureContainer.setVisibility(View.VISIBLE);
            Picasso.with(context).load(picture).into(holder.picture);
            holder.callBtn.setOnClickListener(v -> call(listing.getPhone(), context));
        }
        holder.title.setText(listing.getTitle());
        holder.description.setText(listing.getDescription());
        holder.address.setText(PerformanceViewHelper.getAddressFromListing(context, listing));
        // Tapping the banner records the action and hands the click URL to
        // RetrieveRedirectUrlAsyncTask together with the listing title.
        holder.performanceContainer.setOnClickListener(view -> {
            TrackerWrapper.trackAction("PerformanceBanner");
            String url = listing.getClickURL();
            new RetrieveRedirectUrlAsyncTask(context, listing.getTitle(), true).execute(url);
        });
    }

    /**
     * The action is recorded before dialing, so both call buttons are counted the same way.
     */
    private void call(String phone, Context context) {
        TrackerWrapper.trackAction("PerformanceBanner Rufnummer");
        DialHelper.dialPhoneNumber(phone, context);
    }

    private void setupTLUViewWithImageDesign(PPAOrTLUImageViewHolder holder, Context context, ResultListAds resultListAds, int pos) {
        final Listing listing = resultListAds.getResults().getAdSpaces().getAdSpace().get(pos).getResultSet().getListing().get(0);
        String picture = listing.getPicture();
        // Once Glide knows the target size, the image view is resized to that width and to a
        // height computed from the listing for that width.
        Glide.with(context).load(picture).into(holder.picture).getSize((width, height) -> holder.picture.setLayoutParams(
                new LinearLayout.LayoutParams(width, PerformanceViewHelper.calculateCorrectImageHeight(listing, width))));
        // Opens the click URL directly, with no TrackerWrapper call, unlike the article layout.
        holder.picture.setOnClickListener(v -> ChromeCustomTabHelper.openUrlChromeCustomTab(listing.getClickURL(), context));
    }

    private void setupTLUViewWithArticleDesign(PPAOrTLUArticleViewHolder holder, Context context, ResultListAds resultListAds, int pos) {
        final Listing listing = resultListAds.getResults().getAdSpaces().getAdSpace().get(pos).getResultSet().getListing().get(0);
        String picture = listing.getPicture();
        Picasso.with(context).load(picture).into(holder.picture);
        holder.title.setText(listing.getTitle());
        holder.description.setText(listing.getDescription());
        // The whole article and its read-more button open the same URL, and both go through
        // openUrl so the click is recorded.
        holder.articleContainer.setOnClickListener(view -> openUrl(listing.getClickURL(), context));
        holder.readMoreBtn.setOnClickListener(view -> openUrl(listing.getClickURL(), context));
    }

    private void openUrl(String url, Context context) {
        TrackerWrapper.trackAction("TLU Klick");
        ChromeCustomTabHelper.openUrlChromeCustomTab(url, context);
    }

    /**
     * The layout is inflated with attachToRoot false because RecyclerView attaches the row itself.
     * Any template other than full image or article falls back to the text layout.
     */
    public RecyclerView.ViewHolder setupTLUHolder(ViewGroup parent, ResultListAds resultListAds, int pos) {
        String template = resultListAds.getResults().getAdSpaces().getAdSpace().get(pos).getResultSet().getListing().get(0).getTemplate();
        ResultListAdTemplates adTemplate = ResultListAdTemplates.byValue(template);
        switch (adTemplate) {
            case TEMPLATE_FULL_IMAGE:
                View itemViewFullImage = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.result_list_ad_full_image, parent, false);
                return new PPAOrTLUImageViewHolder(itemViewFullImage);
            case TEMPLATE_ARTICLE:
                View itemViewArticle = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.result_list_ad_article, parent, false);
                return new PPAOrTLUArticleViewHolder(itemViewArticle);
            default:
                View itemViewText = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.result_list_ad_text, parent, false);
                return new PPAOrTLUViewHolder(itemViewText);
        }
    }
}
