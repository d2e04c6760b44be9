/*
 * Emergency search for key services, using a fixed subject text and rubric id that the base class
 * needs.
 */
package de.tormetix.android.notfall;

import de.tormetix.android.R;

public class LocksmithActivityBase extends EmergencyBaseSearchActivity {

	private final static String LOCKSMITH_RUBRIC_ID = "1053319";

	@Override
	protected String getSubject() {
		return getString(R.string.emergency_key_service);
	}

	@Override
	protected String getRubricId() {
		return LOCKSMITH_RUBRIC_ID;
	}
}
