/*
 * Teaser for the petrol price comparison, returned by either checkResults overload. A click
 * records a tracking action, picked by fromList between the list and map variant, then opens
 * PetrolActivity through an explicit Intent.
 */
package de.tormetix.android.views.adapters.teaser;

import android.app.Activity;
import android.content.Intent;

import de.tormetix.android.R;
import de.tormetix.android.activities.PetrolActivity;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

public class PetrolTeaserHandler extends BaseTeaserHandler {

    @Override
    public void onClick(Activity activity, boolean fromList) {
        trackWipe(fromList);
        activity.startActivity(new Intent(activity, PetrolActivity.class));
    }

    @Override
    public Teaser getTeaser() {
        return new Teaser(R.drawable.ic_idn_topic_petrol, R.string.petrol_text, R.string.petrol_guide_link);
    }

    /**
     * fromList is true for clicks from the result list; onShowSnackbar passes false.
     */
    private void trackWipe(boolean fromList) {
        if (fromList) {
            TrackerWrapper.trackAction("Trefferliste: Benzinpreisvergleich");
        } else {
            TrackerWrapper.trackAction("Karte Benzinpreisvergleich");
        }
    }

    @Override
    protected int getSnackbarTextResId() {
        return R.string.petrol_guide;
    }
}
