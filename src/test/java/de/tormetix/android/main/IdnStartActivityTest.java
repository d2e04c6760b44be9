package de.tormetix.android.main;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import de.tormetix.android.R;
import de.tormetix.android.map.ExternalFilePaths;
import de.tormetix.android.utils.helpers.PreferencesHelper;
import de.tormetix.android.utils.trackerwrapper.TrackerWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job "old start": after the start-up jobs stored the IDN themes, the start screen shows its tiles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IdnStartActivityTest {

    @Test
    public void startScreenShowsItsTiles() {
        Application app = RuntimeEnvironment.getApplication();
        // what TormeTixApplication sets up for the older screens
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        ExternalFilePaths.initialize(app);
        TrackerWrapper.initialise(app);
        // what SaveIdnDataAsyncTask leaves when the IDN data has no meta themes
        PreferencesHelper.saveString(app.getString(R.string.IDN_META_THEMES), "[]", app);
        IdnStartActivity activity = Robolectric.buildActivity(IdnStartActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.idnStartVerticalRecyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        RecyclerView circles = activity.findViewById(R.id.idnStartCirclesHorizontalRecyclerView);
        assertEquals(1, circles.getAdapter().getItemCount());
    }
}
