/*
 * Wraps a Runnable so that, after it runs, an optional listener learns whether there was any work
 * to do. The listener is called either on the thread that executed the task or, when onUiThread is
 * set, posted to the Android main looper. ApiHelperCommon wraps plain Runnables in it before
 * queueing them on the API thread.
 */
package de.velravik.android.api;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Keep;

@Keep
public class ApiTask implements Runnable {

    private Runnable runnable = null;
    private ApiTaskListener taskListener = null;
    private boolean onUiThread = false;

    public ApiTask() {
        super();
    }

    public ApiTask(Runnable runnable) {
        this.runnable = runnable;
    }

    public ApiTask(final Runnable runnable, final ApiTaskListener listener) {
        super();
        this.runnable = runnable;
        this.taskListener = listener;
    }

    public ApiTask(final Runnable runnable, final ApiTaskListener listener, final boolean onUiThread) {
        super();
        this.runnable = runnable;
        this.taskListener = listener;
        this.onUiThread = onUiThread;
    }

    public ApiTaskListener getListener() {
        return this.taskListener;
    }

    @Override
    public void run() {
        // The listener gets finished(true) only after the runnable returns normally, so an
        // exception from it skips the listener. With no runnable set, the listener gets
        // finished(false).
        if (this.runnable != null) {
            this.runnable.run();
            if (this.taskListener != null) {
                if (this.onUiThread) {
                    // Posted, so the listener fires later on the main thread, possibly after run
                    // has already returned.
                    new Handler(Looper.getMainLooper()).post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    ApiTask.this.taskListener.finished(true);
                                }
                            }
                    );
                } else {
                    this.taskListener.finished(true);
                }
            }
        } else if (this.taskListener != null) {
            this.taskListener.finished(false);
        }

    }

    public void setListener(final ApiTaskListener listener, final boolean onUiThread) {
        this.taskListener = listener;
        this.onUiThread = onUiThread;
    }

    public void setTask(Runnable runnable) {
        this.runnable = runnable;
    }
}
