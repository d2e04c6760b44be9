package de.velravik.android.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public final class LicenceFeature extends Handle
{
	static
	{
		System.loadLibrary("msm");
	}
	
	/**
	 * The Parcelable framework finds this field by the name CREATOR, so it must keep that name.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
	{
		public LicenceFeature createFromParcel(Parcel in)
		{
			return new LicenceFeature(in);
		}
		
		public LicenceFeature[] newArray(int size)
		{
			return new LicenceFeature[size];
		}
	};
	
	// @formatter:off
	
	/**
	 * The following constructor is intended to be called from the native wrapper
	 * 
	 * @param nativeSetHandle The native handle.
	 */
	private LicenceFeature(int nativeSetHandle)
	{
		// Called only from the native wrapper. The int overload is chosen when a primitive handle
		// is passed.
		super(nativeSetHandle);
	}
	
	/**
	 * Create this object from a parcel
	 * 
	 * @param in The parcel to read from.
	 */
	public LicenceFeature(Parcel in)
	{
		super(in);
	}
	
	/**
	 * Create this object out of more restrictive handle container
	 * 
	 * @param handle The handle.
	 */
	private LicenceFeature(Integer handle)
	{
		// This is a separate overload from the int constructor. A boxed Integer argument selects
		// this one.
		super(handle);
	}
	
	/**
	 * Gets additional details of this licence feature as a JSON object.
	 * 
	 * @return Returns a JSON encoded string.
	 */
	public native String getAdditionalData();
	
	/**
	 * Gets the human-readable name of this licence feature.
	 * 
	 * @return Returns the human-readable name of the licence feature.
	 */
	public native String getName();
	
	// @formatter:on
}
