package de.tormetix.android.async;

import android.content.Context;
import android.text.TextUtils;

import de.tormetix.android.R;
import de.tormetix.android.favorites.FavoritesDTO;
import de.tormetix.android.favorites.FavoritesDao;
import de.tormetix.android.favorites.FavoritesDaoXdat2;
import de.tormetix.android.favorites.FavoritesUtils;
import de.tormetix.android.models.dto.xdat.subscribersresponse.FavoriteSubscriber;
import de.tormetix.android.utils.helpers.PreferencesHelper;

import java.util.List;

/**
 * Each run moves the stored favorites version forward by one step only. A version 1 install needs
 * two starts to reach version 3. Version 3 and unknown values do nothing.
 */
public class MigrateFavoritesAsyncTask extends AbstractStartupAsyncTask<Void> {

	/**
	 * Favorites stored in the old favorites db.
	 */
	private static final int FAVORITES_VERSION_V6 = 1;

	/**
	 * Favorites stored in the Xdat2 favorites db.
	 */
	private static final int FAVORITES_VERSION_XDAT2 = 2;

	/**
	 * Favorites in the Xdat2 favorites db whose empty ID field was filled with the longID value.
	 */
	private static final int FAVORITES_VERSION_SWIPE_BASE = 3;

	/**
	 * The old favorites db, which started with FAVORITES_VERSION_V6
	 */
	private FavoritesDao mFavoritesDao;

	/**
	 * The new favorites db for xdat2 support
	 */
	private FavoritesDaoXdat2 mXdat2FavoritesDao;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(final Context context) {
		mFavoritesDao = new FavoritesDao(context);
		mXdat2FavoritesDao = new FavoritesDaoXdat2(context);
		// An absent key counts as the old db, so an install without the key migrates from
		// FavoritesDao.
		final int version = PreferencesHelper.readInt(context.getString(R.string.favorites_version), FAVORITES_VERSION_V6, context);
		switch (version) {
			case FAVORITES_VERSION_V6:
				migrateFavoritesToXdat2Format();
				PreferencesHelper.saveInt(context.getString(R.string.favorites_version), FAVORITES_VERSION_XDAT2, context);
				break;
			case FAVORITES_VERSION_XDAT2:
				addGenericFunctionality();
				PreferencesHelper.saveInt(context.getString(R.string.favorites_version), FAVORITES_VERSION_SWIPE_BASE, context);
				break;
			default:
				break;
		}
		return null;
	}

	@Override
	protected void onPostExecute(final Void result) {
		super.onPostExecute(result);
	}

	/**
	 * Used to migrate from {@link #FAVORITES_VERSION_V6} to {@link #FAVORITES_VERSION_XDAT2}
	 */
	private void migrateFavoritesToXdat2Format() {
		for (final FavoriteSubscriber subscriber : mFavoritesDao.getFavorites()) {
			final String id = subscriber.getId();
			// Ids already in the Xdat2 db are skipped, so running the migration again does not
			// duplicate them.
			if (!mXdat2FavoritesDao.isSubscriberAlreadyFavorite(id)) {
				final FavoritesDTO favoritesDTO = FavoritesUtils.convertSubscriberToFavorite(subscriber);
				mXdat2FavoritesDao.addFavorite(favoritesDTO);
			}
		}
	}

	/**
	 * Used to migrate from {@link #FAVORITES_VERSION_XDAT2} to {@link #FAVORITES_VERSION_SWIPE_BASE}
	 */
	private void addGenericFunctionality() {
		// The full list is read before deleting, and the entries are re-added from this in-memory
		// copy.
		final List<FavoritesDTO> favoritesList = mXdat2FavoritesDao.getFavorites();

		// Delete only as many entries as were read before
		for (int i = 0; i < favoritesList.size(); i++) {
			mXdat2FavoritesDao.deleteFavorite(0);
		}

		for (final FavoritesDTO dto : favoritesList) {
			final String id = dto.getId();
			// TextUtils.isEmpty treats null and "" alike. Both get the longId.
			if (TextUtils.isEmpty(id)) {
				dto.setId(dto.getLongId());
			} else {
				dto.setId(id);
			}
			mXdat2FavoritesDao.addFavorite(dto);
		}
	}
}
