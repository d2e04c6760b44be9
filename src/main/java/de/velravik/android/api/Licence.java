package de.velravik.android.api;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;
import de.velravik.android.api.enums.SpecialLicence;

import java.util.Date;
import java.util.concurrent.Callable;

@Keep
public final class Licence
{
	static
	{
		// The msm library must be loaded before any native method here is called, or the call
		// throws UnsatisfiedLinkError.
		System.loadLibrary("msm");
	}
	
	/**
	 * Only one listener of each kind is held. A new registration replaces the previous one.
	 */
	private static LicenceListener licenceListener;
	private static TaskListener taskListener;
	
	// @formatter:off
	
	/**
	 * Checks the currently active licence for internal consistency. This method
	 * does not perform any network activity.
	 * 
	 * @return Returns ApiError.OK if the validation succeeds, otherwise an
	 *         API_Error_CANNOT_CHECK_LICENCE or API_Error_LICENCE_INVALID API
	 *         error is returned.
	 */
	public native static ApiError checkLicence();
	
	/**
	 * Checks if the given special licence was granted.
	 * 
	 * @param licenceType The SpecialLicence that will be checked.
	 * @return Returns `true` if the special licence is present, else `false`.
	 */
	public native static boolean checkSpecialLicence(SpecialLicence licenceType);
	
	/**
	 * Gets the date of expiry of the currently active licence. If the licence does
	 * not expire, null is returned.
	 * 
	 * @return Returns the date of expiry of the currently active licence.
	 */
	public native static Date getExpiryDate();
	
	/**
	 * Gets a list of all features that were granted by the active licence.
	 * 
	 * @return Returns a list of all features that were granted by the active
	 *         licence.
	 */
	public native static Iterable<LicenceFeature> getFeatures();
	
	/**
	 * Gets the hardware key of the active licence. The hardware key uniquely
	 * identifies the device the licence is bound to.
	 * 
	 * @return Returns the hardware key of the active licence.
	 */
	public native static String getHardwareKey();
	
	/**
	 * Gets the internal error code of the last licence handling error that occurred.
	 * 
	 * @return Returns the internal error code of the last licence handling error that occurred.
	 */
	public native static int getLastError();
	
	/**
	 * Gets the order number of the currently active licence.
	 * 
	 * @return Returns the order number of the currently active licence.
	 */
	public native static String getOrderNumber();
	
	private native static void initLicenceCallbacks();
	
	private native static void initTaskCallbacks();
	
	/**
	 * Sets a listener to be notified of licence events.
	 * Registering a listener will automatically register all available
	 * licence callbacks.
	 * 
	 * @param licenceListener LicenceListener
	 */
	public static void registerLicenceListener(final LicenceListener licenceListener)
	{
		// The listener is stored before the native callbacks are initialised, so it is already in
		// place once they are active.
		Licence.licenceListener = licenceListener;
		initLicenceCallbacks();
	}
	
	/**
	 * Sets a listener to be notified of task events.
	 * Registering a listener will automatically register all available
	 * task callbacks.
	 * 
	 * @param taskListener TaskListener
	 */
	public static void registerTaskListener(final TaskListener taskListener)
	{
		Licence.taskListener = taskListener;
		initTaskCallbacks();
	}
	
	/**
	 * Upgrades the currently active licence if an accommodating one exists on the velravik server, otherwise it returns
	 * the given active licence. If the system has no connection to the server, an API_Error_NO_SERVER_CONTACT error
	 * code is returned, if a generic network error occurred, an API_Error_WEB_SERVICE_ERROR error code is returned.
	 * 
	 * @return Returns a task which is finished when the upgrade call on the velravik server is finished.
	 */
	public native static Task<Void> requireLicenceOnline();
	
	/**
	 * Sets the device name.
	 * 
	 * @param name The device name.
	 * @return Returns a Task which is finished when the set operation finished.
	 */
	public static Task<Void> setDeviceName(final String name)
	{
		// On the API thread the native call is made directly. Any other thread hands it to the API
		// thread through ApiCallHelper.
		if (ApiHelper.Instance().isCurrentThreadApiThread())
		{
			return setDeviceNameNative(name);
		}
		else
		{
			ApiCallHelper<Task<Void>> handler = new ApiCallHelper<Task<Void>>(new Callable<Task<Void>>()
			{
				@Override
				public Task<Void> call()
				{
					return setDeviceNameNative(name);
				}
			});
			// execute() returns whatever call() produced on the API thread.
			return handler.execute();
		}
	}
	
	/**
	 * Only reached from setDeviceName, on the API thread.
	 */
	private native static Task<Void> setDeviceNameNative(String name);

	// @formatter:on
}
