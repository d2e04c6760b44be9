package de.velravik.android.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.concurrent.Callable;

/**
 * @brief POI category, starting at the top-level category.
 *
 * Returns information related to the top-level POI categories and their sub-categories.
 */
@Keep
public final class PoiCategory extends Handle {
    
    static {
        // Loaded in the static initialiser so the native methods are bound before first use.
        System.loadLibrary("msm");
    }

    /**
     * Wraps an existing category handle. Instances come from the static and native lookups, not
     * from a public constructor.
     */
    private PoiCategory(int handle) {
        super(handle);
    }

    /**
     * Restores the wrapper from a parcel. CREATOR uses this constructor.
     */
    public PoiCategory(Parcel in) {
        super(in);
    }

    /**
     * Same as the int constructor, for a boxed handle.
     */
    private PoiCategory(Integer handle) {
        super(handle);
    }


    /**
     * @return Top-level POI category.
     */
    public static native PoiCategory getToplevelCategory();

    /**
     * Returns POI category which is currently being displayed.
     *
     * @param map Map view.
     * @return POI category or subcategory.
     */
    public static native PoiCategory getCurrentlyVisibleCategory(Mapviewer map);

    /**
     * @return The url of additional html information for this poi category.
     */
    public native String getHtmlUrl();

    /**
     * @brief Returns the sub-categories.
     *
     * @return Container of child categories. Possibly an empty container.
     */
    public native Iterable<PoiCategory> getSubCategories();

    /**
     * @brief Checks if a POI category has sub-categories.
     *
     * @return True if has subcategories, otherwise false.
     */
    public native boolean hasSubCategories();

    /**
     * @brief Returns unique name of POI category.
     *
     * @return Unique name of POI category.
     */
    public native String getName();

    private native int getWarningDistanceNative ();
    
    /**
     * @brief Returns warning distance for Poi warning filter.
     *
     * @return Warning distance for Poi warning filter.
     */
    public int getWarningDistance () {
       // Runs the native getter on the API thread, directly or through ApiCallHelper. The Integer
       // result is unboxed on return, so a null from execute() yields 0.
       if (ApiHelper.Instance().isCurrentThreadApiThread()) {
           return getWarningDistanceNative();
   		} else {
           Callable<Integer> callable = new Callable<Integer>() {
               public Integer call() {
                   return getWarningDistanceNative();
               }
           };

           ApiCallHelper<Integer> apiCallHelper = new ApiCallHelper<Integer>(callable);
           return apiCallHelper.executeOr(0);
       }
    }

    
    private native String getWarningFilterNative ();
    
    /**
     * @brief Returns warning filter for POIs.
     *
     * @return Warning filter for POIs.
     */
    public String getWarningFilter () {
        // Same API-thread dispatch as getWarningDistance. The string is returned as produced by
        // the native call.
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
        	return getWarningFilterNative();
		} else {
            Callable<String> callable = new Callable<String>() {
                public String call() {
    				return getWarningFilterNative();
                }
            };

            ApiCallHelper<String> apiCallHelper = new ApiCallHelper<String>(callable);
            return apiCallHelper.execute();
        }
    }

    
    /**
     * @brief Returns the file name of the icon of a POI category.
     *
     * @return Returns the file name of the icon of a POI category.
     */
    public native String getIconPath();

    /**
     * @brief Returns the id column of this POI category.
     *
     * @return Id column of this POI category.
     */
    public native String getIdColumn();

    /**
     * @brief Returns the type id of this POI category as string.
     *
     * @return Type id of this POI category.
     */
    public native String getTypeIdStr();

    private native void setWarningDistanceNative (int distance);

    /**
     * @brief Set warning distance for Poi warning filter.
     *
     * @param distance Warning distance for Poi warning filter.
     */
    public void setWarningDistance (final int distance) {
        // Same API-thread dispatch. The Callable returns null only because Callable requires a
        // value.
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
        	setWarningDistanceNative(distance);
		} else {
            Callable<Void> callable = new Callable<Void>() {
                public Void call() {
                    setWarningDistanceNative(distance);
                    return null;
                }
            };

            ApiCallHelper<Void> apiCallHelper = new ApiCallHelper<Void>(callable);
            // Called only for its effect; the null result is discarded.
            apiCallHelper.execute();
        }
    }
    
    private native void setWarningFilterNative (String filtername);
    
    /**
     * @brief Set warning filter for POIs.
     *
     * @param filtername Warning filter for POIs.
     */
    public void setWarningFilter (final String filtername) {
        // Same dispatch as setWarningDistance. The filter name is passed unchanged.
        if (ApiHelper.Instance().isCurrentThreadApiThread()) {
        	setWarningFilterNative(filtername);
		} else {
            Callable<Void> callable = new Callable<Void>() {
                public Void call() {
                	setWarningFilterNative(filtername);
                    return null;
                }
            };

            ApiCallHelper<Void> apiCallHelper = new ApiCallHelper<Void>(callable);
            apiCallHelper.execute();
        }
    }
    
    /**
     * Rebuilds a PoiCategory from a parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override public PoiCategory createFromParcel(Parcel input) {
            return new PoiCategory(input);
        }

        @Override public PoiCategory[] newArray(int size) {
            return new PoiCategory[size];
        }
    };
}
