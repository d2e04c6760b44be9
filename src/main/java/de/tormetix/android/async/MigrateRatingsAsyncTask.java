package de.tormetix.android.async;

import android.content.Context;
import android.text.TextUtils;

import de.tormetix.android.R;
import de.tormetix.android.golocal.GsReview;
import de.tormetix.android.golocal.ReviewDao;
import de.tormetix.android.utils.helpers.PreferencesHelper;

import java.util.List;

/**
 * When the stored version is older than RATINGS_VERSION_V6_5, rewrites all device reviews and then
 * stores RATINGS_VERSION_V6_5.
 */
public class MigrateRatingsAsyncTask extends AbstractStartupAsyncTask<Void>{

	private static final int RATINGS_VERSION_ORIGINAL = 1;
	private static final int RATINGS_VERSION_V6_5 = 2;
	private ReviewDao reviewDao;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(final Context context) {
		reviewDao = new ReviewDao(context);
		final int ratingsVersion = PreferencesHelper.readInt(context.getString(R.string.ratings_version), RATINGS_VERSION_ORIGINAL, context);
		if (ratingsVersion < RATINGS_VERSION_V6_5) {
			addGenericFunctionality();
			PreferencesHelper.saveInt(context.getString(R.string.ratings_version), RATINGS_VERSION_V6_5, context);
		}
		return null;
	}

	@Override
	protected void onPostExecute(final Void result) {
		super.onPostExecute(result);
	}

	/**
	 * Removes all reviews saved on the device and adds them again with their ID set
	 * to the goLocal ID, or to the subscriber ID if there is no goLocal ID.
	 */
	private void addGenericFunctionality() {
		// The reviews are read before removeAllReviews so they can be re-added below.
		final List<GsReview> reviewsOnDevice = reviewDao.getReviewsSavedOnDevice();
		reviewDao.removeAllReviews();

		for (final GsReview review : reviewsOnDevice) {
			final String goLocalId = review.getGoLocalId();
			final String subscriberId = review.getSubscriberId();
			// If goLocalId is null or "", the subscriber ID is used. For example, goLocalId "" and
			// subscriberId "42" give the ID "42".
			final String idToAdd = TextUtils.isEmpty(goLocalId) ? subscriberId : goLocalId;
			review.setId(idToAdd);
			reviewDao.addReview(review);
		}
	}
}
