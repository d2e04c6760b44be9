/*
 * Checks whether the signed-in user has already reviewed a place and, if so, marks the matching
 * stored favorite as rated. The background step reads the place and subscriber ids, opens the
 * favorites DAO and sends a review request. The favorite is changed later, in that request's
 * callback, which reads the ids and DAO from the task's fields. Nothing is returned, and the pre
 * and post hooks add no work.
 */
package de.tormetix.android.async;

import android.content.Context;
import android.os.AsyncTask;

import de.tormetix.android.favorites.FavoritesDTO;
import de.tormetix.android.favorites.FavoritesDaoXdat2;
import de.tormetix.android.golocal.api.Callback;
import de.tormetix.android.golocal.api.GoLocalAPI;
import de.tormetix.android.golocal.api.GoLocalConfig;
import de.tormetix.android.golocal.api.GoLocalPersistence;
import de.tormetix.android.golocal.api.Response;
import de.tormetix.android.golocal.api.Review;
import de.tormetix.android.golocal.api.ReviewResponse;
import de.tormetix.android.golocal.api.ReviewResponseCode;

import java.util.ArrayList;

public class CheckFavoriteRatingAsyncTask extends AsyncTask<ArrayList<String>, Void, Void> {

    private FavoritesDaoXdat2 mXdat2FavoritesDao;
    private String goLocalId;
    private String subscriberId;
    private Context context;


    public CheckFavoriteRatingAsyncTask(final Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(ArrayList<String>... arrayLists) {

        // Expects one list with the place id at index 0 and the subscriber id at index 1; a
        // shorter list throws IndexOutOfBoundsException.
        goLocalId = arrayLists[0].get(0);

        subscriberId = arrayLists[0].get(1);

        // Created before the request so the callback below can use it.
        mXdat2FavoritesDao = new FavoritesDaoXdat2(context);

        loadExistingReview();

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }


    private void loadExistingReview() {
        String userId = GoLocalPersistence.loadUserId(context);
        // With no stored user id nothing is requested and no favorite changes.
        if (userId != null) {
            GoLocalAPI api = new GoLocalAPI(GoLocalConfig.fromContext(context));
            api.getUserReview(userId, goLocalId, null).enqueue(new Callback<Response<ReviewResponseCode, ReviewResponse>>() {
                @Override
                public void onResponse(Response<ReviewResponseCode, ReviewResponse> response) {
                    if (response.getResponse() == null) {
                        return;
                    }

                    Review review = response.getResponse().getReview();
                    // Only a review with text counts as rated; a review whose text is null leaves
                    // the favorite untouched.
                    if (review != null && review.getReviewText() != null) {
                        FavoritesDTO favoritesDTO = mXdat2FavoritesDao.getSubscriberById(subscriberId);
                        // A subscriber id with no stored favorite is skipped; otherwise
                        // addFavorite stores the record with the flag set.
                        if (favoritesDTO != null) {
                            favoritesDTO.setAlreadyRated(true);
                            mXdat2FavoritesDao.addFavorite(favoritesDTO);
                        }
                    }
                }

                @Override
                public void onFailure() {

                }
            });
        }
    }
}
