/*
 * Runs the screen for writing a review with a star rating and free text. Arguments from
 * newInstance prefill it, and a stored review from ReviewDao can then replace those values. The
 * host activity's toolbar button validates the text, shows a progress overlay and passes stars and
 * text to SendReviewListener. The public hooks hideProgressContainer and createFlashAnimation let
 * the host react afterwards: the flash chains into a send animation that shows a toast and closes
 * the activity. If the fragment is destroyed with text or stars entered but nothing published,
 * SaveReviewListener is told to save.
 */
package de.tormetix.android.golocal;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import de.tormetix.android.R;
import de.tormetix.android.activities.ToolbarButtonActivity;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.golocal.interfaces.SaveReviewListener;
import de.tormetix.android.golocal.interfaces.SendReviewListener;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.views.GSRatingBar;

public class NewReviewFragment extends BaseFragment {

	public static final String TAG = "NewReviewFragment";
	private View rootView;
	private EditText reviewInput;
	private GSRatingBar reviewRatingbar;
	private Button reviewSend;
	private View reviewSendHint;
	private ReviewDao reviewDao;
	private TextView reviewTextTitle;
	/**
	 * When non-empty, this id is used for the stored-review lookup and selects the standard
	 * success toast instead of the fallback one.
	 */
	private String goLocalLocationId;
	private String subscriberId;

	//FLASH ANIMATION
	private FrameLayout reviewFlash;
	private View reviewContainer;
	/**
	 * Set only when the send animation ends; it keeps onDestroy from asking to save a draft of a
	 * review that was already published.
	 */
	private boolean reviewPublished;
	private View reviewSendProgressContainer;

	//INTERFACES
	private SaveReviewListener saveReviewListener;
	private SendReviewListener sendReviewListener;
	/**
	 * Prefill values from the arguments; getInt yields 0 when the key is absent, which means no
	 * stars are preset.
	 */
	private int reviewStars;
	private String reviewText;


	@Override
	protected String getFragmentTrackingName() {
		return TAG;
	}

	/**
	 * The values go into the arguments bundle so that fetchData can read them back during
	 * setupLayout.
	 */
	public static NewReviewFragment newInstance(String locationId, String subscriberId, String locationName,
												int stars, String reviewText) {
		NewReviewFragment fragment = new NewReviewFragment();
		Bundle args = new Bundle();
		args.putString("KEY_LOCATION_ID", locationId);
		args.putString("KEY_SUBSCRIBER_ID", subscriberId);
		args.putString("KEY_LOCATION_NAME", locationName);
		args.putInt("KEY_RATING_STARS", stars);
		args.putString("KEY_RATING_TEXT", reviewText);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_new_review, container, false);
		setActionBarBtnText();
		initReviewDao();
		fetchData();
		initLayout();
		initRatingBar();
		setReviewTextTitle(getString(R.string.review_text_title));
		loadExistingReview();
		setClickListener();
		return rootView;
	}

	@Override
	public void onDestroy () {
		super.onDestroy();
		// Checks the current contents of the views, not the arguments, so a cleared draft is not
		// saved.
		if (saveReviewListener != null && (isTextEntered() || areStarsGiven()) && !reviewPublished) {
			saveReviewListener.onSaveReview();
		}
	}

	public void setSendReviewListener(SendReviewListener sendReviewListener) {
		this.sendReviewListener = sendReviewListener;
	}

	public void setSaveReviewListener(SaveReviewListener saveReviewListener) {
		this.saveReviewListener = saveReviewListener;
	}

	/**
	 * Requires the host to be a ToolbarButtonActivity, otherwise the cast throws
	 * ClassCastException.
	 */
	private void setActionBarBtnText() {
		((ToolbarButtonActivity)getActivity()).setToolbarBtnText(getString(R.string.review_send));
	}

	private void initReviewDao() {
		reviewDao = new ReviewDao(getContext());
	}

	private void fetchData() {
		// Without arguments the ids stay null and stars stay 0, so loadExistingReview prefills
		// nothing and looks nothing up.
		if(getArguments() == null) {
			return;
		}
		goLocalLocationId = getArguments().getString("KEY_LOCATION_ID");
		subscriberId = getArguments().getString("KEY_SUBSCRIBER_ID");

		reviewStars = getArguments().getInt("KEY_RATING_STARS");
		reviewText = getArguments().getString("KEY_RATING_TEXT");
	}


	private void initLayout() {
		reviewRatingbar = rootView.findViewById(R.id.review_ratingBar);
		reviewTextTitle = rootView.findViewById(R.id.review_text_title);
		reviewInput = rootView.findViewById(R.id.review_text_input);
		// The send button lives in the activity's toolbar, so it is looked up through the activity
		// rather than rootView.
		reviewSend = (Button) getActivity().findViewById(R.id.new_review_toolbar_btn);
		reviewFlash = rootView.findViewById(R.id.review_save_flash);
		reviewContainer = rootView.findViewById(R.id.review_container);
		reviewSendHint = rootView.findViewById(R.id.review_send_hint);
		reviewSendProgressContainer = rootView.findViewById(R.id.review_send_progress_container);
	}

	private void initRatingBar() {
		reviewRatingbar.setFullDrawable(R.drawable.ic_ratingstar_full);
		reviewRatingbar.setEmptyDrawable(R.drawable.ic_ratingstar_empty);
	}

	private boolean isTextEntered() {
		return !TextUtils.isEmpty(getReviewText());
	}

	private boolean areStarsGiven() {
		// A rating of 0 counts as no stars given.
		return getStars() > 0 ? true : false;
	}

	private void loadExistingReview() {
		//handle reviewText and starCount
		if(reviewStars > 0) {
			reviewRatingbar.setRating(reviewStars - 1);
		}
		reviewInput.setText(reviewText);

		GsReview review = null;
		// The location id takes priority, and the subscriber id is used only when the location id
		// is empty; if both are empty, no lookup happens.
		if (!TextUtils.isEmpty(goLocalLocationId)) {
			//try loading GsReview with goLocalLocationId
			review = reviewDao.getReview(goLocalLocationId);
		} else if (!TextUtils.isEmpty(subscriberId)) {
			//try loading GsReview with subscriberId
			review = reviewDao.getReviewWithSubscriberId(subscriberId);
		}

		if (review != null) {
			setStars(review.getStars());
			setReviewText(review.getReviewText());
			setReviewTextTitle(getString(R.string.review_text_title_saved));

			((NewReviewActivity)getActivity()).setReviewData(review.getStars(), review.getReviewText());
		}
	}

	private void setClickListener() {
		final NewReviewFragment fragment = this;
		reviewSend.setOnClickListener(v -> {
			// Only the text is required, so a review with zero stars can still be sent;
			// sendReviewListener must be set by then. The progress overlay stays visible until
			// hideProgressContainer is called.
			if(reviewInput.getText().length() > 0) {
				//close keyboard if it is open
				Utils.hideKeyBoard(rootView);

				//show progress container
				reviewSendProgressContainer.setVisibility(View.VISIBLE);

				//save and send review
				int reviewStars = getStars();
				String reviewText = getReviewText();

				fragment.sendReviewListener.onSendReview(reviewStars, reviewText);
			} else {
				Toast.makeText(getContext(), getString(R.string.review_input_error), Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Timeline: the flash fades out over 100 ms, then the send animation runs for 1000 ms while
	 * the hint background changes 725 ms after the flash ends.
	 */
	public void createFlashAnimation() {
		reviewFlash.setVisibility(View.VISIBLE);

		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(100);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				reviewFlash.setVisibility(View.GONE);
				changeBackgroundColor(reviewSendHint);
				createSendAnimation();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		reviewFlash.startAnimation(animation);
	}

	private void createSendAnimation() {
		//scale
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.3f, 1.0f, 0.3f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(1000);
		scaleAnimation.setFillAfter(true);
		scaleAnimation.setFillEnabled(true);
		scaleAnimation.setInterpolator(new DecelerateInterpolator());
		//translate
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 1500.0f,
				Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f);
		translateAnimation.setDuration(400);
		translateAnimation.setStartOffset(600);
		translateAnimation.setInterpolator(new AccelerateInterpolator());
		//set animations together
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(translateAnimation);
		animationSet.setFillAfter(false);
		animationSet.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				//publish review
				if (TextUtils.isEmpty(goLocalLocationId)) {
					//show fallback toast
					Toast.makeText(getContext(), getString(R.string.review_sent_fallback), Toast.LENGTH_LONG).show();
				} else {
					//show standard toast
					Toast.makeText(getContext(), getString(R.string.review_sent), Toast.LENGTH_LONG).show();
				}
				// Set before finish so that onDestroy sees the review as published and skips the
				// save request.
				reviewPublished = true;
				getActivity().finish();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		reviewContainer.startAnimation(animationSet);
	}

	public void hideProgressContainer() {
		// The null check allows this to be called before setupLayout has bound the views.
		if (reviewSendProgressContainer != null) {
			reviewSendProgressContainer.setVisibility(View.INVISIBLE);
		}
	}

	private void changeBackgroundColor(final View view) {
		final NewReviewFragment fragment = this;
		// The delayed colour change lands while the container is sliding away, between 600 and
		// 1000 ms of the send animation.
		view.postDelayed(() -> {
			int color = ContextCompat.getColor(fragment.getContext(), R.color.TormeTixGelb);
			view.setBackgroundColor(color);
		}, 725);
	}

	public int getStars() {
		// Returns the bar's value unchanged, whereas setStars subtracts one before passing the
		// value on.
		return reviewRatingbar.getRating();
	}

	public void setStars(int stars) {
		reviewRatingbar.setRating(stars - 1);
	}

	public String getReviewText() {
		return reviewInput.getText().toString();
	}

	public void setReviewText(String text) {
		reviewInput.setText(text);
	}

	public void setReviewTextTitle(String title) {
		reviewTextTitle.setText(title);
	}
}
