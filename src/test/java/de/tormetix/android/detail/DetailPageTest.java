package de.tormetix.android.detail;

import android.os.Looper;
import android.widget.TextView;

import de.cyrilin.localtops.LocalTopsServer;
import de.tormetix.android.R;
import de.tormetix.android.history.UserHistoryTest;
import de.tormetix.android.searches.searchrequests.events.detailseite.DetailseitenCommand;
import de.tormetix.android.searches.searchrequests.requests.detailsuche.DetailsAnhandIdRequest;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.xdat2requestlibrary.suchparameter.parameter.GeoLocationParameter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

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

    private ActivityController<NativeSubscriberDetailActivity> controller;

    @Before
    public void noEarlierAnswer() throws Exception {
        LocalTopsServer.ensureRunning();
        // the bus is static and keeps the last answer sticky: this page must show its own request's
        EventBusUtil.getInstance().removeStickyEvent(DetailseitenCommand.class);
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** BaseSearchResults.openDetailFragment: the request for entry 1001, then the page with the tab to show. */
    private NativeSubscriberDetailActivity open(NativeSubscriberDetailViewPagerTabs tab) throws InterruptedException {
        DetailsAnhandIdRequest.getTeilnehmer("1001", "", new GeoLocationParameter(13.41, 52.54));
        controller = Robolectric.buildActivity(NativeSubscriberDetailActivity.class,
                NativeSubscriberDetailActivity.createIntent(tab, RuntimeEnvironment.getApplication())).setup();
        NativeSubscriberDetailActivity activity = controller.get();
        TextView title = activity.findViewById(R.id.native_detail_subscriber_title);
        for (int i = 0; i < 500 && title.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // the page switches to the asked tab 100 ms after the answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    @Test
    public void theEntryFromTheSearchApiFillsHeaderAndTabs() throws InterruptedException {
        NativeSubscriberDetailActivity activity = open(NativeSubscriberDetailViewPagerTabs.DEFAULT);
        TextView title = activity.findViewById(R.id.native_detail_subscriber_title);
        assertEquals("Bäckerei Sonnenkorn", title.getText().toString());
        // actions, overview, opening times, ratings and keywords (two branches); the overview is shown first
        assertEquals(5, ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.main_content_tabs)).getTabCount());
        assertEquals(NativeSubscriberDetailViewPagerTabs.OVERVIEW.getValue(),
                ((DetailContentViewPager) activity.findViewById(R.id.main_content_pager)).getCurrentItem());
    }
}
