package de.velravik.android.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import de.velravik.android.api.enums.ApiError;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The API's init path on the engine stand-in: the folders are checked, the licence is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiLicenceTest {
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    private final ApiInitListener initListener = new ApiInitListener() {
        public void onApiInitError(ApiError returnValue, String lastError) { events.add(returnValue); }
        public void onApiInitialized() { events.add("initialized"); }
        public void onApiUninitialized() { }
    };

    private final ApiLicenseListener licenseListener = new ApiLicenseListener() {
        public void onApiLicenseChanged() { events.add("changed"); }
        public void onApiLicenseError(ApiError rVal) { events.add(rVal); }
        public void onApiLicenseWaiting() { }
    };

    private ApiHelper start(boolean withMapservices) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File root = new File(context.getFilesDir(), "msm" + withMapservices);
        new File(root, "data").mkdirs();
        new File(root, "res").mkdirs();
        if (withMapservices) {
            new File(root, "mapservices.xml").createNewFile();
        }
        ApiHelper api = ApiHelper.Instance();
        api.initPaths(root.getPath());
        api.addLicenseListener(licenseListener);
        api.initialize(context, initListener);
        return api;
    }

    @After
    public void tearDown() {
        ApiHelper.Instance().removeLicenseListener(licenseListener);
        ApiHelper.Instance().uninitialize();
    }

    @Test
    public void engineStartsButLicenceIsRefused() throws Exception {
        ApiHelper api = start(true);
        assertEquals(ApiError.NO_LICENCE, events.poll(10, TimeUnit.SECONDS));
        assertFalse(api.isApiInitialized());
        // map calls are not passed on while the API is not initialised
        assertNull(Geocoder.listAddressExpression("Berlin", "D"));
        assertNull(events.poll(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void mapViewShowsNoGlSurfaceWhileLicenceIsRefused() throws Exception {
        start(true);
        assertEquals(ApiError.NO_LICENCE, events.poll(10, TimeUnit.SECONDS));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IwMapView mapView = new IwMapView(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(mapView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, mapView.getChildCount());
        assertNull(mapView.getMapviewer());
    }

    @Test
    public void networkStateReadsFalseWhileLicenceIsRefused() throws Exception {
        start(true);
        assertEquals(ApiError.NO_LICENCE, events.poll(10, TimeUnit.SECONDS));
        assertFalse(Api.IsNetworkConnectionEnabled());
    }

    @Test
    public void missingMapservicesFailsInit() throws Exception {
        ApiHelper api = start(false);
        assertEquals(ApiError.WRONG_PATH, events.poll(10, TimeUnit.SECONDS));
        assertFalse(api.isApiInitialized());
    }
}
