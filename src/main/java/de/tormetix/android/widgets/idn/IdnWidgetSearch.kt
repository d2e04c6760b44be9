package de.tormetix.android.widgets.idn

import android.app.Activity
import de.tormetix.android.R
import de.tormetix.android.activities.BaseActivity
import de.tormetix.android.main.StartTile
import de.tormetix.android.main.StartTileClickHandler
import de.tormetix.android.models.idn.IdnMetathema

class IdnWidgetSearch {

    /**
     * Hands the theme to the start-tile click flow as a tile built from its name and key;
     * each must be non-null or this throws.
     */
    fun startSearch(metaTheme: IdnMetathema, activity: Activity) {

        StartTileClickHandler.handleItemClick(
            activity = activity as BaseActivity,
            startTile = StartTile(
                metaTheme.name!!,
                "",
                null,
                null,
                false,
                isThemeGroup(metaTheme, activity),
                key = metaTheme.key!!,
            )
        )
    }

    /**
     * True unless the name contains the localized cashpoint or explore-area string.
     */
    private fun isThemeGroup(metaTheme: IdnMetathema, activity: Activity): Boolean {
        return !(
            // Geldautomaten in ...
            metaTheme.name!!.contains(activity.getString(R.string.idn_start_cashpoint)) ||
            // Ich befinde mich in
            metaTheme.name!!.contains(activity.getString(R.string.idn_start_explore_area))
        )
    }

}
