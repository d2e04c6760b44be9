/*
 * Finds the poison-control entry for the device's current region and gives it to the view.
 * Construction either reports straight away without a location, when location services are off, or
 * connects a GSLocationManager whose callback supplies a Location. The location becomes a
 * postcode, then a PoisonState, which is stored and passed to setModel. updateView shows the
 * stored state.
 */
package de.tormetix.android.notfall.poison.presenter;

import android.app.Activity;
import android.location.Location;
import androidx.annotation.VisibleForTesting;

import de.tormetix.android.R;
import de.tormetix.android.notfall.poison.model.PoisonState;
import de.tormetix.android.notfall.poison.view.PoisonCurrentStateViewInterface;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.helpers.LocationHelper;
import de.tormetix.android.utils.helpers.PostCodeHelper;
import de.tormetix.android.utils.location.GSLocationManager;
import de.tormetix.android.utils.mvp.BasePresenter;

public class PoisonCurrentStatePresenter extends BasePresenter<PoisonState, PoisonCurrentStateViewInterface> {

    private Activity activity;

    private GSLocationManager gsLocationManager;

    // data
    private PoisonState currentState;


    public PoisonCurrentStatePresenter(Activity activity) {
        this.activity = activity;
        setupLocationManager();
    }

    /**
     * Maps a location to a region through its postcode; a null location gives an empty
     * PoisonState.
     */
    @VisibleForTesting
    PoisonState getCurrentState(Location location) {
        if (location != null) {
            String postCode = LocationHelper.extractPostalCodeFromLocation(activity, location);
            return PostCodeHelper.getStateFromPostCode(postCode, activity);
        }

        return new PoisonState();
    }

    public void setupLocationManager() {
        if (!Utils.isLocationEnabled(activity)) {
            // With location off, an empty state is produced at once so the view still gets a
            // value.
            showCurrentState(null);
        } else {
            // The manager calls back into showCurrentState with a location. Its message is the
            // request text formatted with the poison-specific description.
            gsLocationManager = new GSLocationManager(activity, this::showCurrentState, activity.getString(R.string.location_not_granted_request, activity.getString(R.string.location_not_granted_description_poison)));
            gsLocationManager.connect();
        }
    }

    private void showCurrentState(Location location) {
        // The field is set first because updateView reads it, not the object passed to setModel.
        currentState = getCurrentState(location);
        setModel(currentState);
    }

    @Override
    protected void updateView() {
        view().showCurrentState(currentState);
    }
}
