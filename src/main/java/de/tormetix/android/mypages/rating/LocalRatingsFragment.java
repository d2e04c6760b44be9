package de.tormetix.android.mypages.rating;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.golocal.GsReview;
import de.tormetix.android.golocal.NewReviewActivity;
import de.tormetix.android.golocal.ReviewDao;
import de.tormetix.android.views.adapters.holder.ClickableViewHolder;
import de.tormetix.android.views.listeners.SwipeDeletionListener;
import de.tormetix.android.views.swipe.SwipeCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Fragment class, which is responsible for rendering rating list from SharedPreferences, in which all reviews are
 * stored before being sent.
 */
public class LocalRatingsFragment extends RatingsBaseFragment implements ClickableViewHolder.ClickListener<GsReview>,
														SwipeDeletionListener {
	private View rootView;
	private RecyclerView ratingOverviewRecyclerView;
	private List<GsReview> reviewsSavedOnDevice;
	private TextView noSavedReviewsTv;
	private ReviewDao reviewDao;
	private Button cancelDeletion;
	private Button deleteSelection;

	@Override
	protected String getFragmentTrackingName() {
		// Class.toString() prefixes the name with "class ", so this yields e.g. "class
		// de.tormetix.android.mypages.rating.LocalRatingsFragment".
		return this.getClass().toString();
	}

	@Override
	public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_local_ratings, container, false);
		setHasOptionsMenu(true);
		initViews();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		updateAdapter();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The menu is stored on the base class before setupActionbar() runs.
		this.menu = menu;
		setupActionbar();
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_main_delete:
				activateEditMode();
				return true;

			case android.R.id.home:
				// In edit mode the home button runs select-all and consumes the event. Outside
				// edit mode it falls through to the superclass.
				if (ratingsAdapter.isInEditMode()) {
					handleSelectAllClick();
					updateEditModeText();
					return true;
				}
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Creates new {@link #reviewDao} {@link ReviewDao} instance, to manage
	 * saving and retrieving reviews from {@link android.content.SharedPreferences}.
	 */
	private void createReviewDao() {
		// Created once and reused on every onResume, so repeated resumes share one DAO.
		if (reviewDao == null) {
			reviewDao = new ReviewDao(getActivity());
		}
	}

	/**
	 * Initializes basic layout elements, views, click listeners and sets up the
	 * {@link RatingsAdapter}.
	 */
	private void initViews() {
		ratingOverviewRecyclerView = (RecyclerView) rootView.findViewById(R.id.rating_overview_container);
		noSavedReviewsTv = (TextView) rootView.findViewById(R.id.no_saved_ratings_text);
		deletionContainer = (RelativeLayout) rootView.findViewById(R.id.deletionContainer);
		cancelDeletion = (Button) rootView.findViewById(R.id.cancelDeletion);
		deleteSelection = (Button) rootView.findViewById(R.id.deleteSelection);
		setClickListener();
		setupRecyclerView();
	}

	/**
	 * Sets onClickListeners on {@link #cancelDeletion} and {@link #deleteSelection} buttons.
	 */
	private void setClickListener() {
		cancelDeletion.setOnClickListener(view -> {
			// Selections are cleared before edit mode is left, so no rows stay checked when the
			// list returns to normal mode.
			ratingsAdapter.clearSelections();
			deactivateEditMode();
		});

		deleteSelection.setOnClickListener(view -> deleteAllSelectedReviews());
	}

	/**
	 * Sets up {@link #ratingsAdapter}, swipe to delete and {@link #ratingOverviewRecyclerView}.
	 */
	private void setupRecyclerView() {
		setupAdapter();
		setupItemSwipeToDelete();
		ratingOverviewRecyclerView.setHasFixedSize(true);
		ratingOverviewRecyclerView.setAdapter(ratingsAdapter);
		ratingOverviewRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
	}

	/**
	 * Initializes {@link #ratingsAdapter}, and loads all reviews saved on the device. Sets up
	 * {@link #ratingsAdapter} with {@link SwipeDeletionListener}.
	 */
	private void setupAdapter() {
		createReviewDao();
		// The adapter is built on this list. startNewReviewActivity() indexes the same field, so
		// both must stay in the same order.
		reviewsSavedOnDevice = reviewDao.getReviewsSavedOnDevice();
		ratingsAdapter = new RatingsAdapter(getContext(), reviewsSavedOnDevice, this);
		ratingsAdapter.setSwipeListener(this);
		setupActionbar();
	}

	/**
	 * Creates the {@link #reviewDao} {@link ReviewDao} instance if needed, and updates the
	 * adapter after a short delay.
	 */
	private void updateAdapter() {
		createReviewDao();
		waitTillChangesHaveBeenSavedInSharedPreferences();
	}

	/**
	 * Starts {@link #getReviewsAndNotifyAdapter()} after a short delay to provide the {@link #reviewDao}
	 * instance enough time to get updated from {@link android.content.SharedPreferences}
	 */
	private void waitTillChangesHaveBeenSavedInSharedPreferences() {
		// The reload runs 400 ms later on this thread's looper. Until then the adapter still shows
		// the previous list.
		new Handler().postDelayed(this::getReviewsAndNotifyAdapter, 400);
	}


	/**
	 * Gets all reviews from {@link android.content.SharedPreferences} and notifies
	 * {@link #ratingsAdapter}.
	 */
	private void getReviewsAndNotifyAdapter() {
		reviewsSavedOnDevice = reviewDao.getReviewsSavedOnDevice();
		ratingsAdapter.updateRatings(reviewsSavedOnDevice);
		// The empty text is shown or hidden to match the reloaded list.
		if (reviewsSavedOnDevice.isEmpty()) {
			noSavedReviewsTv.setVisibility(View.VISIBLE);
		} else {
			noSavedReviewsTv.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds swipe to delete functionality to {@link #ratingOverviewRecyclerView}
	 * by applying {@link SwipeCallback}.
	 */
	private void setupItemSwipeToDelete() {
		// A swipe only marks the row as pending removal in the adapter and redraws the list.
		// Nothing is removed from SharedPreferences here.
		SwipeCallback swipeHandler = new SwipeCallback(position -> {
			ratingsAdapter.addPendingRemoval(position);
			ratingsAdapter.notifyDataSetChanged();
		}, ratingsAdapter);

		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeHandler);
		itemTouchHelper.attachToRecyclerView(ratingOverviewRecyclerView);
	}


	/**
	 * Deletes selected reviews from {@link #ratingsAdapter} and
	 * {@link android.content.SharedPreferences}. Updates {@link #rootView} visibility to
	 * show / hide empty list text view.
	 */
	private void deleteAllSelectedReviews() {
		// Storage is changed first, so the reload that updateAdapter() schedules 400 ms later
		// reads the reduced list. The steps after it run right away, before that reload.
		deleteReviewsFromDatabase();
		updateAdapter();
		updateEditModeText();
		deactivateEditMode();
		setCorrectViewVisibility();
	}

	/**
	 * Deletes one or more {@link GsReview} objects from
	 * {@link android.content.SharedPreferences}.
	 */
	private void deleteReviewsFromDatabase() {
		// The map is keyed by subscriber ID. Two selected reviews with the same ID become one
		// entry, and the later name wins.
		Map<String, String> reviewIdsAndNames = new HashMap<>();

		for (GsReview review : ratingsAdapter.getSelectedItems()) {
			reviewIdsAndNames.put(review.getSubscriberId(), review.getxDatSubscriberName());
		}
		reviewDao.removeReviewsByIdAndName(reviewIdsAndNames);
	}

	/**
	 * Updates visibility of the {@link #rootView} after performing deletion.
	 * If the list is empty, shows {@link #noSavedReviewsTv}.
	 */
	private void setCorrectViewVisibility() {
		if (ratingsAdapter.getItemCount() == 0) {
			noSavedReviewsTv.setVisibility(View.VISIBLE);
		} else {
			noSavedReviewsTv.setVisibility(View.GONE);
		}
	}

	/**
	 * Starts a new instance of {@link NewReviewActivity} from another activity.
	 * Saved review is passed so the objects data can be displayed in the new {@link NewReviewActivity}.
	 */
	private void startNewReviewActivity(int position) {
		// The position is looked up in reviewsSavedOnDevice, which is replaced on every reload. It
		// only matches the tapped row while adapter and field hold the same list.
		Intent intent = NewReviewActivity.createInstance(getContext(), reviewsSavedOnDevice.get(position), true);
		startActivity(intent);
	}


	@Override
	public void onClick(GsReview review, int position) {
		if (ratingsAdapter.isInEditMode()) {
			ratingsAdapter.handleCheckboxClick(position);
		} else if (!ratingsAdapter.isItemPending(review)) {
			startNewReviewActivity(position);
		}
	}

	@Override
	public void onCheckBoxClick(GsReview review) {
		updateEditModeText();
		checkSelectedCount();
	}

	@Override
	public void onLongClick(GsReview review) {
		activateEditMode();
		ratingsAdapter.toggleSelection(review);
		updateEditModeText();
		checkSelectedCount();
	}

	@Override
	public void itemDeletedBySwipe(int position) {
		// -1, the value of RecyclerView.NO_POSITION, means there is no row, so nothing is deleted.
		if (position == -1) {
			return;
		}
		Map<String, String> idAndNameOfReview = new HashMap<>();

		String subscriberId = ratingsAdapter.getReviewAtPosition(position).getSubscriberId();
		String subscriberName = ratingsAdapter.getReviewAtPosition(position).getxDatSubscriberName();
		Timber.d("deleting... subscriberId=" + subscriberId + "  subscriberName=" + subscriberName);
		// A single-entry map reuses the bulk removal call for one review.
		idAndNameOfReview.put(subscriberId, subscriberName);
		reviewDao.removeReviewsByIdAndName(idAndNameOfReview);
		setCorrectViewVisibility();
	}


}
