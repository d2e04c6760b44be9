package de.velravik.android.api;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;
import de.velravik.android.api.enums.Sensor;
import de.velravik.android.api.enums.SystemAttribute;

import java.util.concurrent.Callable;

@Keep
public class Api
{	
	static 
	{
		System.loadLibrary("msm");
	}
	
	private static ApiListener apiListener;
	
	private final static native ApiError setPowerSavingModeNative(int state, boolean overwrite);
	
	/**
	 * Sets the current power saving mode.
	 * 
	 * @param state The power saving mode.
	 * @param overwrite Is this state overwriting all other active power savings?
	 * @return {@link de.velravik.android.api.enums.ApiError#OK} on success
	 */
	public final static ApiError setPowerSavingMode(final int state, final boolean overwrite)
	{
		if (ApiHelper.Instance().isCurrentThreadApiThread())
		{
			return setPowerSavingModeNative(state, overwrite);
		}
		return new ApiCallHelper<ApiError>(new Callable<ApiError>() {
			@Override
			public ApiError call() {
				return setPowerSavingModeNative(state, overwrite);
			}
		}).execute();
	}
	
	/**
	 * Returns the last error that occurred in the API.
	 * 
	 * @return {@link ApiError}
	 */
	public final static native ApiError getLastError();
	
	/**
	 * Returns the error string set for the most recent 'ApiError'
	 * 
	 * @return String Description of the most recent error
	 */
	public final static native String getLastErrorDescription();
	
	// Init / Uninit ======================================================================
	
	/**
	 * Initialize the API.
	 * 
	 * @param inRepositoryPath Path of the static resource repository
	 * @param mapRepositoryPath Path of the map resource repositories
	 * @param mapserviceXMLPath Path of the mapservice xml file
	 * @return Error code on failure. Also sets last error.
	 */
	public final static native ApiError init(String inRepositoryPath, String mapRepositoryPath, String mapserviceXMLPath);
	
	/**
	 * Uninitialize the API and set all values to default.
	 * 
	 * @return Error code on failure. Also sets last error.
	 */
	public final static native ApiError uninitialize();
	
	// Network ===========================================================================
	
	/**
	 * Returns true if we can currently use the network.
	 * 
	 * @return boolean
	 */
	private final static native boolean IsNetworkConnectionEnabledNative();
	
	public final static boolean IsNetworkConnectionEnabled()
	{
		if (ApiHelper.Instance().isCurrentThreadApiThread())
		{
			return IsNetworkConnectionEnabledNative();
		}
		Boolean result = new ApiCallHelper<Boolean>(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return IsNetworkConnectionEnabledNative();
			}
		}).execute();
		return result != null && result;
	}
	
	private final static native ApiError enableNetworkConnectionsNative(boolean enable);
	
	public final static ApiError enableNetworkConnections(final boolean enable)
	{
		if (ApiHelper.Instance().isCurrentThreadApiThread())
		{
			return enableNetworkConnectionsNative(enable);
		}
		else
		{
			return new ApiCallHelper<ApiError>(new Callable<ApiError>() {

				@Override
				public ApiError call() {
					return enableNetworkConnectionsNative(enable);
				}})
			.execute();
		}
	}
	
	//  Server communication ============================================================
	
	private static final native String getServerValueNative(String Key);
	
	/**
	 * Returns the server value stored for the given key.
	 * 
	 * @param Key String
	 * @return String
	 */
	public final static String getServerValue(final String Key)
	{
		if (ApiHelper.Instance().isCurrentThreadApiThread())
		{
			return getServerValueNative(Key);
		}
		return new ApiCallHelper<String>(new Callable<String>() {
			@Override
			public String call() {
				return getServerValueNative(Key);
			}
		}).execute();
	}
	
	/**
	 * Sets the server value for the given key.
	 * 
	 * @param Key String
	 * @param Value String
	 * @return {@link ApiError}
	 */
	public final static native ApiError setServerValue(String Key, String Value);

	
	// Settings ========================================================================
	
	/**
	 * Returns all provided settings and parameters.
	 * 
	 * @return String
	 */
	public final static native String getSettingsParam(String Section, String Property, String Buffer);

	
	// Sensordata =======================================================================
	
	private final static native void sensorDataNative(Sensor sensor, double timestamp, double dataVal1, double dataVal2, double dataVal3, double accuracy);

	public final static void sensorData(final Sensor sensor, final double timestamp, final double dataVal1, final double dataVal2, final double dataVal3, final double accuracy)
	{
		if (ApiHelper.Instance().isCurrentThreadApiThread())
		{
			sensorDataNative(sensor, timestamp, dataVal1, dataVal2, dataVal3, accuracy);
		}
		else
		{
			new ApiCallHelper<Void>(new Callable<Void>() {
				@Override
				public Void call() {
					sensorDataNative(sensor, timestamp, dataVal1, dataVal2, dataVal3, accuracy);
					return null;
				}
			}).execute();
		}
	}
	
	
	// Register listener ================================================================
	
	/*
	 * Native call
	 */
	private static native void initApiCallbacks();
	
	/**
	 * Register an ApiListener to get communication between API and Java Application.
	 * 
	 * @param apiListener Instance of ApiListener
	 */
	public static void registerApiListener(ApiListener apiListener)
	{
		Api.apiListener = apiListener;
		Api.initApiCallbacks();
	}
	
	// Misc ==============================================================================
	
	private static final native String getSystemAttributeNative(SystemAttribute id);

	public static final String getSystemAttribute(final SystemAttribute id)
	{
		if (ApiHelper.Instance().isCurrentThreadApiThread())
		{
			return getSystemAttributeNative(id);
		}
		return new ApiCallHelper<String>(new Callable<String>() {
			@Override
			public String call() {
				return getSystemAttributeNative(id);
			}
		}).execute();
	}
}
