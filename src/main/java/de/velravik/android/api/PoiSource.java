package de.velravik.android.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;
import de.velravik.android.api.enums.ComputationSite;
import de.velravik.android.api.enums.PoisourceType;

import java.util.concurrent.Callable;

/**
 * Represents a POI source as being received using {@link #getPoiSources()}.
 * Poi sources may have sub poi sources and so forth.
 */
@Keep
public final class PoiSource extends Handle {
    
    /**
     * Per-instance listener, set by registerTaskListener before the native callbacks are
     * initialised.
     */
    private TaskListener taskListener;

    static {
        // Loaded in the static initialiser so the native methods are bound before first use.
        System.loadLibrary("msm");
    }

    /**
     * Wraps an existing source handle. Sources are obtained through getPoiSources and
     * getChildSources.
     */
    private PoiSource(int handle) {
        super(handle);
    }

    /**
     * Restores the wrapper from a parcel. CREATOR uses this constructor.
     */
    public PoiSource(Parcel in) {
        super(in);
    }

    /**
     * Same as the int constructor, for a boxed handle.
     */
    private PoiSource(Integer handle) {
        super(handle);
    }

    /**
     * @brief Returns the type of this POI source.
     *
     * @return POI source type.
     */
    public native PoisourceType getType();

    private native Iterable<PoiSource> getChildSourcesNative();

    /**
     * @brief Returns the POI source's name.
     *
     * @return POI source name.
     */
    public native String getName();

    /**
     * @brief Returns a description of this source.
     *
     * @return POI source description.
     */
    public native String getDescription();


    /**
     * @brief Returns the POI source initialisation state.
     *
     * @return POI source initialisation state.
     */
    public native boolean getIsInitialized();

    private native Iterable<PoiCategory> getPoiCategoriesNative();

    /**
     * @brief Returns the value stored with {@link #setAllowedDataSites(ComputationSite)}.
     *
     * @return Allowed data sites.
     */
    public native ComputationSite getAllowedDataSites();

    /**
     * @brief Returns which sites are available for handling the requested POI source.
     *
     * @return Available data sites.
     */
    public native ComputationSite getAvailableDataSites();

    /**
     * @brief Returns a list of poi sources.
     *
     * @return List of POI sources.
     */

    public static Iterable<PoiSource> getPoiSources()
    {
        // Runs the native lookup on the API thread, directly when already on it, otherwise through
        // ApiCallHelper, whose execute() returns the result. The other public wrappers in this
        // class use the same dispatch. Only the top level is returned; sub-sources come from
        // getChildSources.
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
        	return getPoiSourcesNative();
		} else {
            Callable<Iterable<PoiSource>> callable = new Callable<Iterable<PoiSource>>() {
                public Iterable<PoiSource> call() {
                    return getPoiSourcesNative();
                }
            };

            ApiCallHelper<Iterable<PoiSource>> apiCallHelper = new ApiCallHelper<Iterable<PoiSource>>(callable);
            return apiCallHelper.execute();
        }
    }

    private static native Iterable<PoiSource> getPoiSourcesNative();

    /**
     * @brief Imports a poi source given by an XML document.
     *
     * @param xmlDocument XML document describing the source.
     * @return Error code.
     */

    public static ApiError injectSourceByXml(final String xmlDocument) {
        // The XML text is passed unchanged to the native import, and the outcome is reported as an
        // ApiError.
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
        	return injectSourceByXmlNative(xmlDocument);
		} else {
            Callable<ApiError> callable = new Callable<ApiError>() {
                public ApiError call() {
                    return injectSourceByXmlNative(xmlDocument);
                }
            };

            ApiCallHelper<ApiError> apiCallHelper = new ApiCallHelper<ApiError>(callable);
            return apiCallHelper.execute();
        }
    }

    private static native ApiError injectSourceByXmlNative(String xmlDocument);

    /**
     * @brief Import new point of interests by parsing a local xml file.
     *
     * @param xmlFilePath Full path of the xml file which contains the POIs to import
     * @param poiTagName Name of the xml tag of a POI
     * @param memoryPoiSourceName Name of the POI source the POIs are stored in
     * @return Error code
     */
    public static ApiError injectPoisByXmlFile (final String xmlFilePath, final String poiTagName, final String memoryPoiSourceName) {
        // All three strings are passed unchanged. The imported POIs go to the source named by
        // memoryPoiSourceName.
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
        	return injectPoisByXmlFileNative(xmlFilePath, poiTagName, memoryPoiSourceName);
		} else {
            Callable<ApiError> callable = new Callable<ApiError>() {
                public ApiError call() {
                    return injectPoisByXmlFileNative(xmlFilePath, poiTagName, memoryPoiSourceName);
                }
            };

            ApiCallHelper<ApiError> apiCallHelper = new ApiCallHelper<ApiError>(callable);
            return apiCallHelper.execute();
        }
    }

    private static native ApiError injectPoisByXmlFileNative (String xmlFilePath, String poiTagName, String memoryPoiSourceName);

    /**
     * @brief Sets the sites which are allowed for handling the requested POI source.
     *
     * @param sites Allowed data sites.
     * @return Error code.
     */
    public ApiError setAllowedDataSites(final ComputationSite sites) {
        // The stored value is what getAllowedDataSites returns afterwards.
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
        	return setAllowedDataSitesNative(sites);
		} else {
            Callable<ApiError> callable = new Callable<ApiError>() {
                public ApiError call() {
                    return setAllowedDataSitesNative(sites);
                }
            };

            ApiCallHelper<ApiError> apiCallHelper = new ApiCallHelper<ApiError>(callable);
            return apiCallHelper.execute();
        }
    }

    private native ApiError setAllowedDataSitesNative(ComputationSite sites);

    /**
     * @brief Mirrors a remote POI source locally.
     *
     * @return Task handle.
     */

    private native Task<PoiSource> mirrorLocalNative();

    /**
     * Same API-thread dispatch as getPoiSources. The Task yields the mirrored PoiSource.
     */
    public Task<PoiSource> mirrorLocal() {

        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
        	return mirrorLocalNative();
		} else {
            Callable<Task<PoiSource>> callable = new Callable<Task<PoiSource>>() {
                public Task<PoiSource> call() {
                    return mirrorLocalNative();
                }
            };

            ApiCallHelper<Task<PoiSource>> apiCallHelper = new ApiCallHelper<Task<PoiSource>>(callable);
            return apiCallHelper.execute();
        }
    }

    /**
     * @brief Returns child sources of this source.
     *
     * @return List of child sources.
     */
    public Iterable<PoiSource> getChildSources()
    {
        // Children may have children of their own, so walking the whole tree means calling this on
        // each result.
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
        	return getChildSourcesNative();
		} else {
            Callable<Iterable<PoiSource>> callable = new Callable<Iterable<PoiSource>>() {
                public Iterable<PoiSource> call() {
                    return getChildSourcesNative();
                }
            };

            ApiCallHelper<Iterable<PoiSource>> apiCallHelper = new ApiCallHelper<Iterable<PoiSource>>(callable);
            return apiCallHelper.execute();
        }
    }


    /**
     * @brief Returns the list of POI categories supported by this source.
     *
     * @return List of POI categories.
     */
	public Iterable<PoiCategory> getPoiCategories()
    {
        // Same dispatch as getPoiSources. The result lists the categories of this source only.
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
            return getPoiCategoriesNative();
        } else {
            Callable<Iterable<PoiCategory>> callable = new Callable<Iterable<PoiCategory>>() {
                public Iterable<PoiCategory> call() {
                    return getPoiCategoriesNative();
                }
            };

            ApiCallHelper<Iterable<PoiCategory>> apiCallHelper = new ApiCallHelper<Iterable<PoiCategory>>(callable);
            return apiCallHelper.execute();
        }
    }

	public void registerTaskListener(final TaskListener _TaskListener) {
        // The field is assigned before the native callbacks receive the same listener.
        taskListener = _TaskListener;
        initTaskCallbacks(taskListener);
	}

	private native void initTaskCallbacks(TaskListener _TaskListener);

    /**
     * Rebuilds a PoiSource from a parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override public PoiSource createFromParcel(Parcel input) {
            return new PoiSource(input);
        }

        @Override public PoiSource[] newArray(int size) {
            return new PoiSource[size];
        }
    };
}
