package de.velravik.android.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;

import java.util.concurrent.Callable;

@Keep
public class BaseTask extends Handle {


	/**
	 * Lets Parcelable rebuild the task handle from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
	     
        public BaseTask createFromParcel(Parcel in) {
            return new BaseTask(in);
        }
 
        public BaseTask[] newArray(int size) {
            return new BaseTask[size];
        }
         
    };

	static{ 
    	// Loads the native library before any native method here can run.
    	System.loadLibrary("msm");
   	}
	
	/**
	 * Constructs a new {@code BaseTask} instance with the given native handle.
	 *
	 * @param handle The native handle.
	 */
	public BaseTask(int handle) {
		super(handle);
	}

	/**
	 * Constructs a new {@code BaseTask} instance from the given {@link Parcel}.
	 *
	 * @param source the {@code Parcel} to read the object's data from.
	 */
	public BaseTask(Parcel source) {
		super(source);
	}

	/**
	 * Constructs a new {@code BaseTask} instance with the given native handle.
	 * This constructor is an internal helper.
	 *
	 * @param handle the native handle.
	 */
	private BaseTask(Integer handle) {
		super(handle);
  	}

	/**
	 * Aborts this task if it's currently running and destroys the task object.
	 * 
	 * @return the result of the native call
	 */
	private native ApiError cancelNative();

	/**
	 * Abort and destroy this task if it is currently running.
	 * Runs directly on the API thread, otherwise the call is routed to it.
	 * 
	 * @return the result of the native call
	 */
	public ApiError cancel() {
		// Called directly when already on the API thread. From any other thread the call goes
		// through ApiCallHelper, and its result is returned.
		if (ApiHelper.Instance().isCurrentThreadApiThread()) {
			return cancelNative();
		}
		ApiCallHelper<ApiError> h = new ApiCallHelper<ApiError>(
			new Callable<ApiError>() {
				@Override
				public ApiError call() {
					return cancelNative();
				}
			});
		return h.execute();
	}

	/**
	 * Return a text description of the last error.
	 * 
	 * @return The error text describing the last error that occurred.
	 */
	public native String getLastErrorDescription();
	
	
	/**
	 * Returns the current progress of this task.
	 * 
	 * @return The current progress.
	 */
	public native double getProgress();

	/**
	 * Returns the return value of this task.
	 * 
	 * @return The return value of this task.
	 */
	public native ApiError getReturnValue();

	/**
	 * Wait for this task to be completed. Note that this function may block the
	 * thread for a long time.
	 * 
	 * @return The return value of the task.
	 */
	private native ApiError joinNative();

	/**
	 * Wait for this task to be completed. Note that this function may block the
	 * thread for a long time. Runs directly on the API thread, otherwise the
	 * call is routed to it.
	 * 
	 * @return The return value of the task. 
	 */
	public ApiError join() {
		// Same routing as cancel. The native wait may block for a long time, whichever thread ends
		// up running it.
		if (ApiHelper.Instance().isCurrentThreadApiThread()) {
			return joinNative();
		}
		ApiCallHelper<ApiError> h = new ApiCallHelper<ApiError>(
			new Callable<ApiError>() {
				@Override
				public ApiError call() {
					return joinNative();
				}
			});
		return h.execute();
	}
}
