/*
 * Static entry point for POI searches and POI notifiers. Each search or notifier method calls its
 * native counterpart directly when the caller is already on the API thread; otherwise it wraps
 * that call in a Callable and returns the result of ApiCallHelper.execute(). Both searches return
 * a Task of waypoints rather than the waypoints themselves. The register methods store a listener
 * in a static field and then call a native init method, with no API-thread check.
 */
package de.velravik.android.api;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * @brief Searches for POI as well as registers and unregisters notifications for POI notifiers.
 */

@Keep
public final class PoiSearch
{
    /**
     * Static, so each registration replaces the previous listener for the whole process.
     */
    private static PoiSearchListener poisearchListener;
    /**
     * Also static and shared by all callers; a second registerTaskListener call replaces the first
     * listener.
     */
    private static TaskListener taskListener;

    static {
        // Loads the native library when the class is initialized, before any native method below
        // can run.
        System.loadLibrary("msm");
    }

    private static native Task<Iterable<Waypoint>> searchPoisAroundPointNative(Position pos, int maxDistFromStartPosInMeters, List<PoiCategory> poicategories, String searchstr);

    private static native ApiError startNotifierNative(int maxDistInMeters, List<PoiCategory> poicategories, String filter);

    private static native ApiError stopNotifierNative();

    private static native Task<Iterable<Waypoint>> searchPoisAlongRouteNative(int maxDistFromRouteInMeters, List<PoiCategory> poicategories, String filter, double computationInterval );

    private static native void initTaskCallbacks();


	/**
	 * The parameters are final so the anonymous Callable can capture them for the off-thread path.
	 */
	public static Task<Iterable<Waypoint>> searchPoisAroundPoint(final Position pos, final int maxDistFromStartPosInMeters, final List<PoiCategory> poicategories, final String searchstr) {
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
        	return searchPoisAroundPointNative(pos, maxDistFromStartPosInMeters, poicategories, searchstr);
		} else {
            Callable<Task<Iterable<Waypoint>>> callable = new Callable<Task<Iterable<Waypoint>>>() {
                public Task<Iterable<Waypoint>> call() {
    				return searchPoisAroundPointNative(pos, maxDistFromStartPosInMeters, poicategories, searchstr);
                }
            };

            ApiCallHelper<Task<Iterable<Waypoint>>> apiCallHelper = new ApiCallHelper<Task<Iterable<Waypoint>>>(callable);
            return apiCallHelper.execute();
        }
    }

	/**
	 * Both branches pass the same arguments to the same native call, so only the thread it runs on
	 * differs.
	 */
	public static ApiError startNotifier(final int maxDistInMeters, final List<PoiCategory> poicategories, final String filter) {
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
        	return startNotifierNative(maxDistInMeters, poicategories, filter);
		} else {
            Callable<ApiError> callable = new Callable<ApiError>() {
                public ApiError call() {
    				return startNotifierNative(maxDistInMeters, poicategories, filter);
                }
            };

            ApiCallHelper<ApiError> apiCallHelper = new ApiCallHelper<ApiError>(callable);
            return apiCallHelper.execute();
        }
    }

	public static ApiError stopNotifier() {
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
        	return stopNotifierNative();
		} else {
            Callable<ApiError> callable = new Callable<ApiError>() {
                public ApiError call() {
    				return stopNotifierNative();
                }
            };

            ApiCallHelper<ApiError> apiCallHelper = new ApiCallHelper<ApiError>(callable);
            return apiCallHelper.execute();
        }
    }

	/**
	 * computationInterval is passed unchanged as a double; this class gives it no unit or range.
	 */
	public static Task<Iterable<Waypoint>> searchPoisAlongRoute(final int maxDistFromRouteInMeters, final List<PoiCategory> poicategories, final String filter, final double computationInterval) {
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
        	return searchPoisAlongRouteNative(maxDistFromRouteInMeters, poicategories, filter, computationInterval);
		} else {
            Callable<Task<Iterable<Waypoint>>> callable = new Callable<Task<Iterable<Waypoint>>>() {
                public Task<Iterable<Waypoint>> call() {
    				return searchPoisAlongRouteNative(maxDistFromRouteInMeters, poicategories, filter, computationInterval);
                }
            };
            ApiCallHelper<Task<Iterable<Waypoint>>> apiCallHelper = new ApiCallHelper<Task<Iterable<Waypoint>>>(callable);
            return apiCallHelper.execute();
        }
    }

	/**
	 * The listener is stored before initPoiSearchCallbacks runs, so the field is already set
	 * during native setup.
	 */
	public static void registerPoiSearchListener(final PoiSearchListener _PoiSearchListener) {
        poisearchListener = _PoiSearchListener;
        initPoiSearchCallbacks();
	}

    private static native void initPoiSearchCallbacks();

	/**
	 * initTaskCallbacks receives no argument here; the listener is held only in the static field,
	 * which is set first.
	 */
	public static void registerTaskListener(final TaskListener _TaskListener) {
        taskListener = _TaskListener;
        initTaskCallbacks();
	}
}
