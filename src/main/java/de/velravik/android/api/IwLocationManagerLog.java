package de.velravik.android.api;

import android.location.GpsStatus;
import android.location.Location;
import android.os.Bundle;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

/**
 * IwLocationManager implementation that replays positions from an NMEA log file 
 *
 */
public class IwLocationManagerLog extends IwLocationManagerBase {
	
	public static final String MAPTRIP_PROVIDER = "maptrip";
	public static final String NO_GPS_PROVIDER = MAPTRIP_PROVIDER + "_no_gps";
	public static final String LOCATION_PROVIDER_LOG = "NMEA Log";
	/**
	 * Passed to every ParserThread as its update interval.
	 */
	private final int INTERVAL = 1000;

	private String gpsFilename = null;
	private boolean gpsLoop = false;
	private ReentrantLock mutex = new ReentrantLock();
	private ParserThread parserThread = null;
	private boolean withDelay = false;
	
	// position in log where iw sdk will automatically jump to
	private static int jumpPos = 0;
	
	public IwLocationManagerLog(String path, LocationLogMode logLocationMode) {
		jumpPos = 0;
		File gpsFile = new File(path);
		// For a missing file, gpsFilename stays null and the delay mode is ignored.
		if(!gpsFile.exists()) {
			return;
		}
		
		if(logLocationMode == LocationLogMode.APP_WITH_DELAY){
			this.withDelay = true;
		}
		
		this.gpsFilename = path;
	}

	public IwLocationManagerLog(String path, LocationLogMode logLocationMode, boolean loop) {
		// The loop flag is set after the chained constructor returns, so it also applies when the
		// file is missing.
		this(path, logLocationMode);
		Log.i("IwLocationManagerLog","constructor loop " + loop);
		this.gpsLoop = loop;
	}

	
	@Override
	public void addNmeaListener(GpsStatus.NmeaListener nmeaListener) {
				
	}

	@Override
	public void doBestPossibleUpdate() {
				
	}

	@Override
	public void disableLocationUpdates() {
		if(this.parserThread != null) {
			stopParserThread();
		}
		Gps.enable(false);	
	}

	@Override
	public boolean enableLocationUpdates() {
		// Only one parser thread exists at a time. Enabling again reuses the running one.
		if(this.parserThread == null) {
			NMEAParser parser = new NMEAParser(gpsFilename,this.withDelay);
			this.parserThread = new ParserThread(parser, this, INTERVAL);
			
			this.parserThread.setLoop(gpsLoop);
			this.parserThread.start();
		}
		
		// Sends the current location again right away and reports a fix without waiting for the
		// log.
		onLocationChanged(this.getCurrentLocation());
		notifyGpsFix(true);
		Gps.enable(true);
		return true;
	}

	@Override
	public String getLocationProvider() {
		return LOCATION_PROVIDER_LOG;
	}
	
	@Override
	public void reInitLocationProvider() {

	}

	@Override
	public void onLocationChanged(Location location) {
		if(location==null) {
			return;
		}

		// The altered location is the one recorded and passed on.
		location = makeBadGpsIfEnabled(location);

		setLastReceivedLocation(location);
	
		passLocationToApi(location);
		notifyNewGpsLocation(location);
		
		// check for auto jump
		synchronized(IwLocationManagerLog.class){
			if(jumpPos > 0){
				if(this.parserThread != null){
					parserThread.setJumpPos(jumpPos);
					jumpPos = 0;
				}
			}
		}
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		notifyGpsStatusChanged(status, extras);
	}

	
	/**
	 * Setting log file speed
	 * 
	 * @param value simulation speed passed to the parser thread
	 */
	public void setSimulationSpeed(int value) {
		if(this.parserThread != null) {
			this.parserThread.setSpeed(value);
		}
	}
	
	/**
	 * Defines how often a log position should send
	 * 
	 * @param interval single update count passed to the parser thread
	 */
	public void setSingleUpdateCnt(int interval) {
		if(this.parserThread != null) {
			this.parserThread.setSingleUpdateCnt(interval);
		}
	}
	
	/**
	 * pause and continue log
	 * 
	 * @param pause true if log should paused; false if continued
	 */
	public void pauseLog(boolean pause){
		
		if(this.parserThread != null) {
			this.parserThread.skipUpdates(pause);
		}
	}
	
	/**
	 * check if log is in pause
	 * @return true if log is in pause mode
	 */
	public boolean isPaused(){
		if(this.parserThread != null) {
			return this.parserThread.isSkipUpdates();
		}
		return false;
	}
	
	/**
	 *  set global jump pos
	 * 
	 * @param jump position in the log to jump to
	 */
	public static synchronized void setJumpPos(int jump){
		jumpPos = jump;
	}
	
	/**
	 * Blocks the caller, polling every 10 ms until the thread has ended. Interrupts do not cut the
	 * wait short.
	 */
	private void stopParserThread(){
		
		if(this.parserThread != null) {
			this.parserThread.stopParser();
			while(this.parserThread.isAlive()){
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
				}
			}
			this.parserThread = null;
		}	
	}

}
