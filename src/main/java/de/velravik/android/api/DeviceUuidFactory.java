/*
 * Produces a device identifier as a UUID that is computed once, stored in a per-package
 * SharedPreferences file and reused on later runs, and also records the telephony device id when
 * it can be read. The constructor is reached through getInstance and fills the static uuid field
 * under a class lock. Every instance then reports that same value through getDeviceUuid and
 * getDeviceIdString, while getIMEI returns the telephony id read for that instance. The package
 * name picks between two schemes: one package hashes the first usable id it finds, and all other
 * packages hash a concatenation of several ids plus the package name.
 */
package de.velravik.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

class DeviceUuidFactory {

	private static DeviceUuidFactory instance = null;
	
	protected static final String PREFS_FILE = "device_id.xml";
	protected static final String PREFS_DEVICE_ID = "device_id";
	/**
	 * Shared by all instances and set by the first construction that finds it null; it stays null
	 * until then, so the getters need a constructed instance.
	 */
	protected static UUID uuid;

	private Context mContext = null;
	
	/**
	 * Holds the telephony device id; it stays empty when reading throws and becomes null when the
	 * manager returns null.
	 */
	private String mIMEI = "";
	
    private DeviceUuidFactory(Context context) {
    	mContext = context;
        // The outer null test skips the lock once the id exists; the inner test under the class
        // lock stops a thread that waited on the lock from recomputing and overwriting the id.
        if( uuid==null ) {
            synchronized (DeviceUuidFactory.class) {
                if( uuid==null) {
                	SharedPreferences prefs = mContext.getSharedPreferences( PREFS_FILE, 0);
                	// Only the one fixed package keeps the shared file name; any other package
                	// gets its own file, e.g. package a.b uses device_id_a.b.xml, so apps using
                	// this code keep separate ids.
                	if(!context.getPackageName().equals("de.mapandroute.android.vnavi")){
                		prefs =  mContext.getSharedPreferences( "device_id_" + context.getPackageName() + ".xml", 0);
                	}
                    String id = prefs.getString(PREFS_DEVICE_ID, null );

                    // A stored id is used before anything is recomputed, so the value stays stable
                    // across restarts even if the underlying ids change; only the telephony id is
                    // still read fresh.
                    if (id != null) {
                        // Use the ids previously computed and stored in the prefs file
                        uuid = UUID.fromString(id);
                        // Any exception here, such as a missing permission or an absent service,
                        // is swallowed and mIMEI keeps its previous value.
                        try{
	                        TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
	                        final String tmDevice = tm.getDeviceId();
	                        mIMEI  = tmDevice;
                        }catch(Exception e){
                        	
                        }
                    } else {
                    	if(context.getPackageName().equals("de.mapandroute.android.vnavi")){
                    		String macAddress = null;
	                        final String androidId = Settings.Secure.getString( mContext.getContentResolver(), Settings.Secure.ANDROID_ID );
	                        
	                        try {	
	                        	WifiManager wifiMan = (WifiManager) mContext.getSystemService( Context.WIFI_SERVICE );
	                        	WifiInfo wifiInf = wifiMan.getConnectionInfo();
	                        	macAddress = wifiInf.getMacAddress();
	                        	// This one fixed value counts as no address, so the code falls
	                        	// through to the other ids.
	                        	if( macAddress != null && macAddress.equals("02:00:00:00:00:00") )
	                        		macAddress = null;
	                        }catch(Exception e){
	                        	
	                        }
	                        
	
	                        try {
	                            // Ids are tried in this order: the MAC address, then ANDROID_ID
	                            // unless it equals the single excluded value, then the telephony
	                            // id, then a random UUID. nameUUIDFromBytes builds a name-based
	                            // UUID, so the same input always gives the same id.
	                            if( macAddress != null) {
                        		  uuid = UUID.nameUUIDFromBytes(macAddress.getBytes("utf8"));
	                            } else {                                
                                    if( androidId == null )
                                    	uuid = UUID.randomUUID();
                                    else
		                                if( !"9774d56d682e549c".equals(androidId) ) {
		                                    uuid = UUID.nameUUIDFromBytes( androidId.getBytes("utf8") );
		                                }else {
		                                    final String deviceId = ((TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		                                    uuid = deviceId!=null ? UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")) : UUID.randomUUID();
		                                }
	                            }
	                                    
	                            // apply() writes asynchronously; the static uuid is already set,
	                            // so this process uses the value at once.
	                            prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString() ).apply();
	                        } catch (UnsupportedEncodingException e) {
	                            // UTF-8 support is guaranteed on the platform, so this only
	                            // satisfies the checked exception.
	                            throw new RuntimeException(e);
	                        }
                    	}else{
                        final String androidId = Settings.Secure.getString( mContext.getContentResolver(), Settings.Secure.ANDROID_ID );
                        
                        String macAddress = null;
                        
                        String tmDevice = null;
                        
                        // Starts empty so each available id is appended in a fixed order: MAC,
                        // ANDROID_ID, serial, then telephony id. Any id that is absent adds
                        // nothing.
                        String deviceId = "";
                        
                        try {	
                        	WifiManager wifiMan = (WifiManager) mContext.getSystemService( Context.WIFI_SERVICE );
                        	WifiInfo wifiInf = wifiMan.getConnectionInfo();
                        	macAddress = wifiInf.getMacAddress();
                        	if( macAddress != null && macAddress.equals("02:00:00:00:00:00") )
                        		macAddress = null;
                        }catch(Exception e){
                        	
                        }
                        
                        try {
			        		TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
			        		tmDevice = tm.getDeviceId();
			        		
			        		mIMEI = tmDevice;
                        }catch(Exception e){
                        	
                        }
                        
			            final String serial = Build.SERIAL;
			            
			            deviceId += macAddress!=null?macAddress:"";
			            deviceId += androidId!=null?androidId:"";
			            deviceId += serial!=null?serial:"";
			            deviceId += tmDevice!=null?tmDevice:"";
                        
                        try {
                        	// With no ids at all, random UUID text is used, so the result differs
                        	// per install. Appending the package name makes one device yield
                        	// different ids per app: ids X in package p hash the text X followed
                        	// by p.
                        	if(deviceId.isEmpty())
                        		deviceId = UUID.randomUUID().toString();
                        	deviceId += mContext.getPackageName();
                            uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
	                     
	                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString() ).apply();
	                    } catch (UnsupportedEncodingException e) {
	                        throw new RuntimeException(e);
	                    }
                    	}
                    }
                }else {
                	try{
                    TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
                    final String tmDevice = tm.getDeviceId();
                    mIMEI = tmDevice;
                	}catch(Exception e){
                		
                	}
                }
            }
        }else {
        	try{
            TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
            final String tmDevice = tm.getDeviceId();
            mIMEI = tmDevice;
        	}catch(Exception e){
        		
        	}
        }
    }

    public String getDeviceIdString() {
        return uuid.toString();
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
    
    public String getIMEI() {
        return mIMEI;
    }
    
    /**
     * Returns the first instance ever created; later calls ignore their context argument.
     */
    public static DeviceUuidFactory getInstance(Context mContext) {
    	if(instance==null)
    		instance = new DeviceUuidFactory(mContext);
        return instance;
    }
}
