package de.tormetix.android.utils.location;

import android.Manifest;
import android.app.Activity;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;

import de.tormetix.android.R;
import de.tormetix.android.utils.GSAlertMaker;
import de.tormetix.android.utils.eventbus.EventBusUtil;
import de.tormetix.android.utils.eventbus.commands.UpdateGeoLocationEvent;
import de.tormetix.android.utils.helpers.PreferencesHelper;

import timber.log.Timber;

/**
 * Utility-Klasse zum kapseln der Logik zum Holen eines Locations.<br>
 * </br>
 * Wird diese Klasse mit einem <code>GSLocationManagerListener</code> mit dem
 * Konstruktor <code>GSLocationManager(Activity activity, GSLocationManagerListener gsLocationListener)</code>
 * erzeugt, wird nach Findung der Location User direkt dieser Listener über die Location informiert.<br>
 * </br>
 * Wird ohne Listener erzugt und die Location wird gefunden, so wird über
 * <code>EventBusUtil</code> der <code>EventBus</code> mit einem
 * <code>UpdateGeoLocationEvent</code> benachrichtigt.
 */
public class GSLocationManager
        implements LocationListener {
    /**
     * Request code for the location settings dialog. The hosting activity sees it in
     * onActivityResult.
     */
    private static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;

    private GSLocationManagerListener mGSLocationListener;
    private GSLocationNotAllowedListener mNotAllowedListener;
    private Activity mActivity;
    private String mAlertMessage;

    private LocationRequest mLocationRequest;
    /**
     * Only affects the failed availability check. A null last location always leads to the
     * settings check.
     */
    private boolean askUserForHighAccuracyLocation;

    /**
     * Created lazily by getFusedLocationProviderClient. connect() registers first, so the client
     * exists before onConnected runs.
     */
    private FusedLocationProviderClient fusedLocationProviderClient = null;

    private Thread tConnected;

    /**
     * Shared by register and unregister. onLocationChanged removes it after the first result, so
     * each registration delivers one location.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            Timber.d("Location Manager (onLocationResult)");

            // wird verwendet wenn die App am Laufen ist und eine LocationÄnderung kommt rein
            Location location = locationResult.getLastLocation();
            // Takes the same path as a direct update: stop updates, then share.
            onLocationChanged(location);

        }
    };




    /**
     * <Konstruktor without listener.
     *
     * @param activity Quell-Activity
     */
    public GSLocationManager(Activity activity) {
        mActivity = activity;
        setupLocationRequest();
    }

    /**
     * Konstruktor with listener.
     *
     * @param activity         Quell-Activity
     * @param gsLocationListener Das Listener-Interface
     */
    public GSLocationManager(Activity activity,
                             GSLocationManagerListener gsLocationListener) {
        mActivity = activity;
        mGSLocationListener = gsLocationListener;
        setupLocationRequest();
    }

    /**
     * <Konstruktor mit alert message.
     *
     * @param activity         Quell-Activity
     * @param gsLocationListener Das Listener-Interface
     * @param alertMessage       Nachricht im AlertDialog
     */
    public GSLocationManager(Activity activity, GSLocationManagerListener gsLocationListener,
                             String alertMessage) {
        mActivity = activity;
        mGSLocationListener = gsLocationListener;
        mAlertMessage = alertMessage;
        setupLocationRequest();
    }


    /**
     * Should ask user for higher precision in case of limited or none location returned by Google API
     *
     * @param askUserForHighAccuracyLocation
     */
    public void setAskUserForHighAccuracyLocation(boolean askUserForHighAccuracyLocation) {
        this.askUserForHighAccuracyLocation = askUserForHighAccuracyLocation;
    }

    private Runnable connected = () -> {
        onConnected();
    };


    /**
     * Runs on the connection thread started by {@link #connect()}.
     */
    private void onConnected() {
        Timber.d("Location Manager (onConnected)");
        // Fine permission is required here even though registration accepts coarse. With only
        // coarse granted, updates are registered but this branch asks for fine. The request uses
        // request code 0.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            //check permission
            ActivityCompat.requestPermissions(mActivity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    0);
            // The listener and alert are only used when the stored flag says permission was asked
            // for before.
            if (PreferencesHelper.readBoolean(mActivity.getString(R.string
                            .KEY_REQUESTED_LOCATION_PERMISSION),
                    mActivity)) {
                // A listener returning true suppresses the default alert. The alert also needs a
                // non-empty message.
                if (mNotAllowedListener == null ||
                        !mNotAllowedListener.onLocationNotAllowed()) {
                    // show Alert if there is no listener or it does not catch the event
                    if (!TextUtils.isEmpty(mAlertMessage)) {
                        Looper.prepare();
                        GSAlertMaker.showNoLocationPermissionOverlay(mActivity, mAlertMessage);
                    }
                }
            }


        } else {
            Timber.d("Location Manager (shareNewLocation)");

            Task<Location> task = fusedLocationProviderClient.getLastLocation();
            // wartet aktiv, bis die letzte Location vorliegt
            while (!task.isComplete()) {
            }

            Task<LocationAvailability> availabilityTask = fusedLocationProviderClient.getLocationAvailability();
            while (!availabilityTask.isComplete()) {
            }
            if (!availabilityTask.isSuccessful()) {
                Timber.e("Location Manager (getLocationAvailability not successful)");
                if (askUserForHighAccuracyLocation) {
                    checkGpsStatusAndAskUserToActivate();
                }
                return;
            }

            // falls keine Location bekommen wurde, prüfe auf GPS
            Location location = null;
            location = task.getResult();

            // No cached location: the settings check runs, and on success updates are registered
            // so a location arrives through locationCallback.
            if (location == null) {
                checkGpsStatusAndAskUserToActivate();
            } else {
                // Updates are removed before sharing, as in onLocationChanged, so the registered
                // update does not deliver the position a second time.
                unregisterForLocationUpdates();
                shareNewLocation(location);
            }
        }

        disconnect();
    }

    /**
     * Stores both coordinates as raw IEEE 754 bits in long preferences; read them back with
     * Double.longBitsToDouble. Example: latitude 1.0 is stored as 0x3FF0000000000000.
     */
    private void shareNewLocation(Location location) {
        // shared Preferences speichern
        PreferencesHelper
                .saveLong(mActivity.getString(R.string.KEY_USERLOCATION_LATITUDE),
                        Double.doubleToRawLongBits(location.getLatitude()),
                        mActivity);
        PreferencesHelper
                .saveLong(mActivity.getString(R.string.KEY_USERLOCATION_LONGITUDE),
                        Double.doubleToRawLongBits(location.getLongitude()),
                        mActivity);

        // für die Weiterleitung der Location
        // Listener oder EventBus benutzen?
        Timber.d("Location Manager (shareNewLocation)");
        // Exactly one consumer gets the location: the listener if one was given, otherwise the
        // EventBus.
        if (mGSLocationListener == null) {
            // EventBus
            Timber.d("Location Manager (shareNewLocation - mGSLocationListener is NULL)");
            EventBusUtil.getInstance().postEvent(new UpdateGeoLocationEvent(location, mActivity));
        } else {
            // Listener
            Timber.d("Location Manager (shareNewLocation - mGSLocationListener is NOT NULL)");
            mGSLocationListener.handleNewLocation(location);
        }
        disconnect();
    }

    /**
     * Handler called when a new location is detected
     *
     * @param location Das aktuelle Location
     */
    @Override
    public void onLocationChanged(Location location) {
        Timber.d("Location Manager (onLocationChanged)");
        // Updates are removed before sharing, so later callbacks do not deliver again.
        fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        shareNewLocation(location);
    }


    private void setupLocationRequest(){
        Timber.d("Location Manager (setupLocationRequest)");
        // Balanced accuracy with a 600,000 ms (10 min) interval. The fastest interval of 1000 ms
        // accepts updates requested by other apps as often as once a second.
        mLocationRequest = LocationRequest
                .create()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(10 * 60 * 1000) // 10 min.
                .setFastestInterval(1000);   // 1 sec.
    }

    public void connect() {
        // Registration comes first and uses the calling thread's Looper, so locationCallback runs
        // on that thread.
        registerForLocationUpdates();
        // Each call starts a new thread and overwrites the reference to the previous one.
        tConnected = new Thread(connected);
        tConnected.start();
        Timber.d( "Location Manager connected....");
    }


    public void disconnect() {

        unregisterForLocationUpdates();
        if (tConnected != null) {
            Thread.State state = tConnected.getState();
            // Interrupts only a BLOCKED, WAITING or TIMED_WAITING thread. When onConnected calls
            // this, its own thread is RUNNABLE, so it never interrupts itself.
            if (state.compareTo(Thread.State.TERMINATED) != 0
                    && state.compareTo(Thread.State.NEW) != 0
                    && state.compareTo(Thread.State.RUNNABLE) != 0) {
                tConnected.interrupt();
            }
        }
        Timber.d( "Location Manager disconnected.");
    }

    /**
     * Sets the listener that is asked when the location permission is missing.
     *
     * @param listener Dies wird aufgerufen, sobald no location permission entschieden wird.
     */
    public void setNotAllowedListener(GSLocationNotAllowedListener listener) {
        mNotAllowedListener = listener;
    }

    /**
     * Fragt den User nach GPS. Für die Aktivierung sind Google Play Services erforderlich
     */
    private void checkGpsStatusAndAskUserToActivate() {
        Timber.d("Location Manager (checkGpsStatusAndAskUserToActivate)");

        // The check uses the same request as registration, so it asks for exactly the settings
        // that request needs.
        LocationSettingsRequest.Builder builder =
                new LocationSettingsRequest.Builder()
                        .addLocationRequest(mLocationRequest);

        LocationServices.getSettingsClient(mActivity)
                .checkLocationSettings(builder.build())
                .addOnSuccessListener(mActivity,
                        (LocationSettingsResponse response) -> {
                            Timber.d("Location Manager (addOnSuccessListener)");
                            // Permission is checked again because requestLocationUpdates needs it
                            // granted.
                            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) ==
                                    PackageManager.PERMISSION_GRANTED) {

                                disconnect();
                                registerForLocationUpdates();
                            }
                        })
                .addOnFailureListener(mActivity, (Exception e) -> {
                            Timber.d("Location Manager (addOnFailureListener)");
                            // A resolvable failure shows the system settings dialog with request
                            // code 9000. Any other failure only disconnects.
                            if (e instanceof ResolvableApiException) {
                                try {
                                    ResolvableApiException apiException = (ResolvableApiException) e;
                                    apiException.startResolutionForResult(mActivity,
                                            CONNECTION_FAILURE_RESOLUTION_REQUEST);
                                } catch (IntentSender.SendIntentException sendException) {
                                    // Ignore the error.
                                }
                            }
                            disconnect();
                        });


    }

    /**
     * Registriert für LocationUpdates
     */
    private void registerForLocationUpdates() {
        Timber.d("Location Manager (registerForLocationUpdates)");
        FusedLocationProviderClient locationProvider = getFusedLocationProviderClient();
        Looper looper = Looper.myLooper();
        // Either fine or coarse permission is enough to register. Without both, nothing is
        // registered.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            Timber.d("Location Manager (registerForLocationUpdates - No Privileges)");
            return;
        }
        Timber.d("Location Manager (registerForLocationUpdates - Privileges Exist)");
        locationProvider.requestLocationUpdates(mLocationRequest, locationCallback, looper);
    }


    /**
     * Get rid of tracking...
     */
    private void unregisterForLocationUpdates() {
        Timber.d("Location Manager (unregisterForLocationUpdates)");
        // Null when no registration was ever attempted.
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
    }


    /**
     * Gets the FusedLocationProviderClient, creating it on first use.
     *
     * @return FusedLocationProviderClient
     */
    private FusedLocationProviderClient getFusedLocationProviderClient() {
        Timber.d("Location Manager (getFusedLocationProviderClient)");
        // Created once and bound to mActivity for the lifetime of this manager.
        if (fusedLocationProviderClient == null) {
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(mActivity);
        }

        return fusedLocationProviderClient;
    }

}
