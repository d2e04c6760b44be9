package de.velravik.android.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;

import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Class to access POI-POST-service information including Waypoint-Collection-Services.
 */

@SuppressWarnings("checkstyle:DesignForExtension")
@Keep
public final class PostObject extends Handle {

    /**
     * Field CREATOR
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
        // Parcelable creator; each post object is rebuilt through the Parcel constructor.
        @Override
        public PostObject createFromParcel(final Parcel in) {
            return new PostObject(in);
        }

        @Override
        public PostObject[] newArray(final int size) {
            return new PostObject[size];
        }
    };

    static {
        // Loads the native library at class init, before any native call below.
        System.loadLibrary("msm");
    }

    /**
     * No public constructor builds a post object from scratch; callers get instances from
     * getPostObjects, from a Parcel or through Task.getResult.
     */
    private PostObject(final int i) {
        super(i);
    }

    /**
     * Looked up reflectively by Task.getResult via getDeclaredConstructor(Integer.class); keep the
     * boxed parameter type.
     */
    private PostObject(final Integer i) {
        super(i);
    }


    public PostObject(final Parcel parcel) {
        super(parcel);
    }

    /**
     * Checks for post objects.
     *
     * @return The return code specifies if all had been successful.
     */
    private static native ApiError checkNative();
    /**
     * Runs checkNative directly on the API thread, otherwise wraps it in a Callable for
     * ApiCallHelper, and returns its error code either way.
     */
    public static ApiError check()
    {
        ApiError error;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            error = checkNative();
        } else {
            final ApiCallHelper<ApiError> apih = new ApiCallHelper<ApiError>(
                    new Callable<ApiError>() {
                @Override
                public ApiError call() {
                    return checkNative();
                }
            });
            error = apih.execute();
        }
        return error;
    }

    /**
     * @param onlyNewElements If set to true, then only unread post objects will
     *                        be listed.
     * @return The post objects.
     */
    private static native Iterable<PostObject> getPostObjectsNative(boolean onlyNewElements);
    /**
     * With onlyNewElements true only unread objects are listed, the ones isNew reports and
     * markAsRead changes. Dispatches the same way as check.
     */
    public static Iterable<PostObject> getPostObjects(final boolean onlyNewElements)
    {
        Iterable<PostObject> postObjects;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            postObjects = getPostObjectsNative(onlyNewElements);
        } else {
            final ApiCallHelper<Iterable<PostObject>> apih = new ApiCallHelper<Iterable<PostObject>>(
                    new Callable<Iterable<PostObject>>() {
                @Override
                public Iterable<PostObject> call() {
                    return getPostObjectsNative(onlyNewElements);
                }
            });
            postObjects = apih.execute();
        }
        return postObjects;
    }


    /**
     * call directly from task thread.
     * remove the post_object and all its contents from the array_list and from the file system.
     *
     * @return The return code specifies
     * if all had been successful.
     */
    private native ApiError deleteObjectNative();
    /**
     * Dispatches deleteObjectNative the same way as check; the error code tells whether removal
     * succeeded.
     */
    public ApiError deleteObject()
    {
        ApiError error;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            error = deleteObjectNative();
        } else {
            final ApiCallHelper<ApiError> apih = new ApiCallHelper<ApiError>(
                    new Callable<ApiError>() {
                @Override
                public ApiError call() {
                    return deleteObjectNative();
                }
            });
            error = apih.execute();
        }
        return error;
    }

    /**
     * call directly from task thread.
     * returns empty string in case of error.
     *
     * @param fileIndex The index of the file that shall be accessed.
     *                  The index is of type unsigned int (starting with 0) and if not called
     *                  in a sequential order, the files have to be listed before, i.e.
     *                  call get_files_count() before accessing the all the individual files by
     *                  their indexed value.
     * @return The return code is a non-empty string,
     * if there is such an indexed file in this post_object.
     */
    private native String getFileNative(int fileIndex);
    /**
     * fileIndex starts at 0. An empty string, not null, means there is no such file, so test for
     * emptiness. For access out of sequence, call getFilesCount first. Dispatches like check.
     */
    public String getFile(final int fileIndex)
    {
        String file;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            file = getFileNative(fileIndex);
        } else {
            final ApiCallHelper<String> apih = new ApiCallHelper<String>(
                    new Callable<String>() {
                @Override
                public String call() {
                    return getFileNative(fileIndex);
                }
            });
            file = apih.execute();
        }
        return file;
    }

    /**
     * call directly from task thread.
     * returns 0 in case of error.
     *
     * @return The return code is the number of files stored along with this post_object.
     */
    public native int getFilesCount();


    /**
     * call directly from task thread.
     * returns null in case of error.
     *
     * @return The return code shows the system date and time when the post object was received.
     */
    public native Date getReceiveTime();

    /**
     * call directly from task thread.
     *
     * @return the stored xml string
     */
    public native String getEntireXml();


    /**
     * call directly from task thread.
     * returns null in case of error.
     *
     * @return The return code is the ID string that is used to identify, store,
     * and retrieve the given post_object.
     */
    public native String getID();

    /**
     * call directly from task thread.
     * returns null in case of error.
     *
     * @return Can be used to identify the purpose of a post_object,
     * i.e. to specify that this object is some free text message,
     * an user_list update or a POI list (array_list).
     * Possible well-known values for the type are
     * message
     * the xml-file (and/or its files) are shown as free text sent by a human
     * user_list
     * a list of users is sent (i.e. for social networking)
     * picture
     * normally accompanied with an additional (mime-encoded) file
     * motif
     * the type "motif" is used to specify that the xml-file (and/or its files)
     * is a map motif (theme definition)
     * array_list
     * a collection of POIs is sent as an attached (XML) file [pointsofinterest]
     */
    public native String getType();

    /**
     * call directly from task thread.
     * returns empty string at all errors.
     *
     * @return The folder of the post object.
     */
    public native String getFolder();


    /**
     * call directly from task thread.
     *
     * @return The return code specifies
     * if all had been successful.
     */
    private native ApiError markAsReadNative();
    /**
     * Dispatches markAsReadNative the same way as check. Read state is what getPostObjects(true)
     * filters on.
     */
    public ApiError markAsRead()
    {
        ApiError error;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            error = markAsReadNative();
        } else {
            final ApiCallHelper<ApiError> apih = new ApiCallHelper<ApiError>(
                    new Callable<ApiError>() {
                @Override
                public ApiError call() {
                    return markAsReadNative();
                }
            });
            error = apih.execute();
        }
        return error;
    }

    /**
     * call directly from task thread.
     * returns false in case of error.
     *
     * @return if this element had not yet been read.
     */
    public native boolean isNew();
}
