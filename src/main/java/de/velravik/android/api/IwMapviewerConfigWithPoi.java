package de.velravik.android.api;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import de.velravik.android.api.enums.ApiError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 *	This class represents all possible configuration settings of a mapviewer
 */
@SuppressWarnings("UnusedDeclaration")
class IwMapviewerConfigWithPoi extends IwMapviewerConfig {

    //	the currently used POI category and source names
    private List<String> visiblePoiCategoryNames = new ArrayList<String>();
    /**
     * Only the source names go into the parcel. After unparceling, the category names are always
     * the empty initial list.
     */
    private List<String> visiblePoiSourcesNames = new ArrayList<String>();

    /**
     * Creates a configuration with default settings
     */
    public IwMapviewerConfigWithPoi() {
    }

    /**
     * Creates a configuration from the given style attributes
     *
     * @param context Context
     * @param attrs   style attributes, may be null
     */
    public IwMapviewerConfigWithPoi(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            parseStyleAttributes(context, attrs);
        }
    }

	/**
	  * Constructor which reads the attribs from the given <code>Mapviewer</code> object.
	 * <p>
	  * you get a <code>IwMapviewerConfig</code> object describing all settings of the given <code>Mapviewer</code> object.
	  * The visible POI sources of a previous configuration are added.
     */
	public IwMapviewerConfigWithPoi(final Mapviewer mapviewer, final IwMapviewerConfigBase previousConfig) {
		super(mapviewer);

		if (mapviewer != null) {
			ApiCallHelper<ApiError> helper = new ApiCallHelper<ApiError>(new Callable<ApiError>() {			
				@Override
				public ApiError call() {
		       		// The viewer's current sources are merged with the previous config's sources,
		       		// and duplicates are removed with a set. For example, [a, b] plus [b, c] gives
		       		// a, b, c, in set order rather than insertion order.
		       		visiblePoiSourcesNames = MapviewerExtensions.getVisiblePoiSourceNames(mapviewer);
		       		if (previousConfig != null && previousConfig instanceof IwMapviewerConfigWithPoi) {
		       			visiblePoiSourcesNames.addAll(((IwMapviewerConfigWithPoi)previousConfig).getVisiblePoiSourcesNames());		       			
		       		}
		       		Set<String> tmpSet = new HashSet<String>();
		       		tmpSet.addAll(visiblePoiSourcesNames);
		       		visiblePoiSourcesNames.clear();
		       		visiblePoiSourcesNames.addAll(tmpSet);
		       		return ApiError.OK;
				}
			}, true);
			helper.execute(false);
		}
	}

    /**
     * Parcel constructor
     *
     * @param in Parcel object
     */
    public IwMapviewerConfigWithPoi(Parcel in) {
        super(in);
        // This is read after all base and oblique fields, matching writeToParcel.
        visiblePoiSourcesNames = new ArrayList<String>();
        in.readList(visiblePoiSourcesNames, String.class.getClassLoader());
    }

    /**
	  * Applies the settings of this object.

	 * applyConfiguration itself will be run in native thread, so you have to run this method also on native thread.
	 * don't call this method directly - use {@link #applyConfiguration(Mapviewer, int)}
	 *
	 * @param mapviewer	Mapviewer to apply settings on
	 * @param iwId	IwId of mapviewer
     */
	@Override
	public void applyConfigurationOnApiThread(Mapviewer mapviewer, int iwId) {
        super.applyConfigurationOnApiThread(mapviewer, iwId);
        applyPoiConfigurationHelper(mapviewer, iwId);
    }

    private void applyPoiConfigurationHelper(Mapviewer mapviewer, int iwId) {

        // A null list skips that part of the POI setup.
        if (visiblePoiSourcesNames != null) {
             MapviewerExtensions.showPoiSources(mapviewer, visiblePoiSourcesNames);
        }

        if (visiblePoiCategoryNames != null) {
        	 // Each viewer's own waypoint category is always shown. For example, iwId 3 gives
        	 // "WayPoint_3". The contains check keeps repeated applies from adding it twice. The
        	 // name stays in the stored list.
        	 String group = "WayPoint_" + iwId;
        	if (!visiblePoiCategoryNames.contains(group)) {
        		visiblePoiCategoryNames.add(group);
        	}
        	 MapviewerExtensions.showPoiCategories(mapviewer, visiblePoiCategoryNames);
        }
	}

	/**
	  * Applies the POI settings of this object.
	 * <p/>
	  * applyConfiguration itself will be run in native thread, so you have to run this method also on native thread.
	  *
	  * @param mapviewer	Mapviewer to apply settings on
	  * @param iwId	IwId of mapviewer
     */
	public final void applyPoiConfiguration(final Mapviewer mapviewer, final int iwId) {
		// A null mapviewer is ignored silently.
		if (mapviewer == null) {
			return;
		}

		ApiCallHelper<ApiError> helper = new ApiCallHelper<ApiError>(new Callable<ApiError>() {

			@Override
			public ApiError call() {
				// Only the POI settings are applied here, not the base settings.
				applyPoiConfigurationHelper(mapviewer, iwId);
				return ApiError.OK;
			}
		}, true);
		helper.execute(false);
	}
	/**
	  * Get the currently enabled category names.
	 *
	 * @return	the category names
     */
    public List<String> getVisiblePoiCategoryNames() {
    	// This returns the stored list itself, so changes made by the caller affect the next
    	// apply.
    	return visiblePoiCategoryNames;
    }

	/**
	  * Get the currently enabled poi source names.
	 *
	 * @return	the source names
     */
    public List<String> getVisiblePoiSourcesNames() {
    	return visiblePoiSourcesNames;
    }

    private void setVisiblePoiCategoryNames(List<String> names) {
    	visiblePoiCategoryNames = names;
    }

	@Override
	public void parseStyleAttributes(Context context, AttributeSet attrs) {
		super.parseStyleAttributes(context, attrs);
		TypedArray a = MapStyleableHelper.getTypedArray(context, attrs);
		
		try {
			// The source list is rebuilt on each parse. The attribute is split on "|" (escaped,
			// because split takes a regex): "a|b" gives [a, b].
			visiblePoiSourcesNames = new ArrayList<String>();
			String poiSourcePlainText = a.getString(MapStyleableHelper.getVisiblePoiSourceNamesId());
			if (poiSourcePlainText != null) {	
				visiblePoiSourcesNames.addAll(Arrays.asList(poiSourcePlainText.split("\\|")));
			}
			
			//	the general POIs and the recording events are always shown
			visiblePoiSourcesNames.add("general_pois");
			// These two sources are appended even if the attribute already lists them.
			visiblePoiSourcesNames.add("mmRecordingEvents");

			String poiCategoryPlainText = a.getString(MapStyleableHelper.getVisiblePoiCategoryNamesId());
			if (poiCategoryPlainText != null) {
				// Categories are replaced only when the attribute is present. The list is copied
				// because Arrays.asList is fixed-size and the apply step adds to it.
				visiblePoiCategoryNames = new ArrayList<String>(Arrays.asList(poiCategoryPlainText.split("\\|")));	
			}
			
		} finally {
			a.recycle();
		}
	}

	/**
	  * Define the source names to show.
	 *
	 * @param names		a list of poi source names to show
     */
    public void setVisiblePoiSourcesNames(List<String> names) {
    	visiblePoiSourcesNames = names;
    }
    
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer(super.toString());

		buffer.append("\t:visiblePoiCategories " + getVisiblePoiCategoryNames() + "\n");
		buffer.append("\t:visiblePoiSources " + getVisiblePoiSourcesNames() + "\n");
		return buffer.toString();
	}

    /*
      * Methods needed for the android parcel construct
      */

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // This is written after the base and oblique fields, matching the Parcel constructor.
        out.writeList(visiblePoiSourcesNames);
    }

    public static final Parcelable.Creator<IwMapviewerConfigWithPoi> CREATOR = new Parcelable.Creator<IwMapviewerConfigWithPoi>() {
        public IwMapviewerConfigWithPoi createFromParcel(Parcel in) {
            return new IwMapviewerConfigWithPoi(in);
        }

        public IwMapviewerConfigWithPoi[] newArray(int size) {
            return new IwMapviewerConfigWithPoi[size];
        }
    };
}
