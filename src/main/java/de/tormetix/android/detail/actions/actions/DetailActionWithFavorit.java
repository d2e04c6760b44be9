/*
 * Ties a detail action to a FavoritesDTO, whose id becomes the subscriber id of the base action,
 * so favoritesDTO must not be null at construction.
 */
package de.tormetix.android.detail.actions.actions;

import android.annotation.SuppressLint;

import de.tormetix.android.favorites.FavoritesDTO;

@SuppressLint("ParcelCreator")
public class DetailActionWithFavorit extends DetailAction {
    private FavoritesDTO favoritesDTO;

    public DetailActionWithFavorit(String action, String actionTitle, String actionSubtitle, int drawableResource, FavoritesDTO favoritesDTO) {
        super(action, actionTitle, actionSubtitle, drawableResource, favoritesDTO.getId());
        this.favoritesDTO = favoritesDTO;
    }

    public FavoritesDTO getFavoritesDTO() {
        return favoritesDTO;
    }
}
