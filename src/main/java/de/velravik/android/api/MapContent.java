package de.velravik.android.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.MapType;

import java.util.concurrent.Callable;

/**
 * Keeps the class and its native bindings intact under code shrinking.
 */
@Keep
public class MapContent extends Handle
{
	static
	{
		System.loadLibrary("msm");
	}
	
	/**
	 * Found by name by the Parcelable framework. Renaming it breaks unparcelling.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
	{
		@Override
		public MapContent createFromParcel(Parcel in)
		{
			return new MapContent(in);
		}
		
		@Override
		public MapContent[] newArray(int size)
		{
			return new MapContent[size];
		}
	};
	
	/**
	 * Receives a primitive handle. The Integer overload below is a separate constructor.
	 */
	private MapContent(int nativeSetHandle)
	{
		super(nativeSetHandle);
	}
	
	public MapContent(Parcel in)
	{
		super(in);
	}
	
	/**
	 * Selected only for a boxed Integer argument.
	 */
	private MapContent(Integer handle)
	{
		super(handle);
	}
	
	// @formatter:off
	
	private final native String getDescriptionNative();
	
	/**
	 * The native accessors are private. Callers go through the public wrappers, which make sure
	 * the call runs on the API thread.
	 */
	private final native String getFormattedCopyRightNative();
	
	/**
	 * Static because it lists all map contents and needs no handle of its own.
	 */
	private static final native Iterable<MapContent> getMapContentListNative();
	
	private final native MapType getTypeNative();
	
	/**
	 * Gets a textual description.
	 * 
	 * @return Returns a description of the map contents.
	 */
	public final String getDescription()
	{
		// On the API thread the native call is made directly. From any other thread it is wrapped
		// in a Callable and run on the API thread by ApiCallHelper, which returns the result.
		if (ApiHelper.Instance().isCurrentThreadApiThread())
		{
			return getDescriptionNative();
		}
		else
		{
			ApiCallHelper<String> handler = new ApiCallHelper<String>(new Callable<String>()
			{
				@Override
				public String call()
				{
					return getDescriptionNative();
				}
			});
			return handler.execute();
		}
	}
	
	/**
	 * Gets a formatted copyright notice.
	 * 
	 * @return Returns a formatted copyright notice for the map contents.
	 */
	public final String getFormattedCopyRight()
	{
		if (ApiHelper.Instance().isCurrentThreadApiThread())
		{
			return getFormattedCopyRightNative();
		}
		else
		{
			ApiCallHelper<String> handler = new ApiCallHelper<String>(new Callable<String>()
			{
				@Override
				public String call()
				{
					return getFormattedCopyRightNative();
				}
			});
			return handler.execute();
		}
	}
	
	/**
	 * Gets the different components and available maps
	 * 
	 * @return Returns a list of the map contents.
	 */
	public static final Iterable<MapContent> getMapContentList()
	{
		// Same thread routing as the instance getters, but with no instance involved.
		if (ApiHelper.Instance().isCurrentThreadApiThread())
		{
			return getMapContentListNative();
		}
		else
		{
			ApiCallHelper<Iterable<MapContent>> handler = new ApiCallHelper<Iterable<MapContent>>(new Callable<Iterable<MapContent>>()
			{
				@Override
				public Iterable<MapContent> call()
				{
					return getMapContentListNative();
				}
			});
			return handler.execute();
		}
	}
	
	/**
	 * Gets the type of the map contents.
	 * 
	 * @return Returns the MapType of the map contents.
	 */
	public final MapType getType()
	{
		if (ApiHelper.Instance().isCurrentThreadApiThread())
		{
			return getTypeNative();
		}
		else
		{
			ApiCallHelper<MapType> handler = new ApiCallHelper<MapType>(new Callable<MapType>()
			{
				@Override
				public MapType call()
				{
					return getTypeNative();
				}
			});
			return handler.execute();
		}
	}
	
	// @formatter:on
	
}
