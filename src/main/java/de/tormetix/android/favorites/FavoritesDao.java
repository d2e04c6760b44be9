package de.tormetix.android.favorites;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.tormetix.android.models.dto.xdat.subscribersresponse.FavoriteSubscriber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides favorites management methods. The favorites list is loaded and saved in the SharedPreferences as a JSON string.
 */
public class FavoritesDao {

	private SharedPreferences mSharedPreferences;

	/**
	 * Constructor.
	 *
	 * @param context the context
	 */
	public FavoritesDao(Context context) {
		// This class and FavoritesDaoXdat2 share the "BACKGROUND_ACCOUNT" file but use different
		// keys ("FAVORITES" and "FAVORITES_XDAT2"), so the two lists are stored separately.
		mSharedPreferences = context.getSharedPreferences("BACKGROUND_ACCOUNT", Context.MODE_PRIVATE);
	}

	/**
	 * Returns all favorites. Returns an empty list if no favorites exist.
	 *
	 * @return a list of all favorites
	 */
	public List<FavoriteSubscriber> getFavorites() {
		List<FavoriteSubscriber> favorites;
		// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
		// FavoriteSubscriber objects and not plain maps.
		Type type = new TypeToken<ArrayList<FavoriteSubscriber>>(){}.getType();
		String json = mSharedPreferences.getString("FAVORITES", "");
		favorites = new Gson().fromJson(json, type);
		// Gson returns null for the empty default string, so a missing key gives a new empty list.
		if (favorites == null) {
			return new ArrayList<>();
		}
		return favorites;
	}

	/**
	 * Adds a new favorite at position 0.
	 *
	 * @param favorite the new favorite
	 */
	public void addFavorite(FavoriteSubscriber favorite) {
		addFavoriteAtPosition(favorite, 0);
	}

	/**
	 * Adds a favorite at the given position.
	 *
	 * @param favorite the new favorite
	 * @param position the position in the list
	 */
	public void addFavoriteAtPosition(FavoriteSubscriber favorite, int position) {
		// Every change reads the whole list, edits it and writes it back. The position must be
		// between 0 and size, or add throws IndexOutOfBoundsException.
		List<FavoriteSubscriber> favorites = getFavorites();
		favorites.add(position, favorite);
		saveFavorites(favorites);
	}

	/**
	 * Checks if the given subscriber ID is already added to the favorites.
	 *
	 * @param id the subscriber id
	 * @return true if the subscriber is a favorite, false otherwise
	 */
	public boolean isSubscriberAlreadyFavorite(String id) {
		for (FavoriteSubscriber favorite : getFavorites()) {
			// Every stored entry must have a non-null id, or this throws NullPointerException.
			if (favorite.getId().equals(id)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the subscriber with the given id, or null if the id does not exist in the favorites list.
	 *
	 * @param id the subscriber's id
	 * @return the found subscriber or null
	 */
	public FavoriteSubscriber getSubscriberById(String id) {
		for (FavoriteSubscriber favoriteSubscriber : getFavorites()) {
			if (favoriteSubscriber.getId().equals(id)) {
				return favoriteSubscriber;
			}
		}
		return null;
	}

	/**
	 * Updates (replaces) the matching subscriber in favorites. A subscriber is matching if the ids are equal.
	 *
	 * @param subscriberWithChangedValues the subscriber with updated values
	 */
	public void updateSubscriber(FavoriteSubscriber subscriberWithChangedValues) {
		List<FavoriteSubscriber> favorites = getFavorites();
		for (int i = 0; i < favorites.size(); i++) {
			if (favorites.get(i).getId().equals(subscriberWithChangedValues.getId())) {
				// Deleting and then inserting at the same index keeps the entry's place in the
				// list. Each step loads and saves the list on its own.
				deleteFavorite(i);
				addFavoriteAtPosition(subscriberWithChangedValues, i);
				return;
			}
		}
	}

	/**
	 * Checks if the given subscriber is already a favorite, based on the subscriber id.
	 *
	 * @param subscriber the subscriber to check
	 * @return true if the subscriber is a favorite, false otherwise
	 */
	public boolean isSubscriberAlreadyFavorite(FavoriteSubscriber subscriber) {
		List<FavoriteSubscriber> favorites = getFavorites();
		// A null subscriber is reported as not a favorite.
		if (favorites == null || favorites.isEmpty() || subscriber == null) {
			return false;
		}
		for (FavoriteSubscriber favorite : favorites) {
			if (favorite.getId().equals(subscriber.getId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Moves a subscriber within the favorites list, e.g. from position 2 to 5.
	 *
	 * @param from the from position
	 * @param to   the to position
	 */
	public void moveSubscriber(int from, int to) {
		List<FavoriteSubscriber> favorites = getFavorites();
		// An empty list is left as it is. Otherwise both indices must be valid. Example:
		// [A,B,C,D,E,F] with from 2 and to 5 becomes [A,B,D,E,F,C].
		if (!favorites.isEmpty()) {
			favorites.add(to, favorites.remove(from));
			saveFavorites(favorites);
		}
	}

	/**
	 * Deletes a favorite at the given position.
	 *
	 * @param position the position of the subscriber in the favorites list
	 */
	public void deleteFavorite(int position) {
		List<FavoriteSubscriber> favorites = getFavorites();
		favorites.remove(position);
		saveFavorites(favorites);
	}

	/**
	 * Deletes a subscriber in the favorites, if it is included, based on the subscriber id.
	 * If the given subscriber is not in the favorites, nothing happens.
	 *
	 * @param favorite the subscriber with the id value to delete
	 */
	public void deleteFavorite(FavoriteSubscriber favorite) {
		List<FavoriteSubscriber> favorites = getFavorites();
		for (int i = 0; i < favorites.size(); i++) {
			if (favorites.get(i).getId().equals(favorite.getId())) {
				favorites.remove(i);
				saveFavorites(favorites);
				return;
			}
		}
	}

	/**
	 * Saves the favorites in the SharedPreferences. Any existing list is overwritten.
	 *
	 * @param newFavoritesList the new favorites list
	 */
	private void saveFavorites(List<FavoriteSubscriber> newFavoritesList) {
		String json = new Gson().toJson(newFavoritesList);
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString("FAVORITES", json);
		// apply() writes to disk in the background, but the in-memory preferences change at once,
		// so the next getFavorites sees the new list.
		editor.apply();
	}

}
