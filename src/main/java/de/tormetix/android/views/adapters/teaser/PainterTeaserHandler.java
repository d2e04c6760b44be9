/*
 * Teaser for painters, chosen by checkResults when painter topics are frequent. A click records a
 * list or map tracking action picked by fromList, then opens the VERMITTLUNGSSERVICE_URL string in
 * a Chrome Custom Tab through ChromeCustomTabHelper.
 */
package de.tormetix.android.views.adapters.teaser;

import android.app.Activity;

import de.tormetix.android.R;
import de.tormetix.android.utils.ChromeCustomTabHelper;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

class PainterTeaserHandler extends BaseTeaserHandler {

    @Override
    public void onClick(Activity activity, boolean fromList) {
        trackWipeAction(fromList);
        handleClick(activity);
    }

    @Override
    public Teaser getTeaser() {
        // The button text reuses painter_teaser_title, the same string the snackbar shows.
        return new Teaser(R.drawable.ic_vermittlungsservice, R.string.painter_teaser_text, R.string.painter_teaser_title);
    }

    private void trackWipeAction(boolean fromList) {
        if (fromList) {
            TrackerWrapper.trackAction("Trefferliste: Maler Teaser");
        } else {
            TrackerWrapper.trackAction("Karte Maler Teaser");
        }
    }

    private void handleClick(Activity activity) {
        ChromeCustomTabHelper.openUrlChromeCustomTab(activity.getString(R.string.VERMITTLUNGSSERVICE_URL), activity);
    }

    @Override
    protected int getSnackbarTextResId() {
        return R.string.painter_teaser_title;
    }
}
