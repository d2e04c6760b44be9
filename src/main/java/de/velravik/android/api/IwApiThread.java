/*
 * Runs queued Runnables one at a time on a single worker thread, taken from three queues under one
 * lock: high priority first, then normal, then low. The queueing methods may be called from any
 * thread; each wraps the task with its enqueue time and, in debug builds, a caller description,
 * then wakes the worker. run loops until finish sets the flag, sleeping while all queues are
 * empty, and isValidThread tells callers whether they are on this worker.
 */
package de.velravik.android.api;

import androidx.annotation.Keep;

import de.velravik.config.BuildConfigAPI;

import java.util.ArrayList;

@Keep
class IwApiThread extends Thread
{
    private final String TAG = "IwApiThread";
    private ArrayList<DebugRunnable> mEventQueue = new ArrayList<DebugRunnable>();
    /**
     * Lock and wait/notify monitor for all three queues and mFinished.
     */
    private Object mEventQueueSync = new Object();
    private boolean mFinished = false;
    private ArrayList<DebugRunnable> mHighPriorityEventQueue = new ArrayList<DebugRunnable>();
    private ArrayList<DebugRunnable> mLowPriorityEventQueue = new ArrayList<DebugRunnable>();

    public IwApiThread()
    {}

    /**
     * Reads the current thread's stack trace at the given depth; if that frame's class name ends
     * with ApiCallHelper, the next frame out is described instead, as class, method and line.
     */
    private String getCallingMethodInfo(int extraStackindex) {
        StackTraceElement caller = Thread.currentThread().getStackTrace()[extraStackindex];
        String stackElement = caller.getClassName();
        if(!stackElement.endsWith("ApiCallHelper")) {
            stackElement = stackElement + "." + caller.getMethodName() + " Line: "+ caller.getLineNumber();
        } else {
            caller = Thread.currentThread().getStackTrace()[extraStackindex + 1];
            stackElement = caller.getClassName() + "." + caller.getMethodName() + " Line: "+ caller.getLineNumber();
        }
        return stackElement;
    }

    public void finish() {
        synchronized (mEventQueueSync) {
            mFinished = true;
            // Wakes a worker blocked in wait so it re-tests the flag and leaves its loop.
            mEventQueueSync.notifyAll();
        }
    }
    public boolean isValidThread() {
        return (Thread.currentThread() == this);
    }

    public void queueEvent(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        // store the calling method only if debug mode is enabled.
        String callingMethod = BuildConfigAPI.isDebug() ? getCallingMethodInfo(6) : null;

        synchronized (mEventQueueSync) {
            // Adding under the lock pairs with the worker's check-then-wait, so a task added just
            // before the worker waits still wakes it.
            mEventQueue.add(new DebugRunnable(runnable, callingMethod));
            mEventQueueSync.notifyAll();
        }
    }

    public void queueHighPriorityEvent(Runnable runnable) {
        if(runnable == null) {
            return;
        }

        // store the calling method only if debug mode is enabled.
        String callingMethod = BuildConfigAPI.isDebug() ? getCallingMethodInfo(6) : null;

        synchronized (mEventQueueSync) {
            mHighPriorityEventQueue.add(new DebugRunnable(runnable, callingMethod));
            mEventQueueSync.notifyAll();
        }
    }

    public void queueLowPriorityEvent(Runnable runnable) {
        if(runnable == null) {
            return;
        }

        // store the calling method only if debug mode is enabled.
        String callingMethod = BuildConfigAPI.isDebug() ? getCallingMethodInfo(6) : null;

        synchronized (mEventQueueSync) {
            mLowPriorityEventQueue.add(new DebugRunnable(runnable, callingMethod));
            mEventQueueSync.notifyAll();
        }
    }

    @Override
    public void run() {
        Thread.currentThread().setName("IwApiThread");
        mFinished = false;

        while (!mFinished) {
            DebugRunnable r = null;

            boolean lowPrioEvent = false;
            synchronized (mEventQueueSync) {
                // Waits only when all queues are empty; after waking by finish or an interrupt the
                // checks below can find nothing, leaving r null so the loop re-tests mFinished.
                if(mEventQueue.isEmpty() && mLowPriorityEventQueue.isEmpty() && mHighPriorityEventQueue.isEmpty()) {
                    try {
                        mEventQueueSync.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                // Strict priority: a low-priority task is taken only when both other queues are
                // empty.
                if(mHighPriorityEventQueue.size() > 0) {
                    r = mHighPriorityEventQueue.remove(0);
                } else if(mEventQueue.size() > 0) {
                    r = mEventQueue.remove(0);
                } else if(mLowPriorityEventQueue.size() > 0) {
                    lowPrioEvent = true;
                    r = mLowPriorityEventQueue.remove(0);
                }

            }
            // The task runs outside the lock, so queueing threads are not blocked while it
            // executes.
            if (r != null) {
                // report the runtime only if debug mode is enabled.
                if(BuildConfigAPI.isDebug()) {
                    long startRun = System.currentTimeMillis();
                    // Waiting time runs from enqueue to just before run, e.g. queued at 1000 ms
                    // and started at 1700 ms gives 700.
                    long waitingduration = r.getTimeDiff();
                    r.run();
                    long durationRun = System.currentTimeMillis() - startRun;
                    String message = "Eventduration: " + durationRun + "ms - waiting for run: " + waitingduration + "ms - " + r.getCallingMethod();


                    // Logged as an error when the task itself took over 500 ms, or waited over 500
                    // ms unless it came from the low-priority queue.
                    if (durationRun > 500 || (waitingduration > 500 && !lowPrioEvent)) {
                        Log.e(TAG, message);
                    }
                } else {
                    r.run();
                }
            }
        }
    }

    /**
     * Pairs a task with its enqueue timestamp and a caller description that stays null outside
     * debug builds.
     */
    public static class DebugRunnable {
        public Runnable run;
        public long startTimestamp;
        public String callingMethod;

        public DebugRunnable(Runnable run) {
            this.run = run;
            this.startTimestamp = System.currentTimeMillis();
        }

        public DebugRunnable(Runnable run, String callingMethod) {
            this(run);
            this.callingMethod = callingMethod;
        }

        public String getCallingMethod() {
            return callingMethod;
        }

        public long getTimeDiff() {
            return System.currentTimeMillis() - startTimestamp;
        }

        public void run() {
            run.run();
        }
    }
}
