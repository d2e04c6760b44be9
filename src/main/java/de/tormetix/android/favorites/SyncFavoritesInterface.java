package de.tormetix.android.favorites;

/**
 * Implemented by callers that wait for a favorites sync to finish.
 */
public interface SyncFavoritesInterface {

  /**
   * Called after the favorites sync was finished.
   *
   * @param error the error as a string
   */
  void onFavoritesSynced(String error);

}
