package de.velravik.android.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;
import de.velravik.android.api.enums.DayNightMode;
import de.velravik.android.api.enums.MapPerspective;
import de.velravik.android.api.enums.ObliqueDirection;
import de.velravik.android.api.enums.Orientation;
import de.velravik.android.api.enums.RouteColor;

import java.util.concurrent.Callable;

@Keep
public class Mapviewer extends Handle {
	
	/**
	 * Holds the last listener passed to registerMapviewerListener and keeps it reachable as long
	 * as this Mapviewer is. A later call replaces it.
	 */
	private MapviewerListener mapviewerListener;
	
	
	/**
	 * Android reads the static field named CREATOR when recreating this object from a Parcel.
	 * Renaming it or changing what createFromParcel builds breaks unparceling.
	 */
	public static final Parcelable.Creator CREATOR =
	        new Parcelable.Creator() {
	    public Mapviewer createFromParcel(Parcel in) {
	    	// All restored state comes from the Parcel constructor below.
	    	return new Mapviewer(in);
	    }
	
	    // Must return an array of exactly the requested length; its elements stay null.
	    public Mapviewer[] newArray(int size) {
	        return new Mapviewer[size];
	    }
	};
	
	static {
		// The library is loaded in the static initializer, so it is bound before any native method
		// of this class runs, including create() in the public constructor. If loading fails,
		// class initialization fails with UnsatisfiedLinkError and no Mapviewer can be
		// constructed.
		System.loadLibrary("msm");
	}
	
	public Mapviewer(){
		// create() is static because nothing on this instance may be used before super() returns.
		// The int it returns becomes the id held by Handle.
		super(create());
	}
	
	/**
	 * Wraps an existing id without calling create().
	 */
	private Mapviewer(int id)
	{
		super(id);
	}
	
	/**
	 * A boxed Integer argument selects this overload over the int one, without unboxing.
	 */
	private Mapviewer(Integer id)
	{
		super(id);
	}
	
	/**
	 * Only Handle's Parcel constructor reads state. mapviewerListener is not restored and stays
	 * null until registerMapviewerListener is called.
	 */
	public Mapviewer(Parcel in) {
		super(in);
	}
		
	/**
	 * set the visibility of a Waypoint
	 * @param poi Waypoint handle
	 * @param doShow shows or hides Waypoint
	 * @return api error code
	 */
	public final ApiError showWaypoint(final Waypoint poi, final boolean doShow) {
		// Every wrapped method follows this pattern. On the API thread the native method is called
		// directly. On any other thread the call is wrapped in a Callable, and the value returned
		// by ApiCallHelper.execute() is passed back. Parameters are declared final because the
		// anonymous Callable captures them.
		return ApiHelper.Instance().isCurrentThreadApiThread() ? showWaypointNative(poi, doShow) : 
		    (new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				// This call inside the Callable refers to the outer Mapviewer, so this instance
				// stays reachable until the Callable has run.
				return showWaypointNative(poi, doShow);
			}
		})).execute();
	}

	/**
	 * set the visibility of a route
	 * @param route Handle of a route
	 * @param doShow shows or hides route
	 * @param color color to use
	 * @param borderColor border color to use
	 * @return api error code
	 */
	public final ApiError showRoute(final Navigation route, final boolean doShow, final long color, final long borderColor) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? showRouteNative(route, doShow, color, borderColor) : 
		    (new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return showRouteNative(route, doShow, color, borderColor);
			}
		})).execute();
	}
	
	/**
	 * show catchment polygon for a route
	 * @param alternate Handle of a route
	 * @param doShow shows or hides catchment
	 * @param color color to use
	 * @param borderColor border color to use
	 * @return api error code
	 */
	public final ApiError showCatchmentPolygon(final Navigation alternate, final boolean doShow, final long color, final long borderColor) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? showCatchmentPolygonNative(alternate, doShow, color, borderColor) : 
		    (new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return showCatchmentPolygonNative(alternate, doShow, color, borderColor);
			}
		})).execute();
	}

	/**
	 * hides all specific Waypoints
	 */
	public final void hideAllWaypoints() {
		// There is no value to return here, so the Callable is typed Void.
		if(ApiHelper.Instance().isCurrentThreadApiThread()) hideAllWaypointsNative();
		else (new ApiCallHelper<Void>(new Callable<Void>(){
			@Override
			public Void call() {
				hideAllWaypointsNative();
				// Void has no instances, so null is the only value this Callable can return.
				return null;
			}
		})).execute();
	}

	/**
	 * destroy the handle
	 * @return api error code
	 */
	public final ApiError destroy() {
		// The result of destroyNative is returned without any Java-side change, so
		// mapviewerListener is still referenced afterwards.
		return ApiHelper.Instance().isCurrentThreadApiThread() ? destroyNative() : 
		    (new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return destroyNative();
			}
		})).execute();
	}

	/**
	 * get the name of this Mapviewer
	 * @return name of this MapViewer
	 */
	public final String getName() {
		// A String result is not unboxed, so null from either branch reaches the caller unchanged.
		return ApiHelper.Instance().isCurrentThreadApiThread() ? getNameNative() : 
		    (new ApiCallHelper<String>(new Callable<String>(){
			@Override
			public String call() {
				return getNameNative();
			}
		})).execute();
	}

	/**
	 * current rendered map content
	 * @return current rendered map content (@see MapContent)
	 */
	public final native MapContent getMapContent();

	/**
	 * @param content the map content to render (@see MapContent)
	 */
	public final native ApiError setMapContent(MapContent content);

	/**
	 * query visibility of a certain map layer
	 */
	public final boolean isLayerVisible(final String name) {
		// The conditional expression has type boolean, so the Boolean from the helper is unboxed
		// here; where execute() gives null, executeOr yields false.
		return ApiHelper.Instance().isCurrentThreadApiThread() ? isLayerVisibleNative(name) : 
			 (new ApiCallHelper<Boolean>(new Callable<Boolean>(){
			@Override
			public Boolean call() {
				return isLayerVisibleNative(name);
			}
		})).executeOr(false);
	}

	/**
	 * query the visibility of a poi category
	 * @return true if the category is visible
	 */
	public final native boolean isPoiCategoryVisible(PoiCategory category);

	/**
	 * query the visibility of a poi source
	 * @return true if the source is visible
	 */
	public final native boolean isPoiSourceVisible(PoiSource source);

	/**
	 * check, if vehicle icon is visible
	 * @return true if the vehicle icon is visible
	 */
	public final native boolean isVehicleIconVisible();

	/**
	 * query the horizontal screen resolution
	 * @return the number of (meter) per pixel on the map.
	 */
	public final double getGroundResolution() {
		// Same unboxing as in isLayerVisible: a null from execute() yields 0.
		return ApiHelper.Instance().isCurrentThreadApiThread() ? getGroundResolutionNative() : 
		 (new ApiCallHelper<Double>(new Callable<Double>(){
			@Override
			public Double call() {
				return getGroundResolutionNative();
			}
		})).executeOr(0d);
	}
	
	/** 
	 * sets actual viewer route mode on or off
	 * @param activeGuidance true if route mode is on 
	 */
	public final ApiError setRouteGuidanceMode(final boolean activeGuidance) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? setRouteGuidanceModeNative(activeGuidance) : 
		  (new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return setRouteGuidanceModeNative(activeGuidance);
			}
		})).execute();
	}
	
	/**
	 * check for active route guidance
	 * @return true if route guidance is active
	 */
	public final boolean getRouteGuidanceMode() {
		// The Boolean from the helper is unboxed to boolean; a null from execute() yields false.
		return ApiHelper.Instance().isCurrentThreadApiThread() ? getRouteGuidanceModeNative() : 
			(new ApiCallHelper<Boolean>(new Callable<Boolean>(){
			@Override
			public Boolean call() {
        		return getRouteGuidanceModeNative();
			}
		})).executeOr(false);
	}

	
	/**
	 * set visibility of a layer
	 * @param name name of layer
	 * @param doShow shows or hides layer
	 * @return api error code
	 */
	public final ApiError showLayer(final String name, final boolean doShow) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? showLayerNative(name, doShow) : 
		    (new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return showLayerNative(name, doShow);
			}
		})).execute();
	}
	
	/**
	 * show or hide a poi category
	 * @param poicategory poi category handle
	 * @param doShow switch category visibility on or off
	 * @return api error code
	 */
	public final ApiError showPoiCategory(final PoiCategory poicategory, final boolean doShow) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? showPoiCategoryNative(poicategory, doShow) : 
			    (new ApiCallHelper<ApiError>(new Callable<ApiError>(){
				@Override
				public ApiError call() {
					return showPoiCategoryNative(poicategory, doShow);
				}
			})).execute();
	}
	
	/**
	 * show or hide a poi source
	 * @param poisource poi source handle
	 * @param doShow switch poi source visibility on or off
	 * @return api error code
	 */
	public final ApiError showPoiSource(final PoiSource poisource, final boolean doShow) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? showPoiSourceNative(poisource, doShow) : 
			(new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return showPoiSourceNative(poisource, doShow);
			}
		})).execute();
	}

	/**
	 * show or hide the vehicle icon
	 * @param doShow true if vehicle icon should be shown, false if vehicle icon should be hidden
	 * @return api error code
	 */
	public final native ApiError showVehicleIcon(boolean doShow);

	/**
	 * renders the map
	 * @return the API-Error-Code
	 */
	public final native ApiError render();

	/**
	 * sets the frame of the map view
	 * @param xpos x position (in pixel)
	 * @param ypos y position (in pixel)
	 * @param width map width (in pixel)
	 * @param height map height (in pixel)
	 * @param orientation orientation of map view 
	 * @return api error code
	 */
	public final native ApiError setFrame(int xpos, int ypos, int width, int height, Orientation orientation);
	


	/**
	 * sets the minimum zoom height
	 * @param minHeight minimum zoom height
	 * @return api error code
	 */
	public final ApiError setMinZoomHeight(final double minHeight) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? setMinZoomHeightNative(minHeight) : 
			(new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return setMinZoomHeightNative(minHeight);
			}
		})).execute();
	}
	
	/**
	 * zoom view to this region
	 * @param polygon frame polygon
	 * @return api error code
	 */
	public final ApiError zoomToExtend(final Polygon polygon) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? zoomToExtendNative(polygon) : 
			(new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return zoomToExtendNative(polygon);
			}
		})).execute();
	}
	
	/**
	 * distance of the camera from the center of the screen 
	 * @param distance distance in meters
	 * @param animatedChange will make the transition in an animated change (true) or jump to new distance (false)
	 * @return api error code
	 */
	public final ApiError setViewingDistance(final double distance, final boolean animatedChange) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? setViewingDistanceNative(distance, animatedChange) : 
			(new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return setViewingDistanceNative(distance, animatedChange);
			}
		})).execute();
	}
	
	/**
	 * get current distance of the camera from the center of the screen 
	 * @return distance in meters
	 */
	public final native double getViewingDistance();
	
	/**
	 * Returns the calculated distance of the camera to get the given map region (circle) visible.
	 * @param radiusInMeters radius of the region in meters
	 * @return calculated distance
	 */
	public final double getViewingDistanceForRadius(final double radiusInMeters) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? getViewingDistanceForRadiusNative(radiusInMeters) : 
			(new ApiCallHelper<Double>(new Callable<Double>(){
			@Override
			public Double call() {
				return getViewingDistanceForRadiusNative(radiusInMeters);
			}
		})).executeOr(0d);
	}
	
	/**
	 * Returns the calculated distance of the camera to get the given map region (rectangle) visible.
	 * Here the Position arguments will be interpreted as corner points of an rectangle.
	 * @param argumentA first corner point of an rectangle
	 * @param argumentB second corner point of an rectangle
	 * @return calculated distance
	 */
	public final double getViewingDistanceForRegion(final Position argumentA, final Position argumentB) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? getViewingDistanceForRegionNative(argumentA, argumentB) : 
			(new ApiCallHelper<Double>(new Callable<Double>(){
			@Override
			public Double call() {
				return getViewingDistanceForRegionNative(argumentA, argumentB);
			}
		})).executeOr(0d);
	}

	/**
	 * Gives the frame coordinates that correspond to the given geo coordinates.
	 * @param geoCoordsPos geo coordinate
	 * @return related frame coordinate
	 */
	public final Position getFrameCoordFromGeoCoord(final Position geoCoordsPos) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? getFrameCoordFromGeoCoordNative(geoCoordsPos) : 
			(new ApiCallHelper<Position>(new Callable<Position>(){
			@Override
			public Position call() {
				return getFrameCoordFromGeoCoordNative(geoCoordsPos);
			}
		})).execute();
	}

	/**
	 * Gives the geo coordinates that correspond to the given frame coordinates.
	 * @param frameCoordsPos frame coordinate
	 * @return related geo coordinates
	 */
	public final Position getGeoCoordFromFrameCoord(final Position frameCoordsPos) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? getGeoCoordFromFrameCoordNative(frameCoordsPos) : 
			 (new ApiCallHelper<Position>(new Callable<Position>(){
			@Override
			public Position call() {
				return getGeoCoordFromFrameCoordNative(frameCoordsPos);
			}
		})).execute();
	}
	
	/**
	 * sets the base name and size of the vehicle icon
	 * @param vehicleIconBaseName The base name of the icon frames
	 * @param vehicleIconSizeInCM size of vehicle icon in centimetres
	 * @return the API - Error - Code
	 */
	public final ApiError setVehicleIconBaseName(final String vehicleIconBaseName, final double vehicleIconSizeInCM) {
		// The size is given in centimetres; for example, 1.5 means an icon 1.5 cm in size.
		return ApiHelper.Instance().isCurrentThreadApiThread() ? setVehicleIconBaseNameNative(vehicleIconBaseName, vehicleIconSizeInCM) : 
			(new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return setVehicleIconBaseNameNative(vehicleIconBaseName, vehicleIconSizeInCM);
			}
		})).execute();
	}
	
	/**
	 * gets the centerpoint of the displayed frame
	 * @return geo coordinate of center frame
	 */
	public final Position getCenterPoint() {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? getCenterPointNative() : 
			 (new ApiCallHelper<Position>(new Callable<Position>(){
			@Override
			public Position call() {
				return getCenterPointNative();
			}
		})).execute();
	}
	
	/**
	 * sets the new centerpoint of the frame in geo coordinates
	 * @param geoCoordsPos geo coordinate of new center frame
	 * @return api error code
	 */
	public final ApiError setCenterPoint(final Position geoCoordsPos) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? setCenterPointNative(geoCoordsPos) : 
			(new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return setCenterPointNative(geoCoordsPos);
			}
		})).execute();
	}
	
	/**
     * enables or disables the map rotation (spin)
     * @return the API-Error-Code
     */
    public final ApiError enableRotation(final boolean enable) {
    	return ApiHelper.Instance().isCurrentThreadApiThread() ? enableRotationNative(enable) : 
    		(new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return enableRotationNative(enable);
			}
		})).execute();
    }
	
	/**
	 * @return the actual map perspective
	 */
	public final MapPerspective getPerspective() {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? getPerspectiveNative() : 
			(new ApiCallHelper<MapPerspective>(new Callable<MapPerspective>(){
			@Override
			public MapPerspective call() {
				return getPerspectiveNative();
			}
		})).execute();
	}
	
	/**
	 * set the actual map perspective
	 * @param viewMode the mode to set
	 * @return the API-Error-Code
	 */
	public final ApiError setPerspective(final MapPerspective viewMode) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? setPerspectiveNative(viewMode) : 
			(new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return setPerspectiveNative(viewMode);
			}
		})).execute();
	}
	
	/**
	 * @return the actual Oblique view direction 
	 */
	public final ObliqueDirection getObliqueViewDirection() {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? getObliqueViewDirectionNative() : 
			(new ApiCallHelper<ObliqueDirection>(new Callable<ObliqueDirection>(){
			@Override
			public ObliqueDirection call() {
				return getObliqueViewDirectionNative();
			}
		})).execute();
	}

	/**
	 * @param direction the direction to set 
	 * @return the API-Error-Code
	 */
	public final ApiError setObliqueViewDirection(final ObliqueDirection direction) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? setObliqueViewDirectionNative(direction) : 
			(new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return setObliqueViewDirectionNative(direction);
			}
		})).execute();
	}
	
	/**
	 * determines if Oblique view mode is active
	 * @return true if active, false otherwise
	 */
	public final boolean isObliqueViewMode() {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? isObliqueViewModeNative() : 
			(new ApiCallHelper<Boolean>(new Callable<Boolean>(){
			@Override
			public Boolean call() {
				return isObliqueViewModeNative();
			}
		})).executeOr(false);
	}

	/**
	 * @return the actual color profile
	 */
	public final String getColorProfile() {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? getColorProfileNative() : 
			(new ApiCallHelper<String>(new Callable<String>(){
			@Override
			public String call() {
				return getColorProfileNative();
			}
		})).execute();
	}

	/**
	 * set the actual color profile. Profile is a set of color values for all color-ids
	 * @param colorProfile the name of the profile.
	 * @return the API-Error-Code
	 */
	public final ApiError setColorProfile(final String colorProfile) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? setColorProfileNative(colorProfile) : 
			(new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return setColorProfileNative(colorProfile);
			}
		})).execute();
	}

	/**
	 * sets current render color for a given name
	 * @param r red value
	 * @param g green value
	 * @param b blue value
	 * @param alpha alpha value
	 * @param colorName color name
	 * @return the API-Error-Code
	 */
	public final ApiError setCurrentColor(final long r, final long g, final long b, final long alpha, final String colorName) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? setCurrentColorNative(r, g, b, alpha, colorName) : 
			(new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return setCurrentColorNative(r, g, b, alpha, colorName);
			}
		})).execute();
	}

	/**
	 * sets current render color for a given name and color profile
	 * @param r red value
	 * @param g green value
	 * @param b blue value
	 * @param alpha alpha value
	 * @param colorName color name
	 * @param profileName profile name
	 * @return the API-Error-Code
	 */
	public final ApiError setColorForProfile(final long r, final long g, final long b, final long alpha, final String colorName, final String profileName) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? setColorForProfileNative(r, g, b, alpha, colorName, profileName) : 
			(new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return setColorForProfileNative(r, g, b, alpha, colorName, profileName);
			}
		})).execute();
	}

	/**
	 * sets current render color for a given name and all color profiles
	 * @param r red value
	 * @param g green value
	 * @param b blue value
	 * @param alpha alpha value
	 * @param colorName color name
	 * @return the API-Error-Code
	 */
	public final ApiError setColorForAllProfiles(final long r, final long g, final long b, final long alpha, final String colorName) {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? setColorForAllProfilesNative(r, g, b, alpha, colorName) : 
			(new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return setColorForAllProfilesNative(r, g, b, alpha, colorName);
			}
		})).execute();
	}
	
	/**
	 * enables or disables location tracking
	 * @param followGps enables or disables location tracking
	 * @param pauseAfterTouchInMs time span in ms location tracking is paused after user touched the screen
	 * @return the API-Error-Code
	 */
	public final ApiError enableLocationTracking(final boolean followGps, final int pauseAfterTouchInMs) {
		// pauseAfterTouchInMs is an int number of milliseconds; for example, 5000 pauses tracking
		// for 5 seconds after the user touches the screen.
		return ApiHelper.Instance().isCurrentThreadApiThread() ? enableLocationTrackingNative(followGps, pauseAfterTouchInMs) : 
			(new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return enableLocationTrackingNative(followGps, pauseAfterTouchInMs);
			}
		})).execute();
	}
	
	/**
	 * resumes the location tracking to its last setting
	 * @return the API-Error-Code
	 */
	public final ApiError resumeLocationTracking() {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? resumeLocationTrackingNative() : 
			(new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return resumeLocationTrackingNative();
			}
		})).execute();
	}
	
	/**
	 * pauses the location tracking but keeps the last setting,
	 * so it can be resumed properly.
	 * @return the API-Error-Code
	 */
	public final ApiError pauseLocationTracking() {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? pauseLocationTrackingNative() : 
			(new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return pauseLocationTrackingNative();
			}
		})).execute();
	}
	
	/**
	 * @return true if location tracking is enabled, false otherwise
	 */
	public final boolean isLocationTrackingEnabled() {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? isLocationTrackingEnabledNative() : 
			(new ApiCallHelper<Boolean>(new Callable<Boolean>(){
			@Override
			public Boolean call() {
				return isLocationTrackingEnabledNative();
			}
		})).executeOr(false);
	}

	/**
	 * @return true if direct rotation is enabled, false otherwise
	 */
	public final boolean isRotationEnabled() {
		return ApiHelper.Instance().isCurrentThreadApiThread() ? isRotationEnabledNative() : 
			(new ApiCallHelper<Boolean>(new Callable<Boolean>(){
			@Override
			public Boolean call() {
				return isRotationEnabledNative();
			}
		})).executeOr(false);
	}
	
	/**
	 * signals the render loop event
	 */
	public final native void setRenderLoopEvent();
	
	/**
	 * waits for the render loop event
	 */
	public final native boolean waitForRenderLoopEvent(long millis);
	
	/**
	 * Declared native with no API-thread dispatch, unlike getName, so it runs on the calling
	 * thread.
	 */
	public final native ApiError setName(String mapviewerName);
	
	/**
	 * returns the color for a route
	 * @param routeType RouteType of color to return
	 * @return color long
	 */
	public final long getRouteColor(final RouteColor routeType) {
		// The Long from the helper is unboxed to long; a null from execute() yields 0.
		return ApiHelper.Instance().isCurrentThreadApiThread() ? getRouteColorNative(routeType) : 
			(new ApiCallHelper<Long>(new Callable<Long>(){
			@Override
			public Long call() {
				return getRouteColorNative(routeType);
			}
		})).executeOr(0L);
	}
	
	/**
     * sets the day/night mode
     * @param mode the mode to set
     */
	public final static ApiError setDayNightMode(final DayNightMode mode) {
		// Static, so it can be called without a Mapviewer instance; the Callable captures only
		// mode.
		return ApiHelper.Instance().isCurrentThreadApiThread() ? setDayNightModeNative(mode) :
			(new ApiCallHelper<ApiError>(new Callable<ApiError>(){
			@Override
			public ApiError call() {
				return setDayNightModeNative(mode);
			}
		})).execute();
	}

	/**
	 * get the configured day/night mode
	 */
	public final static native DayNightMode getDayNightMode();
	
	/**
	 * get the currently active day/night status
	 */
	public final static native DayNightMode getActiveDayNightStatus();

	/**
	 * The field is assigned before the native registration. A second call overwrites the stored
	 * listener and registers the new one natively; null is stored and passed on unchanged.
	 */
	public void registerMapviewerListener(MapviewerListener listener){
		this.mapviewerListener = listener;
		initMapviewerCallbacks(listener);
	}
	
	// Private native functions follow
	private final native String getNameNative();
	/**
	 * Static native counterpart of setDayNightMode; it receives no Mapviewer instance.
	 */
	private final static native ApiError setDayNightModeNative(final DayNightMode mode);
	private final native boolean isLayerVisibleNative(String name);
	private final native double getGroundResolutionNative();
	private final native boolean getRouteGuidanceModeNative();
	private final native ApiError setRouteGuidanceModeNative(boolean activeGuidance);
	private final native ApiError showLayerNative(String name, boolean doShow);
	private final native ApiError showPoiCategoryNative(PoiCategory poicategory, boolean doShow);
	private final native ApiError showPoiSourceNative(PoiSource poisource, boolean doShow);
	private final native ApiError setMinZoomHeightNative(final double minHeight);
	private final native ApiError zoomToExtendNative(Polygon polygon);
	private final native ApiError setViewingDistanceNative(double distance, boolean animated);
	private final native double getViewingDistanceForRadiusNative(double radiusInMeters);
	/**
	 * The two positions arrive here in the order argumentA, argumentB from
	 * getViewingDistanceForRegion.
	 */
	private final native double getViewingDistanceForRegionNative(Position geoCoordsPosA, Position geoCoordsPosB);
	private final native Position getFrameCoordFromGeoCoordNative(Position geoCoordsPos);
	private final native Position getGeoCoordFromFrameCoordNative(Position frameCoordsPos);
	private final native ApiError setVehicleIconBaseNameNative(final String vehicleIconBaseName, final double vehicleIconSizeInCM);
	private final native Position getCenterPointNative();
	private final native ApiError setCenterPointNative(final Position geoCoordsPos);
	private final native MapPerspective getPerspectiveNative();
	private final native ApiError setPerspectiveNative(final MapPerspective viewMode);
	private final native ObliqueDirection getObliqueViewDirectionNative();
	private final native ApiError setObliqueViewDirectionNative(final ObliqueDirection viewMode);
	private final native boolean isObliqueViewModeNative();
	private final native String getColorProfileNative();
	private final native ApiError setColorProfileNative(String name);
	private final native ApiError setCurrentColorNative(long r, long g, long b, long alpha, String colorName);
	private final native ApiError setColorForProfileNative(long r, long g, long b, long alpha, String colorName, String profileName);
	private final native ApiError setColorForAllProfilesNative(long r, long g, long b, long alpha, String colorName);  
	private final native ApiError enableLocationTrackingNative(boolean followGps, int pauseAfterTouchInMs);
	private final native ApiError resumeLocationTrackingNative();
	private final native ApiError pauseLocationTrackingNative();
	private final native boolean isLocationTrackingEnabledNative();
	private final native ApiError enableRotationNative(boolean enable);
	private final native boolean isRotationEnabledNative();
	private final native long getRouteColorNative(RouteColor mode);
	private final native ApiError showWaypointNative(Waypoint poi, boolean doShow);
	private final native ApiError showRouteNative(Navigation route, boolean doShow, long color, long borderColor);
	private final native ApiError showCatchmentPolygonNative(Navigation alternate, boolean doShow, long color, long borderColor);
	/**
	 * Returns nothing, so hideAllWaypoints cannot report an error code the way showWaypoint does.
	 */
	private final native void hideAllWaypointsNative();
	private final native ApiError destroyNative();

	/**
	 * Returns the int id that the public constructor hands to Handle.
	 */
	private static final native int create();
	
	/**
	 * Private, and called in this class only from registerMapviewerListener.
	 */
	private native void initMapviewerCallbacks(MapviewerListener mapviewerListener);

}
