package de.velravik.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import de.velravik.android.api.enums.ApiError;
import de.velravik.android.api.enums.GeneralCallbackType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base for the API lifecycle. It holds the folder paths, the listener lists and the native API
 * thread, and passes native callbacks on to every registered listener.
 */
public abstract class ApiHelperCommon implements LicenceListener, ApiListener{
	
	/**
	 * All three listener lists are read and changed only under listenerMutex. Callbacks run while
	 * that lock is held, so a listener that blocks also delays every add and remove.
	 */
	protected List<ApiListener> apiListenerList = new ArrayList<ApiListener>();
	
	/**
	 * nativer API Thread
	 * 
	 */
	protected IwApiThread apiThread = null;
	
	/**
	 * Device ID, or empty string.
	 * 
	 */
	protected String deviceId="";
	/**
	 * Current IMEI (phone id), if obtainable, or empty string.
	 * 
	 */
	protected String imei="";
	
	/**
	 * Initialisation Listener
	 */
	protected List<ApiInitListener> initListenerList = new ArrayList<ApiInitListener>();
	/**
	 * License listener, shall handle all possible cases
	 */
	protected List<ApiLicenseListener> licenseListenerList = new ArrayList<ApiLicenseListener>();
	
	/**
	 * mutex for the listener management
	 */
	protected Object listenerMutex = new Object();
	
	protected IwLocationManager locationManager;

	/**
	 * package name denoted by the android manifest
	 * 
	 */
	protected String packageName="";
	
	/**
	 * application path is the root folder of the api files
	 */
	protected String apiAppPath;
	
	/**
	 * Data path of maps
	 */
	protected String apiDataPath;
	
	/**
	 * Resource path
	 */
	protected String apiResourcePath;
	
	/**
	 * User data path, this API can save user data
	 */
	protected String apiOsUserDataPath;
	
	/**
	 * mapservices xml path
	 */
	protected String apiMapservicexml;
	
	/**
	 * temp file path of the API
	 */
	protected String apiTempPath;
	
	protected IwSensorManager sensorManager;
	
	DisplayInfo displayInfo = null;
	
	private boolean isApiInitialized;
	private String soundPath = null;
	public ApiHelperCommon(){
		isApiInitialized = false;
	}
	
	/**
	 * implement to initialize the nativ API
	 * @return the result of the initialization
	 */
	public abstract ApiError doApiInit();
	
	/**
	 * Adding a listener that is already registered does nothing, so each listener gets a given
	 * event at most once.
	 */
	public void addApiListener(ApiListener listener){
		synchronized (listenerMutex) {
			if(!apiListenerList.contains(listener)){
				apiListenerList.add(listener);
			}
		}
	}
	
	public void addInitListener(ApiInitListener listener){
		synchronized (listenerMutex) {
			if(!initListenerList.contains(listener)){
				initListenerList.add(listener);
			}
		}
	}
	
	public void addLicenseListener(ApiLicenseListener listener){
		synchronized (listenerMutex) {
			if(!licenseListenerList.contains(listener)){
				licenseListenerList.add(listener);
			}
		}
	}
	
	/**
	 * 
	 * @return The paths were set.
	 * @throws RuntimeException if the paths were set but one of the paths doesn't exists
	 */
	public boolean checkApiFolders() {	
		// Returns false instead of throwing while any path is still null, so this can be called
		// before initPaths. The mapservices.xml path is checked only for being set.
		if (apiAppPath == null || apiDataPath == null || apiOsUserDataPath == null || apiResourcePath == null || apiTempPath == null || apiMapservicexml == null) {
			// paths not set yet, do not throw here
			return false;
		}
		
		if (!new File(apiAppPath).isDirectory()) {
			throw new RuntimeException("missing directory app path ( "+apiAppPath+"). see ApiHelper.initPaths");
		}
		if (!new File(apiDataPath).isDirectory()) {
			throw new RuntimeException("missing directory data path ( "+apiDataPath+"). see ApiHelper.initPaths");
			}
		if (!new File(apiOsUserDataPath).isDirectory()) {
			throw new RuntimeException("missing directory os user data path ("+apiOsUserDataPath+"). see ApiHelper.initPaths");
			}
		if (!new File(apiResourcePath).isDirectory()) {
			throw new RuntimeException("missing directory resource path ("+apiResourcePath+"). see ApiHelper.initPaths");
		}
		if (!new File(apiTempPath).isDirectory()) {
			throw new RuntimeException("missing directory temp path ("+apiTempPath+"). see ApiHelper.initPaths");
		}
		
		return true;
	}


	
	/**
	 * Always returns 0. The values the listeners return are ignored.
	 */
	public int general(GeneralCallbackType type, String name, double value) {
		synchronized (listenerMutex) {
			for(ApiListener listener : apiListenerList){
				listener.general(type, name, value);
			}
		}
		return 0;
	}
	
	public final String getApplicationPath(){
		return apiAppPath;
	}
	
	/**
	 * Erhalte die Geräte-ID. Falls nicht auf diesem Gerät unterstützt, liefert dies ein leeren String zurück.
	 * 
	 * @return Die Geräte-ID oder ein leerer String.
	 */
	public final String getDeviceId() {
		return this.deviceId;
	}
	
	public final String getDeviceId(final Context context) {
		// The ID is fetched only on the first call with a context. Later calls return the cached
		// value, even when given a different context.
		if (this.deviceId.isEmpty()) {
			this.deviceId = DeviceUuidFactory.getInstance(context).getDeviceIdString();
		}
		return this.deviceId;
	}

	public DisplayInfo getDisplayInfo() {
		return this.displayInfo;
	}

	/**
	 * Ermittle die IMEI des Geräts. Falls nicht auf diesem Gerät unterstützt oder erhältlich, liefert dies ein leeren String.
	 * 
	 * @return Die IMEI oder ein leerer String.
	 */
	public final String getIMEI() {
		return this.imei;
	}
	
	/**
	 * Trigger obtaining a license online.
	 * 
	 */
	public void getLicense(){
		// Runs when the online licence task finishes. On failure, every license listener gets the
		// error and nothing else happens. On success, the API is torn down and initialised again.
		TaskListener taskListener = new TaskListener(){
			public void taskProgress(BaseTask task) {
			}
			public void taskFinished(BaseTask task) {
				ApiError rVal = task.getReturnValue();
				
				if (rVal != ApiError.OK) {
					synchronized (listenerMutex) {
						for(ApiLicenseListener listener : licenseListenerList){
							listener.onApiLicenseError(rVal);
						}
					}
					return;
				}
				// reInit is posted to the main looper instead of running on the task callback's
				// thread.
				new Handler(Looper.getMainLooper()).post(
				        new Runnable() {
				            @Override
				            public void run() {
				            	reInit();
				            }
				        }
				);
			}
			
		};
	
		// The listener is registered before the request starts, so a finish raised during the
		// request already has someone to receive it. Listeners hear onApiLicenseWaiting before the
		// request begins.
		Licence.registerTaskListener(taskListener);
		
		synchronized (listenerMutex) {
			for(ApiLicenseListener listener : licenseListenerList){
				listener.onApiLicenseWaiting();
			}
		}
		Licence.requireLicenceOnline();
		
	}
	
	public IwLocationManager getLocationManager() {
		return this.locationManager;
	}
	
	public final String getMapDataPath(){
		return apiDataPath;
	}
	
	public final String getPackageName() {
		return this.packageName;
	}
	
	public final String getResourcePath(){
		return apiResourcePath;
	}
	
	/**
	 * Liefert die entsprechende Komponente für Sensor- bzw. GPS-Daten Manager
	 * 
	 * @return Liefert {@link IwSensorManager}
	 */
	public IwSensorManager getSensorManager() {
		return this.sensorManager;
	}

	public String getSoundPath() {
		return soundPath;
	}

	/**
	 * Liefert den aktuell per API gesetzten temporären Verzeichnispfad.
	 * 
	 * @return der Pfad auf ein temporäres Benutzerdatenverzeichnis.
	 */
	public final String getTempPath() {
		return apiTempPath;
	}
	
	public final String getUserDataPath(){
		return apiOsUserDataPath;
	}
	
	public void initPaths(String applicationPath){
		Log.d("ApiHelper", "initPaths " + applicationPath);
		// Tries data/ first, then mapdata/. If neither exists it falls back to data/, so a path is
		// always set and checkApiFolders reports it as missing later. Example: "/sdcard/app" with
		// only mapdata/ present gives "/sdcard/app/mapdata/".
		String dataPath = applicationPath + "/data/";
		String resourcePath = applicationPath + "/res/";
		
		if(!new File(dataPath).isDirectory()){
			dataPath = applicationPath+"/mapdata/";
			if(!new File(dataPath).isDirectory()){
				dataPath = applicationPath+"/data/";
			}
		}
		// Same fallback for the resources: res/ first, then resources/, then res/ again.
		if(!new File(resourcePath).isDirectory()){
			resourcePath = applicationPath+"/resources/";
			if(!new File(resourcePath).isDirectory()){
				resourcePath = applicationPath+"/res/";
			}
		}
			
		this.initPaths(applicationPath, dataPath, resourcePath, applicationPath+"/user/", applicationPath+"/temp/", applicationPath+"/mapservices.xml");
	}
	
	/**
	 * Like initPaths(String), but dataPath is used exactly as given. Only the resource folder is
	 * probed.
	 */
	public void initPaths(String applicationPath, String dataPath) {
		Log.d("ApiHelper", "initPaths " + applicationPath);
		String resourcePath = applicationPath + "/res/";
		
		if (!new File(resourcePath).isDirectory()) {
			
			resourcePath = applicationPath + "/resources/";
			if (!new File(resourcePath).isDirectory()) {
				resourcePath = applicationPath + "/res/";
			}
		}

		this.initPaths(applicationPath, dataPath, resourcePath, applicationPath + "/user/", applicationPath + "/temp/", applicationPath + "/mapservices.xml");
	}
	
	public void initPaths(String applicationPath, String dataPath, String resourcePath, String userDataPath, String tempPath, String mapservicexmlPath) {
		Log.d("ApiHelper", "initPaths");
		// The app path is stored without an added trailing slash. The user and temp folders are
		// created here; the data and resource folders are not.
		apiAppPath = applicationPath;
		apiDataPath = checkAndAddSlash(dataPath);
		apiResourcePath = checkAndAddSlash(resourcePath);
		apiOsUserDataPath = checkAndAddSlash(userDataPath);
		new File(apiOsUserDataPath).mkdirs();
		apiTempPath = checkAndAddSlash(tempPath);
		new File(apiTempPath).mkdirs();
		apiMapservicexml = mapservicexmlPath;
		NativeHelper.setSystemPaths(apiAppPath, apiOsUserDataPath, apiTempPath);
	}
	
	/**
	 * Appends "/" only when it is missing: "a/b" becomes "a/b/", "a/b/" stays unchanged, and null
	 * stays null.
	 */
	public static String checkAndAddSlash(String s){
		if(s!= null && !s.endsWith("/")){
			return s+"/";
		}
		return s;
	}
	
	
	public final boolean isApiInitialized() {
		return isApiInitialized;
	}
	
	public boolean isApiThreadAlive(){
		if(apiThread!= null){
			return apiThread.isAlive();
		}
		return false;
	}

	/**
	 * Returns true if the current thread is an API application thread.
	 * By default, all API native calls need to be performed on API application threads.
	 */
	public boolean isCurrentThreadApiThread(){
		// False whenever the thread is missing or no longer alive.
		if( isApiThreadAlive()){
			return apiThread.isValidThread();
		}
		return false;
	}
	
	public void licenceChanged() {
		synchronized (listenerMutex) {
			for(ApiLicenseListener listener : licenseListenerList){
				listener.onApiLicenseChanged();
			}
		}
		
	}

	public void licenceIsInvalid(ApiError licenceError) {
		
		synchronized (listenerMutex) {
			for(ApiLicenseListener listener : licenseListenerList){
				listener.onApiLicenseError(licenceError);
			}
		}
		
	}
	
	public void mapContent(Iterable<MapContent> newVisibleMaps) {
		synchronized (listenerMutex) {
			for(ApiListener listener : apiListenerList){
				listener.mapContent(newVisibleMaps);
			}
		}
	}
	
	/**
	 * Check if the API initialization was successfull.
	 * 
	 * @param returnValue the return value of the api initialization
	 * @param lastError the last error if there was one 
	 */
	public void onApiInitFinished(ApiError returnValue, String lastError) {
		
		// On failure the flag is cleared and the init listeners are told. On success the licence
		// is checked first, and only a valid licence marks the API initialised and notifies
		// onApiInitialized.
		if (returnValue != ApiError.OK) {
			setApiInitialized(false);
			synchronized(listenerMutex){
				for(ApiInitListener initListener : initListenerList){
					initListener.onApiInitError(returnValue, lastError);
				}
			}
		} else {
			// licence check
			
			if (Licence.checkLicence() == ApiError.OK){
				setApiInitialized(true);
			
				// install the traffic attribute function
				NativeHelper.setTrafficAttributeFunction();
				
				synchronized(listenerMutex){
					for(ApiInitListener initListener : initListenerList){
						initListener.onApiInitialized();
					}
				}
			} else {
				
				// Without a valid licence, network connections are enabled for the online licence
				// request. The API stays uninitialised until reInit succeeds.
				Api.enableNetworkConnections(true);
				
				setApiInitialized(false);
				getLicense();
			}
		}
	}

	/**
	 * to use API calls from UI thread please use this method. It will be queued at the default priority on the API thread. 
	 * 
	 * @param calapil call to get queued on api thread
	 * @return true if api thread was up
	 * @see #queueApiCallHighPriority(Runnable)
	 */
	public boolean queueApiCall(ApiTask calapil){
		// Returns false and drops the task when the thread was never started or has been stopped.
		// Nothing is kept to run later.
		if(apiThread!=null){
			apiThread.queueEvent(calapil);
			return true;
		}
		return false;
	}
	
	/**
	 * to use API calls from UI thread please use this method. It will be queued at the default priority on the API thread. 
	 * 
	 * @param runnable call to get queued on api thread
	 * @return true if api thread was up
	 * @see #queueApiCallHighPriority(Runnable)
	 */
	public boolean queueApiCall(Runnable runnable){		
		return queueApiCall(new ApiTask(runnable));
	}

	/**
	 * To ensure a quick high priority call on the API thread use this method. It will be queued at the highest possible priority on the API thread. 
	 * 
	 * @param task call to get queued on api thread
	 * @return true if api thread was up
	 * @see #queueApiCallLowPriority(Runnable)
	 */
	public boolean queueApiCallHighPriority(ApiTask task){
		if(apiThread!=null){
			apiThread.queueHighPriorityEvent(task);
			return true;
		}
		return false;
	}
	
	/**
	 * To ensure a quick high priority call on the API thread use this method. It will be queued at the highest possible priority on the API thread. 
	 * 
	 * @param runnable call to get queued on api thread
	 * @return true if api thread was up
	 * @see #queueApiCallLowPriority(Runnable)
	 */
	public boolean queueApiCallHighPriority(Runnable runnable){		
		return queueApiCallHighPriority(new ApiTask(runnable));
	}

	/**
	 * Queues a call at the lowest possible priority on the API thread. 
	 * 
	 * @param task call to get queued on api thread
	 * @return true if api thread was up
	 * @see #queueApiCallHighPriority(Runnable)
	 */
	public boolean queueApiCallLowPriority(ApiTask task){
		if(apiThread!=null){
			apiThread.queueLowPriorityEvent(task);
			return true;
		}
		return false;
	}
	
	/**
	 * Queues a call at the lowest possible priority on the API thread. 
	 * 
	 * @param runnable call to get queued on api thread
	 * @return true if api thread was up
	 * @see #queueApiCallHighPriority(Runnable)
	 */
	public boolean queueApiCallLowPriority(Runnable runnable){		
		return queueApiCallLowPriority(new ApiTask(runnable));
	}
	
	public void removeApiListener(ApiListener listener){
		synchronized (listenerMutex) {
			if(apiListenerList.contains(listener)){
				apiListenerList.remove(listener);
			}
		}
	}

	public void removeInitListener(ApiInitListener listener){
		synchronized (listenerMutex) {
			if(initListenerList.contains(listener)){
				initListenerList.remove(listener);
			}
		}
	}
	
	public void removeLicenseListener(ApiLicenseListener listener) {
		synchronized (listenerMutex) {
			if (licenseListenerList.contains(listener)) {
				licenseListenerList.remove(listener);
			}
		}
	}
	
	/**
	 * uninitialize(true) keeps the listeners, managers and thread. Init then runs again and
	 * reports through onApiInitFinished, like the first init.
	 */
	private void reInit(){
		
		uninitialize(true);
		
		ApiCallHelper<ApiError> h = new ApiCallHelper<ApiError>(
				new Callable<ApiError>() {
					@Override
					public ApiError call() {
						ApiError rval = doApiInit();
						onApiInitFinished(rval, Api.getLastErrorDescription());
						return rval;
					}
				}, false);
				h.execute(false);
	}
	
	public void setApiInitialized(boolean isApiInitialized) {
		this.isApiInitialized = isApiInitialized;
	}
	
	/**
	 * Setzt einen expliziten Location-Manager. Ein bereits gesetzter wird vorher uninitialisiert.
	 * 
	 * @param locationManager ein expliziten Location-Manager
	 */
	public void setLocationManager(IwLocationManager locationManager) {
		// The old manager is uninitialised before it is replaced, even when the same instance is
		// passed in. A current manager that is not an IwLocationManagerBase makes the cast throw
		// ClassCastException.
		if (this.locationManager != null) {
			((IwLocationManagerBase) this.locationManager).uninit();
		}
		this.locationManager = locationManager;
	}
	
	/**
	 * Setzt einen Sensor- bzw. GPS-Datenmanager in die API ein.
	 * 
	 * @param sensorManager der Sensordatenmanager, welcher die GPS-Informationen verwalten soll.
	 */
	public void setSensorManager(IwSensorManager sensorManager) {
		// The old sensor manager is uninitialised before it is replaced, even when the same
		// instance is passed in.
		if (this.sensorManager != null) {
			this.sensorManager.uninit();
		}
		this.sensorManager = sensorManager;
	}

	/**
	 * Set an explicit sound path.
	 * 
	 * @param path the path to the sound folder
	 */
	public void setSoundPath(String path) {
		soundPath = path;
	}

	/**
	 * Start the API thread if not already started.
	 */
	public void startApiThread(){
		// initialise API thread
		if(apiThread == null){
			// A new thread object is built only when none is held. stopApiThread clears the field,
			// so the next start builds a fresh one.
			apiThread = new IwApiThread();
		}
		
		if(!apiThread.isAlive()){
			apiThread.start();
		}
	}
	
	/**
	 * Stop the API thread if still running.
	 */
	public void stopApiThread(){
		if (apiThread != null) {
			apiThread.finish();
			apiThread = null;
		}
	}
	
	/**
	 * Store values of the current Context which outlive the Context 
	 * (the API thread) may require them.
	 */
	public void storeContextInfosForNativeAPI(final Context context) {
		// The values are copied into fields so later reads need no Context.
		final DeviceUuidFactory dui = DeviceUuidFactory.getInstance(context);
		this.deviceId = dui.getDeviceIdString();
		this.imei = dui.getIMEI();
		this.packageName = context.getPackageName();
		this.displayInfo = new DisplayInfo(context);
	}

	/**
	 * Uninitialisieren von LocationAndSensorManager
	 */
	public void uninitLocationAndSensorManager() {
		if (this.locationManager != null) {
			((IwLocationManagerBase) this.locationManager).uninit();
		}
		if (this.sensorManager != null) {
			this.sensorManager.uninit();
		}
	}

	public void uninitialize(){
		uninitialize(false);
	}
	
	/**
	 * dispose the API.
	 * @param reinitialize if true, the location/sensor managers, init listeners and the API thread are kept
	 */
	public synchronized void uninitialize(boolean reinitialize){
		Log.d("ApiHelper", "uninitialize");
		// The flag is cleared at once, before the queued native teardown runs.
		setApiInitialized(false);
		if(!reinitialize){
			uninitLocationAndSensorManager();
		}
		if(apiThread != null){
			// Without a thread, no native teardown runs and no listener is told. Inside the call,
			// listeners hear onApiUninitialized and are removed before Api.uninitialize. The
			// thread is stopped last, and only on a full teardown.
			final boolean reinit = reinitialize;
			ApiCallHelper<ApiError> uninitialize = new ApiCallHelper<ApiError>(
					new Callable<ApiError>() {
						@Override
						public ApiError call() {
							if(!reinit){
								synchronized(listenerMutex){
									for(ApiInitListener icl : initListenerList){
										icl.onApiUninitialized();
									}
									initListenerList.clear();
								}
							}
							Api.uninitialize();
							if(!reinit){
								stopApiThread();
							}
							return null;
						}
					}, true);
			uninitialize.execute(false);
		}
	}

}
