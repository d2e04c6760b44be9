package de.velravik.android.api;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.util.AttributeSet;

import de.velravik.android.api.enums.ApiError;
import de.velravik.android.api.enums.MapPerspective;
import de.velravik.android.api.enums.MapType;

import java.util.concurrent.Callable;

/**
 *	This class represents all possible configuration settings of a mapviewer
 */
@SuppressWarnings("UnusedDeclaration")
public class IwMapviewerConfigBase {

    /**
     * Every field is boxed, and a null field is skipped in applyConfigurationOnApiThread. The
     * Parcel constructor does not call this(), so nulls written into a parcel come back as null.
     */
    private Integer perspective = MapPerspective.PERSPECTIVE_3D.getIntVal();
    private Boolean showVehicleIcon;
    private Boolean isLocationTrackingEnabled;
    private Boolean isRotationEnabled;
    private Integer mapType;
    private String colorProfile;
    private Boolean isRouteGuidanceEnabled;

    /**
     * Creates a configuration with default settings
     */
    public IwMapviewerConfigBase() {
      // A default config gives every field a non-null value, so applying it sets every setting on
      // the viewer.
      showVehicleIcon = false;
      mapType = MapType.VECTOR.getIntVal();
      isRouteGuidanceEnabled = new Boolean(true);
      isLocationTrackingEnabled = false;
      isRotationEnabled = false;
      colorProfile = "";
    }

    /**
     * Creates a configuration from the given style attributes
     *
     * @param context Context
     * @param attrs   style attributes, may be null
     */
    public IwMapviewerConfigBase(Context context, AttributeSet attrs) {
        // this() runs first, so any setting not read from the style attributes keeps its default.
        this();
        if (attrs != null) {
            parseStyleAttributes(context, attrs);
        }
    }

    /**
	  * Copy constructor.
	 *
	 * @param config	The map view configuration will be used for initialization
     */
	public IwMapviewerConfigBase(IwMapviewerConfigBase config) {
        // this() only provides a baseline; every field is then overwritten from the source config.
        this();
        this.perspective = config.perspective;
        this.showVehicleIcon = config.showVehicleIcon;
        this.isLocationTrackingEnabled = config.isLocationTrackingEnabled;
        this.isRotationEnabled = config.isRotationEnabled;
        this.colorProfile = config.getColorProfile();
        this.mapType = config.mapType;
        this.isRouteGuidanceEnabled = config.isRouteGuidanceEnabled;
    }

	public IwMapviewerConfigBase(final Mapviewer mapviewer) {
		this();
		 
		// With a null mapviewer, the object keeps the defaults from this(). Otherwise the fields
		// are read inside an ApiCallHelper callable.
		if (mapviewer != null) {
			ApiCallHelper<ApiError> helper = new ApiCallHelper<ApiError>(new Callable<ApiError>() {			
				@Override
				public ApiError call() {
					perspective = mapviewer.getPerspective().getIntVal();
					showVehicleIcon = mapviewer.isVehicleIconVisible();
					isLocationTrackingEnabled = mapviewer.isLocationTrackingEnabled();
					isRotationEnabled = mapviewer.isRotationEnabled();
					colorProfile = mapviewer.getColorProfile();
					mapType = mapviewer.getMapContent().getType().getIntVal();
					isRouteGuidanceEnabled = mapviewer.getRouteGuidanceMode();   				
					return ApiError.OK;
				}
			}, true);
			helper.execute(false);
		}
	}

    /**
     * Parcel Constructor
     *
     * @param in Parcel object
     */
    public IwMapviewerConfigBase(Parcel in) {
        // The read order must match writeToParcel exactly: perspective, vehicle icon, location
        // tracking, rotation, color profile, map type, route guidance.
        perspective = (Integer)in.readValue(Integer.class.getClassLoader());
        showVehicleIcon = (Boolean)in.readValue(Boolean.class.getClassLoader());
        isLocationTrackingEnabled = (Boolean)in.readValue(Boolean.class.getClassLoader());
        isRotationEnabled = (Boolean)in.readValue(Boolean.class.getClassLoader());
        colorProfile = (String)in.readValue(String.class.getClassLoader());
        mapType = (Integer)in.readValue(Integer.class.getClassLoader());
        isRouteGuidanceEnabled = (Boolean)in.readValue(Boolean.class.getClassLoader());
    }

	/**
	  * Applies this settings on the given mapviewer on the API thread.
	  *
	  * @param mapviewer The mapviewer to apply on
	  * @param iwId	IwId of mapviewer
     */
	public final void applyConfiguration(final Mapviewer mapviewer, final int iwId) {
		// A null mapviewer is ignored silently.
		if (mapviewer == null) {
			return;
		}

		ApiCallHelper<ApiError> helper = new ApiCallHelper<ApiError>(new Callable<ApiError>() {

			@Override
			public ApiError call() {
				// This is a virtual call, so subclass overrides such as the POI settings also run
				// inside the callable.
				applyConfigurationOnApiThread(mapviewer, iwId);
				return ApiError.OK;
			}
		}, true);
		helper.execute(false);
	}

	/**
	  * Applies this settings on screen.
	 * <p/>
	  * applyConfiguration itself will be run in native thread, so you have to run this method also on native thread.
	  *
	  * @param mapviewer The mapviewer to apply on
     */
	public void applyConfigurationOnApiThread(Mapviewer mapviewer, int iwId) {

		if (perspective != null)
			mapviewer.setPerspective(getPerspective());
		if (showVehicleIcon != null)
			mapviewer.showVehicleIcon(getShowVehicleIcon());
		if (isLocationTrackingEnabled != null)
			mapviewer.enableLocationTracking(getIsLocationTrackingEnabled(), 30000);
		// Rotation is applied only when a sensor manager is available. Otherwise the setting is
		// ignored.
		if (isRotationEnabled != null && ApiHelper.Instance().getSensorManager() != null)
			mapviewer.enableRotation(getIsRotationEnabled());
		if (colorProfile != null)
			mapviewer.setColorProfile(getColorProfile());
		if (mapType != null)
			MapviewerExtensions.setMapContent(mapviewer, mapType);
		if (isRouteGuidanceEnabled != null) {
			mapviewer.setRouteGuidanceMode(isRouteGuidanceEnabled());
		}
    }

	@SuppressWarnings("deprecation")
    public void parseStyleAttributes(Context context, AttributeSet attrs) {
		// The TypedArray is recycled in finally, so it is released even if a read throws.
		TypedArray a = MapStyleableHelper.getTypedArray(context, attrs);

		try {
			// A missing perspective attribute yields 0 and replaces the 3D default. Map type,
			// rotation and route guidance are not read here and keep their current values.
			perspective = a.getInteger(MapStyleableHelper.getPerspectiveId(), 0);

			isLocationTrackingEnabled = a.getBoolean(MapStyleableHelper.getLocationTrackingId(), false);
			showVehicleIcon = a.getBoolean(MapStyleableHelper.getShowVehicleIconId(), false);
			colorProfile = a.getString(MapStyleableHelper.getColorProfileId());
			// A missing color profile becomes "" rather than null, so it is still applied.
			if(colorProfile == null)
				colorProfile = "";
		} finally {
			a.recycle();
		}
	}

    /**
	  * Get the current used color profile
	 *
	 * @return	name of color profile
     */
	public String getColorProfile() {
		return colorProfile;
	}

    /**
	  * Sets the color profile to use
	 * <p/>
	 *
	 * @param name		name of the color profile
     */
    public void setColorProfile(String name){
        colorProfile = name;
    }

	/**
	 *  @return the current route guidance set mode
	 */
	public Boolean isRouteGuidanceEnabled() {
		return isRouteGuidanceEnabled;
	}

	/**
	  * Enables or disables keeping the current position in the screen center.
	 *
	 * @param enable		true: enable locking; false: disable it
     */
    public void setIsLocationTrackingEnabled(boolean enable) {
        isLocationTrackingEnabled = enable;
    }

	/**
	  * Enables or disables rotating the map with the device (compass).
	 *
	 * @param enable		true: enable rotation; false: disable it
     */
    public void setIsRotationEnabled(boolean enable) {
        isRotationEnabled = enable;
    }

	/**
	  * Get the map type of this configuration
	 *
	 * @return	the map type, VECTOR if none is set
     */
	public MapType getMapType() {
       // A null map type is reported as VECTOR, although nothing is applied for it.
       MapType type = MapType.VECTOR;
       if(mapType != null)
    	   type = MapType.getByInt(mapType);
       return type;
    }

	/**
	  * Get the display perspektiv
	 *
	 * @return perspective
     */
	public MapPerspective getPerspective() {
	    return MapPerspective.getByInt(perspective);
    }

	/**
	  * Get whether vehicle icon is shown or not
	 *
	 * @return visibility of vehicle icon
     */
	public Boolean getShowVehicleIcon() {
        return showVehicleIcon;
    }

	/**
	  * Returns <code>true</code> if the mapview is 'locked' to the current position.
	 *
	 * @return		mode of current position locking (s.a.)
     */
	public Boolean getIsLocationTrackingEnabled() {
		return isLocationTrackingEnabled;
	}

	/**
	  * Returns <code>true</code> if the mapview rotates with the device - e.g. compass
	 *
	 * @return rotation enabled or not
     */
	public Boolean getIsRotationEnabled() {
		return isRotationEnabled;
	}

	/**
	  * By calling this method you can activate or deactivate the route guidance mode.
	 * <p/>
     */
	public void setRouteGuidanceEnabled(boolean routeGuidanceMode) {
		isRouteGuidanceEnabled = routeGuidanceMode;
	}

	/**
	  * Set the display perspektiv
	 *
	 * @param value	value of perspective
     */
	public void setPerspective(MapPerspective value) {
        this.perspective = value.getIntVal();
    }

	/**
	  * Set the mapviewer content
	 *
	 * @param value	the map type to set
     */
	public void setMapType(MapType value) {
        mapType = value.getIntVal();
    }
	
	/**
	  * Show/hide the vehicle symbol
	 *
	 * @param value	boolean value of visibility
     */
	public void setShowVehicleIcon(boolean value) {
        this.showVehicleIcon = value;
    }

	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("\tColorProfile: " + getColorProfile() + "\n");
		buffer.append("\tPerspective: " + getPerspective() + "\n");
		buffer.append("\tisLocationTrackingEnabled: " + getIsLocationTrackingEnabled() + "\n");

		buffer.append("\tmapType: " + getMapType() + "\n");
		buffer.append("\tisRotationEnabled: " + getIsRotationEnabled() + "\n");
	
		buffer.append("\t:doShowVehicleIcon " + getShowVehicleIcon() + "\n");
		
		return buffer.toString();
	}

	/**
	 * The parcel holds no file descriptors.
	 */
	public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // writeValue keeps the nulls. The order must match the Parcel constructor.
        out.writeValue(perspective);
        out.writeValue(showVehicleIcon);
        out.writeValue(isLocationTrackingEnabled);
        out.writeValue(isRotationEnabled);
        out.writeValue(colorProfile);
        out.writeValue(mapType);
        out.writeValue(isRouteGuidanceEnabled);
    }

}
