/*
 * Toggles the subscriber in the favorites store when the favorite row is tapped: an existing
 * favorite is deleted, otherwise it is added. The request for this row must be a
 * DetailActionWithFavorit, or the cast throws ClassCastException.
 */
package de.tormetix.android.detail.actions.actionhandler;

import android.content.Context;
import de.tormetix.android.detail.actions.actions.DetailActionWithFavorit;
import de.tormetix.android.favorites.FavoritesDaoXdat2;
import de.tormetix.android.favorites.FavoritesDTO;
import de.tormetix.android.R;
import de.tormetix.android.detail.actions.actions.DetailAction;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class DetailFavoriteHandler extends DetailActionHandler {

    @Override
    public void handleRequest(DetailAction request, Context context, String subscriberId, String subscriberName) {
        if (isAction(request, context, R.string.native_detail_favorite)) {
            FavoritesDaoXdat2 favoritesDao = new FavoritesDaoXdat2(context);
            FavoritesDTO favorite = ((DetailActionWithFavorit) request).getFavoritesDTO();
            if (favoritesDao.isSubscriberAlreadyFavorite(favorite)) {
                favoritesDao.deleteFavorite(favorite);
            } else {
                favoritesDao.addFavorite(favorite);
                // Only adding is tracked, and under the favorite's own id rather than the
                // subscriberId argument.
                TrackerWrapper.trackActionWithSubscriberId("Detailseite Favorit", favorite.getId());
            }
        }
    }
}
