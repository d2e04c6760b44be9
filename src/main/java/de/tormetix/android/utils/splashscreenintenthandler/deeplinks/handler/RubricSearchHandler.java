/*
 * Builds an intent for a rubrics search in a city when the host matches. The marker is set first.
 * The inherited helper then puts every segment except the last into the what, and the last segment
 * into the where.
 */
package de.tormetix.android.utils.splashscreenintenthandler.deeplinks.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.tormetix.android.R;

/**
 * Fills intent for a rubrics search with city via extras from deeplink
 */
public class RubricSearchHandler extends AbstractDeeplinkHandler {
    Intent intent;

    @Override
    public String getDeeplink(Context context) {
        return context.getString(R.string.HOST_SEARCH_RUBRICS);
    }

    @Override
    public Intent getDeeplinkIntent(String deeplinkHost, Uri data) {
        if (deeplinkHost.equals(getContext().getString(R.string.HOST_SEARCH_RUBRICS))) {
            intent = new Intent();
            intent.putExtra("EXTRA_SEARCH_STANDARD_RUBRICS", "");
            // For example, [bakery, Hamburg] gives what "bakery" and where "Hamburg", while a lone
            // segment becomes only the where.
            addSearchInfosWithCityToIntent(intent, data);
        }
        return intent;
    }
}
