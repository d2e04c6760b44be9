/*
 * Routes early-detection events to the LTED service and logs them locally. Each constructor
 * registers its object as the single static client, replacing any earlier one. internal() formats
 * the message and logs it locally by level. It then builds a Conspicuity and either drops it as
 * throttled, fails it locally when LTED is known to be disabled, posts it when LTED is known to be
 * enabled, or queues it and starts an enablement check. Calls made while the state is unknown are
 * reposted to the main looper, except for crash events, which carry a CountDownLatch and are
 * handled at once on a copy of the queue.
 */
package de.cyrilin.localtops.earlydetection;

import android.os.Handler;
import android.os.Looper;

import de.cyrilin.app.androidlog.Log;
import de.cyrilin.app.androidlog.LogSupport;
import de.cyrilin.localtops.client.ApiException;
import de.cyrilin.localtops.client.api.LtApiAsync;
import de.cyrilin.localtops.client.model.Conspicuity;
import de.cyrilin.localtops.client.model.ConspicuityRequest;
import de.cyrilin.localtops.tools.LtCall;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

/**
 * BaseClass of local earlydetection handling.<br>
 * Queues early events until it is known whether <b>LTED</b> is enabled.
 */
public abstract class LtedBase {
  private static final String TAG = LtedBase.class.getSimpleName(); 
  
  /**
   * Shared by instance(), getLoggingThreshold() and setLtedLoggingThreshold(); each constructor
   * overwrites it.
   */
  static LtedBase clientConfigured = null;
  
  /**
   * null means unknown, TRUE means enabled and FALSE means disabled; it is reset by
   * onReconfigured() and set only by the enablement-check callback in internal().
   */
  private Boolean enabledOrDisabledOrUnkown = null;
  /**
   * Events waiting for the enablement check; it is also the lock for normal, non-crash calls.
   */
  private final List<Conspicuity> deferredQueue = new ArrayList<>();
  /**
   * An LTED event is logged locally only while Log.getLogLevel() is at most this value.
   */
  protected int loggingThreshold = 6;
  private final String detailedVersion;
  
  public LtedBase(String detailedVersion) {
    this.detailedVersion = detailedVersion;
    if (clientConfigured != null)
      Log.error(TAG, "configuring more than one {}: {} replaced by {}", LtedBase.class.getSimpleName(), clientConfigured, this);
    clientConfigured = this;
  }
  
  private Throwable boundException(Throwable e) {
    StacktraceLimiter.instance().shortenStackTraces(e);
    return e;
  }

  /** Return the currently configured client. */
  public static LtedBase instance() {
    return clientConfigured;
  }
  
  /** Log level up to which LTED events are logged locally; 2 if no client is configured */
  public static int getLoggingThreshold() {
    // Reads the static field once, so the null check and the field access use the same object.
    LtedBase configured = clientConfigured;
    return configured == null 
        ? 2
        : configured.loggingThreshold;
  }
  
  /** Returns the history given by the supplier, or {@link #historyFallback()} if there is none */
  private List<String> historyFallbacked(Supplier<List<String>> history) {
    // Both a null supplier and a supplier that returns null lead to the fallback history.
    List<String> supplied = history != null ? history.get() : null;
    return supplied == null ? historyFallback() : supplied;
  }
  
  /** Forget whether earlydetection is enabled, so it is checked again */
  public void onReconfigured() {
    synchronized (deferredQueue) {
      // The next internal() call will queue its event and query the enablement state again.
      enabledOrDisabledOrUnkown = null;
    }
  }
  
  /** Sets the log level up to which LTED events are logged locally */
  public void setLtedLoggingThreshold(int n) {
    instance().loggingThreshold = n;
  }
  
  /** Notify the instance of a detailed message formatted with its relevant parameters. */
  public abstract void onFormattedMessage(Throwable e, String realMessage);
  
  /** Return the history to send with an event if no history supplier gives one. */
  public abstract List<String> historyFallback();

  /** Sends an event, queueing it while it is unknown whether LTED is enabled.
   * @param latch != null means application crash; it is counted down once the event was handled */
  public void internal(CountDownLatch latch, boolean blocked, String functionReturnCode, Conspicuity.LevelEnum level, Conspicuity.ContextEnum context, Conspicuity.CategoryEnum category,
      Conspicuity.InterfaceEnum interfac, String request, Throwable e,
      Supplier<List<String>> history, String template, Object... params)
  {
    // Normal calls share deferredQueue and its lock; a crash call works on its own copy.
    List<Conspicuity> selectedQueue = deferredQueue;
    if (latch != null)
    {
      try {
        selectedQueue = new ArrayList<>(deferredQueue);
      } catch (RuntimeException eDeferred) {
        // not a big problem
        Log.error(TAG, "failed to copy existing queue for blocking LTED (not really a problem)", eDeferred);
        // If copying fails, the crash event is handled with an empty private queue.
        selectedQueue = new ArrayList<>();
      }
    }
    final List<Conspicuity> queue = selectedQueue;
    synchronized (queue) {
      {
        // Read once, so every branch below uses the same state even if the check callback changes
        // the field meanwhile.
        Boolean enabled = enabledOrDisabledOrUnkown;
        StacktraceLimiter.instance().shortenStackTraces(e);
        // Handles the event now if it is a crash, if the state is known, or if it runs on the main
        // thread; otherwise it falls through to the repost below. As a result, non-crash events
        // are queued under an unknown state only on the main thread.
        if (latch != null || enabled != null || Looper.getMainLooper().getThread() == Thread.currentThread())
        {
          String realMessage = null;
          try {
            realMessage = LogSupport.formatMessage(template, params);
            
            Log.debug("LTED preparing ", level, context, category, Log.append(writer -> writer.append(request)), realMessage);
            
            // blocked only suppresses onFormattedMessage; the event is still logged and sent.
            if (!blocked)
              onFormattedMessage(e, realMessage);
            
            int mode = Log.getLogLevel();
            // Skips the local log call for three level and log-level pairs. For example, WARNING
            // with Log.getLogLevel() 5 gives true, so nothing is logged. CRITICAL_ERROR and CRASH
            // are never skipped.
            boolean disabledLocalLoggingUsedForLted = (level == Conspicuity.LevelEnum.INFORMATION && mode >= 4)
                || (level == Conspicuity.LevelEnum.WARNING && mode >= 5)
                || (level == Conspicuity.LevelEnum.ERROR && mode >= 6);
            if (!disabledLocalLoggingUsedForLted) {
              switch (level) {
                case INFORMATION:
                  Log.info(TAG, realMessage, e);
                  break;
                case WARNING:
                  Log.warn(TAG, realMessage, e);
                  break;
                case ERROR:
                case CRITICAL_ERROR:
                case CRASH:
                  Log.error(TAG, realMessage, e);
                  break;
                default:
                  break;
                }
            }
            Conspicuity.Modifiable body = LTEarlyDetection.prepareConspicuity(template, realMessage, e, detailedVersion, historyFallbacked(history));
            body.level(level).context(context).category(category)._interface(interfac).request(request).functionReturnCode(functionReturnCode);
            
            boolean enableLoggingIfEnabledLted = (Log.getLogLevel() <= loggingThreshold);
            LtCall.Chainable callback;
            if (latch == null) {
              // Only non-crash events are throttled; a throttled event returns before any queueing
              // or sending.
              if (LTEarlyDetection.isThrottled(body)) {
                if (enableLoggingIfEnabledLted)
                  logLtedEvent("throttled", null, body);
                return;
              }
              if (enableLoggingIfEnabledLted)
                callback = LtCall.<Void>onAnyThread().inAnyCaseNullable(outcome -> logLtedEvent("enabled", outcome, body));
              else
                callback = LtCall.onAnyThread();
            }
            else {
              // For crash events, the callback counts the latch down whenever LtCall invokes it,
              // whatever the outcome.
              callback = LtCall.<Void>onAnyThread().inAnyCaseNullable(outcome -> {
                if (enableLoggingIfEnabledLted)
                  logLtedEvent("crashed", outcome, body);
                latch.countDown();
              });
            }
            // Known disabled: the callback gets a synthetic 400 failure so that the log line and
            // the latch countdown still happen; otherwise the event is dropped silently.
            if (Boolean.FALSE == enabled)
            {
              // at least one log message should be printed
              if (enableLoggingIfEnabledLted || latch != null)
                callback.onFailure(new ApiException("LTED disabled - dummy"), 400, null);
              return;
            }
            else if (Boolean.TRUE == enabled)
            {
              // Known enabled: the single event is posted at once.
              new LtApiAsync().feedbackConspicuitiesPostAsync(new ConspicuityRequest.Modifiable().addConspicuitiesItem(body), callback);
              return;
            }
        
            // Unknown: the event is queued and a GET check starts, one per queued event. Success
            // posts the whole queue, using this event's callback, and marks LTED as enabled. 403
            // marks it as disabled. Any other status leaves the state unknown and trims the queue.
            queue.add(body);
            new LtApiAsync().feedbackConspicuitiesGetAsync(LtCall.<Void>onAnyThread().inAnyCaseNullable(outcome -> {
              synchronized (queue) {
                Boolean enabledNow;
                if (outcome.isSuccessful()) {
                  Log.debug(TAG, "LTED init: enabled (204) {} queued", queue.size(), callback);
                  // Copied before clear() below, so the asynchronous POST holds its own list.
                  ArrayList<Conspicuity> queueEvents = new ArrayList<>(queue);
                  new LtApiAsync().feedbackConspicuitiesPostAsync(new ConspicuityRequest.Modifiable().conspicuities(queueEvents), callback);
                  queue.clear();
                  enabledNow = true;
                } else {
                  int httpStatus = outcome.getHttpStatus();
                  if (httpStatus == 403) {
                    Log.debug(TAG, "LTED init: disabled (403)");
                    // On 403 the POST callback never runs, so the latch is counted down here.
                    if (latch != null)
                      latch.countDown();
                    enabledNow = false;
                  } else {
                    Log.warn(TAG, "LTED init: initialization check failed, http {} exception {}, enqueueing for next attempt", httpStatus, outcome.exception);
                    // Initialization failed, keep the event queued but ensure the queue is small enough
                    if (queue.size() >= 10) {
                      Conspicuity cutTailElement = queue.remove(5);
                      String custom = cutTailElement.getCustomData();
                      String replacement;
                      // If the removed element is already a marker, its count goes up by one, for
                      // example customData "2" becomes "3". Otherwise the new marker starts at 2
                      // for the two events dropped. Unparsable customData keeps 2.
                      if ("some elements removed".equals(cutTailElement.getErrorText())) {
                        int n = 2;
                        try {
                          if (custom == null)
                            custom = "0";
                          n = Integer.parseInt(custom)+1;
                        } catch (NumberFormatException e2) {
                          Log.warn(TAG, "unexpected customData in removed", e2, cutTailElement.getCustomData());
                        }
                        replacement = ""+n;
                      } else {
                        replacement = "2";
                      }
                      
                      // marker item counting the removed elements
                      Conspicuity moreItemsRemoved = new Conspicuity.Modifiable()
                          .errorText("some elements removed")
                          .customData(replacement);
                      queue.set(5, moreItemsRemoved);
                    }
                    // No callback runs on this path, so a crash latch is released here.
                    if (latch != null)
                      latch.countDown();
                    return;
                  }
                }
                // Reached only on success or 403, so a failed check leaves the state unknown for
                // the next attempt.
                enabledOrDisabledOrUnkown = enabledNow;
              }
            }));
          } catch (RuntimeException eLogging) {
            // Any RuntimeException from formatting through enqueueing is logged with all event
            // arguments and then swallowed.
            Log.error(TAG, "LT earlydetection logging on {} failed ", e, Thread.currentThread(),
                level, context, category,
                interfac, request,
                functionReturnCode, template, params);
            Log.error(TAG, "LT earlydetection logging on {} failed because ", eLogging, Thread.currentThread());
          }
          return;
        }
      }
      // still Unknown, delegate to main thread
      new Handler(Looper.getMainLooper()).post(() -> internal(latch, blocked, functionReturnCode, level, context, category, interfac, request, e, history, template, params));
    }
  }

  /** @return false only if LTED is known to be disabled */
  public boolean isEnabledOrNotYetKnown() {
    // NULL means might be enabled
    return !Boolean.FALSE.equals(enabledOrDisabledOrUnkown);
  }

  /** Logs an LTED event locally, with the call outcome (if any) and the conspicuity as JSON */
  public void logLtedEvent(String outcome, LtCall.Outcome<Void> res, Conspicuity conspicuity) {
    // The HTTP summary and the JSON are built in the anonymous object's toString rather than at
    // call time.
    Log.info("LTED", "{} {}", outcome, res, new Object()
    { @Override 
      public String toString() {
        StringBuilder r = new StringBuilder();
        if (res != null)
          r.append(res.getHttpMethod()).append(":").append(res.getHttpStatus()).append(":").append(res.getUrl()).append("\n");
        // Uses gsonInlineCustomData, so a customData string that holds JSON prints as a nested
        // object.
        LtedPrettyPrinter.gsonInlineCustomData.toJson(conspicuity, r);
        return r.toString(); 
      }});
  }
  
  /** Logs an event to LTED */
  public void log(Throwable e, Integer logId, Conspicuity.LevelEnum level, Conspicuity.ContextEnum context, Conspicuity.CategoryEnum category,
      Conspicuity.InterfaceEnum interfac, String request, Supplier<List<String>> history,
      String template, Object... params) {
    // A null logId becomes an empty functionReturnCode; there is no latch, and the event is not
    // blocked.
    internal(null, false, logId == null ? "" : logId.toString(), level, context, category, interfac, request, e, history, template, params);
  }
  
  /** Wraps the existing default uncaught exception handler in an {@link EarlyDetectionExceptionHandler}. */
  public void registerCrashHandlerDefault() {
    Thread.UncaughtExceptionHandler existing = Thread.getDefaultUncaughtExceptionHandler();
    // Calling this repeatedly is harmless, because an existing EarlyDetectionExceptionHandler is
    // kept.
    if (existing instanceof EarlyDetectionExceptionHandler)
      return; // already registered
    if (existing == null) {
      Log.error(TAG, "no existing DefaultUncaughtExceptionHandler, not registering an UncaughtExceptionHandler because it might lead to infinite application restart loops");
      return;
    }
    // The new handler receives the previous handler and this client.
    Thread.setDefaultUncaughtExceptionHandler(new EarlyDetectionExceptionHandler("default", existing, this));
  }

  /** Same as {@link #registerCrashHandlerDefault()} for a single thread. */
  public void registerCrashHandlerForThread(Thread thread)
  {
    Thread.UncaughtExceptionHandler existing = thread.getUncaughtExceptionHandler();
    // Like the default case, this is a no-op if already wrapped and refuses to wrap when there is
    // no handler.
    if (existing instanceof EarlyDetectionExceptionHandler)
      return; // already registered
    if (existing == null) {
      Log.error(TAG, "no existing UncaughtExceptionHandler on thread {}, not registering an UncaughtExceptionHandler because it might lead to infinite application restart loops", thread);
      return;
    }
    // The handler is labeled with the thread's toString and its id.
    thread.setUncaughtExceptionHandler(new EarlyDetectionExceptionHandler(thread + ":" + thread.getId(), existing, this));
  }
}
