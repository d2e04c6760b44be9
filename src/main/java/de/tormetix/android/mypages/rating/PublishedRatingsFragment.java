package de.tormetix.android.mypages.rating;

import android.content.Intent;
import android.os.Bundle;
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
import android.widget.Toast;

import de.tormetix.android.R;
import de.tormetix.android.golocal.GsReview;
import de.tormetix.android.golocal.NewReviewActivity;
import de.tormetix.android.golocal.RegLoginActivity;
import de.tormetix.android.golocal.ReviewDao;
import de.tormetix.android.golocal.api.Callback;
import de.tormetix.android.golocal.api.GoLocalAPI;
import de.tormetix.android.golocal.api.GoLocalConfig;
import de.tormetix.android.golocal.api.GoLocalPersistence;
import de.tormetix.android.golocal.api.NotAuthenticatedException;
import de.tormetix.android.golocal.api.RemoveReviewResponseCode;
import de.tormetix.android.golocal.api.Response;
import de.tormetix.android.golocal.api.Review;
import de.tormetix.android.golocal.api.ReviewResponseCode;
import de.tormetix.android.golocal.api.ReviewsResponse;
import de.tormetix.android.utils.GSAlertMaker;
import de.tormetix.android.utils.LoadingScreenHandler;
import de.tormetix.android.utils.ToastMaker;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.views.adapters.holder.ClickableViewHolder;
import de.tormetix.android.views.listeners.SwipeDeletionListener;
import de.tormetix.android.views.swipe.SwipeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment class, which is responsible for loading existing reviews from GoLocal server and getting
 * them rendered in {@link #publishedRatingsRecyclerview}.
 */
public class PublishedRatingsFragment extends RatingsBaseFragment implements ClickableViewHolder.ClickListener<GsReview>,
														SwipeDeletionListener {
	private List<GsReview> publishedRatings;
	private String userId;
	private View rootView;
	private LoadingScreenHandler loadingScreenHandler;
	private Toast toast;
	private ReviewDao reviewDao;
	private RecyclerView publishedRatingsRecyclerview;
	private Button cancelDeletion;
	private Button deleteSelection;

	@Override
	protected String getFragmentTrackingName() {
		// Class.toString() gives "class " plus the fully qualified class name.
		return this.getClass().toString();
	}

	@Override
	public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_published_ratings, container, false);
		reviewDao = new ReviewDao(getActivity());
		setHasOptionsMenu(true);
		// The loading screen is shown before the views exist in the hierarchy. Each
		// showLoadingScreen() call creates a new handler, so later hides act on the latest one.
		showLoadingScreen();
		initialiseViews();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the server list is fetched again each time, including after
		// returning from the login screen.
		loadInitialLayout();
		Utils.hideKeyBoard(rootView);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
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
				// ratingsAdapter stays null until the server returns at least one review, hence
				// the null check.
				if (ratingsAdapter != null && ratingsAdapter.isInEditMode()) {
					handleSelectAllClick();
					updateEditModeText();
					return true;
				}
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Initialises all views, which are used here and sets their click listener.
	 */
	private void initialiseViews() {
		publishedRatingsRecyclerview = (RecyclerView) rootView.findViewById(R.id.published_ratings_recyclerview);
		deletionContainer = (RelativeLayout) rootView.findViewById(R.id.deletionContainer);
		cancelDeletion = (Button) rootView.findViewById(R.id.cancelDeletion);
		deleteSelection = (Button) rootView.findViewById(R.id.deleteSelection);
		setClickListener();
	}

	/**
	 * Sets {@link #cancelDeletion} and {@link #deleteSelection} onClickListeners.
	 */
	private void setClickListener() {
		cancelDeletion.setOnClickListener(view -> {
			ratingsAdapter.clearSelections();
			deactivateEditMode();
		});

		deleteSelection.setOnClickListener(view -> showDeletionOverlay());
	}

	private void showLoadingScreen() {
		loadingScreenHandler = new LoadingScreenHandler(false, rootView.findViewById(R.id.loadingScreen));
		loadingScreenHandler.fadeInLoadingScreen();
	}

	private void hideLoadingScreen(int delay) {
		loadingScreenHandler.fadeOutLoadingScreenDelayed(delay);
	}

	/**
	 * If user is logged in and {@link #userId} is not null, getting all user reviews
	 * from server. Otherwise redirecting user to {@link RegLoginActivity} to log in.
	 */
	private void loadInitialLayout() {
		userId = GoLocalPersistence.loadUserId(getContext());

		if (userId == null) {
			// With no stored user ID, the loading screen fades out after 50 ms and login is
			// started instead of a request.
			hideLoadingScreen(50);
			startActivity(new Intent(getContext(), RegLoginActivity.class));
		} else {
			loadExistingReviews();
		}
	}

	/**
	 * Starts a Server request, to retrieve the user reviews stored on server.
	 */
	private void loadExistingReviews() {
		GoLocalConfig config = GoLocalConfig.fromContext(getContext());
		GoLocalAPI api = new GoLocalAPI(config);

		api.getUserReviews(userId, 10, 0).enqueue(new Callback<Response<ReviewResponseCode, ReviewsResponse>>() {
			@Override
			public void onResponse(Response<ReviewResponseCode, ReviewsResponse> response) {
				// The list is built only when the body is non-null. Otherwise a toast is shown and
				// no adapter is created.
				if (response.getResponse() != null) {
					List<Review> reviews = response.getResponse().getReviews();
					// This must run before showList(), because setupAdapter() reads the
					// publishedRatings field that convertReviews() fills.
					convertReviews(reviews);
					showList(reviews.size());
				} else {
					Toast.makeText(getContext(), getString(R.string.review_unknown_error), Toast.LENGTH_LONG).show();
					hideLoadingScreen(0);
				}
			}

			@Override
			public void onFailure() {
				hideLoadingScreen(0);
				Toast.makeText(getContext(), getString(R.string.review_unknown_error), Toast.LENGTH_LONG).show();
			}

		});

	}

	/**
	 * If {@code reviewCount} is bigger than 0, starting showList setup procedure.
	 * Setting {@link #publishedRatingsRecyclerview} to be visible and disabling the {@link #loadingScreenHandler}.
	 *
	 * @param reviewCount Indicator, if any reviews have been retrieved and returned by server.
	 */
	private void showList(int reviewCount) {
		// Zero reviews closes the hosting activity instead of showing an empty list.
		if (reviewCount > 0) {
			setupAdapter();
			setupRecyclerView();
			setupActionbar();
		} else {
			ToastMaker.showToastAtBottom(getContext(), getString(R.string.reviews_not_loaded_error));
			getActivity().finish();
		}

		// Runs in both branches, including after finish() has been requested.
		setVisibility(publishedRatingsRecyclerview, View.VISIBLE);
		loadingScreenHandler.fadeOutLoadingScreenDelayed(50);
	}

	/**
	 * Sets up {@link #publishedRatingsRecyclerview} with swipe to delete
	 * and {@link #ratingsAdapter}.
	 */
	private void setupRecyclerView() {
		publishedRatingsRecyclerview.setHasFixedSize(true);
		setupItemSwipeToDelete();
		publishedRatingsRecyclerview.setAdapter(ratingsAdapter);
		publishedRatingsRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
	}

	/**
	 * Initializes {@link #ratingsAdapter} with {@link #publishedRatings}, and sets
	 * its {@link SwipeDeletionListener}.
	 */
	private void setupAdapter() {
		ratingsAdapter = new RatingsAdapter(getContext(), publishedRatings, this);
		ratingsAdapter.setSwipeListener(this);
	}

	/**
	 * Starts conversion of {@link Review} objects, to {@link GsReview}
	 * objects.
	 *
	 * @param reviews List of {@link Review}s
	 */
	private void convertReviews(List<Review> reviews) {
		publishedRatings = new ArrayList<>();
		List<String> reviewIds = new ArrayList<>();

		for (Review review : reviews) {
			publishedRatings.add(new GsReview(
										review.getLocationId(),
										review.getLocationName(),
										review.getStars(),
										review.getReviewText(),
										review.getTime(),
										review.getReviewId()
											)
			);
			// Location IDs of all published reviews are collected and passed to
			// removeReviewsByID() in one call after the loop.
			reviewIds.add(review.getLocationId());
		}
		reviewDao.removeReviewsByID(reviewIds);

	}

	/**
	 * Sets {@code visibility} to {@link View#setVisibility(int)}
	 *
	 * @param visibility Integer value to determine {@code view} visibilty
	 */
	private void setVisibility(View view, int visibility) {
		view.setVisibility(visibility);
	}

	/**
	 * Adds swipe to delete functionality to {@link #publishedRatingsRecyclerview}
	 * by applying {@link SwipeCallback}.
	 */
	private void setupItemSwipeToDelete() {
		SwipeCallback swipeHandler = new SwipeCallback(position -> {
			ratingsAdapter.addPendingRemoval(position);
			ratingsAdapter.notifyDataSetChanged();
		}, ratingsAdapter);

		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeHandler);
		itemTouchHelper.attachToRecyclerView(publishedRatingsRecyclerview);
	}

	/**
	 * Shows Alert dialog, in which user is asked whether he really want to delete selected {@link GsReview}s.
	 */
	private void showDeletionOverlay() {
		// The count picks the plural form and also fills the message placeholder, e.g. 3 selected
		// gives the "other" form with 3.
		int numberOfSelections = ratingsAdapter.getSelectedItems().size();
		String message = getResources().getQuantityString(
			R.plurals.delete_ratings, numberOfSelections, numberOfSelections
		);

		GSAlertMaker.setupAlert(getContext(), getString(R.string.erase), message)
			.setCancelable(false)
			.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
				ratingsAdapter.clearSelections();
				deactivateEditMode();
				dialog.dismiss();
			})
			.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
				deleteAllSelectedReviews();
				dialog.dismiss();
			})
			.show();
	}

	/**
	 * Instructs process of deletion of selected review/reviews and
	 * deactivates edit mode.
	 */
	private void deleteAllSelectedReviews() {
		for (GsReview gsReview : ratingsAdapter.getSelectedItems()) {
			// Each review is sent as its own request. -1 and false mark a bulk delete: on success
			// the row is removed from the adapter, and on failure pending deletions are not
			// cancelled. The lines after the loop run before any response arrives.
			deleteGoLocalRating(gsReview, -1, false);
		}
		ratingsAdapter.clearSelections();
		deactivateEditMode();
		setCorrectViewVisibility();
	}


	/**
	 * Shows {@link #loadingScreenHandler} and starts Server request, to delete the given {@link GsReview}.
	 * If removal from server is successful, stores the review in {@link android.content.SharedPreferences}
	 * and removes it from the list, unless it was deleted by swipe. Shows Error message, if an error
	 * occurred during process. Hides {@link #loadingScreenHandler} in each handled case.
	 *
	 * @param gsReview {@link GsReview} review, which is to be deleted
	 * @param position Integer value of position of review in {@link #publishedRatings}
	 * @param deletedBySwipe Indicator, whether remove is called from swipe, or not
	 */
	private void deleteGoLocalRating(GsReview gsReview, int position, boolean deletedBySwipe) {
		try {
			showLoadingScreen();
			// Credentials are read again for every deletion request.
			String sessionKey = GoLocalPersistence.loadSessionKey(getContext());
			String userId = GoLocalPersistence.loadUserId(getContext());

			GoLocalAPI api = new GoLocalAPI(GoLocalConfig.fromContext(getContext()), userId, sessionKey, 12);
			api.removeReviewDraft(gsReview.getGoLocalReviewId()).enqueue(new Callback<Response<RemoveReviewResponseCode, Void>>() {

				@Override
				public void onResponse(Response<RemoveReviewResponseCode, Void> response) {
					// Only these three codes are handled. Any other code falls through the switch
					// with no action.
					switch (response.getResponseCode()) {
						case REVIEW_DELETED:
							hideLoadingScreen(0);
							// A review deleted on the server is written to the device store.
							// Swiped rows are left in the adapter, where they are already marked
							// pending.
							reviewDao.addReview(gsReview);
							if (!deletedBySwipe) {
								ratingsAdapter.removeItem(gsReview);
							}
							showToast(getString(R.string.deletion_success));
							break;

						case REVIEW_NOT_FOUND:
							hideLoadingScreen(0);
							// Only swipe deletions carry a real position, so only they restore
							// pending rows on failure.
							if (position != -1) {
								ratingsAdapter.cancelPendingDeletions();
							}
							showToast(getString(R.string.deletion_error));
							break;

						case LOCATION_NOT_ALLOWED:
							hideLoadingScreen(0);
							if (position != -1) {
								ratingsAdapter.cancelPendingDeletions();
							}
							showToast(getString(R.string.location_not_allowed));
							break;
					}
				}

				@Override
				public void onFailure() {
						hideLoadingScreen(0);
						if (position != -1) {
							ratingsAdapter.cancelPendingDeletions();
						}
						showToast(getString(R.string.deletion_error));
				}
			});
		} catch (NotAuthenticatedException e) {
			// When not authenticated, no request is sent. The loading screen is hidden, a swiped
			// row is restored and an error toast is shown.
			e.printStackTrace();
			hideLoadingScreen(0);
			if (position != -1) {
				ratingsAdapter.cancelPendingDeletions();
			}
			showToast(getString(R.string.deletion_error));
		}
	}


	/**
	 * Shows toast message, cancelling a toast shown before.
	 *
	 * @param message Short duration toast text message
	 */
	private void showToast(String message) {
		// The previous toast is cancelled so rapid results replace each other instead of queueing.
		if (toast != null) {
			toast.cancel();
		}

		toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
		toast.show();

	}

	/**
	 * Starts a new instance of {@link NewReviewActivity} from another activity. Passes
	 * the {@link GsReview} instance at {@code position} of {@link #publishedRatings}
	 * to new {@link NewReviewActivity} for displaying purpose.
	 *
	 * @param position The position of selected item in {@link #publishedRatings}
	 */
	private void startNewReviewActivity(int position) {
		// The position is looked up in publishedRatings. The adapter was built from this same
		// list, so positions match until rows are removed.
		Intent intent = NewReviewActivity.createInstance(getContext(), publishedRatings.get(position), false);
		startActivity(intent);
	}

	/**
	 * If last item in {@link #publishedRatings} was deleted, closes the actual activity.
	 */
	private void setCorrectViewVisibility() {
		if (ratingsAdapter.getItemCount() == 0) {
			// Emptying the list closes the activity rather than showing an empty view.
			getActivity().finish();
		}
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
		// -1, the value of RecyclerView.NO_POSITION, means there is no row, so no request is sent.
		if (position == -1) {
			return;
		}
		// The real position and true are passed so that a failure cancels the pending row and a
		// success leaves the row in the adapter.
		deleteGoLocalRating(ratingsAdapter.getReviewAtPosition(position), position, true);
	}


}
