package de.velravik.android.api;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import de.velravik.android.maptripapi.R;

/**
 * Helper class which offers access to the R.styleable class
 */
class MapStyleableHelper
{
	/**
	 * Every member is static, so an instance is never needed.
	 */
	public MapStyleableHelper()
	{
	}
	
	/**
	 * Gets the id of the color profile attribute
	 * 
	 * @return The color profile id
	 */
	public static int getColorProfileId()
	{
		// Valid only as an index into the array returned by getTypedArray.
		return R.styleable.IwMapView_colorProfile;
	}
	
	/**
	 * Gets the id of the iw id attribute
	 * 
	 * @return The id
	 */
	public static int getIwIdId()
	{
		return R.styleable.IwMapView_iwId;
	}
	
	/**
	 * Gets the id of the location tracking attribute
	 * 
	 * @return The id
	 */
	public static int getLocationTrackingId()
	{
		return R.styleable.IwMapView_enableLocationTracking;
	}
	
	/**
	 * Gets the id of the perspective attribute
	 * 
	 * @return The perspective id
	 */
	public static int getPerspectiveId()
	{
		return R.styleable.IwMapView_perspective;
	}
	
	/**
	 * Gets the id of the showVehicleIcon attribute
	 * 
	 * @return The id
	 */
	public static int getShowVehicleIconId()
	{
		return R.styleable.IwMapView_showVehicleIcon;
	}
	
	/**
	 * Gets the typed array for the IwMapView styleable attribute
	 * 
	 * @param context The current context
	 * @param attributeSet The given attributeSet
	 * @return The typed array
	 */
	public static TypedArray getTypedArray(Context context, AttributeSet attributeSet)
	{
		// Passing 0 for both defStyleAttr and defStyleRes means only the attribute set and the
		// theme supply values. The caller must recycle() the returned TypedArray when done.
		return context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.IwMapView, 0, 0);
	}
	
	/**
	 * Gets the id of the attribute "use texture view"
	 * 
	 * @return The id
	 */
	public static int getUseTextureViewId()
	{
		// Like the other ids, this index is meaningful only for the IwMapView TypedArray.
		return R.styleable.IwMapView_useTextureView;
	}
	
	/**
	 * Gets the id of the visiblePoiCategoryNames attribute
	 * 
	 * @return The id
	 */
	public static int getVisiblePoiCategoryNamesId()
	{
		return R.styleable.IwMapView_visiblePoiCategoryNames;
	}
	
	/**
	 * Gets the id of the visiblePoiSourceNames attribute
	 * 
	 * @return The id
	 */
	public static int getVisiblePoiSourceNamesId()
	{
		return R.styleable.IwMapView_visiblePoiSourceNames;
	}
}
