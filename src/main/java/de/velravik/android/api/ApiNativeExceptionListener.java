package de.velravik.android.api;

/**
 * Receives exceptions from native calls, wrapped as ApiException.
 */
public interface ApiNativeExceptionListener {
	
	/**
	 * 
	 * @param e the native exception
	 */
	public void onApiNativeException(ApiException e);
}
