package de.velravik.android.api;

import android.content.Context;

import de.velravik.android.api.enums.ApiError;

import java.util.concurrent.Callable;

/**
 * Singleton that initializes the API and runs the init call on the api thread.
 */
public class ApiHelper extends ApiHelperCommon
{
	public static final class InstanceHolder {
		static final ApiHelper INSTANCE = new ApiHelper();

		private InstanceHolder() {}
	}
	
	public static ApiHelper Instance() {
        return InstanceHolder.INSTANCE;
    }
    // end of singleton
	
	private ApiHelper()
	{
		super();
	}

	@Override
	public ApiError doApiInit()
	{
		return Api.init(apiDataPath, apiResourcePath, apiMapservicexml);
	}
			
	public ApiError initialize(final android.content.Context context, final ApiInitListener listener)
	{
        Log.d("ApiHelper", "initialize");

		// Check parameters
		if(context == null)
		{
			return ApiError.WRONG_PARAM;
		}
		
		if(isApiInitialized())
		{
			return ApiError.OK;
		}
		
		// clear cached views from previous use of the api
		IwMapViewManager.Instance().emptyIwMapViewMap();
		
		// Start a dedicated api thread and the license manager
		storeContextInfosForNativeAPI(context);
		if( !checkApiFolders() ) return ApiError.WRONG_PATH;
		Licence.registerLicenceListener(this);
		initListenerList.add(listener);
		Api.registerApiListener(this);
		uninitLocationAndSensorManager();
		startApiThread();
		
		// register callback to get the API's return value
		Callable<ApiError> doApiInitTask = new Callable<ApiError>(){

			@Override
			public ApiError call()
			{
				ApiError result = ApiHelper.this.doApiInit();
				ApiHelper.this.onApiInitFinished(result, Api.getLastErrorDescription());
				return result;
			}};

		// Queue the operation into the LowLevel API thread
		return (new ApiCallHelper<ApiError>(doApiInitTask, false))
			.execute(false);
	}
}
