/*
 * Base for emergency searches whose topic is fixed: the subject field shows the subclass's subject
 * and cannot be edited or cleared. A search sends a category request using the subclass's rubric
 * id, then opens the default results screen. A named location is searched directly. The
 * current-location choice first goes through the location overlay and Play Services checks, then
 * waits for a location fix before both steps run.
 */
package de.tormetix.android.notfall;

import android.view.View;

import de.tormetix.android.R;
import de.tormetix.android.activities.EditSearchActivity;
import de.tormetix.android.searches.searchrequests.requests.rubrikensuche.TeilnehmerRubrikenRequest;
import de.tormetix.android.searches.searchresults.defaultsearch.DefaultSearchResults;
import de.tormetix.android.searches.searchresults.defaultsearch.request.creator.RubricRequestCreator;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.location.GSLocationManager;

public abstract class EmergencyBaseSearchActivity extends EditSearchActivity {

	@Override
	protected void initViews() {
		// The field is locked and filled before the base initViews runs.
		disableClearButton();
		disableSubjectEditField();
		mSubjectTextEdit.setText(getSubject());
		super.initViews();
	}

	public void disableClearButton() {
		getSubjectClear().setVisibility(View.GONE);
	}

	public void disableSubjectEditField() {
		mSubjectTextEdit.setEnabled(false);
		mSubjectTextEdit.setFocusable(false);
	}

	@Override
	protected void startSearch(final String term, final String location) {
		if (getRubricId() == null) {
			// Subclasses must return a non-null rubric id; the default null fails every search.
			throw new RuntimeException("Must either override getRubricId!");
		}

		// The location text is compared with the "current location" label; any other text counts
		// as a place name.
		if (!location.equals(getString(R.string.Am_aktuellen_Ort))) {
			TeilnehmerRubrikenRequest.getTeilnehmer(RubricRequestCreator.createRubrikSucheInOrt(this, getRubricId(), location, 0, ""));
			startActivity(DefaultSearchResults.getInstance().createInstance(this, getSubject(), location));
		} else {
			final String errorMessage = getString(R.string.location_not_granted_request, getString(R.string.location_not_granted_description_discover));
			// The search goes on only when this returns true and current Play Services are
			// installed; in all other cases nothing starts.
			if (Utils.showLocationNotEnabledOverlay(this, errorMessage)) {
				if (!Utils.latestPlayServicesInstalled(this)) {
					return;
				}
				final EmergencyBaseSearchActivity activity = this;
				GSLocationManager manager = new GSLocationManager(this, currentLocation -> {
					// Runs once a location fix arrives; the results screen gets an empty location
					// because the search uses coordinates.
					TeilnehmerRubrikenRequest.getTeilnehmer(RubricRequestCreator.createRubrikSucheMitKoordinaten(activity, activity.getRubricId(), currentLocation, 0, ""), false, activity);
					activity.startActivity(DefaultSearchResults.getInstance().createInstance(activity, getSubject(), ""));
				}, errorMessage);
				manager.setAskUserForHighAccuracyLocation(true);
				manager.connect();

			}
		}
	}

	protected abstract String getSubject();

	protected String getRubricId() {
		return null;
	}
}
