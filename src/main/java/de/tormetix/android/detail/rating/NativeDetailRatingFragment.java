/*
 * Shows the rating summary of one subscriber: it unpacks the arguments built by
 * DetailReviewBundleHelper, then fills a horizontal partner overview, a vertical list of recent
 * reviews, an optional write-review button and an optional show-all button. Clicks on a partner
 * tile, a review or show-all each open NativeSubscriberRatingActivity with the same rating data;
 * only a partner tile passes a partner name, the others pass an empty string. Write-review opens
 * NewReviewActivity, and both button clicks are also tracked.
 */
package de.tormetix.android.detail.rating;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.tormetix.android.R;
import de.tormetix.android.detail.rating.horizontal.overview.HorizontalRatingOverviewAdapter;
import de.tormetix.android.detail.rating.single.page.NativeSubscriberRatingActivity;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.golocal.NewReviewActivity;
import de.tormetix.android.utils.helpers.DividerItemDecoration;
import de.tormetix.android.utils.helpers.HorizontalSpaceItemDecoration;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.teilnehmer.BewertungDTO;

import org.parceler.Parcels;

public class NativeDetailRatingFragment extends BaseFragment implements ReviewClickListener {

    public static final String TAG = "NativeDetailRatingFragment";
    public static final int RATINGS_PER_PAGE = 3;
    private View rootView;
    private Button loadMoreReviewsBtn;
    private View loadMoreReviewsContainer;
    private RecyclerView horizontalOverviewRecyclerView;
    private BewertungDTO bewertungDTO;
    private String subscriberName;
    private RecyclerView ratingRecyclerView;
    private String goLocalId;
    private View writeReviewContainer;
    private Button writeReviewBtn;
    private String subscriberId;

    @Override
    public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_native_detail_rating, container, false);
        // fetchData has to run before initViews, because every setup step reads bewertungDTO or
        // the ids loaded here.
        fetchData();
        initViews();
        return rootView;
    }

    private void fetchData() {
        // Arguments must be set before the view is created; a missing Bundle ends in a
        // NullPointerException on the next line.
        Bundle bundle = getArguments();
        // The parcel was made with Parcels.wrap in DetailReviewBundleHelper, so unwrapping it
        // gives back a BewertungDTO.
        bewertungDTO = Parcels.unwrap(bundle.getParcelable(DetailReviewBundleHelper.DETAIL_COMPLETE_REVIEW));
        subscriberName = bundle.getString(DetailReviewBundleHelper.SUBSCRIBER_NAME);
        subscriberId = bundle.getString(DetailReviewBundleHelper.SUBSCRIBER_ID);
        goLocalId = bundle.getString(DetailReviewBundleHelper.DETAIL_GOLOCAL_ID);
    }

    private void initViews() {
        writeReviewContainer = rootView.findViewById(R.id.native_detail_review_create_container);
        // Both buttons share the id button, so each lookup is scoped to its own container; a
        // lookup on rootView could return the wrong one.
        writeReviewBtn = writeReviewContainer.findViewById(R.id.button);
        loadMoreReviewsContainer = rootView.findViewById(R.id.native_detail_rating_load_more_container);
        horizontalOverviewRecyclerView = rootView.findViewById(R.id.ratings_single_overview);
        loadMoreReviewsBtn = loadMoreReviewsContainer.findViewById(R.id.button);
        ratingRecyclerView = rootView.findViewById(R.id.native_detail_rating_recyclerview);
        setupHorizontalOverviewRecyclerView();
        setupWriteReview();
        setupRecyclerView();
        // The review count decides whether show-all appears; when the arguments come from
        // DetailReviewBundleHelper, bewertungDTO is never null here.
        setupLoadMoreBtn(bewertungDTO.getBewertungAnzahl());
    }

    private void setupHorizontalOverviewRecyclerView() {
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        horizontalOverviewRecyclerView.setLayoutManager(linearLayoutManager);
        horizontalOverviewRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(24,
                false));
        HorizontalRatingOverviewAdapter adapter = new HorizontalRatingOverviewAdapter(getContext(),
                RatingHelper.INSTANCE.getAllReviewPartners(getContext(), bewertungDTO));
        // The tapped partner's name is forwarded as the partner-name extra of the detail activity.
        adapter.setOverviewClickListener(reviewPartnerName -> startSubscriberRatingActivity(reviewPartnerName));
        horizontalOverviewRecyclerView.setAdapter(adapter);
    }

    private void setupWriteReview() {
        // getBoolean defaults to false, so a missing flag hides the write-review area.
        boolean ratingsAllowed = getArguments().getBoolean(DetailReviewBundleHelper.SUBSCRIBER_RATINGS_ALLOWED);
        if (!ratingsAllowed) {
            writeReviewContainer.setVisibility(View.GONE);
            // Returning early leaves the hidden button without a click listener.
            return;
        }

        writeReviewBtn.setText(getString(R.string.write_review));
        writeReviewBtn.setOnClickListener(v -> {
            startNewGoLocalReviewActivity(goLocalId, subscriberId, subscriberName);
            TrackerWrapper.trackActionWithSubscriberId(
                    "Detailseite Bewertung abgeben", subscriberId);
        });
    }

    private void startNewGoLocalReviewActivity(String goLocalId, String subscriberId, String subscriberName) {
        // The Intent comes from NewReviewActivity.createInstance, built from the go-local id,
        // subscriber id and name loaded in fetchData.
        getContext().startActivity(NewReviewActivity.createInstance(getContext(), goLocalId, subscriberId, subscriberName));
    }

    private void setupLoadMoreBtn(int numberOfLatestPersonalReviews) {
        // Strictly greater: with RATINGS_PER_PAGE at 3, a count of 3 hides the container and a
        // count of 4 shows it.
        if (numberOfLatestPersonalReviews > RATINGS_PER_PAGE) {
            loadMoreReviewsBtn.setText(getString(R.string.show_all));
            loadMoreReviewsContainer.setVisibility(View.VISIBLE);
            setLoadMoreClickListener();
        } else {
            loadMoreReviewsContainer.setVisibility(View.GONE);
        }
    }

    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        ratingRecyclerView.setLayoutManager(linearLayoutManager);
        ratingRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                0));
        // With nested scrolling off, the list does not dispatch nested scroll events to its
        // parent.
        ratingRecyclerView.setNestedScrollingEnabled(false);
        RatingAdapter ratingAdapter = new RatingAdapter(getContext(),
                RatingHelper.INSTANCE.getThreeLatestReviews(bewertungDTO));
        // The fragment itself receives review clicks through ReviewClickListener.
        ratingAdapter.setReviewClickListener(this);
        ratingRecyclerView.setAdapter(ratingAdapter);
    }

    @Override
    public void onReviewClicked(int position) {
        // The clicked position is ignored; every review opens the rating screen with an empty
        // partner name.
        startSubscriberRatingActivity("");
    }

    private void setLoadMoreClickListener() {
        loadMoreReviewsBtn.setOnClickListener(v -> {
            startSubscriberRatingActivity("");
            TrackerWrapper.trackActionWithSubscriberId(
                    "Detailseite Bewertungen mehr", getArguments().getString(DetailReviewBundleHelper.SUBSCRIBER_ID));
        });
    }

    private void startSubscriberRatingActivity(String reviewPartnerName) {
        Intent subscriberRatingsIntent = new Intent(getActivity(), NativeSubscriberRatingActivity.class);
        // Name and go-local id come from the arguments, while the rating data comes from the field
        // and is rewrapped with Parcels under the key the fragment itself reads.
        subscriberRatingsIntent.putExtra(DetailReviewBundleHelper.SUBSCRIBER_NAME, getArguments().getString(DetailReviewBundleHelper.SUBSCRIBER_NAME));
        // Empty when opened from a review or show-all, a partner name when opened from the
        // overview.
        subscriberRatingsIntent.putExtra("DETAIL_REVIEW_PARTNER_NAME", reviewPartnerName);
        subscriberRatingsIntent.putExtra(DetailReviewBundleHelper.DETAIL_COMPLETE_REVIEW, Parcels.wrap(bewertungDTO));
        subscriberRatingsIntent.putExtra(DetailReviewBundleHelper.DETAIL_GOLOCAL_ID, getArguments().getString(DetailReviewBundleHelper.DETAIL_GOLOCAL_ID));
        startActivity(subscriberRatingsIntent);
    }

    @Override
    protected String getFragmentTrackingName() {
        return TAG;
    }
}
