package de.daltalix.lib.iomb

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/** Baseclass for IOMb Trackers. */
internal abstract class BaseTracker(val tag: String) : StreamingMeasurement {
  var state: Int = 0
  var lastError: Throwable? = null

  // This will register a handler to the RxJavaPlugins.ErrorHandler and will get called on some
  // RxJava errors to track uncaught exceptions from subscription handling.
  init {
    // Process-wide setting: every tracker instance reinstalls this handler, replacing any other
    // app's RxJava handler.
    RxJavaPlugins.setErrorHandler(UncaughtErrorHandler)
  }

  private object UncaughtErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
      // Only logs, so these RxJava errors no longer reach the thread's uncaught-exception handler
      // or crash.
      Logger.forTags("AutoCrashTracker").error("Tracking uncaught exception: %s", throwable)
    }
  }
}
