/*
 * Emergency search for hospitals, using a fixed subject text and rubric id that the base class
 * needs.
 */
package de.tormetix.android.notfall;

import de.tormetix.android.R;

public class HospitalSearchActivity extends EmergencyBaseSearchActivity {

	private final static String HOSPITAL_RUBRIC_ID = "1057260";

	@Override
	protected String getSubject() {
		return getString(R.string.emergency_hospital);
	}

	@Override
	protected String getRubricId() {
		return HOSPITAL_RUBRIC_ID;
	}
}
