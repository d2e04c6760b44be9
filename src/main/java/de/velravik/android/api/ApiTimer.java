/*
 * Schedules a one-shot or repeating tick on its own java.util.Timer. On each tick, while the API
 * is initialized and the timer is not aborted, it queues a call on the API thread that hands its
 * id to the native timeout handler.
 */
package de.velravik.android.api;

import androidx.annotation.Keep;

import java.util.Timer;
import java.util.TimerTask;

@Keep
class ApiTimer extends TimerTask {
    private boolean abort = false;
    private int id; //passed to the callback
    private String debugString;
    private int interval; //timeout interval in ms
    private Timer timer = new Timer();

    public ApiTimer(int timeout, int mode, int id, String debugString) {
        this.interval = timeout;
        this.debugString = debugString;
        this.abort = false;
        this.id = id;
        // Mode 0 fires once after timeout ms. Any other mode repeats: for example, timeout 500
        // fires at 500, 1000, 1500 ms and so on.
        if (mode == 0) { //as a single timeout
            this.timer.schedule(this, (long) timeout);
        } else { // as an interval
            this.timer.schedule(this, (long) timeout, (long) timeout);
        }
    }

    public int abort() {
        this.abort = true;
        super.cancel();
        this.timer.cancel();
        return this.id;
    }

    @Override
    public void run() {
        Thread.currentThread().setName("ApiTimer_" + this.id + "_int_" + this.interval + "_" + this.debugString);
        if (!ApiHelper.Instance().isApiInitialized()) {
            return;
        }
        // skip if the timer has been aborted
        if (this.abort) {
            return;
        }
        ApiHelper.Instance().queueApiCall(new Runnable() {
            public void run() {
                // Checked again because abort can happen between queueing the call and its
                // execution on the API thread.
                if (ApiTimer.this.abort) {
                    return;
                }
                NativeHelper.apiTimerTimeout(ApiTimer.this.id, ApiTimer.this);
            }
        });
    }
}
