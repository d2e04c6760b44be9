/*
 * Acts as a thread's uncaught-exception handler. It reports each new throwable to the LTED through
 * LtedBase.internal, waits a bounded time for the report, then passes the throwable to the handler
 * it replaced. The static alreadyCaught field is shared by all instances and stops a throwable
 * that comes back through here from being reported twice. One IllegalFormatException case, raised
 * from a specific queue maintenance task, is reported as an error and does not reach the parent
 * handler.
 */
package de.cyrilin.localtops.earlydetection;

import de.cyrilin.app.androidlog.Log;
import de.cyrilin.localtops.client.model.Conspicuity;

import java.util.IllegalFormatException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Reports uncaught exceptions to the LTED, then delegates to the parent handler.
 */
public class EarlyDetectionExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String           TAG             = EarlyDetectionExceptionHandler.class.getSimpleName();
    /**
     * Static and unsynchronised. It holds only the most recent throwable, so an earlier one that
     * recurs after a different throwable is reported again.
     */
    private static       Throwable        alreadyCaught;
    private final        String                         name;
    private final        Thread.UncaughtExceptionHandler parentHandler;

    private final LtedBase lted;

    public EarlyDetectionExceptionHandler(final String processName,
            final Thread.UncaughtExceptionHandler oldHandler, LtedBase lted) {
        this.name = processName;
        this.parentHandler = oldHandler;
        this.lted = lted;
    }

    @Override
    public void uncaughtException(Thread t, Throwable throwable) {
        // Identity check: a throwable already seen goes straight to the parent handler without a
        // second report.
        if (throwable == alreadyCaught) {
            this.parentHandler.uncaughtException(t, throwable);
        } else {
            alreadyCaught = throwable;
            // The case is recognised by the class name of the second-to-last stack frame, which
            // requires at least two frames.
            if (throwable instanceof IllegalFormatException) {
                StackTraceElement[] trace = throwable.getStackTrace();
                if (trace != null
                    && trace.length > 1
                    && "de.melrorex.tracking.mobile.android.DefaultQueueMaintenanceTask".equals(trace[trace.length - 2].getClassName())) {
                    // Returning below without calling the parent handler keeps this failure from
                    // reaching it.
                    Log.error(TAG, "ending {} insteadof crashing for []", t, throwable.getMessage());
                    final LtedBase lted = this.lted;
                    // A null latch is passed here, so nothing waits for this report to finish.
                    lted.internal(null,
                                  true,
                                  "",
                                  Conspicuity.LevelEnum.ERROR,
                                  Conspicuity.ContextEnum.ALLGEMEIN,
                                  Conspicuity.CategoryEnum.SYSTEM,
                                  Conspicuity.InterfaceEnum.DIRECTORY_WEB_SERVICE,
                                  "",
                                  throwable,
                                  lted::historyFallback,
                                  "suppressed crash for broken formatting in WIPE lib");
                    return;
                }
            }

            try {
                // The latch is handed to the report, so the waits below can end as soon as it is
                // counted down.
                final CountDownLatch done = new CountDownLatch(1);
                final LtedBase lted = this.lted;
                lted.internal(done,
                              false,
                              "",
                              Conspicuity.LevelEnum.CRASH,
                              Conspicuity.ContextEnum.ALLGEMEIN,
                              Conspicuity.CategoryEnum.SYSTEM,
                              Conspicuity.InterfaceEnum.SYSTEM,
                              "",
                              throwable,
                              lted::historyFallback,
                              "crashing with exception ({})",
                              name);
                // At a logging threshold of 3 or less the wait is effectively unbounded; otherwise
                // it lasts at most two seconds. In both cases the await result is ignored, and a
                // timeout simply moves on to the parent handler.
                if (LtedBase.getLoggingThreshold() <= 3) {
                    Log.warn(TAG, "LTED crash BuildConfig.DEBUG start waiting for ", done);
                    done.await(99999, TimeUnit.MINUTES);
                    Log.warn(TAG, "LTED crash BuildConfig.DEBUG  done waiting for ", done);
                } else {
                    // wait only briefly before handing over to the parent handler
                    done.await(2000, TimeUnit.MILLISECONDS);
                }
            } catch (Throwable t2) {
                // Any failure while reporting, including an interrupted wait, is only logged, so
                // the parent handler below still runs.
                Log.error(TAG,
                          "something went wrong in LTED logging for {}, proceeding to parent handler/crash to launcher",
                          t2,
                          throwable);
            }
            //call original handler
            this.parentHandler.uncaughtException(t, throwable);
        }
    }
}
