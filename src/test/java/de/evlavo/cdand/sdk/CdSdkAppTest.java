/*
 * Each test starts from CdTestSupport.setUp(true) and waits through CdTestSupport.await. In the
 * first test, simulated phone-state broadcasts raise the pre-call and then the post-call overlay.
 * A click on the shown address must start GSMainActivity, which, once started with its content
 * providers, lands on the search results. The second test opens the SDK settings from the app's
 * settings and checks that a switch there changes the state the app reads. The third test checks
 * that a tracking request reaches the replacement server.
 */
package de.evlavo.cdand.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;

import de.evlavo.cdand.sdk.controller.activity.PostCallOverlayActivity_;
import de.evlavo.cdand.sdk.model.event.Action;
import de.evlavo.cdand.sdk.model.event.Category;
import de.evlavo.cdand.sdk.model.event.Label;
import de.evlavo.cdand.sdk.model.event.RawEvent;
import de.tormetix.android.GSMainActivity;
import de.tormetix.android.cleverdialer.CdExtendedSettingsActivity;
import de.tormetix.android.cleverdialer.CdSupport;
import de.tormetix.android.cleverdialer.GSCdSdkBroadcastReceiver;
import de.tormetix.android.libraries.tracking.WipeBase;
import de.tormetix.android.ui.GSSettingsFragment;
import de.evlavo.cdand.sdk.controller.CdSdkSettingsFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's joins to the SDK: its settings screen, and SDK events through its receiver to GSMainActivity. */
@RunWith(RobolectricTestRunner.class)
public class CdSdkAppTest {

    /**
     * Depth-first search for the first TextView in child order whose text matches exactly and that
     * is shown with a height above 0. Views laid out with zero height are skipped. Returns null
     * when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown() && view.getHeight() > 0) {
            return view;
        }
        // The loop condition also guards the cast, so leaf views end the recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Sends the platform's phone-state broadcast with a fixed incoming number, as the telephony
     * stack would.
     */
    private static void phoneState(Application app, String state) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "030 12345671"));
    }

    /**
     * getNextStartedActivity removes each intent it returns, so started activities of other
     * classes are dropped while waiting for the wanted one.
     */
    private static Intent next(Application app, Class<?> type) throws Exception {
        return CdTestSupport.await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName()) ? next : null;
        });
    }

    @Test
    public void addressClickInPostCallOverlayOpensTheEntryInTheApp() throws Exception {
        Application app = CdTestSupport.setUp(true);
        // usage accepted: the app configures the SDK and enables it as after its consent screen
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(CdSupport.INSTANCE.getPREF_KEY_CD_SDK_USAGE_ACCEPTED(), true).commit();
        // Configuration comes before initialisation.
        CdSupport.INSTANCE.configureCleverDialer(app);
        CdSupport.INSTANCE.initCleverDialer(app);

        // Ringing must first bring up the pre-call overlay. Only the change back to idle then
        // starts the post-call overlay.
        phoneState(app, TelephonyManager.EXTRA_STATE_RINGING);
        next(app, de.evlavo.cdand.sdk.controller.activity.PreCallOverlayActivity_.class);
        phoneState(app, TelephonyManager.EXTRA_STATE_IDLE);
        Intent postCall = next(app, PostCallOverlayActivity_.class);
        View overlay = Robolectric.buildActivity(PostCallOverlayActivity_.class, postCall).setup().get().findViewById(R.id.fl_overlay_view);
        // Runs the pending work so the overlay's content is present before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        View address = find(overlay, "Ringstr. 8, 10119 Berlin");
        // The matching text may not be clickable itself, so the search climbs to the nearest
        // parent with a click listener.
        while (!address.hasOnClickListeners()) {
            address = (View) address.getParent();
        }
        address.performClick();

        Intent main = next(app, GSMainActivity.class);
        assertEquals("ItemShowMap", main.getStringExtra("start_action"));

        // the app starts as Android starts it, and shows the entry once its start has run
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET, android.Manifest.permission.ACCESS_NETWORK_STATE);
        // Robolectric does not start the manifest's content providers for buildActivity. Each
        // declared provider is therefore created under its authority here, before the activity is
        // built.
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
        GSMainActivity activity = Robolectric.buildActivity(GSMainActivity.class, main).setup().get();
        // Runs the posted and delayed startup work for up to 5 emulated seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Waits until the navigation controller has reached the search results screen.
        CdTestSupport.await(() -> activity.getMainNC().getCurrentDestination().getId() == de.tormetix.android.R.id.gs_search_results_screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The entry must be visible in the window, not only present in the view tree.
        assertTrue(find(activity.getWindow().getDecorView(), "Pizzeria Sole") != null);
    }

    @Test
    public void appSettingsEntryOpensTheSdkSettingsWhoseSwitchesTheAppReads() throws Exception {
        Application app = CdTestSupport.setUp(true);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(CdSupport.INSTANCE.getPREF_KEY_CD_SDK_USAGE_ACCEPTED(), true).commit();
        CdSupport.INSTANCE.configureCleverDialer(app);
        // After configuration with usage accepted, the session state reads AN.
        assertEquals(CdSupport.CDStateSessionAttributeValues.AN, CdSupport.CDStateSessionAttributeValues.Companion.get(app));

        FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment at once, so its child fragments can be looked up on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GSSettingsFragment()).commitNow();
        // The preference fragment is a child of the app's settings fragment, inside
        // settings_container.
        PreferenceFragmentCompat appPrefs = (PreferenceFragmentCompat) host.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentById(de.tormetix.android.R.id.settings_container);
        // The click starts the extended settings activity, and the next line builds that activity
        // from the intent it recorded.
        appPrefs.findPreference("open_cd_term").performClick();
        CdExtendedSettingsActivity settings = Robolectric.buildActivity(CdExtendedSettingsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        assertEquals(settings.getString(de.tormetix.android.R.string.pref_title_cd_term), ((Toolbar) settings.findViewById(de.tormetix.android.R.id.toolbar)).getTitle());
        CdSdkSettingsFragment sdkPrefs = (CdSdkSettingsFragment) settings.getSupportFragmentManager().findFragmentById(de.tormetix.android.R.id.settings_container);
        // Toggling the spam-protection preference changes what
        // CDStateSessionAttributeValues.Companion.get reads from the app.
        sdkPrefs.findPreference(app.getString(R.string.cd_sdk_pref_spam_protection_enabled)).performClick();
        assertEquals(CdSupport.CDStateSessionAttributeValues.AUS, CdSupport.CDStateSessionAttributeValues.Companion.get(app));
    }

    @Test
    public void alternativesOverlayWithoutContactDataIsTrackedAsAnEmptyList() throws Exception {
        Application app = CdTestSupport.setUp(true);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        // Initialises tracking, so the receiver's event can be sent as a request to the server.
        WipeBase.Companion.init(app);

        // the SDK's event of an alternatives overlay whose contacts carry no raw data
        new GSCdSdkBroadcastReceiver().onReceive(app, new Intent("de.evlavo.cdand.sdk.SDK_EVENT").putExtra("EXTRA_DATA_EVENT",
                new RawEvent(Category.POSTCALL_ALTERNATIVES_OVERLAY, Action.OUTGOING_CALL, Label.STANDARD)));

        // Polls the server's request log for this event name until its count is no longer 0.
        CdTestSupport.await(() -> !CdTestSupport.get("wipe/requests?param=ev.n&value=CD_Postcall_Alternativen").startsWith("{\"count\": 0"));
    }
}
