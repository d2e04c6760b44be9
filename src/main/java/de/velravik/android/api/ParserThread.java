package de.velravik.android.api;

import android.location.Location;
import android.location.LocationListener;
import android.os.Handler;
import android.os.Looper;

/**
 * Pulls locations from an NMEAParser and hands each one to the listener. The thread sleeps
 * interval milliseconds between locations. It stops when the parser has no more data, when
 * stopParser is called, or when it is interrupted during a sleep.
 */
class ParserThread extends Thread
{

    final private int DEFAULT_INTERVAL = 1000;

    private NMEAParser it;
    private LocationListener listener;
    private int interval;
    private boolean abortThread = false;
    private boolean doLoop = false;
    private int jumpPos = 0;
    private Handler uiThreadHandler;

    private int singleUpdatesCnt = -1;
    private boolean skipUpdates = false;

    public ParserThread(NMEAParser it,LocationListener listener,int interval)
    {
        this.listener=listener;
        this.it=it;
        this.interval=interval;

        uiThreadHandler = new Handler(Looper.getMainLooper());
    }

    public boolean isSkipUpdates() {
        return skipUpdates;
    }

    @Override
    public void run()
    {
        while(it.hasNext())
        {
            if (this.abortThread) {
                return;
            }
            // set default to interval
            int timeout = this.interval;
            final Location location;

            // check skipUpdates
            if (this.skipUpdates) {
                // check if cnt reaches 0
                if (this.singleUpdatesCnt-- < 0) {
                    // if single updates ran out, sleep parser
                    try {
                        Thread.sleep(timeout);
                    } catch (InterruptedException e) {
                        return;
                    }
                    continue;
                } else {
                    // cnt reaches not 0, update every second
                    timeout = 1000;
                }
            }

            final Location provided = it.next();

            // At end of file with looping on, the parser is reset and reading restarts. Any other
            // null is skipped without sleeping.
            if (provided == null) {
                if (this.it.isEOF()) {
                    if (this.doLoop) {
                        this.it.reset();
                        continue;
                    }
                }
                continue;
            }

            // check jump position
            if (jumpPos-- > 0) {
                continue;
            }
            

            // transmit gps updates only, other nmea messages are only
            // polled, providers can fetch data via NMEAParser.
            if ("maptrip_no_gps".equals(provided.getProvider())) {
                try {
                    Thread.sleep(timeout);
                } catch (InterruptedException e) {}
                continue;
            }

            // Every delivered location carries a fixed accuracy of 15 meters.
            provided.setAccuracy(15.0f);

            // Checked again so a stopParser call during processing skips the delivery.
            if (abortThread) {
                return;
            }

            location=provided;

            // local copy, stopParser() may clear the field concurrently
            final LocationListener currentListener = this.listener;
            if (currentListener != null) {
                currentListener.onLocationChanged(location);
            }

            try
            {
                Thread.sleep(timeout);
            }
            catch (InterruptedException e)
            {
                return;
            }
        }
        // Reached once the parser reports no more data; signals the end with an empty provider,
        // status 0 and no extras.
        final LocationListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onStatusChanged("", 0, null);
        }
    }
    
    public void setJumpPos(int pos)
    {
        this.jumpPos = pos;
    }
    
    public void setLoop(boolean loop)
    {
        this.doLoop = loop;
    }

    public void setSingleUpdateCnt(int cnt)
    {
        // Ignored unless skip mode is on, because skipUpdates(false) resets the count to -1.
        if (!this.skipUpdates) {
            return;
        }

        this.singleUpdatesCnt = cnt;
    }

    public void setSpeed (int speed) {
        // Values below 1 are ignored, which also avoids a division by zero. The interval is 1000 /
        // speed ms: speed 4 gives 250 ms, and any speed above 1000 gives 0, so there is no pause.
        if (speed < 1) return;
        this.interval = 1000 / speed;
    }

    public void skipUpdates(boolean skip) {
        this.skipUpdates = skip;
        if (!skip) {
            this.singleUpdatesCnt=-1;
        }
    }
    
    public void stopParser(){
        // The flag stops the loop at its next check. The interrupt wakes a sleep so run() returns
        // at once. The listener is then cleared, and run() reads it through a local copy.
        this.abortThread = true;
        this.interrupt();
        this.listener = null;
    }
}
