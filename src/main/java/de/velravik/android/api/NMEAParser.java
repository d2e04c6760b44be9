/*
 * Reads a log line by line and turns $GPRMC sentences into Location fixes, converting NMEA
 * degree-minute coordinates to decimal degrees and knots to metres per second. $IWEVENT lines
 * become marker Locations. With delay enabled, a gap of more than one second between fix times is
 * replayed as that many extra calls that return placeholder Locations. reset reopens the same file
 * and clears the gap tracking.
 */
package de.velravik.android.api;

import android.location.Location;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * Replays an NMEA log as Location objects. next() returns null for lines it skips, and hasNext()
 * only turns false at end of file, after a read error or when the log can't be opened, so callers
 * must expect null.
 */
class NMEAParser implements Iterator<Location> {

	private BufferedReader reader;
	/**
	 * Only the hhmmss time field is parsed, so every fix gets the same default day and times
	 * compare within that day.
	 */
	private final SimpleDateFormat dateFormatter = new SimpleDateFormat("HHmmss");
	private Date lastDate = null;
	private Location lastLoc = new Location("");
	/**
	 * Number of placeholder results still to be returned before the next line is read.
	 */
	private long timeWaitDiff = 0;
	private boolean eof = false;
	/**
	 * Metres per second in one knot.
	 */
	private static final double ktFac = 0.51444;
	/**
	 * Local zone offset plus DST offset in milliseconds, taken once at construction.
	 */
	private long utcOffset;
	private String curFilename;
	private boolean withDelay;
	
	/**
	 * If the file cannot be opened, eof is set and reader stays null, so hasNext is false and next
	 * returns null.
	 */
	public NMEAParser(String filename, boolean withdelay) {
		curFilename = filename;
		withDelay = withdelay;
		Calendar cal = Calendar.getInstance();
		utcOffset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
		FileInputStream in = null;
		try {
			in = new FileInputStream(filename);
		} catch (Exception e) { eof = true; }
		try {
			reader = new BufferedReader(new InputStreamReader(in));
		} catch (Exception e) {
			try {
				reader.close();
				in.close();
			} catch (Exception e2) {}
		}
	}

	public boolean hasNext() {
		return !isEOF();
	}
	
	public boolean isEOF() {
		return eof;
	}

	public Location next() {
		String line;
		try {
			if (reader == null) {
				return null;
			}
			// Placeholder Locations carry no coordinates; each one uses up one second of the
			// recorded gap.
			if (timeWaitDiff > 0) {
				timeWaitDiff--;
				return new Location("maptrip_no_gps");
			}
            line = reader.readLine();
			if (line == null) {
				eof = true;
				return null;
			}

			// With at least three comma-separated fields, the third becomes the provider name and
			// the time is set to -1. Shorter event lines fall through and are dropped by the
			// $GPRMC check.
			if (line.startsWith("$IWEVENT")) {
				String[] ss = line.split(",");
				if (ss.length > 2) {
					Location location = new Location(ss[2]);
					location.setTime(-1);
					return location;
				}
			}

			if (!line.startsWith("$GPRMC")) {
				return null;
			}
			if (line.lastIndexOf("$")>0) {	// invalid
				return null;
			}

			String[] tokens = line.split(",");
			// Fields 1 to 8 are read below: time, status, latitude, N/S, longitude, E/W, speed and
			// course. String.split drops trailing empty fields, so a line with fewer than nine
			// tokens is skipped.
			if (tokens.length < 9)
				return null;

			if (tokens[3] == null || tokens[5] == null || tokens[3].length()==0 || tokens[5].length()==0) {
				return null;
			}
			
			final Location location = new Location("maptrip");

			Date date = null;
			try {
				// parse reads from the start of the field, so fractional seconds after hhmmss are
				// ignored.
				date = dateFormatter.parse(tokens[1]);
			} catch (ParseException e){
				// A time that can't be read counts as no gap since the last fix.
				date = lastDate;
			}

			if (lastDate != null && withDelay) {
				// Example: a last fix at 120000 and this one at 120005 give a gap of 5. This line
				// then returns null and the next five calls return placeholders before another
				// line is read. A gap of exactly 1 returns the fix, and a negative gap is not
				// above 1, so it is reset to 0.
				timeWaitDiff = (date.getTime() - lastDate.getTime()) / 1000;
				if (timeWaitDiff > 1) {
					lastDate = date;
					return null;
				}
				timeWaitDiff = 0;
			}
			lastDate = date;
			
			double lat = Double.parseDouble(tokens[3]);
			double lon = Double.parseDouble(tokens[5]);
			// An empty speed field defaults to 50 knots, which is about 25.72 m/s after
			// conversion.
			float speed = (float) 50.0;
			if (tokens[7].length() != 0) {
				speed = Float.parseFloat(tokens[7]);
			}

			// NMEA gives ddmm.mmmm: the integer part of value/100 is degrees, and the remainder is
			// minutes, divided by 60. Example: 5230.50 gives 52 + 30.5/60 = 52.50833.
			double lat1 = (int) (lat / 100);
			lat1 += (lat - lat1 * 100) / 60;
			double lon1 = (int) (lon / 100);
			lon1 += (lon - lon1 * 100) / 60;
		
			if (tokens[4].equalsIgnoreCase("S")) {
				lat1 *= -1.0;
			}
			
			if (tokens[6].equalsIgnoreCase("W")) {
				lon1 *= -1.0;
			}
			
			location.setLatitude(lat1);
			location.setLongitude(lon1);
			location.setSpeed((float) (speed * ktFac));
			float curBearing;
			if (tokens[8].length()!=0) {
				curBearing = Float.parseFloat(tokens[8]);
			} else {
				// Without a course field, the bearing is taken from the previous fix to this one;
				// before the first fix, lastLoc is the initial empty Location.
				curBearing = lastLoc.bearingTo(location);
			}
			location.setBearing(curBearing);
			// Status A gets an accuracy of 10 m, and any other status gets 100 m.
			if (tokens[2].equalsIgnoreCase("A")) {
				location.setAccuracy((float) 10);
			} else {
				location.setAccuracy((float) 100);
			}
			// The fix time comes from the current clock minus utcOffset, not from the logged time.
			location.setTime(System.currentTimeMillis() - utcOffset);

			lastLoc = location;
			
			return location;
		} catch (IOException e) {
			e.printStackTrace();
			// A read error ends the iteration.
			eof = true;
		}
		return null;
	}

	/**
	 * Does nothing if the file was never opened. lastLoc is kept, so a course-less first fix after
	 * a reset bears from the last fix before it.
	 */
	public void reset() {
		if (reader != null) {
			try {
	            reader.close();
	            FileInputStream in = new FileInputStream(curFilename);
	            reader = new BufferedReader(new InputStreamReader(in));
	            eof = false;
	            lastDate = null;
	            timeWaitDiff = 0;
			} catch (Exception e) {}
		}
	}

	/**
	 * Removal is not supported; the call has no effect.
	 */
	public void remove() {
	}
}
