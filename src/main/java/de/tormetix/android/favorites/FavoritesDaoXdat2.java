package de.tormetix.android.favorites;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.tormetix.android.R;
import de.tormetix.android.widgets.favoriten.WidgetProviderFavoriten;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides favorites management methods. The favorites list is loaded and saved
 * in the SharedPreferences as a JSON string.
 */
public class FavoritesDaoXdat2 {

	private SharedPreferences mSharedPreferences;
	private Context context;

	/**
	 * Constructor.
	 *
	 * @param context the context
	 */
	public FavoritesDaoXdat2(Context context) {
		mSharedPreferences =
				context.getSharedPreferences("BACKGROUND_ACCOUNT", Context.MODE_PRIVATE);
		// The context is kept so the widget can be refreshed after each save.
		this.context = context;
	}

	/**
	 * Returns all favorites. Returns an empty list if no favorites exist.
	 *
	 * @return a list of all favorites
	 */
	public List<FavoritesDTO> getFavorites() {
		List<FavoritesDTO> favorites;
		Type type = new TypeToken<ArrayList<FavoritesDTO>>() {
		}.getType();
		String json = mSharedPreferences.getString("FAVORITES_XDAT2", "");
		favorites = new Gson().fromJson(json, type);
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
	public void addFavorite(FavoritesDTO favorite) {
		// Removing any entry with the same id first means re-adding an existing favorite moves it
		// to the top instead of adding it twice. This costs two saves.
		deleteFavorite(favorite);
		addFavoriteAtPosition(favorite, 0);
	}

	/**
	 * Adds a favorite at the given position.
	 *
	 * @param favorite the new favorite
	 * @param position the position in the list
	 */
	public void addFavoriteAtPosition(FavoritesDTO favorite, int position) {
		List<FavoritesDTO> favorites = getFavorites();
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
		for (FavoritesDTO favorite : getFavorites()) {
			// Entries without an id are skipped. A null id argument never matches.
			if (favorite.getId() != null && favorite.getId().equals(id)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the subscriber with the given id, or null if the id does not exist
	 * in the favorites list.
	 *
	 * @param id the subscriber's id
	 * @return the found subscriber or null
	 */
	public FavoritesDTO getSubscriberById(String id) {
		for (FavoritesDTO favoriteSubscriber : getFavorites()) {
			// A stored entry with a null id throws NullPointerException here.
			if (favoriteSubscriber.getId().equals(id)) {
				return favoriteSubscriber;
			}
		}
		return null;
	}

	/**
	 * Updates (replaces) the matching subscriber in favorites. A subscriber is
	 * matching if the ids are equal.
	 *
	 * @param subscriberWithChangedValues the subscriber with updated values
	 */
	public void updateSubscriber(FavoritesDTO subscriberWithChangedValues) {
		List<FavoritesDTO> favorites = getFavorites();
		for (int i = 0; i < favorites.size(); i++) {
			if (favorites.get(i).getId().equals(subscriberWithChangedValues.getId())) {
				// Each of the two steps saves and notifies the widget separately. The entry keeps
				// its index.
				deleteFavorite(i);
				addFavoriteAtPosition(subscriberWithChangedValues, i);
				return;
			}
		}
	}

	/**
	 * Checks if the given subscriber is already a favorite, based on the
	 * subscriber id. Return true or false accordingly.
	 *
	 * @param subscriber the subscriber to check
	 * @return true if the subscriber is a favorite, false otherwise
	 */
	public boolean isSubscriberAlreadyFavorite(FavoritesDTO subscriber) {
		List<FavoritesDTO> favorites = getFavorites();
		if (favorites == null || favorites.isEmpty() || subscriber == null) {
			return false;
		}
		// A subscriber with a null id is never reported as a favorite.
		if (subscriber.getId() != null) {
			for (FavoritesDTO favorite : favorites) {
				if (favorite.getId() != null && favorite.getId().equals(subscriber.getId())) {
					return true;
				}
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
		List<FavoritesDTO> favorites = getFavorites();
		if (!favorites.isEmpty()) {
			// Example: [A,B,C,D,E,F] with from 2 and to 5 becomes [A,B,D,E,F,C]. The to index must
			// be at most size - 1.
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
		List<FavoritesDTO> favorites = getFavorites();
		favorites.remove(position);
		saveFavorites(favorites);
	}

	/**
	 * Deletes a subscriber in the favorites, if it is included, based on the
	 * subscriber id. If the given subscriber is not in the favorites, nothing
	 * happens.
	 *
	 * @param favorite the subscriber with the id value to delete
	 */
	public void deleteFavorite(FavoritesDTO favorite) {
		List<FavoritesDTO> favorites = getFavorites();
		for (int i = 0; i < favorites.size(); i++) {
			// A null favorite argument also ends up in the catch on every pass, so nothing is
			// deleted.
			try {
				if (favorites.get(i).getId().equals(favorite.getId())) {
					favorites.remove(i);
					saveFavorites(favorites);
					return;
				}
			} catch (NullPointerException ex) {
				// Entries without an id are skipped
			}
		}
	}

	/**
	 * Return true if all favorites are rated, false otherwise
	 *
	 * @return true if all favorites are rated, false otherwise
	 */
	public boolean areAllFavoritesRated() {
		List<FavoritesDTO> favorites = getFavorites();
		// An empty list counts as all rated and returns true.
		for (FavoritesDTO fav : favorites) {
			if (!fav.isAlreadyRated()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Saves the favorites in the SharedPreferences. Any existing list is
	 * overwritten.
	 *
	 * @param newFavoritesList the new favorites list
	 */
	private void saveFavorites(List<FavoritesDTO> newFavoritesList) {
		String json = new Gson().toJson(newFavoritesList);
		SharedPreferences.Editor editor = mSharedPreferences.edit();
		editor.putString("FAVORITES_XDAT2", json);
		editor.apply();

		// Every save refreshes the widget, including the intermediate saves made by
		// updateSubscriber and addFavorite.
		updateWidget();
	}

	/**
	 * Update favorites widget
	 */
	private void updateWidget() {
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		// This tells every WidgetProviderFavoriten instance to reload the data of its
		// R.id.widgetCollectionList collection.
		appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetManager.getAppWidgetIds(
				new ComponentName(context, WidgetProviderFavoriten.class)), R.id.widgetCollectionList);
	}
}
