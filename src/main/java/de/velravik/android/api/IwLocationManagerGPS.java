/*
 * Tracks device position through Android's LocationManager and forwards accepted fixes to the base
 * class's API and listeners. reInitLocationProvider picks the provider, and enableLocationUpdates
 * subscribes this object to it, to the network provider and to GPS status events. Each incoming
 * fix passes through onLocationChanged, where isBetterLocation compares it with
 * currentBestLocation. Fixes from the chosen provider are stamped in lastGPSLocationMillis, which
 * onGpsStatusChanged uses to decide whether a GPS fix is current.
 */
package de.velravik.android.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;

public class IwLocationManagerGPS extends IwLocationManagerBase implements GpsStatus.Listener {
	/**
	 * Milliseconds, compared with differences of Location.getTime().
	 */
	private final static int REFERENCE_TIME_DELTA = 10000;
	/**
	 * Metres of accuracy difference tolerated for a newer fix from the same provider.
	 */
	private final static int REFERENCE_ACCURACY_DELTA = 200;
	private final static String TAG = "IwLocationManagerGPS";
	
	private LocationManager locationManager;
	private Context context;
	private Location currentBestLocation;
	private String locationProvider;
	/**
	 * Stays false until the first fix is forwarded; it decides whether enableLocationUpdates seeds
	 * a last-known position and whether an extra 20 m copy is sent.
	 */
	private boolean firstUpdate = false;
	private boolean isEnabled = false;
	private boolean isGPSFix = false;
	/**
	 * SystemClock.elapsedRealtime() of the last fix from the chosen provider, not wall-clock time.
	 */
	private long lastGPSLocationMillis = 0;

	public IwLocationManagerGPS( Context context ) {
		this.context = context.getApplicationContext();
		
		this.locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);	
		List<String> providers = locationManager.getAllProviders();
		for (String string : providers) {
			Log.i(TAG, "all providers "+string);
		}
		
		// Runs while isEnabled is still false, so it only picks a provider and does not subscribe.
		reInitLocationProvider();
	}
	
	
	@Override
	public void addListener(IwLocationListener listener) {
		super.addListener(listener);	
		// The new listener is told the current enabled state of the chosen provider at once,
		// without waiting for a status change.
		if(locationManager.isProviderEnabled(this.getLocationProvider())) {
			listener.gpsEnabled();
		}else {
			listener.gpsDisabled();
		}	
	}
	

	/**
	 * Adds a NMEA Listener to the GPS implementation
	 * @param nmeaListener NMEA Listener to add
	 */
	@Override
	@SuppressLint("MissingPermission")
	public void addNmeaListener(GpsStatus.NmeaListener nmeaListener) {
		if(locationManager != null) {
			locationManager.addNmeaListener(nmeaListener);
		}
	}	
	
	/**
	 * Performs attempts to retrieve the best possible location. In contrast to the enableLocationUpdates
	 * method this just does a one shot attempt to retrieve the last best known position and will let others
	 * know about this last position retrieved.
	 */
	@Override
	@SuppressLint("MissingPermission")
	public void doBestPossibleUpdate() {
		Location loc = null;
		long maxTime = -1;
		float minAcc = Float.MAX_VALUE;
		
		List<String> providers = locationManager.getAllProviders();
		for (String string : providers) {
			Location location = locationManager.getLastKnownLocation(string);
			if(location != null) {
				float acc = location.getAccuracy();
				long time = location.getTime();
				// A fix with accuracy wins over any earlier one when its radius is smaller. A fix
				// without accuracy is taken by newest time only while no accurate fix has been
				// found.
				if(acc < minAcc  && location.hasAccuracy()) {
					minAcc = acc;
					maxTime = time;
					loc = location;
				} else if(minAcc == Float.MAX_VALUE) {
					if(time > maxTime) {
						maxTime = time;
						loc = location;
					}
				}
			}
		} 
		
		if(loc == null) {
			return;
		}
		// Goes through the normal acceptance path, so the last-known fix is compared with
		// currentBestLocation like a live one.
		onLocationChanged(loc);
	}

	@SuppressLint("MissingPermission")
	@Override
	public boolean enableLocationUpdates() {	
		
		Looper looper = this.context.getMainLooper();

		try {
			// minTime 0 and minDistance 0 ask for every update; callbacks run on the main looper.
			locationManager.requestLocationUpdates(this.locationProvider, 0, 0, this, looper);
			
			if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){ 
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 0, this, looper);
			}
			
			locationManager.addGpsStatusListener(this);
			if(!firstUpdate) {
				doBestPossibleUpdate();
			}
			
		} catch(Exception e) {
			// Any failure returns false before isEnabled is set, so a later reInitLocationProvider
			// will not resubscribe.
			e.printStackTrace();
			return false;
		}
		
		this.isEnabled = true;
		Gps.enable(true);
		return true;
	}


	@SuppressLint("MissingPermission")
	@Override
	public void disableLocationUpdates() {
		Gps.enable(false);
		this.isEnabled = false;
		this.locationManager.removeUpdates(this);
		this.locationManager.removeGpsStatusListener(this);
	}
	
	/**
	 * Gets best position from last known position by all providers
	 * @param context activity or application Context
	 * @return Last known best position of all providers, or <code>null</code> if there is none
	 */
	@SuppressLint("MissingPermission")
	public static Location getBestPositionFast(Context context) {
		LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		Location loc = null;
		long maxTime = Long.MIN_VALUE;
		float minAcc = Float.MAX_VALUE;
		
		List<String> providers = locationManager.getAllProviders();
		for (String string : providers) {
			Location location = locationManager.getLastKnownLocation(string);
			if(location != null) {
				float acc = location.getAccuracy();
				long time = location.getTime();
				// For example, A without accuracy at time 100, then B with 40 m, gives B. B then C
				// without accuracy still gives B, because the time branch only applies while
				// minAcc is unset.
				if(location.hasAccuracy() && acc < minAcc) {
					minAcc = acc;
					maxTime = time;
					loc = location;
				} else if(minAcc == Float.MAX_VALUE) {
					if(time > maxTime) {
						maxTime = time;
						loc = location;
					}
				}
			}
		} 
		
		return loc;
	}

	@Override
	public String getLocationProvider() {
		return this.locationProvider;
	}


	/**
	 * Decides whether the Location last update is better than the current best one or not.
	 * @param first first location to compare
	 * @param prev second location to compare
	 * @return <code>true</code> if first location is better that the previous one; <code>false</code> otherwise
	 */
	public boolean isBetterLocation(Location first, Location prev) {
		if(prev == null) {
			return true;
		}
		
		// Positive timeDelta means first is newer. Over 10 s either way settles the result before
		// accuracy is checked.
		long timeDelta = first.getTime() - prev.getTime();
		boolean isSignificantlyNewer = timeDelta > REFERENCE_TIME_DELTA;
		boolean isSignificantlyOlder = timeDelta < -REFERENCE_TIME_DELTA;
		boolean isNewer = timeDelta > 0;
		
		if(isSignificantlyNewer){ 
			return true;
		} else if(isSignificantlyOlder){
			return false;
		}
		
		// The float difference is truncated to int, so a gap under 1 m counts as equal accuracy.
		int accuracyDelta = (int)(first.getAccuracy() - prev.getAccuracy());
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		boolean isSignificantlyLessAccurate = accuracyDelta > REFERENCE_ACCURACY_DELTA;
		
		boolean isFromSameProvider = isSameProvider(
				first.getProvider(), 
				prev.getProvider()
		);

		if(isMoreAccurate) {
			return true;
		} else if(isNewer && !isLessAccurate) {
			return true;
		} else if(isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
			return true;
		}

		return false;
	}

	/**
	 * Checks the position if provider by location is a network provider
	 * @param location Location to check
	 * @return <code>true</code> if the provider for location was a network provider; <code>false</code> otherwise
	 */
	public static boolean isNetworkProvider(Location location) {
		if(location == null) {
			return false;
		}
		if(location.getProvider() == null) {
			return false;
		}
		if(location.getProvider().equals(LocationManager.NETWORK_PROVIDER)) {
			return true;
		}
		return false;
	}

	public static boolean isSameProvider(String provider1, String provider2) {
		if(provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}

	@Override
	public void onGpsStatusChanged(int status) {
		switch (status){
		case GpsStatus.GPS_EVENT_STARTED:
			break;
		case GpsStatus.GPS_EVENT_STOPPED:
			isGPSFix = false;
			break;
		case GpsStatus.GPS_EVENT_FIRST_FIX:
			isGPSFix = true;
			break;
		case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
			if (getCurrentWGS84Position() != null) {
				// Reports a fix only while the last chosen-provider location is under 3000 ms old.
				isGPSFix = (SystemClock.elapsedRealtime() - lastGPSLocationMillis) < 3000;
			} else {
				isGPSFix = false;
			}
			break;
		default:
			break;
		}
		// Listeners are notified on every event, including unchanged states.
		notifyGpsFix(isGPSFix);
	}


	// GnssStatus.Callback events (GnssStatusCallback), handled like the matching GpsStatus events.
	public void onFirstFix(int ttffMillis) {
		onGpsStatusChanged(GpsStatus.GPS_EVENT_FIRST_FIX);
	}

	public void onSatelliteStatusChanged(GnssStatus status) {
		onGpsStatusChanged(GpsStatus.GPS_EVENT_SATELLITE_STATUS);
	}

	public void onStarted() {
		onGpsStatusChanged(GpsStatus.GPS_EVENT_STARTED);
	}

	public void onStopped() {
		onGpsStatusChanged(GpsStatus.GPS_EVENT_STOPPED);
	}

	@Override
	public void onLocationChanged(Location location) {
		if(location == null){
			return;
		}

		// The raw fix is recorded before the filters below, so even a 0,0 position is kept as last
		// received.
		setLastReceivedLocation(location);
		
		if((location.getLatitude() == 0f) && (location.getLongitude() == 0f)) {
			return;
		}

		if(!location.hasAccuracy()) {
			location.setAccuracy(500f);
		}
		// Fixes from any other provider are forced to 500 m so they rarely beat chosen-provider
		// fixes. Only chosen-provider fixes refresh the GPS timestamp.
		if(!location.getProvider().equals(this.locationProvider)) {
			location.setAccuracy(500f);
		} else {
			this.lastGPSLocationMillis = SystemClock.elapsedRealtime();
		}

		boolean isBetterLocation = isBetterLocation(location, currentBestLocation);
		// A fix from the chosen provider is always forwarded, even when isBetterLocation rejects
		// it.
		if(isBetterLocation || location.getProvider().equals(this.locationProvider)) {
			Location loc = makeBadGpsIfEnabled(location);

			if(ApiHelper.Instance().isApiInitialized()){
				// currentBestLocation only advances once the API reports it is initialized, so
				// earlier fixes are compared against a null previous and always count as better.
				this.currentBestLocation = loc;
			}

			if(!firstUpdate) {
				// On the first forwarded fix, a copy claiming 20 m is passed before the real one.
				Location accuracy20Location = new Location(loc);
				accuracy20Location.setAccuracy(20f);
				passLocationToApi(accuracy20Location);
			}
			
			passLocationToApi(loc);
			notifyNewGpsLocation(loc);

			firstUpdate = true;
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		super.onStatusChanged(provider, status, extras);

		// Only outages of the chosen provider trigger the re-report; the base class still sees
		// every status change.
		if(provider.equals(this.locationProvider) && status != LocationProvider.AVAILABLE){
			Location prev = this.getCurrentLocation();
			// provider is not available: report the current location with the lowest accuracy
			prev.setAccuracy(Float.MAX_VALUE);
			onLocationChanged(prev);
		}
	}
	

	@Override
	public void reInitLocationProvider() {
		// The enabled state is saved first because disableLocationUpdates clears it.
		boolean isEnabled = this.isEnabled;		
		disableLocationUpdates();
		
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(true);
		criteria.setBearingRequired(true);
		criteria.setCostAllowed(false);
		
		// Only currently enabled providers are candidates, with fine accuracy, altitude and
		// bearing required and no cost allowed.
		locationProvider = this.locationManager.getBestProvider(criteria, true);
		Log.i(TAG,"getBestProvider " + locationProvider);
		
		if(LocationManager.PASSIVE_PROVIDER.equals(locationProvider)) {
			locationProvider = null;
		}

		// The passive provider and "no provider found" both fall back to GPS.
		if(locationProvider == null) {
			locationProvider = LocationManager.GPS_PROVIDER;
		}
	
		if(isEnabled) {
			enableLocationUpdates();
		}
	}
}
