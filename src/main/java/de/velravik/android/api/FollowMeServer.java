package de.velravik.android.api;

import androidx.annotation.Keep;

import java.util.concurrent.Callable;

@Keep
public final class FollowMeServer
{

    static 
    {
        // Runs when the class initialises, so the native methods below are linked before any call
        // reaches them.
        System.loadLibrary("msm");
    }

    private static TaskListener taskListener = null;

    /**
     * Checks if nmea file exists on the server.
     *
     * @param nmeaFileName The name of the nmea file to look for on the server.
     * @return Handler associated with the task to be executed.
     */
    public static Task<Void> checkIfNmeaFileExistsOnServer(
            final String nmeaFileName)
    {
        // On the API thread the native call runs directly; from any other thread it goes through
        // ApiCallHelper and its result is returned.
        if (ApiHelper.Instance().isCurrentThreadApiThread())
        {
            return checkIfNmeaFileExistsOnServerNative(nmeaFileName);
        }
        return new ApiCallHelper<Task<Void>>(new Callable<Task<Void>>()
        {
            @Override
            public Task<Void> call()
            {
                return checkIfNmeaFileExistsOnServerNative(nmeaFileName);
            }
        }).execute();

    }

    private static native Task<Void> checkIfNmeaFileExistsOnServerNative(
            String nmeaFileName);

    private static native void initTaskCallbacks();

    /**
     * Register task listener on Api.
     *
     * @param taskListener Listener to register for the notification of task completion.
     *                     Register with null to unregister Task Listener.
     */
    public static void registerTaskListener(TaskListener taskListener)
    {
        // The field is set before initTaskCallbacks runs, so the new listener, or null to
        // unregister, is already in place.
        FollowMeServer.taskListener = taskListener;
        initTaskCallbacks();
    }

    /**
     * Updates route-files on the server.
     *
     * @param routePartFile Path to route file that initiates an update for other route files.
     * @return Handler associated with the task to be executed.
     */
    public static Task<Void> updateRouteFiles(
            final String routePartFile)
    {
        if (ApiHelper.Instance().isCurrentThreadApiThread())
        {
            return updateRouteFilesNative(routePartFile);
        }
        return new ApiCallHelper<Task<Void>>(new Callable<Task<Void>>()
        {
            @Override
            public Task<Void> call()
            {
                return updateRouteFilesNative(routePartFile);
            }
        }).execute();

    }

    private static native Task<Void> updateRouteFilesNative(
            String routePartFile);

    /**
     * Uploads nmea file to the server.
     *
     * @param nmeaFileName name of the file that will be processed on the server.
     * @return Handler associated with the task to be executed.
     */
    public static Task<Void> uploadNmeaFile(
            final String nmeaFileName)
    {
        if (ApiHelper.Instance().isCurrentThreadApiThread())
        {
            return uploadNmeaFileNative(nmeaFileName);
        }
        return new ApiCallHelper<Task<Void>>(new Callable<Task<Void>>()
        {
            @Override
            public Task<Void> call()
            {
                return uploadNmeaFileNative(nmeaFileName);
            }
        }).execute();

    }

    private static native Task<Void> uploadNmeaFileNative(
            String nmeaFileName);
}
