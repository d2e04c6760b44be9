package de.tormetix.android.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.startup.InitializationProvider;

import de.cyrilin.localtops.LocalTopsServer;
import de.tormetix.android.GSMainActivity;
import de.tormetix.android.R;
import de.tormetix.android.data.HitlistRepository;
import de.tormetix.android.data.hititems.HitListBase;
import de.tormetix.android.libraries.utilities.InternetConnectivityStatus;
import de.tormetix.android.location.GSGeoLocationInfo;
import de.tormetix.android.location.GSLocationService;
import de.tormetix.android.ui.views.hitlist.AbstractHitListAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test support of the search part: starts the app as Android does, on a validated network, at the home screen. */
final class SearchApp {
    private SearchApp() {}

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Runs the main looper until [done] holds, for at most 40 s. */
    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 40000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer from the replacement server");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // delayed posts too
            Thread.sleep(5);
        }
    }

    /** The hit list shown last, so that a wait sees only a new one. */
    private static HitListBase previous;
    /** The started activity's controller. */
    static org.robolectric.android.controller.ActivityController<GSMainActivity> controller;

    /** Starts the app with the device in Berlin (52.52, 13.405), at the home screen. */
    static GSMainActivity start() throws Exception {
        GSMainActivity activity = start(null);
        assertEquals(R.id.gs_home_screen, destination(activity));
        return activity;
    }

    /** Starts the app by [intent] (null: the launcher's) with the device in Berlin, as Android starts a new process. */
    static GSMainActivity start(android.content.Intent intent) throws Exception {
        LocalTopsServer.ensureRunning();
        System.setProperty("gms.fused.location", "52.52,13.405");
        GSLocationService.INSTANCE.setCurrentlyUsedLocation(new GSGeoLocationInfo(52.52, 13.405, "Berlin"));
        // An earlier test's activity is never destroyed: its result screen would keep collecting the app's static
        // map-mode flow and put its own hit list back into the repository. End it as Android would.
        if (controller != null) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                controller.get().getSupportFragmentManager().getFragments().forEach(SearchApp::destroy);
            }
            controller = null;
        }
        // The hit lists and the selected hit of an earlier test stay in the app's repository.
        forgetHitLists();
        // The connectivity LiveData is static: a postValue that an earlier test's looper dropped would block later ones.
        java.lang.reflect.Field pending = androidx.lifecycle.LiveData.class.getDeclaredField("mPendingData");
        java.lang.reflect.Field notSet = androidx.lifecycle.LiveData.class.getDeclaredField("NOT_SET");
        pending.setAccessible(true);
        notSet.setAccessible(true);
        pending.set(InternetConnectivityStatus.Companion.getLdInternetAvailable(), notSet.get(null));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Robolectric.setupContentProvider(InitializationProvider.class, "de.tormetix.android.androidx-startup");
        controller = Robolectric.buildActivity(GSMainActivity.class,
                intent != null ? intent : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        GSMainActivity activity = controller.get();
        idle();
        Fragment consent = activity.getSupportFragmentManager().findFragmentByTag("ConsentChoiceFragment");
        if (consent != null) {
            consent.requireView().findViewById(R.id.tv_accept_all).performClick();
            idle();
        }
        previous = null;
        return activity;
    }

    /**
     * Empties the app's hit list repository and its searches of saved queries, as a new process has them. The
     * repository instance stays, since AppEventBus combines its selection flow once per process.
     */
    @SuppressWarnings("unchecked")
    static void forgetHitLists() throws ReflectiveOperationException {
        HitlistRepository repository = HitlistRepository.Companion.getInstance();
        set(repository, "_lastHitlist", null);
        ((java.util.Map<?, ?>) get(repository, "map")).clear();
        ((java.util.Set<?>) get(repository, "lru")).clear();
        ((kotlinx.coroutines.flow.MutableStateFlow<Integer>) get(repository, "flowSelectedItemIndexInternal")).setValue(-1);
        // and the lists that result screens searched again for their saved query
        Field reloads = de.tormetix.android.data.ReloadingSupport.class.getDeclaredField("instance");
        reloads.setAccessible(true);
        ((java.util.Map<?, ?>) get(reloads.get(null), "aggregatorMap")).clear();
    }

    private static Object get(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void set(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /** Destroys [fragment] and the fragments it holds, where the old activity can't be destroyed whole. */
    private static void destroy(Fragment fragment) {
        if (fragment.getHost() != null) fragment.getChildFragmentManager().getFragments().forEach(SearchApp::destroy);
        try {
            fragment.onDestroy();
        } catch (RuntimeException ignored) {
            // only its coroutine scopes matter here
        }
    }

    static int destination(GSMainActivity activity) {
        return activity.getMainNC().getCurrentDestination().getId();
    }

    static Fragment shown(GSMainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavHostFragment) return f.getChildFragmentManager().getPrimaryNavigationFragment();
        }
        return null;
    }

    static HitListBase lastHits() {
        return (HitListBase) HitlistRepository.Companion.getInstance().getLastHitlist().get();
    }

    /** The hit list that the result screen's list shows, or null. */
    static HitListBase listed(GSMainActivity activity) {
        View view = activity.findViewById(R.id.layout_hitlistview);
        RecyclerView list = view == null ? null : first(view, RecyclerView.class);
        return list != null && list.getAdapter() instanceof AbstractHitListAdapter
                ? ((AbstractHitListAdapter) list.getAdapter()).getHitList() : null;
    }

    /** Waits until the result screen is shown with a new hit list for [what] (null: any) and returns it. */
    static HitListBase awaitResults(GSMainActivity activity, String what) throws InterruptedException {
        try {
            until(() -> destination(activity) == R.id.gs_search_results_screen
                    && HitlistRepository.Companion.getInstance().getLastHitlist() != null && lastHits() != null
                    && lastHits() != previous
                    && (what == null || what.equalsIgnoreCase(lastHits().getQuery().getSearchInfo().getWhat()))
                    && (lastHits().subsetSize() == 0 || listed(activity) == lastHits() && laidOut(resultList(activity))
                        || detailsOpen(activity)));
        } catch (AssertionError e) {
            HitListBase last = HitlistRepository.Companion.getInstance().getLastHitlist() == null ? null : lastHits();
            throw new AssertionError("no new hit list: screen " + activity.getResources().getResourceEntryName(destination(activity))
                    + ", listed " + (listed(activity) == null ? null : listed(activity).getQuery().getSearchInfo().getWhat())
                    + ", details " + detailsOpen(activity) + ", list " + (resultList(activity) == null ? null
                            : resultList(activity).getAdapter() + "/" + resultList(activity).getHeight() + "/" + resultList(activity).getChildCount())
                    + ", last " + (last == null ? null : last.getQuery().getSearchInfo().getWhat()) + ", toast "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        idle();
        previous = lastHits();
        return previous;
    }

    /**
     * Whether the result screen shows the first hit's details (one hit found opens them) instead of its list. The pane's
     * slide is an animation that runs as the screen is drawn, so an opening pane counts by the details it shows.
     */
    static boolean detailsOpen(GSMainActivity activity) {
        Fragment results = shown(activity);
        if (!(results instanceof GSSearchResultsFragment) || results.getView() == null) return false;
        if (((SlidingPaneLayout) results.requireView().findViewById(R.id.sliding_pane_layout)).isOpen()) return true;
        Fragment details = results.getChildFragmentManager().findFragmentById(R.id.detail_container);
        return details != null && details.getView() != null && lastHits() != null && lastHits().subsetSize() > 0
                && texts(details.getView()).contains(lastHits().getByIndex(0).name());
    }

    /** The result screen's list. */
    static RecyclerView resultList(GSMainActivity activity) {
        View view = activity.findViewById(R.id.layout_hitlistview);
        return view == null ? null : first(view, RecyclerView.class);
    }

    /** Whether [list] is shown with rows laid out in it. */
    static boolean laidOut(RecyclerView list) {
        return list != null && list.isShown() && list.getHeight() > 0 && list.getChildCount() > 0
                && list.getChildAt(0).getHeight() > 0;
    }

    /** The texts of each row laid out in the result list, top to bottom. */
    static List<List<String>> rows(GSMainActivity activity) throws InterruptedException {
        until(() -> laidOut(resultList(activity)));
        RecyclerView list = resultList(activity);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getHeight() > 0 && row.getBottom() > 0 && row.getTop() < list.getHeight()) rows.add(texts(row));
        }
        return rows;
    }

    /** The names in the laid-out rows of the result list (each row's first text). */
    static List<String> rowNames(GSMainActivity activity) throws InterruptedException {
        List<String> names = new ArrayList<>();
        for (List<String> row : rows(activity)) if (!row.isEmpty()) names.add(row.get(0));
        return names;
    }

    /** The row of [list] at adapter [position] as laid out on the screen, scrolled into view if need be. */
    static View row(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        if (row == null || row.getTop() >= list.getHeight() || row.getBottom() <= 0) {
            list.scrollToPosition(position);
            idle();
            row = list.getLayoutManager().findViewByPosition(position);
        }
        if (row == null || row.getHeight() <= 0 || row.getTop() >= list.getHeight() || row.getBottom() <= 0) {
            throw new AssertionError("row " + position + " is not laid out in the list: height " + list.getHeight()
                    + ", rows " + list.getChildCount() + " of " + list.getAdapter().getItemCount() + ", shown " + list.isShown()
                    + ", row " + (row == null ? null : row.getTop() + ".." + row.getBottom()));
        }
        return row;
    }

    /** The first text (the name) of every row of the result list, each read as it is laid out on the screen. */
    static List<String> allRowNames(GSMainActivity activity) throws InterruptedException {
        until(() -> laidOut(resultList(activity)));
        RecyclerView list = resultList(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            List<String> row = texts(row(list, i));
            if (!row.isEmpty()) names.add(row.get(0));
        }
        return names;
    }

    /** Every text shown under [view]: its view is shown (no parent hidden) and laid out with a height. */
    static List<String> texts(View view) {
        List<String> all = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && view.getHeight() > 0) all.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all;
    }

    /** The first view under [view] that shows [text] (shown, with a height). */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()
                && view.getHeight() > 0) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Searches [what] in Berlin, opens the first hit and returns its detail pane once it shows [expected]. */
    static View openFirstHit(GSMainActivity activity, String what, String expected) throws InterruptedException {
        de.tormetix.android.search.GSSearchCollection.INSTANCE.shouldStartStandardSearch(activity, what, "Berlin", null);
        awaitResults(activity, what);
        clickHit(activity, 0);
        return detailsShowing(activity, expected);
    }

    /** The result screen's detail pane once it has slid in, whole on the screen, and shows [expected]. */
    static View detailsShowing(GSMainActivity activity, String expected) throws InterruptedException {
        View window = activity.getWindow().getDecorView(); // a frame of the window's size: native graphics skip what lies outside
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        android.graphics.Rect onScreen = new android.graphics.Rect();
        until(() -> {
            window.draw(frame); // the frames the pane slides in (Robolectric draws none by itself)
            Fragment results = shown(activity);
            Fragment details = results instanceof GSSearchResultsFragment
                    ? results.getChildFragmentManager().findFragmentById(R.id.detail_container) : null;
            return details != null && details.getView() != null && details.getView().getGlobalVisibleRect(onScreen)
                    && onScreen.width() == details.getView().getWidth() && texts(details.getView()).contains(expected);
        });
        return shown(activity).getChildFragmentManager().findFragmentById(R.id.detail_container).requireView();
    }

    /** Taps the first laid-out row of [list] that shows [text]. */
    static void clickRowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (texts(row).contains(text)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the row at [position] of the result list, once it is laid out. */
    static void clickHit(GSMainActivity activity, int position) throws InterruptedException {
        until(() -> laidOut(resultList(activity)) && resultList(activity).getAdapter().getItemCount() > position);
        clickRow(resultList(activity), position);
    }

    /** Taps the row at [position] of [list] as it is laid out. */
    static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }
}
