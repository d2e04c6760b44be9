package de.tormetix.android.widgets.idn;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import de.tormetix.android.R;
import de.tormetix.android.main.IdnStartActivity;
import de.tormetix.android.utils.helpers.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The IDN widget lists the stored meta themes; a tapped row opens the start screen's search for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IdnWidgetTest {

    @Test
    public void rowsComeFromTheStoredThemesAndATapStartsTheSearch() {
        Application app = RuntimeEnvironment.getApplication();
        PreferencesHelper.saveString(app.getString(R.string.IDN_META_THEMES),
                "[{\"name\":\"Apotheken\",\"key\":\"apotheken\",\"ids\":\"1\",\"icon\":\"ic_idn_topic_medicine\"},"
                        + "{\"name\":\"Tankstellen\",\"key\":\"tanken\",\"ids\":\"2\",\"icon\":\"ic_idn_topic_petrol\"}]", app);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(WidgetServiceIDN.class).onGetViewFactory(new Intent());
        rows.onCreate();
        assertEquals(2, rows.getCount());
        TextView title = rows.getViewAt(1).apply(app, new FrameLayout(app)).findViewById(R.id.discover_list_item_title);
        assertEquals("Tankstellen", title.getText().toString());

        Intent tap = new Intent(WidgetProviderIDN.ACTION_SEARCH)
                .putExtra(WidgetProviderIDN.ITEM_TITLE, "Tankstellen").putExtra(WidgetProviderIDN.ITEM_KEY, "tanken")
                .putExtra(WidgetProviderIDN.ITEM_IDS, "2").putExtra(WidgetProviderIDN.ITEM_ICON, "ic_idn_topic_petrol");
        new WidgetProviderIDN().onReceive(app, tap);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IdnStartActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(WidgetProviderIDN.ACTION_IDN_WIDGET_SEARCH, started.getAction());
        assertEquals("tanken", started.getStringExtra(WidgetProviderIDN.ITEM_KEY));
    }
}
