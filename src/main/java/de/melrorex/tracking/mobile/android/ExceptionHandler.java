package de.melrorex.tracking.mobile.android;

/**
 * Encapsulates an uncaught exception handler for use with the tracker.
 * 
 */
public final class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static Log LOG = Log.forClass(ExceptionHandler.class);

    public final Tracker tracker;
    public Thread.UncaughtExceptionHandler previousHandler = null;

    public ExceptionHandler(Tracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Enabling remembers the current default handler so it can be chained and restored later.
     * Repeating a call with the same value does nothing.
     */
    public synchronized void setEnabled(boolean enabled) {
        if (enabled && !isEnabled()) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        } else if (!enabled && isEnabled()) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
            previousHandler = null;
        }
    }

    public synchronized boolean isEnabled() {
        // An identity check. If another handler was installed over this one, this returns false,
        // and disabling then restores nothing.
        return ( Thread.getDefaultUncaughtExceptionHandler() == this );
    }

    /**
     * An uncaught exception occurred on thread "thread" with throwable "throwable". If there was an
     * uncaught exception
     * handler in place before enabling this handler, it will be invoked with the same parameters
     * as well.
     * 
     * @see Thread.UncaughtExceptionHandler#uncaughtException(Thread, Throwable).
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        ErrorInfo exceptionInfo = ErrorInfo.newErrorInfo(throwable)
                .setSeverity(ErrorInfo.Severity.FATAL).build();
        // The order matters. Failed requests are persisted before the worker stops, and the
        // previous handler, which may end the process, runs last.
        tracker.persistFailedRequests(exceptionInfo);

        try {
            tracker.stopWorkerThread();
        } catch (InterruptedException ex) {
            LOG.error("Interrupted while waiting for worker thread to join after emergency flush of queue");
        }

        Thread.UncaughtExceptionHandler chainedHandler = previousHandler;
        if (chainedHandler!=null) {
            chainedHandler.uncaughtException(thread, throwable);
        }
    }
}
