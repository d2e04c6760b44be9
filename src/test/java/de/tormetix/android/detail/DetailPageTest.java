package de.tormetix.android.detail;

import android.os.Looper;
import android.widget.TextView;

import de.tormetix.android.R;
import de.tormetix.android.history.UserHistoryTest;
import de.tormetix.android.searches.searchrequests.requests.detailsuche.DetailsAnhandIdRequest;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Detail page of an entry of the older search, opened the way the result list opens it (entry id and search centre). */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserHistoryTest.App.class)
public class DetailPageTest {

    static {
        // Retrofit hands answers to the main thread only on Android's VM, as the app expects
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Test
    public void theEntryFromTheSearchApiFillsHeaderAndTabs() throws InterruptedException {
        NativeSubscriberDetailActivity activity = Robolectric.buildActivity(NativeSubscriberDetailActivity.class,
                NativeSubscriberDetailActivity.createIntent(NativeSubscriberDetailViewPagerTabs.DEFAULT, RuntimeEnvironment.getApplication()))
                .setup().get();
        DetailsAnhandIdRequest.getTeilnehmer("1001", "", new GeoLocationParameter(13.41, 52.54));
        TextView title = activity.findViewById(R.id.native_detail_subscriber_title);
        for (int i = 0; i < 500 && title.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Bäckerei Sonnenkorn", title.getText().toString());
        assertEquals(5, ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.main_content_tabs)).getTabCount());
    }
}
