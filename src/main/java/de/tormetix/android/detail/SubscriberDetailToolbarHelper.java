/*
 * Static actions for the detail toolbar: sharing a subscriber, adding it to or removing it from
 * favorites, and showing a snackbar. Each favorite action converts the TeilnehmerDTO with
 * FavoritesUtils and goes through FavoritesDaoXdat2. Adding also starts an asynchronous lookup of
 * the user's review, and if that review has text and the entry is still a favorite, the favorite
 * is stored again with alreadyRated set. Both favorite actions return the snackbar, whose action
 * opens FavoritesActivity.
 */
package de.tormetix.android.detail;

import android.content.Context;
import android.content.Intent;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import android.view.View;

import de.tormetix.android.R;
import de.tormetix.android.detail.rating.RatingHelper;
import de.tormetix.android.favorites.FavoritesActivity;
import de.tormetix.android.favorites.FavoritesDTO;
import de.tormetix.android.favorites.FavoritesDaoXdat2;
import de.tormetix.android.favorites.FavoritesUtils;
import de.tormetix.android.golocal.api.Callback;
import de.tormetix.android.golocal.api.GoLocalAPI;
import de.tormetix.android.golocal.api.GoLocalConfig;
import de.tormetix.android.golocal.api.GoLocalPersistence;
import de.tormetix.android.golocal.api.Response;
import de.tormetix.android.golocal.api.Review;
import de.tormetix.android.golocal.api.ReviewResponse;
import de.tormetix.android.golocal.api.ReviewResponseCode;
import de.tormetix.android.utils.SnackbarMaker;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;

public class SubscriberDetailToolbarHelper {

    public static void shareSubscriber(Context context, TeilnehmerDTO teilnehmerDTO) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        String url = buildShareUrl(teilnehmerDTO);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
        sharingIntent.setType("text/plain");
        // The subscriber's display name becomes the chooser title.
        context.startActivity(Intent.createChooser(sharingIntent, teilnehmerDTO.getAnzeigeName()));
        TrackerWrapper.trackActionWithSubscriberId("Detailseite teilen", teilnehmerDTO.getId());
    }

    private static String buildShareUrl(TeilnehmerDTO teilnehmerDTO) {
        // Without an id, the shared text is empty.
        if (teilnehmerDTO.getId() != null) {
            return "https://listing.example/" + teilnehmerDTO.getId();
        }
        return "";
    }

    public static Snackbar removeFromFavorites(
            Context context,
            View insetMainContent,
            TeilnehmerDTO subScriberDetails,
            FavoritesDaoXdat2 favoritesDaoXdat2) {

        FavoritesDTO favoritesDTO = getFavoritenDTO(subScriberDetails);
        favoritesDaoXdat2.deleteFavorite(favoritesDTO);
        return showSnackbar(insetMainContent, context, context.getString(R.string.removed_from_favorite), "");
    }

    public static Snackbar addToFavorites(
            Context context,
            View insetMainContent,
            TeilnehmerDTO subScriberDetails,
            FavoritesDaoXdat2 favoritesDaoXdat2,
            boolean isAlreadyAFavorite) {

        FavoritesDTO favoritesDTO = getFavoritenDTO(subScriberDetails);
        // An existing favorite is not written again here, but the review lookup below still runs
        // for it.
        if (!isAlreadyAFavorite) {
            favoritesDaoXdat2.addFavorite(favoritesDTO);
        }

        // This returns at once; the review result arrives later in the callback and may update the
        // favorite after the snackbar is shown.
        loadExistingReview(context, subScriberDetails, favoritesDTO, favoritesDaoXdat2);

        return showSnackbar(insetMainContent, context, (isAlreadyAFavorite ? context.getString(R.string.is_already_favorite) : context.getString(R.string.saved_as_favorite)), context.getString(R.string.favorites));
    }

    public static Snackbar showSnackbar(View insetMainContent, Context context, String title, String actionString) {
        return SnackbarMaker.snackAtTop(insetMainContent, title, actionString, ContextCompat.getColor(context, R.color.TormeTixGelb), view -> context.startActivity(new Intent(context, FavoritesActivity.class)));
    }

    /**
     * When the DAO reports a match, addFavorite is called again with a fresh conversion of the
     * current details before returning true.
     */
    public static boolean isSubscriberAlreadyFavorit(TeilnehmerDTO subScriberDetails, FavoritesDaoXdat2 favoritesDaoXdat2) {
        FavoritesDTO favoritesDTO = getFavoritenDTO(subScriberDetails);
        boolean isAlreadyAFavorite = favoritesDaoXdat2.isSubscriberAlreadyFavorite(favoritesDTO);
        if (isAlreadyAFavorite) {
            favoritesDaoXdat2.addFavorite(favoritesDTO);
        }
        return isAlreadyAFavorite;
    }

    private static FavoritesDTO getFavoritenDTO(TeilnehmerDTO subScriberDetails) {
        return FavoritesUtils.convertTeilnehmerToFavorite(subScriberDetails);
    }

    private static void loadExistingReview(
            Context context,
            TeilnehmerDTO subScriberDetails,
            FavoritesDTO favoritesDTO,
            FavoritesDaoXdat2 favoritesDaoXdat2) {

        // With no stored user id, no review request is made.
        String qmuUserId = GoLocalPersistence.loadUserId(context);
        String goLocalID = RatingHelper.INSTANCE.getGoLocalId(subScriberDetails);

        if (qmuUserId != null) {
            GoLocalAPI reviewAPI = new GoLocalAPI(GoLocalConfig.fromContext(context));
            reviewAPI.getUserReview(qmuUserId, goLocalID, null).enqueue(new Callback<Response<ReviewResponseCode, ReviewResponse>>() {
                @Override
                public void onResponse(Response<ReviewResponseCode, ReviewResponse> response) {
                    // A response with no body is ignored and the favorite stays as it is.
                    if (response.getResponse() == null) {
                        return;
                    }
                    Review userReview = response.getResponse().getReview();
                    // A review counts as a rating only if it has text. The favorite is then stored
                    // again with alreadyRated set, if it is still a favorite.
                    if (userReview != null && userReview.getReviewText() != null
                            && favoritesDaoXdat2.isSubscriberAlreadyFavorite(favoritesDTO)) {
                        // This changes the same FavoritesDTO instance the caller built.
                        favoritesDTO.setAlreadyRated(true);
                        favoritesDaoXdat2.addFavorite(favoritesDTO);
                    }
                }

                @Override
                public void onFailure() {
                    // do nothing
                }
            });
        }
    }

}
