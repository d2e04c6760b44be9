package de.velravik.android.api;

import androidx.annotation.Keep;

import java.util.concurrent.Callable;

@Keep
public final class Geocoder {

    static {
        // Runs when the class initialises, so the native methods are linked before any call
        // reaches them.
        System.loadLibrary("msm");
    }

    private static TaskListener taskListener = null;

    /**
     * Returns a iterable over waypoints created by performing a reverse geocoding to the given {@code position}.
     *
     * @param position The position for which a reverse geocoding is performed.
     * @return Handler associated with the task to be executed.
     */
    public static Task<Iterable<Waypoint>> listAddress(
            final Waypoint position)
    {
        // Every public call below follows the same pattern. On the API thread the native method
        // runs directly. From any other thread it goes through ApiCallHelper, and its result is
        // returned.
        if (ApiHelper.Instance().isCurrentThreadApiThread())
        {
            return listAddressNative(position);
        }
        // The parameters are final so the anonymous Callable can capture them for the later call.
        return new ApiCallHelper<Task<Iterable<Waypoint>>>(new Callable<Task<Iterable<Waypoint>>>() {
            @Override
            public Task<Iterable<Waypoint>> call() {
                return listAddressNative( position);
            }
        }).execute();

    }

    private static native Task<Iterable<Waypoint>> listAddressNative(
            Waypoint position);

    private static native void initTaskCallbacks();

    /**
     * Register task listener on Api.
     *
     * @param taskListener Listener to register for the notification of task completion.
     *          Register with null to unregister Task Listener.
     *
     */
    public static void registerTaskListener(TaskListener taskListener)
    {
        // The field is set before initTaskCallbacks runs, so the new listener, or null to
        // unregister, is already in place.
        Geocoder.taskListener = taskListener;
        initTaskCallbacks();
    }

    /**
     * Returns the list of supported adresses matching the enry expression.
     *
     * @param expression The string expression entered by the user used to search for addresses.
     * @param isoCountryCode The iso country code of the country used to narrow down search results to the given country.
     * @return Handler associated with the task to be executed.
    */
    public static Task<Iterable<Waypoint>> listAddressExpression(
            final String expression, final String isoCountryCode)
    {
        if (ApiHelper.Instance().isCurrentThreadApiThread())
        {
            return listAddressExpressionNative(expression, isoCountryCode);
        }
        return new ApiCallHelper<Task<Iterable<Waypoint>>>(new Callable<Task<Iterable<Waypoint>>>() {
            @Override
            public Task<Iterable<Waypoint>> call() {
                return listAddressExpressionNative(expression, isoCountryCode);
            }
        }).execute();

    }

    private static native Task<Iterable<Waypoint>> listAddressExpressionNative(
            String expression, String isoCountryCode);
    /**
     * Returns a iterable over waypoints nearest to the given position {@code position} - restricted to the given radius {@code radius}.
     *
     * @param position The position to which a nearest look up of a corresponding address is perforemd.
     * @param radius The radius used to search for address(es) near the given position.
     * @return Handler associated with the task to be executed.
    */
    public static Task<Iterable<Waypoint>> getNearestAddressByRadius(
            final Position position,
            final int radius) {
        if (ApiHelper.Instance().isCurrentThreadApiThread())
        {
            return getNearestAddressByRadiusNative(position, radius);
        }
        return new ApiCallHelper<Task<Iterable<Waypoint>>>(new Callable<Task<Iterable<Waypoint>>>() {
            @Override
            public Task<Iterable<Waypoint>> call() {
                return getNearestAddressByRadiusNative(position, radius);
            }
        }).execute();

    }

    private static native Task<Iterable<Waypoint>> getNearestAddressByRadiusNative(
            Position position,
            int radius);
    /**
    * Returns a iterable over waypoints nearest to the given position {@code position} - restricted by the maximum number {@code limit} of returned waypoints.
    *
    * @param position The position to which a nearest look up of a corresponding address is perforemd.
    * @param limit The result limit restricting the number of returned result waypoints.
    * @return Handler associated with the task to be executed.
    */
    public static Task<Iterable<Waypoint>> getNearestAddressByCount(
            final Position position,
            final int limit)
    {
        if (ApiHelper.Instance().isCurrentThreadApiThread())
        {
            return getNearestAddressByCountNative(position, limit);
        }
        return new ApiCallHelper<Task<Iterable<Waypoint>>>(new Callable<Task<Iterable<Waypoint>>>() {
            @Override
            public Task<Iterable<Waypoint>> call() {
                return getNearestAddressByCountNative(position, limit);
            }
        }).execute();

    }

    private static native Task<Iterable<Waypoint>> getNearestAddressByCountNative(
            Position position,
            int limit);


}
