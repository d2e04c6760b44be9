/*
 * Hands out one device id per process. The id is read from the private "device_id" preferences, or
 * generated as a random UUID and stored there, and is then cached in memory after the first
 * request.
 */
package de.melrorex.tracking.mobile.android;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceUuidProvider {

    public final Object lock = new Object();
    public volatile String deviceId;
    
    public static DeviceUuidProvider getInstance() {
        return Holder.getInstance();
    }
    
    public String getDeviceId(Context context) {
        synchronized (lock) {
            if (deviceId != null) return deviceId;
            // The lock makes concurrent first callers share a single load, so only one UUID is
            // created per instance.
            return deviceId = loadOrCreateUuid(context).toString();
        }
    }
        
    public final UUID loadOrCreateUuid(Context context) {
        SharedPreferences sp = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        UUID deviceId = null;    
        String deviceIdString = sp.getString("device_id", null);
        if (deviceIdString != null) {
            // A stored value that is not a valid UUID makes fromString throw
            // IllegalArgumentException.
            deviceId = UUID.fromString(deviceIdString);
        }
        if (deviceId == null) {
            deviceId = UUID.randomUUID();
        }    
        // The id is written back on every load, even when it came from the preferences; commit
        // writes synchronously.
        sp.edit().putString("device_id", deviceId.toString()).commit();
        return deviceId;
    }

    // Lazy implementation
    public static abstract class Holder {
      public static final DeviceUuidProvider instance = new DeviceUuidProvider();

      public static DeviceUuidProvider getInstance() {
        return instance;
      }
    }
}
