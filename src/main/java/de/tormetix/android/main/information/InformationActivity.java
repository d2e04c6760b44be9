/*
 * Sets up the toolbar with the activity title and puts a new InformationFragment into the fragment
 * container on every onCreate.
 */
package de.tormetix.android.main.information;

import android.os.Bundle;

import de.tormetix.android.R;
import de.tormetix.android.activities.BaseActivity;
import de.tormetix.android.utils.annotations.TrackView;

@TrackView(value = "Informationen")
public class InformationActivity extends BaseActivity
{
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toolbar_fragment_container);
		setupToolbar();
		setToolbarTitle(getTitle());
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new InformationFragment()).commit();
	}
}
