package de.tormetix.android.searches.searchresults.resultlist.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import de.tormetix.android.adserver.models.liw.AdSpace;
import de.tormetix.android.adserver.models.liw.ResultListAds;
import de.tormetix.android.searches.searchresults.resultlist.helper.FooterViewHelper;
import de.tormetix.android.searches.searchresults.resultlist.helper.PerformanceViewHelper;
import de.tormetix.android.searches.searchresults.resultlist.helper.ResultListAdTemplates;
import de.tormetix.android.searches.searchresults.resultlist.helper.TLUViewHelper;
import de.tormetix.android.searches.searchresults.resultlist.helper.TeaserViewHelper;
import de.tormetix.android.searches.searchresults.resultlist.helper.TopHitViewHelper;
import de.tormetix.android.searches.searchresults.resultlist.helper.UGCViewHelper;
import de.tormetix.android.searches.searchresults.resultlist.interfaces.SubscriberItemActionListener;
import de.tormetix.android.searches.searchresults.resultlist.viewholder.SubscriberBaseViewHolder;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.views.adapters.teaser.Teaser;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.tormetix.restview2.dto.teilnehmer.ToptrefferDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * Interleaves subscriber rows with teaser, performance ad, top hit, TLU, UGC and footer rows.
 * Adapter positions map to subscriber indices through getCorrectPosition. getItemCount,
 * getItemViewType, onBindViewHolder and getCorrectPosition must agree on which rows exist, or rows
 * get the wrong type or subscriber.
 */
public abstract class SubscriberBaseListAdapter<T extends TeilnehmerDTO> extends RecyclerView.Adapter {

    /**
     * Teaser and performance ad share index 0. The teaser shows only while no performance ad is
     * shown, so at most one of them takes that row. PERFORMANCE_POSITION is also the case label
     * for ad space 0 in setupResultListAds, so it has to stay a compile-time constant.
     */
    protected final int TEASER_POSITION = 0;
    protected final int PERFORMANCE_POSITION = 0;
    /**
     * These are switch labels in onCreateViewHolder, so they must stay distinct compile-time
     * constants.
     */
    protected final int LIST_VIEW_TYPE = 0;
    protected final int FOOTER_VIEW_TYPE = 1;
    protected final int TOP_HIT_VIEW_TYPE = 2;
    protected final int UGC_VIEW_TYPE = 3;
    protected final int TEASER_VIEW_TYPE = 4;
    protected final int PERFORMANCE_ANZEIGE_VIEW_TYPE = 5;
    protected final int FIRST_TLU_VIEW_TYPE = 6;
    protected final int SECOND_TLU_VIEW_TYPE = 7;

    protected List<T> mSubscribers;
    private boolean showFirstTLU;
    private boolean showSecondTLU;
    /**
     * These defaults hold until setupResultListAds replaces them with the helper's calculated
     * positions.
     */
    protected int FIRST_TLU_POSITION = 3;
    protected int SECOND_TLU_POSITION = 5;
    /**
     * The UGC row sits at this adapter index, or in the last row when the list has fewer rows.
     */
    public static final int UGC_POSITION = 12;
    protected boolean showUGCView = true;
    protected boolean showFooter = true;
    private Teaser mTeaser;
    private boolean showPerformanceView;
    private TLUViewHelper tluViewHelper;

    private View.OnClickListener mTeaserClickListener;
    protected List<ToptrefferDTO> mTopHits;
    protected boolean mFooterShowNoInternet;
    protected boolean mFooterShowNoMoreData;
    protected boolean mFooterShowProgressBar;
    protected SubscriberItemActionListener mActionListener;
    protected Context mContext;
    protected boolean isIdnSearch;
    protected boolean isSearchAtCurrentLocation;
    protected String radius;
    protected ResultListAds resultListAds;
    protected int mTotalHitCount;

    /**
     * Instantiates a new Subscriber base list adapter.
     *
     * @param context the context
     */
    public SubscriberBaseListAdapter(Context context) {
        mContext = context;
        mSubscribers = new ArrayList<>();
        mTopHits = new ArrayList<>();
    }

    /**
     * Creates the view holder for the given view type. Subscriber rows are created by the concrete
     * class via setupListItemHolder.
     *
     * @param parent   the parent
     * @param viewType the view type
     * @return the view holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This must cover every type getItemViewType returns; unknown types fall back to a
        // subscriber row. The TLU types need tluViewHelper to exist.
        switch (viewType) {
            case FOOTER_VIEW_TYPE:
                return FooterViewHelper.setupListItemFooterHolder(parent);
            case TOP_HIT_VIEW_TYPE:
                return TopHitViewHelper.setupListItemTopHitHolder(parent);
            case UGC_VIEW_TYPE:
                return UGCViewHelper.setupListItemUGCHolder(parent);
            case TEASER_VIEW_TYPE:
                return TeaserViewHelper.setupListItemTeaserHolder(parent);
            case PERFORMANCE_ANZEIGE_VIEW_TYPE:
                return PerformanceViewHelper.createPPAViewHolder(parent, resultListAds);
            case FIRST_TLU_VIEW_TYPE:
                return tluViewHelper.setupTLUHolder(parent, resultListAds, 1);
            case SECOND_TLU_VIEW_TYPE:
                return tluViewHelper.setupTLUHolder(parent, resultListAds, 2);
            case LIST_VIEW_TYPE:
            default:
                return setupListItemHolder(parent);
        }
    }

    /**
     * Binds the special rows through their helpers and the subscriber rows through
     * customBindViewHolder, then updates the footer state.
     *
     * @param holder   the holder
     * @param position the position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The checks run in the same order as in getItemViewType, so each position is bound with
        // the holder type it was created for. Reordering one without the other mismatches holders.
        if (isShowingTeaserView(position)) {
            TeaserViewHelper.createTeaserViewHolder(holder, mTeaserClickListener, mTeaser);
        } else if (isShowingTopHitView(position)) {
            TopHitViewHelper.createTopHitViewHolder(holder, mTopHits);
        } else if (isShowingUGCView(position)) {
            UGCViewHelper.createUGCViewHolder(holder, mContext, getItemCount());
        } else if (isShowingFooterView(position)) {
            FooterViewHelper.createFooterViewHolder(holder, mFooterShowNoInternet, mFooterShowNoMoreData, mFooterShowProgressBar, radius, isIdnSearch, mContext);
        } else if (isShowingPerformanceAnzeige(position)) {
            PerformanceViewHelper.setupPPAViewHolder(holder, mContext, resultListAds);
        } else if (isShowingFirstTLU(position)) {
            tluViewHelper.createFirstTLUViewHolder(holder, mContext, resultListAds);
        } else if (isShowingSecondTLU(position)) {
            tluViewHelper.createSecondTLUViewHolder(holder, mContext, resultListAds);
        } else {
            int correctPosition = getCorrectPosition(position);
            customBindViewHolder(holder, correctPosition);
        }
        // This runs after every bind, so once all hits are loaded it overrides flags set through
        // the showFooter setters.
        setupFooter();
    }


    @Override
    public int getItemViewType(int position) {
        // This is a side effect of computing the type. Reaching index 6 on tablets, or 4
        // otherwise, clears PerformanceViewHelper's new-search flag.
        if (position == (Utils.isTablet(mContext) ? 6 : 4)) {
            PerformanceViewHelper.setNewSearch(false);
        }
        // Order matters where checks overlap. The teaser wins index 0 before the top-hit test. The
        // UGC test runs before the footer test, so a short list puts UGC in the last row.
        if (isShowingTeaserView(position)) {
            return TEASER_VIEW_TYPE;
        } else if (isShowingTopHitView(position)) {
            return TOP_HIT_VIEW_TYPE;
        } else if (isShowingUGCView(position)) {
            return UGC_VIEW_TYPE;
        } else if (isShowingFooterView(position)) {
            return FOOTER_VIEW_TYPE;
        } else if (isShowingPerformanceAnzeige(position)) {
            return PERFORMANCE_ANZEIGE_VIEW_TYPE;
        } else if (isShowingFirstTLU(position)) {
            return FIRST_TLU_VIEW_TYPE;
        } else if (isShowingSecondTLU(position)) {
            return SECOND_TLU_VIEW_TYPE;
        }
        return LIST_VIEW_TYPE;
    }

    /**
     * Gets item count from the list of items and the footer if visible
     *
     * @return the item count
     */
    @Override
    public int getItemCount() {
        // Example: 10 subscribers, 2 top hits, UGC and footer on, and no teaser or ads gives 14
        // rows.
        int itemCount = 0;
        if (showUGCView) {
            itemCount += 1;
        }
        if (showFooter) {
            itemCount += 1;
        }
        if (mSubscribers != null) {
            itemCount += mSubscribers.size();
        }
        if (mTopHits != null) {
            itemCount += mTopHits.size();
        }
        // The teaser counts only when there is no performance ad, matching isShowingTeaserView.
        if (mTeaser != null && !showPerformanceView) {
            itemCount += 1;
        }
        if (showPerformanceView) {
            itemCount += 1;
        }
        if (showFirstTLU) {
            itemCount += 1;
        }
        // The second TLU counts only when its position lies inside the subscriber list; the first
        // TLU has no such check.
        if (showSecondTLU) {
            if (isTLUVisible()) {
                itemCount += 1;
            }
        }
        return itemCount;
    }

    /**
     * Gets the number of subscribers in the list
     *
     * @return the subscriber count
     */
    public int getSubscriberItemCount() {
        // This counts subscribers only, without top hits or special rows.
        return mSubscribers.size();
    }

    private boolean isTLUVisible() {
        return SECOND_TLU_POSITION < getSubscriberItemCount();
    }

    /**
     * Gets action listener of subscriber item interface
     *
     * @return the action listener
     */
    public SubscriberItemActionListener getActionListener() {
        return mActionListener;
    }

    /**
     * Sets the subscriber item action listener
     *
     * @param actionListener the action listener
     */
    public void setActionListener(SubscriberItemActionListener actionListener) {
        mActionListener = actionListener;
    }

    /**
     * Gets the subscribers.
     *
     * @return the subscribers
     */
    public List<T> getSubscribers() {
        return mSubscribers;
    }

    /**
     * Sets new subscribers to the list.
     *
     * @param teilnehmerDTOList the subscribers
     */
    public void setSubscribers(List<T> teilnehmerDTOList) {
        // Null leaves the current list untouched. The list is copied, so later changes to the
        // caller's list don't reach the adapter, and the TLU helper gets its own copy. There is no
        // notify call here.
        if (teilnehmerDTOList != null) {
            mSubscribers = new ArrayList<>(teilnehmerDTOList);
            if (tluViewHelper == null) {
                tluViewHelper = new TLUViewHelper();
            }
            tluViewHelper.setSubscriberList(new ArrayList<>(teilnehmerDTOList));
        }
    }

    /**
     * Adds subscribers to the list.
     *
     * @param teilnehmerDTOList the list of the subscribers
     */
    public void addSubscribers(List<T> teilnehmerDTOList) {
        // Null is ignored. Otherwise this appends to the current list and hands the helper a copy
        // of the whole combined list.
        if (teilnehmerDTOList != null) {
            mSubscribers.addAll(teilnehmerDTOList);
            if (tluViewHelper == null) {
                tluViewHelper = new TLUViewHelper();
            }
            tluViewHelper.setSubscriberList(new ArrayList<>(mSubscribers));
        }
    }

    /**
     * Gets subscriber.
     *
     * @param position the clicked position
     * @return the subscriber
     */
    public T getSubscriber(int position) {
        // Negative positions map to the first subscriber. An empty list or a position past the end
        // throws IndexOutOfBoundsException.
        if(position < 0){
            position = 0;
        }
        return mSubscribers.get(position);
    }

    /**
     * Sets top hit.
     *
     * @param topHits the top hits
     */
    public void setTopHits(List<ToptrefferDTO> topHits) {
        // This requires tluViewHelper, which setTeaser, setSubscribers or addSubscribers creates;
        // before that it throws NullPointerException. Null becomes an empty list without updating
        // the helper.
        if (topHits != null) {
            mTopHits = new ArrayList<>(topHits);
            tluViewHelper.setPpaOrMttVisible(!topHits.isEmpty());
        } else {
            ArrayList<ToptrefferDTO> toptrefferDTO = new ArrayList<>();
            mTopHits = new ArrayList<>(toptrefferDTO);
        }
    }

    /**
     * Passes response from AdServer to this Adapter to display the sponsored ads.
     *
     * @param resultListAds data
     */
    public void setResultListAds(ResultListAds resultListAds) {
        // Ads without results are ignored, and any earlier ad state is kept.
        if (resultListAds != null && resultListAds.getResults() != null) {
            this.resultListAds = resultListAds;
            setupResultListAds();
            notifyDataSetChanged();
        }
    }

    /**
     * Based on Ad contents set appropriate View Type and change position for PPA or TLU
     */
    private void setupResultListAds() {
        // Ad spaces map by index: 0 is the performance ad, 1 the first TLU, 2 the second TLU, and
        // further spaces are ignored. This requires tluViewHelper to exist.
        if (resultListAds == null || resultListAds.getResults() == null) {
            return;
        }
        for (int i = 0; i < resultListAds.getResults().getAdSpaces().getAdSpace().size(); i++) {
            AdSpace adSpace = resultListAds.getResults().getAdSpaces().getAdSpace().get(i);
            String template = "";
            // A missing result set or listing raises NullPointerException here, and the template
            // stays empty.
            try {
                template = adSpace.getResultSet().getListing().get(0).getTemplate();
            } catch (NullPointerException | IndexOutOfBoundsException e) {
                // no listing available, keep the empty template
            }
            ResultListAdTemplates templates = ResultListAdTemplates.byValue(template);

            switch (i) {

                case PERFORMANCE_POSITION:
                    // The performance slot accepts four templates, the TLU slots only text and
                    // full image. Every slot needs a result set with at least one result.
                    showPerformanceView = adSpace.getResultSet() != null && (Integer.valueOf(adSpace.getResultSet().getNumResults()) > 0) && (templates == ResultListAdTemplates.TEMPLATE_TEXT || templates == ResultListAdTemplates.TEMPLATE_FULL_IMAGE || templates == ResultListAdTemplates.TEMPLATE_FULLSCREEN_PPA || templates == ResultListAdTemplates.TEMPLATE_FULLSCREEN_IMAGE_PPA);
                    // Ad flags must reach the helper before the positions are calculated after the
                    // loop.
                    tluViewHelper.setPpaOrMttVisible(showPerformanceView);
                    break;
                case 1:
                    showFirstTLU = adSpace.getResultSet() != null && (Integer.valueOf(adSpace.getResultSet().getNumResults()) > 0) && (templates == ResultListAdTemplates.TEMPLATE_TEXT || templates == ResultListAdTemplates.TEMPLATE_FULL_IMAGE);
                    tluViewHelper.setFirstTLUExists(showFirstTLU);
                    break;
                case 2:
                    showSecondTLU = adSpace.getResultSet() != null && (Integer.valueOf(adSpace.getResultSet().getNumResults()) > 0) && (templates == ResultListAdTemplates.TEMPLATE_TEXT || templates == ResultListAdTemplates.TEMPLATE_FULL_IMAGE);
                    tluViewHelper.setSecondTLUExists(showSecondTLU);
                    break;
            }

        }
        // A position of -1 from the helper hides that TLU regardless of the ad data.
        FIRST_TLU_POSITION = tluViewHelper.calculateFirstPosition();
        SECOND_TLU_POSITION = tluViewHelper.calculateSecondPosition();
        showFirstTLU = FIRST_TLU_POSITION == -1 ? false : showFirstTLU;
        showSecondTLU = SECOND_TLU_POSITION == -1 ? false : showSecondTLU;
        notifyDataSetChanged();
    }

    /**
     * Sets show ugc view.
     *
     * @param showUGCView the show ugc view
     */
    public void setShowUGCView(boolean showUGCView) {
        this.showUGCView = showUGCView;
    }

    /**
     * Sets show footer.
     *
     * @param showFooter the show footer
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    /**
     * Sets Is Idn Search
     *
     * @param isIdnSearch the is idn search
     */
    public void setIdnSearch(boolean isIdnSearch) {
        // This also resets the current-location flag, so call setSearchAtCurrentLocation
        // afterwards to set it differently.
        this.isIdnSearch = isIdnSearch;
        isSearchAtCurrentLocation = isIdnSearch;
    }

    /**
     * Sets Is Search At Current Location Search
     *
     * @param isSearchAtCurrentLocation the isSearchAtCurrentLocation
     */
    public void setSearchAtCurrentLocation(boolean isSearchAtCurrentLocation) {
        this.isSearchAtCurrentLocation = isSearchAtCurrentLocation;
    }

    public void setRelevanceSorted(boolean isRelevanceSorted) {
        // This requires tluViewHelper to exist.
        tluViewHelper.setRelevanceSorted(isRelevanceSorted);
    }

    /**
     * Passes the total hit count to adapter which is used for the footer state.
     *
     * @param totalHitCount the total hit count
     */
    public void setTotalHitCount(int totalHitCount) {
        this.mTotalHitCount = totalHitCount;
    }

    /**
     * Sets footer show no internet.
     *
     * @param isNoInternet the is no internet
     */
    public void showFooterNoInternet(boolean isNoInternet) {
        mFooterShowNoInternet = isNoInternet;
    }

    /**
     * Sets footer show no more data.
     *
     * @param moreData the more data
     */
    public void showFooterShowNoMoreData(boolean moreData) {
        mFooterShowNoMoreData = moreData;
    }

    /**
     * Sets footer show progress bar.
     *
     * @param progressBar the progress bar
     */
    public void showFooterShowProgressBar(boolean progressBar) {
        mFooterShowProgressBar = progressBar;
    }

    /**
     * At places where item view position is required, from the concrete class we should use the
     * correct position. Because the base decides how this position is gonna be. If we would add
     * new items in between the header and the footer, in this class you should handle their position
     * too.
     *
     * @param position the adapter position
     * @return the position in the subscriber list
     */
    protected int getCorrectPosition(int position) {
        // This turns an adapter position into a subscriber index by removing every special row
        // before it. Example with 2 top hits, UGC on, and no ads or teaser: position 5 gives 3,
        // and position 13 gives 12, then 10. A negative result is a top-hit row; a result equal to
        // the subscriber count is the footer.
        int row = position;
        if (position > UGC_POSITION) {
            position -= 1;
        }
        if (mTopHits != null) {
            position -= mTopHits.size();
        }
        if (showPerformanceView) {
            position -= 1;
        }
        // The TLU positions are list rows (TLUPositionCalculator counts the rows above them), so
        // they are compared with the adapter position itself.
        if (showFirstTLU && row >= FIRST_TLU_POSITION) {
            position -= 1;
        }
        if (showSecondTLU && isTLUVisible() && row >= SECOND_TLU_POSITION) {
            position -= 1;
        }
        if (mTeaser != null && !showPerformanceView) {
            position -= 1;
        }
        return position;
    }

    /**
     * Calling from the onCreateViewHolder and setting the holders default listeners like click,
     * touch or long click etc.
     *
     * @param parent the parent
     * @return the view holder
     */
    protected SubscriberBaseViewHolder setupListItemHolder(ViewGroup parent) {
        View itemView = getItemViewLayout(parent);
        SubscriberBaseViewHolder holder = getViewHolder(itemView);
        setupClickAndTouchListener(itemView, holder);
        return holder;
    }

    /**
     * Concrete classes should have their layouts attached to the view. Concrete classes would show
     * different layouts for different views
     *
     * @param parent the parent
     * @return the item view
     */
    protected abstract View getItemViewLayout(ViewGroup parent);

    /**
     * Concrete classes should have their SubscriberBaseViewHolder which they are gonna use
     *
     * @param itemView the item view
     * @return the view holder
     */
    protected abstract SubscriberBaseViewHolder getViewHolder(View itemView);

    /**
     * Concrete classes should have their specific event handling for their view components in this
     * method
     *
     * @param itemView the item view
     * @param holder   the holder
     */
    protected abstract void setupClickAndTouchListener(View itemView, RecyclerView.ViewHolder holder);

    /**
     * Binds a subscriber row; the position is already corrected to the subscriber list.
     *
     * @param holder   the holder
     * @param position the position
     */
    protected abstract void customBindViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Returns if POSITION in ARRAY is TEASER POSITION
     *
     * @param position Position in array
     * @return boolean isPosTeaser
     */
    private boolean isShowingTeaserView(int position) {
        return mTeaser != null && position == TEASER_POSITION && !showPerformanceView;
    }


    /**
     * Returns if POSITION in ARRAY is Performance Anzeige POSITION
     *
     * @param position Position in array
     * @return boolean isPosPerformanceAnzeige
     */
    private boolean isShowingPerformanceAnzeige(int position) {
        return showPerformanceView && position == PERFORMANCE_POSITION;
    }

    private boolean isShowingFirstTLU(int position) {
        return showFirstTLU && position == FIRST_TLU_POSITION;
    }

    private boolean isShowingSecondTLU(int position) {
        return showSecondTLU && isTLUVisible() && position == SECOND_TLU_POSITION;
    }

    /**
     * Returns if POSITION in ARRAY is UGC POSITION and its visible
     *
     * @param position Position in array
     * @return boolean isPosUGC
     */
    private boolean isShowingUGCView(int position) {
        int itemCount = getItemCount();
        // This calls getItemCount on every check.
        return showUGCView && (position == UGC_POSITION || ((itemCount <= UGC_POSITION) && (position + 1 == itemCount)));
    }

    /**
     * Returns if POSITION in ARRAY is TopHit
     *
     * @param position Position in array
     * @return boolean  if POSITION in ARRAY is TopHit
     */
    protected boolean isShowingTopHitView(int position) {
        // A negative corrected position means the row lies before the first subscriber, among the
        // top hits.
        return mTopHits != null && !mTopHits.isEmpty() && !isShowingPerformanceAnzeige(position) && getCorrectPosition(position) < 0;
    }

    /**
     * Switches the footer to "no more data" once all hits are displayed
     */
    protected void setupFooter() {
        // A total of 0 leaves the footer flags as the caller set them.
        if (mTotalHitCount == 0) {
            return;
        }
        // Once every hit is loaded, the footer is forced to "no more data".
        if (!isTotalHitCountGreaterThanDisplayItems()) {
            mFooterShowNoInternet = false;
            mFooterShowNoMoreData = true;
            mFooterShowProgressBar = false;
        }
    }

    /**
     * Returns if POSITION in ARRAY is FOOTER POSITION and its visible
     *
     * @param position Position in array
     * @return boolean isShowFooterView
     */
    protected boolean isShowingFooterView(int position) {
        // The row right after the last subscriber index is the footer.
        return showFooter && getCorrectPosition(position) == getSubscriberItemCount();
    }

    /**
     * Is Total hit count and displayed size  less than greater
     *
     * @return boolean  total hit count >displayed size
     */
    public boolean isTotalHitCountGreaterThanDisplayItems() {
        return mTotalHitCount > getSubscriberItemCount();
    }

    /**
     * Sets selected radius
     *
     * @param radius The radius as string
     */
    public void setRadius(String radius) {
        this.radius = radius;
    }

    /**
     * Indicates whether performance ad view is shown
     *
     * @return boolean isShowPerformanceView
     */
    public boolean isShowPerformanceView() {
        return showPerformanceView;
    }

    /**
     * Sets teaser data
     *
     * @param teaser Teaser data object
     */
    public void setTeaser(Teaser teaser) {
        mTeaser = teaser;
        // This replaces tluViewHelper, dropping the subscriber list, ad flags and relevance
        // setting given to the previous helper. Call it before setSubscribers, setResultListAds
        // and setRelevanceSorted.
        tluViewHelper = new TLUViewHelper();
        tluViewHelper.setTeaserVisible(mTeaser != null);
    }

    /**
     * Sets Teaser object click listener
     *
     * @param listener View.OnClickListener
     */
    public void setTeaserClickListener(View.OnClickListener listener) {
        mTeaserClickListener = listener;
    }

}
