// Stand-in of Google Play services location (FusedLocationProviderClient) for the app's device position: reports the position set in the system property "gms.fused.location" ("lat,lon"); none when it is unset.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    public static final String SETTING = "gms.fused.location";
    private static final Map<LocationCallback, Handler> CALLBACKS = new HashMap<>();

    FusedLocationProviderClient(Context context) {
    }

    static Location settingLocation() {
        String value = System.getProperty(SETTING);
        if (value == null || !value.contains(",")) return null;
        String[] parts = value.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setTime(System.currentTimeMillis());
        return location;
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(settingLocation());
    }

    public Task<LocationAvailability> getLocationAvailability() {
        return Tasks.forResult(new LocationAvailability(settingLocation() != null));
    }

    /**
     * Unlike Play services, which keeps sending fixes at the request's intervals, this ignores the
     * request and posts at most one result, only while the property is set.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Handler handler = new Handler(looper == null ? Looper.getMainLooper() : looper);
        synchronized (CALLBACKS) {
            CALLBACKS.put(callback, handler);
        }
        final Location location = settingLocation();
        if (location != null) {
            handler.post(() -> {
                synchronized (CALLBACKS) {
                    if (!CALLBACKS.containsKey(callback)) return;
                }
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            });
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (CALLBACKS) {
            CALLBACKS.remove(callback);
        }
        return Tasks.forResult(null);
    }
}
