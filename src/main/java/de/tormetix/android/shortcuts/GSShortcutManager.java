/*
 * Keeps two dynamic launcher shortcuts up to date on API 25 and later: one opens the favorites
 * screen, and one reruns the newest entry of the user history. getInstance keeps one shared
 * instance but replaces the stored context on every call. The update methods therefore use
 * whichever context was passed last, and getInstance must run before them. Each update removes the
 * shortcut with its fixed id and adds a freshly built one. The history shortcut is replaced only
 * when a history entry exists.
 */
package de.tormetix.android.shortcuts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import androidx.annotation.RequiresApi;

import de.tormetix.android.R;
import de.tormetix.android.favorites.FavoritesActivity;
import de.tormetix.android.main.IdnStartActivity;
import de.tormetix.android.models.DaoSessionHolder;
import de.tormetix.android.models.entities.UserHistoryItem;
import de.tormetix.android.models.entities.UserHistoryItemDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.Arrays;

public class GSShortcutManager {

    @SuppressLint("StaticFieldLeak")
    private static GSShortcutManager instance;
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;


    /**
     * The instance is created lazily once, but the static context is overwritten on every call,
     * even when the instance already exists.
     */
    public static GSShortcutManager getInstance(Context context) {
        if (instance == null) {
            instance = new GSShortcutManager();
        }
        mContext = context;
        return instance;
    }

    /**
     * Replaces the favorites shortcut.
     */
    public void updateFavoritesShortcut() {
        // Shortcut APIs exist only from API 25 (N_MR1) on, so older devices return before
        // ShortcutManager is requested.
        if (android.os.Build.VERSION.SDK_INT < 25)
            return;

        final ShortcutManager shortcutManager = mContext.getSystemService(ShortcutManager.class);
        // Removing the old favorites entry by its id before adding the rebuilt one leaves a single
        // shortcut with that id.
        shortcutManager.removeDynamicShortcuts(Arrays.asList("favorites"));

        ShortcutInfo favoriteShortcut = createFavoriteShortcut();
        shortcutManager.addDynamicShortcuts(Arrays.asList(favoriteShortcut));
    }


    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private ShortcutInfo createFavoriteShortcut() {
        final Intent intent = new Intent(mContext, FavoritesActivity.class);
        final String shortLabel = mContext.getString(R.string.favorites);
        final Icon icon = Icon.createWithResource(mContext, R.drawable.ic_shortcut_favorite);

        // NO_HISTORY keeps the favorites screen off the back stack once left. NEW_TASK allows
        // starting from a non-activity context, and CLEAR_TOP drops activities above an existing
        // instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("LAUNCHED_FROM_SHORTCUT", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_VIEW);

        return new ShortcutInfo.Builder(mContext, "favorites")
                .setIntent(intent)
                .setShortLabel(shortLabel)
                .setLongLabel(shortLabel)
                .setIcon(icon)
                .build();
    }


    /**
     * Replaces the latest search shortcut if a latest search exists.
     */
    public void updateLatestSearchShortcut() {
        if (Build.VERSION.SDK_INT < 25)
            return;

        final ShortcutManager shortcutManager = mContext.getSystemService(ShortcutManager.class);
        ShortcutInfo latestSearchShortcut = createLatestSearchShortcut();

        // With an empty history, the existing latest-search shortcut is left in place rather than
        // removed.
        if (latestSearchShortcut != null) {

            shortcutManager.removeDynamicShortcuts(Arrays.asList("latestSearch"));
            shortcutManager.addDynamicShortcuts(Arrays.asList(latestSearchShortcut));

        }

    }

    @RequiresApi(api = Build.VERSION_CODES.N_MR1)
    private ShortcutInfo createLatestSearchShortcut() {
        // The newest history row comes first by descending timestamp, limited to one. list() runs
        // twice, once for the emptiness check and once to read the item.
        final QueryBuilder<UserHistoryItem> builder = DaoSessionHolder.getDaoSession(mContext).getUserHistoryItemDao()
                .queryBuilder().orderDesc(UserHistoryItemDao.Properties.Timestamp).limit(1);

        if (!builder.list().isEmpty()) {
            final UserHistoryItem latestSearch = builder.list().get(0);
            final String shortLabel;
            // For search "pizza" in city "Berlin", the label becomes "pizza in Berlin". A null
            // search string drops the first part, and an empty city puts the near-me string after
            // "in ".
            final String what = latestSearch.getSearchString() != null ? latestSearch.getSearchString() + " " : "";

            if (latestSearch.getSearchCity().isEmpty()) {
                shortLabel = what + "in " + mContext.getString(R.string.near_me);
            } else {
                shortLabel = what + "in " + latestSearch.getSearchCity();
            }

            final Intent intent = new Intent(mContext, LatestSearchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setAction(Intent.ACTION_VIEW);

            // The start activity is put below the search so that going back leads there.
            Intent startIntent = new Intent(mContext, IdnStartActivity.class);
            startIntent.setAction(Intent.ACTION_VIEW);
            // The array is launched in order, so the search lands on top of the start activity.
            Intent[] intents = {startIntent, intent};

            final Icon icon = Icon.createWithResource(mContext, R.drawable.ic_shortcut_recent_search);

            return new ShortcutInfo.Builder(mContext, "latestSearch")
                    .setIntents(intents)
                    .setShortLabel(shortLabel)
                    .setLongLabel(shortLabel)
                    .setIcon(icon)
                    .build();
        } else {
            return null;
        }
    }
}
