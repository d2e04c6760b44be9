package de.velravik.android.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;
import de.velravik.android.api.enums.ComputationSite;
import de.velravik.android.api.enums.NavRouteStatistic;
import de.velravik.android.api.enums.RoutingContext;
import de.velravik.android.api.enums.RoutingType;

import java.util.concurrent.Callable;

/**
 * Class for route calculation, routing parameter setting and itinerary reading.
 */
@Keep
public final class Navigation extends Handle {
    /**
     * Static, so it is shared by all Navigation instances. Each call to registerNavigationListener
     * replaces the previous listener.
     */
    private static NavigationListener navigationListener;
    /**
     * Per-instance listener, set by registerTaskListener before the native task callbacks are
     * initialised.
     */
    private TaskListener taskListener;

    static {
        // Loaded in the static initialiser so the native methods of this class are bound before
        // any instance or static call uses them.
        System.loadLibrary("msm");
    }

    /**
     * Creates a new native navigation object and wraps the handle returned by createNavigation.
     */
    public Navigation() {
        super(createNavigation());
    }

    /**
     * Wraps an existing handle without creating a new native navigation object.
     */
    private Navigation(int handle) {
        super(handle);
    }

    /**
     * Same as the int constructor, for callers that hold a boxed handle.
     */
    private Navigation(Integer handle) {
        super(handle);
    }

    /**
     * Returns information regarding a calculated route.
     *
     * @return Total route.
     */
    public native Itinerary getItinerary();

    /**
     * Sets the itinerary of the route.
     *
     * @param itin Total route.
     * @return Status information.
     */
    public native ApiError setItinerary(Itinerary itin);

    private static native int createNavigation();

    /**
     * Restores the wrapper from a parcel. CREATOR uses this constructor.
     */
    public Navigation(Parcel in) {
        super(in);
    }

    private native Task<Void> calculateRouteNative();

    private native Task<Void> calculateRoutesNative(int number);

    private native Task<Void> calculateGetawayRouteNative();

    private native Task<Void> setRouteNative(String routeFileGpx);

    private native Navigation getRouteNumberNative(int number);

    private native int getRouteStatisticNative(NavRouteStatistic statisticitem, int from, int to);

    private native Iterable<Waypoint> getRouteCrossingsNative();

    private native ApiError followRouteCrossingsNative();

    /**
     * Set routing context.
     *
     * @param value Routing context.
     * @return Status information.
     */
    public static ApiError setRoutingContext(final RoutingContext value) {
        // The native setter runs only on the API thread. On that thread it is called directly.
        // From any other thread it is wrapped in a Callable, and ApiCallHelper.execute() returns
        // the callable's result to this caller. The other public wrappers in this class use the
        // same dispatch.
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
            return setRoutingContextNative(value);
		} else {
            // The parameter is final so the anonymous Callable can capture it.
            Callable<ApiError> callable = new Callable<ApiError>() {
                public ApiError call() {
                    return setRoutingContextNative(value);
                }
            };

            ApiCallHelper<ApiError> apiCallHelper = new ApiCallHelper<ApiError>(callable);
            return apiCallHelper.execute();
        }
    }

    /**
     * Get route context.
     *
     * @return Routing context.
     */
    public static native RoutingContext getRoutingContext();

    private static native ApiError setRoutingContextNative(RoutingContext value);

    /**
     * Set routing type.
     *
     * @param value Routing type.
     * @return Status information.
     */
    public static ApiError setRoutingType(final RoutingType value) {
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
            return setRoutingTypeNative(value);
		} else {
            Callable<ApiError> callable = new Callable<ApiError>() {
                public ApiError call() {
                    return setRoutingTypeNative(value);
                }
            };

            ApiCallHelper<ApiError> apiCallHelper = new ApiCallHelper<ApiError>(callable);
            return apiCallHelper.execute();
        }
    }

    /**
     * Get route type.
     *
     * @return Routing type.
     */
    public static native RoutingType getRoutingType();

    private static native ApiError setRoutingTypeNative(RoutingType value);

    /**
     * Method parameter tells if routing must avoid motor streets.
     *
     * @param el If set, motor streets are avoided, if cleared motorways are used.
     * @return Status information.
     */
    public static ApiError setRouteAvoidHighway(final boolean el) {
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
            return setRouteAvoidHighwayNative(el);
		} else {
            Callable<ApiError> callable = new Callable<ApiError>() {
                public ApiError call() {
                    return setRouteAvoidHighwayNative(el);
                }
            };

            ApiCallHelper<ApiError> apiCallHelper = new ApiCallHelper<ApiError>(callable);
            return apiCallHelper.execute();
        }
    }

    /**
     * Method tells if routing must avoid motor streets.
     *
     * @return Settings for motor streets.
     */
    public static native boolean getRouteAvoidHighway();

    /**
     * Method parameter tells if routing must avoid ferry.
     *
     * @param el If set, ferries are avoided, if cleared ferries are used.
     * @return Status information.
     */
    public static ApiError setRouteAvoidFerry(final boolean el) {
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
            return setRouteAvoidFerryNative(el);
		} else {
            Callable<ApiError> callable = new Callable<ApiError>() {
                public ApiError call() {
                    return setRouteAvoidFerryNative(el);
                }
            };

            ApiCallHelper<ApiError> apiCallHelper = new ApiCallHelper<ApiError>(callable);
            return apiCallHelper.execute();
        }
    }

    /**
     * Method tells if routing must avoid ferry.
     *
     * @return Settings for Ferry.
     */
    public static native boolean getRouteAvoidFerry();

    /**
     * Method parameter tells if routing must avoid toll streets.
     *
     * @param el If set, toll streets are avoided, if cleared toll streets are used.
     * @return Status information.
     */
    public static ApiError setRouteAvoidToll(final boolean el) {
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
            return setRouteAvoidTollNative(el);
        } else {
            Callable<ApiError> callable = new Callable<ApiError>() {
                public ApiError call() {
                    return setRouteAvoidTollNative(el);
                }
            };

            ApiCallHelper<ApiError> apiCallHelper = new ApiCallHelper<ApiError>(callable);
            return apiCallHelper.execute();
        }
    }

    /**
     * Method tells if routing must avoid toll streets.
     *
     * @return Settings for Toll Street.
     */
    public static native boolean getRouteAvoidToll();

    /**
     * Returns an iterator of items along the route which have registered themselves for crossing notifications.
     *
     * @return An (possible empty) iterator.
     */
    public Iterable<Waypoint> getRouteCrossings () {
        // Runs on the API thread like setRoutingContext. The result may be an empty iterable.
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
            return getRouteCrossingsNative();
		} else {
            Callable<Iterable<Waypoint>> callable = new Callable<Iterable<Waypoint>>() {
                public Iterable<Waypoint> call() {
                    return getRouteCrossingsNative();
                }
            };

            ApiCallHelper<Iterable<Waypoint>> apiCallHelper = new ApiCallHelper<Iterable<Waypoint>>(callable);
            return apiCallHelper.execute();
        }
    }

    /**
     * Register for event messages concerning crossing points on this route.
     *
     * @return Status information.
     */
    public ApiError followRouteCrossings () {
        // Registers the crossings of this route only; stopFollowRouteCrossings is static and
        // unregisters all of them.
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
            return followRouteCrossingsNative();
		} else {
            Callable<ApiError> callable = new Callable<ApiError>() {
                public ApiError call() {
                    return followRouteCrossingsNative();
                }
            };

            ApiCallHelper<ApiError> apiCallHelper = new ApiCallHelper<ApiError>(callable);
            return apiCallHelper.execute();
        }
    }

    /**
     * Unregister all crossing items.
     *
     * @return Status information.
     */
    public static ApiError stopFollowRouteCrossings () {
        // Static: clears every crossing registration, not only those made through one Navigation
        // instance.
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
            return stopFollowRouteCrossingsNative();
		} else {
            Callable<ApiError> callable = new Callable<ApiError>() {
                public ApiError call() {
                    return stopFollowRouteCrossingsNative();
                }
            };

            ApiCallHelper<ApiError> apiCallHelper = new ApiCallHelper<ApiError>(callable);
            return apiCallHelper.execute();
        }
    }

    private static native ApiError setRouteAvoidHighwayNative(boolean el);

    private static native ApiError setRouteAvoidFerryNative(boolean el);

    private static native ApiError setRouteAvoidTollNative(boolean el);

    private static native ApiError stopFollowRouteCrossingsNative();

    /**
     * Calculates the route.
     *
     * @return Task handle of the route calculation.
     */
    public Task<Void> calculateRoute(){
        // Dispatched to the API thread like setRoutingContext. The returned Task is the handle for
        // the calculation; this method does not hand back the route itself.
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
            return calculateRouteNative();
        } else {
            Callable<Task<Void>> callable = new Callable<Task<Void>>() {
                public Task<Void> call() {
                    return calculateRouteNative();
                }
            };

            ApiCallHelper<Task<Void>> apiCallHelper = new ApiCallHelper<Task<Void>>(callable);
            return apiCallHelper.execute();
        }
    }

    /**
     * Calculates several routes.
     *
     * @param number Number of routes to calculate.
     * @return Task handle of the route calculation.
     */
    public Task<Void> calculateRoutes(final int number){
        // The routes produced here are read one by one with getRouteNumber, using indexes below
        // number.
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
            return calculateRoutesNative(number);
        } else {
            Callable<Task<Void>> callable = new Callable<Task<Void>>() {
                public Task<Void> call() {
                    return calculateRoutesNative(number);
                }
            };

            ApiCallHelper<Task<Void>> apiCallHelper = new ApiCallHelper<Task<Void>>(callable);
            return apiCallHelper.execute();
        }
    }

    /**
     * Returns one of the calculated routes.
     *
     * @param number Index of the route.
     * @return Navigation of the requested route.
     */
    public Navigation getRouteNumber(final int number){
        // Returns a separate Navigation object for the route at the given index.
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
            return getRouteNumberNative(number);
        } else {
            Callable<Navigation> callable = new Callable<Navigation>() {
                public Navigation call() {
                    return getRouteNumberNative(number);
                }
            };

            ApiCallHelper<Navigation> apiCallHelper = new ApiCallHelper<Navigation>(callable);
            return apiCallHelper.execute();
        }
    }

    /**
     * Returns statistics for a particular route.
     * <br>
     * <c>itineraryStartIdx</c> and <c>itineraryEndIdx</c> specify the start/end position index.
     *
     * @param item Statistics item.
     * @param itineraryStartIdx Start index.
     * @param itineraryEndIdx End index.
     * @return The desired value.
     */
    public int getRouteStatistic(final NavRouteStatistic item, final int itineraryStartIdx, final int itineraryEndIdx){
        // The int result is boxed into an Integer by the Callable and unboxed on return. If
        // execute() yielded null, this line would throw a NullPointerException.
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
            return getRouteStatisticNative(item,itineraryStartIdx,itineraryEndIdx);
        } else {
            Callable<Integer> callable = new Callable<Integer>() {
                public Integer call() {
                    return getRouteStatisticNative(item,itineraryStartIdx,itineraryEndIdx);
                }
            };

            ApiCallHelper<Integer> apiCallHelper = new ApiCallHelper<Integer>(callable);
            return apiCallHelper.execute();
        }
    }

    /**
     * Sets a route based on a GPX file location on the device.
     *
     * @param pathToFilenameGpx GPX route file name, including the path.
     * @return Task handle.
     */
    public Task<Void> setRoute(final String pathToFilenameGpx){
        // The path is passed unchanged to the native side. The returned Task is the handle for
        // loading the route.
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
            return setRouteNative(pathToFilenameGpx);
        } else {
            Callable<Task<Void>> callable = new Callable<Task<Void>>() {
                public Task<Void> call() {
                    return setRouteNative(pathToFilenameGpx);
                }
            };

            ApiCallHelper<Task<Void>> apiCallHelper = new ApiCallHelper<Task<Void>>(callable);
            return apiCallHelper.execute();
        }
    }

    /**
     * Register a NavigationListener which is notified when a destination is reached.
     *
     * @param _NavigationListener Listener to register.
     */
    public static void registerNavigationListener(final NavigationListener _NavigationListener) {
        // The static field is set before the native callbacks are initialised. A second call
        // replaces the listener for all instances.
        navigationListener = _NavigationListener;
        initNavigationCallbacks();
	}

    private static native void initNavigationCallbacks();

    /**
     * Calculates a route to a getaway place within the radius set by
     * {@link #setRouteGetawayRadiusSecs(int)}.
     *
     * @return Task handle.
     */
    public Task<Void> calculateGetawayRoute(){
        // Uses the radius stored by setRouteGetawayRadiusSecs at the time the native call runs.
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
            return calculateGetawayRouteNative();
        } else {
            Callable<Task<Void>> callable = new Callable<Task<Void>>() {
                public Task<Void> call() {
                    return calculateGetawayRouteNative();
                }
            };

            ApiCallHelper<Task<Void>> apiCallHelper = new ApiCallHelper<Task<Void>>(callable);
            return apiCallHelper.execute();
        }
    }

    /**
     * Sets the search radius in seconds used by {@link #calculateGetawayRoute()}.
     *
     * @param radiusSecs Radius in seconds.
     */
    public static native void setRouteGetawayRadiusSecs (int radiusSecs);

    /**
     * Retrieves the getaway search radius in seconds.
     *
     * @return Current setting.
     */
    public static native int getRouteGetawayRadiusSecs ();

    /**
     * Specifies the reckless radius in meters.
     *
     * @param radius Radius in meters.
     * @return Status information
     */
    public static native ApiError setRouteRecklessRadiusMeters (int radius);

    /**
     * Retrieves the reckless radius in meters.
     *
     * @return Current setting.
     */
    public static native int getRouteRecklessRadiusMeters ();

    public void registerTaskListener(final TaskListener taskListener) {
        // The field is assigned before initTaskCallbacks receives the same listener.
        this.taskListener = taskListener;
        initTaskCallbacks(taskListener);
    }

    private native void initTaskCallbacks(TaskListener taskListener);

    /**
     * Rebuilds a Navigation from a parcel through the Parcel constructor. newArray allocates an
     * array of the requested size with null entries.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override public Navigation createFromParcel(Parcel input) {
            return new Navigation(input);
        }

        @Override public Navigation[] newArray(int size) {
            return new Navigation[size];
        }
    };


    /**
     * Returns which sites are available for calculating navigation data such as routes, POIs etc.
     *
     * @return <c>ComputationSite</c> set returned.
     */
    public static native ComputationSite getAvailableComputationSites();
}
