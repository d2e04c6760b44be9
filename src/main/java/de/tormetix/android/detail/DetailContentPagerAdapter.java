/*
 * Builds every tab fragment for one subscriber up front from a single TeilnehmerDTO and hands them
 * to the pager by position. The constructor first fills the bundle helpers and opening-time
 * fields, then creates the fragments from them, so getItem only returns instances that already
 * exist. Positions 0 to 2 are fixed; position 3 holds ratings when the rating tab is shown and
 * keywords otherwise, and position 4 holds keywords. When the current page changes, setPrimaryItem
 * tells DetailContentViewPager which page view to size itself to.
 */
package de.tormetix.android.detail;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import de.tormetix.android.detail.actions.DetailActionBundleHelper;
import de.tormetix.android.detail.actions.NativeDetailActionsFragment;
import de.tormetix.android.detail.general.DetailGeneralBundleHelper;
import de.tormetix.android.detail.general.NativeDetailGeneralFragment;
import de.tormetix.android.detail.keywords.DetailKeywordsBundleHelper;
import de.tormetix.android.detail.keywords.NativeDetailKeywordsFragment;
import de.tormetix.android.detail.opening_times.NativeDetailOpeningTimesFragment;
import de.tormetix.android.detail.rating.DetailReviewBundleHelper;
import de.tormetix.android.detail.rating.NativeDetailRatingFragment;
import de.tormetix.restview2.dto.teilnehmer.OeffnungszeitenDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

/**
 * Adapter for the viewpager in the Detail
 */
class DetailContentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Tab positions; RATINGS_OR_KEYWORDS is shared by two fragments, and mShowRatingTab decides
     * which one fills it.
     */
    private static final int ACTIONS = 0;
    private static final int GENERAL = 1;
    private static final int OPENING_TIMES = 2;
    private static final int RATINGS_OR_KEYWORDS = 3;
    private static final int KEYWORDS = 4;

    /**
     * -1 matches no page, so the first setPrimaryItem call that finds a created view always
     * triggers a measure.
     */
    private int mCurrentPosition = -1;
    private boolean mShowRatingTab;
    /**
     * Returned by getCount, and also used by createFragments to decide whether a keywords fragment
     * is built, so it must agree with the positions getItem can fill.
     */
    private int mNumOfTabs;

    private NativeDetailActionsFragment nativeDetailActionsFragment;
    private NativeDetailGeneralFragment nativeDetailGeneralFragment;
    private NativeDetailOpeningTimesFragment nativeDetailOpeningTimesFragment;
    private NativeDetailRatingFragment nativeDetailRatingFragment;
    private NativeDetailKeywordsFragment nativeDetailKeywordsFragment;

    private DetailActionBundleHelper detailActionBundleHelper;
    private DetailGeneralBundleHelper detailGeneralBundleHelper;
    private DetailReviewBundleHelper detailReviewBundleHelper;
    private DetailKeywordsBundleHelper detailKeywordsBundleHelper;

    private OeffnungszeitenDTO oeffnungszeiten;
    private String gemeindeSchluessel;

    DetailContentPagerAdapter(FragmentManager fm, int numOfTabs, boolean showRatingTab, TeilnehmerDTO teilnehmerDTO, Context context) {
        super(fm);
        this.mShowRatingTab = showRatingTab;
        this.mNumOfTabs = numOfTabs;

        // setupData must run before createFragments, which reads the helpers and fields it sets.
        setupData(teilnehmerDTO, context);
        createFragments();
    }

    private void setupData(TeilnehmerDTO teilnehmerDTO, Context context) {
        detailActionBundleHelper = new DetailActionBundleHelper(teilnehmerDTO, context);
        oeffnungszeiten = teilnehmerDTO.getOeffnungszeiten();
        // getAdresse() is dereferenced without a check, so the DTO must carry an address.
        gemeindeSchluessel = teilnehmerDTO.getAdresse().getGdGtNummer();
        detailGeneralBundleHelper = new DetailGeneralBundleHelper(teilnehmerDTO, context);
        // The review helper exists only when the rating tab is shown; createFragments reads it
        // under the same condition.
        if (mShowRatingTab) {
            detailReviewBundleHelper = new DetailReviewBundleHelper(teilnehmerDTO, mShowRatingTab);
        }
        detailKeywordsBundleHelper = new DetailKeywordsBundleHelper(teilnehmerDTO);

    }

    private void createFragments() {
        nativeDetailActionsFragment = new NativeDetailActionsFragment();
        nativeDetailActionsFragment.setArguments(detailActionBundleHelper.createDetailActionsBundle());

        nativeDetailGeneralFragment = new NativeDetailGeneralFragment();
        nativeDetailGeneralFragment.setArguments(detailGeneralBundleHelper.createDetailGeneralBundle());

        nativeDetailOpeningTimesFragment = new NativeDetailOpeningTimesFragment();
        // This fragment gets its data through setters rather than an arguments bundle.
        nativeDetailOpeningTimesFragment.setOpeningHours(oeffnungszeiten);
        nativeDetailOpeningTimesFragment.setGemeindeSchluessel(gemeindeSchluessel);

        if (mShowRatingTab) {
            nativeDetailRatingFragment = new NativeDetailRatingFragment();
            nativeDetailRatingFragment.setArguments(detailReviewBundleHelper.createDetailReviewBundle());
        }

        // Keywords get a fragment only when a tab is left for them: with 5 tabs they sit at
        // position 4, and with 4 tabs and no rating tab they take position 3. With showRatingTab
        // true and 4 tabs the fragment stays null and position 3 shows ratings.
        if ((mNumOfTabs == 5) || (!mShowRatingTab && mNumOfTabs == 4)) {
            nativeDetailKeywordsFragment = new NativeDetailKeywordsFragment();
            nativeDetailKeywordsFragment.setArguments(detailKeywordsBundleHelper.createDetailGeneralBundle());
        }

    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case ACTIONS:
                return nativeDetailActionsFragment;
            case GENERAL:
                return nativeDetailGeneralFragment;
            case OPENING_TIMES:
                return nativeDetailOpeningTimesFragment;
            case RATINGS_OR_KEYWORDS:
                if (mShowRatingTab) {
                    return nativeDetailRatingFragment;
                } else {
                    return nativeDetailKeywordsFragment;
                }
            case KEYWORDS:
                return nativeDetailKeywordsFragment;
        }
        // Positions outside 0 to 4 return null, as do positions whose fragment was never created.
        return null;
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // Skipping the page that was already measured avoids a new layout request each time this
        // is called for the same page.
        if (position != mCurrentPosition) {
            Fragment fragment = (Fragment) object;
            // The cast requires this adapter to be attached to a DetailContentViewPager.
            DetailContentViewPager pager = (DetailContentViewPager) container;

            // mCurrentPosition changes only once the fragment has a view, so an early call is
            // retried on a later call for the same position.
            if (fragment != null && fragment.getView() != null) {
                mCurrentPosition = position;
                pager.measureCurrentView(fragment.getView());
            }
        }
    }

}
