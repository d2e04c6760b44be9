/*
 * Teaser supplying the cinema guide image, text and link resources, with cinema_guide as its
 * snackbar text; neither checkResults overload returns it.
 */
package de.tormetix.android.views.adapters.teaser;

import android.app.Activity;

import de.tormetix.android.R;

public class CinemaTeaserHandler extends BaseTeaserHandler {
    @Override
    public void onClick(Activity activity, boolean fromList) {

    }

    @Override
    public Teaser getTeaser() {
        return new Teaser(R.drawable.ic_cinema_guide, R.string.cinema_text, R.string.cinema_guide_link);
    }

    private void trackWipe(boolean fromList) {
    }

    @Override
    protected int getSnackbarTextResId() {
        return R.string.cinema_guide;
    }
}
