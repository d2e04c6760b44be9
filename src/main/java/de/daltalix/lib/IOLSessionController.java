/*
 * Collects tracking events for one session type in an in-memory JSON queue mirrored to an
 * EventStore, and hands them in batches to an EventDispatcher thread. Most public calls post their
 * work as a SafeRunnable to the shared tracking thread, so the queue, config and cache change
 * there and not at the call. startSession must come first: it creates the store, loads the config
 * and marks the session running. Only finishDispatches and restoreEvents clear dispatchThread, so
 * no new batch starts before one of them runs. For SZM sessions the config can turn IAB TCF values
 * from the default SharedPreferences into a hex consent string sent with events.
 */
package de.daltalix.lib;

import de.daltalix.lib.iomb.IOLSessionPrivacySetting;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Client key, endpoint and session type are fixed at construction. Consent and privacy setting can
 * change later, and sessionType decides both what consent goes into a payload and how trackEvent
 * handles a missing connection.
 */
class IOLSessionController {

    private final IOLSessionType sessionType;
    private final Context context;
    private IOLConfig config;
    private final String clientKey;
    private final String endpointUrl;
    private String customConsent;
    /**
     * Pending events in arrival order. The field is replaced, not emptied, whenever a batch is
     * taken, events are restored or filtered, or the session ends, so code holding the old array
     * no longer sees the queue.
     */
    private JSONArray events;
    /**
     * Null until startSession's task runs, and set back to null by reloadConfig when the config
     * disables caching. Every use checks for null, so without a store events live only in memory.
     */
    private EventStore eventCache;
    /**
     * True until the first onEnterForeground, which then skips reloadConfig because restartSession
     * in startSession has already loaded the config.
     */
    private boolean startupPending = true;
    private IOLSessionPrivacySetting privacySetting;
    /**
     * Mirrors config.isAutomaticProcess() for SZM sessions. While true, the TCF preference
     * listener is registered and generatedConsent replaces defaultConsent in payloads.
     */
    private boolean tcfAutomatic = false;
    private IOLSession.ConfigVersionCallback configVersionCallback;
    /**
     * Last TCF update posted to mainHandler, kept so that a newer preference change can cancel it
     * before it runs.
     */
    private Runnable pendingTcfUpdate;
    /**
     * Outcome of the last automatic consent run. It is reset to SUCCESS at each applyTcfConsent
     * that finds a TC string, and it is only sent with SZM events while automatic processing is
     * on.
     */
    private AutoConsentState processingStatus = AutoConsentState.SUCCESS;
    /**
     * Consent sent with SZM events while automatic processing is off or has produced no string
     * yet. setConsentString replaces it, null included.
     */
    private String defaultConsent = "0000000000";
    /**
     * Result of generateConsent: "01" followed by one hex block of at least four digits per
     * configured vendor. It stays null until generated and is cleared when automatic processing is
     * disabled or the TCF policy data is unusable.
     */
    private String generatedConsent = null;
    /**
     * tells if session is running or not. initially false.
     */
    private boolean sessionRunning = false;
    /**
     * Set when a forced dispatch arrives while a batch is in flight, so that finishDispatches runs
     * one more forced dispatch. Empty-queue and offline aborts clear it, so it cannot fire later.
     */
    private boolean forceDispatchPending = false;
    /**
     * dispatch thread should be null, when currently no events are beeing transmitted
     */
    private Thread dispatchThread = null;
    /**
     * Registered with the context on foreground through flushRequests and unregistered on
     * background.
     */
    private final ReceiverGroup requestSender;
    private final SharedPreferences preferences;
    /**
     * Built here but registered only by updateTcfListener once automatic processing is on. The
     * field keeps the same instance so that it can be unregistered again.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;

    /**
     * Posts to the main looper, where the delayed TCF updates run.
     */
    private final Handler mainHandler;

    public IOLSessionController(@NonNull Context context,
                         @NonNull IOLSessionType sessionType,
                         @NonNull String clientKey,
                         @NonNull String endpointUrl,
                         @Nullable String consent,
                         @NonNull IOLSessionPrivacySetting privacySetting) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.events = new JSONArray();
        // Ignores null keys and reacts only to the TC string, purpose consents, vendor consents
        // and policy version. Changes to the other TCF keys that applyTcfConsent reads are picked
        // up only with the next change to one of these four.
        this.preferenceListener = (preferences, key) -> {
            if (key == null) {
                return;
            }
            if (key.equals("IABTCF_TCString") || key.equals("IABTCF_PurposeConsents") || key.equals("IABTCF_VendorConsents") || key.equals("IABTCF_PolicyVersion")) {
                scheduleTcfUpdate(preferences);
            }
        };
        this.sessionType = sessionType;
        this.context = context;
        this.clientKey = clientKey;
        this.endpointUrl = endpointUrl;
        this.customConsent = consent;
        this.privacySetting = privacySetting;
        this.requestSender = new ReceiverGroup(sessionType);
        // These are the preferences the TCF listener watches and that ConsentFilter reads during
        // dispatch.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);

    }

    /**
     * Sends whatever is queued now, ignoring the bulk size.
     */
    public void flushEvents() {
        dispatchEvents(true);
    }

    public synchronized void privacySettingChanged(@NonNull IOLSessionPrivacySetting privacySetting) {
        this.privacySetting = privacySetting;
    }

    public synchronized void setCustomConsent(@Nullable String consent) {
        this.customConsent = consent;
    }

    private synchronized String getCustomConsent() {
        return this.customConsent;
    }

    /**
     * Not posted to the tracking thread; it affects payloads built after this call and changes
     * only the default, not a generated TCF consent.
     */
    public void setConsentString(@Nullable String consent) {
        defaultConsent = consent;
    }

    // ------------------
    // LIFE CYCLE METHODS
    // ------------------

    public void startSession() {

        // The tracking thread must be running before any task is posted to it, so it is started
        // here on first use.
        if (!IOLSession.getTrackingThread().isRunning()) {
            IOLSession.getTrackingThread().start();
        }

        // Order inside the task matters: the store must exist before checkStalledEvents reads it,
        // and restartSession loads the config that trackEvent and every dispatch rely on.
        runOnTrackingThread(new SafeRunnable() {
            @Override
            public void execute() {
                if (!IOLConfig.hasDefaultConfig(context, sessionType)) {
                    // Fails hard when the bundled default config is missing, before any store or
                    // config cache is set up.
                    throw new RuntimeException("The DaltaLix default config file could not be found! Please make sure you included the DaltaLix Library correctly (see Integration Guide)!");
                }

                eventCache = new EventStore(context);
                IOLConfigLoader.initConfigCache(context, sessionType);
                checkStalledEvents();
                restartSession();
            }
        });
    }

    /**
     * Queues a Start event through the non-forced path, so it waits for a full bulk unless
     * something else forces a dispatch.
     */
    public void onSessionStart() {
        runOnTrackingThread(new SafeRunnable() {
            @Override
            public void execute() {
                logEvent(new IOLApplicationEventPrivate(IOLApplicationEventPrivate.IOLApplicationEventPrivateType.Start));
            }
        });
    }

    /**
     * Runs on the caller's thread: sessionRunning is set at once, while reloadConfig and the
     * forced dispatch are posted as tasks in that order, so the dispatch uses the freshly loaded
     * config.
     */
    public void restartSession() {
        if (!sessionRunning) {
            Logger.logDebug(String.format("<%s> IOLSession has been restarted.", sessionType.state + " -> privacySetting: " + privacySetting));
            sessionRunning = true;
        }
        Logger.logInfo("Checking config onStartSession");
        reloadConfig();
        dispatchEvents(true);
    }

    /**
     * Unregisters the request sender first, then forces the EnterBackground event out without
     * waiting for a full bulk.
     */
    public void onEnterBackground() {
        unregisterRequestSender();
        prepareEvent(new IOLApplicationEventPrivate(IOLApplicationEventPrivate.IOLApplicationEventPrivateType.EnterBackground), true);
    }

    public void onEnterForeground() {
        runOnTrackingThread(new SafeRunnable() {
            @Override
            public void execute() {
                // Restores the persisted queue only if memory is empty, then forces a dispatch if
                // the store holds events.
                loadArchivedEvents();
                checkArchivedEvents();
                // The first foreground after startSession skips the reload; later ones refresh the
                // config only while the session runs.
                if (startupPending) {
                    startupPending = false;
                } else if (sessionRunning) {
                    reloadConfig();
                }
                logEvent(new IOLApplicationEventPrivate(IOLApplicationEventPrivate.IOLApplicationEventPrivateType.EnterForeground));
                // Registers the request sender again after the unregister done on background.
                flushRequests();
            }
        });
    }

    public void terminateSession() {
        runOnTrackingThread(new SafeRunnable() {
            @Override
            public void execute() {
                if (sessionRunning) {
                    Logger.logDebug(String.format("<%s> IOLSession has been terminated and " + events.length() + " Events have been deleted!", sessionType.state));
                }
                // Clearing the flag makes trackEvent and dispatchEventQueue drop all later work
                // until restartSession sets it again.
                sessionRunning = false;
                if (eventCache != null) {
                    // Overwrites the persisted queue with an empty array and drops any in-flight
                    // copy, so nothing is re-enqueued on the next start.
                    eventCache.saveEvents(new JSONArray(), config);
                    eventCache.clearSendingIfPresent();
                }
                events = new JSONArray();
            }
        });
    }

    /**
     * Puts events back without triggering a dispatch.
     */
    public void restoreEvents(@NonNull JSONArray unsentEvents) {
        restoreEvents(unsentEvents, false);
    }

    public void restoreEvents(@NonNull JSONArray unsentEvents, final boolean dispatchAgain) {
        runOnTrackingThread(new SafeRunnable() {
            @Override
            public void execute() {
                // Returned events go in front of those queued meanwhile, which keeps send order: 3
                // returned plus 2 queued give 5, with the returned 3 first.
                if (unsentEvents.length() > 0) {
                    DebugLog.logError("Cached: " + events.length() + " events.");
                    DebugLog.logError("Reenqueued: " + unsentEvents.length() + " events.");
                    events = JsonArrays.concat(unsentEvents, events);
                    DebugLog.logError("Merged: " + events.length() + " events.");
                    DebugLog.logError("Events: " + events.toString());
                }
                // The merged queue becomes the persisted one, and the sending copy is dropped
                // because its events are now in the queue.
                if (eventCache != null) {
                    eventCache.saveEvents(events, config);
                    if (eventCache.hasSendingEvents()) {
                        eventCache.clearSendingIfPresent();
                    }
                }
                // Clears the busy marker so that the next dispatch can start.
                dispatchThread = null;
                if (dispatchAgain) {
                    // Retries at once with force, passing false as the async flag to the
                    // EventDispatcher.
                    dispatchEventQueue(true, false);
                }
            }
        });
    }

    public boolean isSessionActive() {
        return sessionRunning;
    }

    /**
     * Finish dispatching events
     */
    public void finishDispatches() {
        runOnTrackingThread(new SafeRunnable() {
            @Override
            public void execute() {
                // Persists what was queued during the dispatch and drops the stored copy of the
                // sent batch.
                if (eventCache != null) {
                    eventCache.saveEvents(events, config);
                    eventCache.clearSendingIfPresent();
                }

                if (forceDispatchPending) {
                    forceDispatchPending = false;
                    Logger.logInfo("Sending events again, because there was a force dispatch during the last dispatch.");
                    // dispatchEvents posts a new task, so by the time it runs, dispatchThread has
                    // been cleared below and the dispatch is not rejected as busy.
                    dispatchEvents(true);
                }
                dispatchThread = null;
            }
        });
    }

    public String getConfigDescription() {
        // Returns the version string only; the fixed text marks a config that has not been loaded
        // yet.
        if (config != null) {
            return config.getConfigVersion();
        }
        return "config is null";
    }

    public void processConfigCode(final IOLConfigCode code) {
        runOnTrackingThread(new SafeRunnable() {
            @Override
            public void execute() {
                DebugLog.logError("IOLSession starts processing code: " + String.valueOf(code));
                // Every code resets the config expiry, but only C2 and C3 also replace the cached
                // config.
                Date expirationDate = IOLConfigLoader.ConfigExpiryStore.resetExpiryDate(context, sessionType);
                Logger.logInfo(String.valueOf(code) + ": Resetting config expiration date to " + DateFormatter.formatDate(expirationDate));
                // C2 falls back to the bundled default config; C3 deletes the cache and asks the
                // loader for a new one.
                if (code == IOLConfigCode.C2) {
                    Logger.logInfo(String.valueOf(code) + ": Deleted current cached config: " + config.getConfigVersion());
                    DebugLog.logError(String.valueOf(code) + ": Deleted config json\n" + config.toString());
                    IOLConfig.delete(context, sessionType);
                    config = IOLConfig.loadDefault(context, sessionType);
                    if (configVersionCallback != null) {
                        configVersionCallback.onConfig(config.getConfigVersion());
                    }
                    Logger.logInfo(String.valueOf(code) + ": Using default config: " + config.getConfigVersion());
                    DebugLog.logError(code + ": Default config json\n" + config.toString());
                } else if (code == IOLConfigCode.C3) {
                    Logger.logInfo(String.valueOf(code) + ": Deleted current cached config: " + config.getConfigVersion());
                    DebugLog.logError(String.valueOf(code) + ": Deleted config json\n" + config.toString());
                    IOLConfig.delete(context, sessionType);
                    config = IOLConfigLoader.loadConfig(context, sessionType);
                    if (configVersionCallback != null) {
                        configVersionCallback.onConfig(config.getConfigVersion());
                    }
                    Logger.logInfo(String.valueOf(code) + ": Using config: " + config.getConfigVersion());
                    DebugLog.logError(code + ": Config json\n" + config.toString());
                }
                // The new config may change automatic TCF processing, so the listener and the
                // generated consent are brought in line with it.
                if (sessionType == IOLSessionType.SZM) {
                    setAutomaticProcessing(config.isAutomaticProcess());
                }
            }
        });
    }

    // ------------------
    // EVENT LOGGING      (these methods should only add events into events queue)
    // ------------------

    /**
     * Log an event
     *
     * @param event the event
     */
    public void logEvent(@NonNull final IOLEvent event) {
        prepareEvent(event, false);
    }

    /**
     * Log a event.
     * <p>
     * If enough events are collected (at least the defined amount of events in a bulk), the events will be sent.
     *
     * @param event    the event
     * @param forceNow if true the batch will be sent immediately
     */
    public void prepareEvent(@NonNull final IOLEvent event, final boolean forceNow) {
        runOnTrackingThread(new SafeRunnable() {
            @Override
            public void execute() {
                // create event payload
                final IOLEvent iolEvent = event;
                // Consent and processing state go only into SZM payloads; other session types get
                // null for both. SZM uses generatedConsent only when automatic processing is on
                // and has produced a value, and defaultConsent otherwise. It reports
                // processingStatus only while automatic processing is on, and SUCCESS otherwise.
                final EventPayload eventPayload = EventFactory.createEvent(
                        context,
                        iolEvent,
                        sessionType == IOLSessionType.SZM
                                ? tcfAutomatic && generatedConsent != null
                                ? generatedConsent
                                : defaultConsent
                                : null,
                        sessionType == IOLSessionType.SZM
                                ? tcfAutomatic
                                ? processingStatus
                                : AutoConsentState.SUCCESS
                                : null
                );
                // Posts another task, so filtering and queueing happen after this one returns.
                trackEvent(eventPayload, forceNow);
            }
        });
    }

    public void fetchMultiIdentifier(@NonNull final IOLSession.MultiIdentifierCallback multiIdentifierCallback) {
        runOnTrackingThread(new SafeRunnable() {
            final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute() {
                String multiIdentifier;
                try {
                    PayloadBuilder payloadBuilder = new PayloadBuilder(context, sessionType);
                    payloadBuilder.addLibrary().addClient();
                    if (sessionType == IOLSessionType.SZM)
                        payloadBuilder.addUser();
                    // Puts a backslash before every double quote, so that {"a":1} becomes
                    // {\"a\":1}.
                    multiIdentifier = payloadBuilder.getPayload().toString().replaceAll("\\\"", "\\\\\"");
                } catch (Exception e) {
                    Logger.logWarning(e + " while creating multiIdentifier: " + e.getMessage());
                    // Any failure while building yields an empty JSON object instead of an error.
                    multiIdentifier = "{}";
                }

                final String identifier = multiIdentifier;
                // The callback runs on the main thread.
                handler.post(() -> multiIdentifierCallback.onMultiIdentifier(identifier));
            }
        });
    }

    public void setConfigVersionCallback(IOLSession.ConfigVersionCallback callback) {
        configVersionCallback = callback;
    }

    /**
     * Even for an unchanged value, this reads the current TCF preferences again and registers or
     * unregisters the listener.
     */
    private void setAutomaticProcessing(boolean enabled) {
        this.tcfAutomatic = enabled;
        if (enabled) {
            Logger.logInfo("Automatic processing of TCF data has been enabled.");
        }
        updateTcfListener();
    }

    public boolean isTcfEnabled() {
        return tcfAutomatic;
    }

    public boolean isValidCustomConsent(@NonNull String consent) {
        if (this.sessionType != IOLSessionType.SZM) {
            throw new IllegalStateException("Custom consent can only be validated when SZM session is active.");
        }
        // Requires two leading characters plus four hex digits per vendor. With 3 vendors the
        // minimum is 14, and 14 % 4 - 2 is 0, so "01" followed by 12 hex digits passes, while 15
        // characters fail.
        int requiredLength = config.getTcfVendors().size() * 4 + 2;
        return consent.length() >= requiredLength && consent.length() % 4 - 2 == 0 && consent.matches("[a-fA-F0-9]*");
    }

    /**
     * Makes the same choice prepareEvent makes for SZM payloads.
     */
    public String getConsentString() {
        String consent = defaultConsent;
        if (tcfAutomatic && generatedConsent != null) {
            consent = generatedConsent;
        }
        return consent;
    }

    /**
     * Null while automatic processing is off or before valid TCF data has been processed.
     */
    public String getTcfConsent() {
        return generatedConsent;
    }

    public String getCustomConsentString() {
        return this.getCustomConsent();
    }

    public IOLSessionPrivacySetting getPrivacySetting() {
        return privacySetting;
    }

    // -----------------
    // HELPER METHODS
    // -----------------

    /**
     * Reload the config of the session.
     */
    private void reloadConfig() {

        runOnTrackingThread(new SafeRunnable() {
            @Override
            public void execute() {
                // eventCache is created only in startSession, so dropping it below lasts until the
                // next startSession.
                config = IOLConfigLoader.loadConfig(context, sessionType);
                if (configVersionCallback != null) {
                    configVersionCallback.onConfig(config.getConfigVersion());
                }

                // Automatic TCF processing applies only to SZM sessions.
                if (sessionType == IOLSessionType.SZM) {
                    setAutomaticProcessing(config.isAutomaticProcess());
                }

                // without caching in the config the event cache is dropped
                if (!config.isCachingEnabled()) {
                    eventCache = null;
                }

                Logger.logDebug("Using config: " + config);
            }
        });

    }

    private void unregisterRequestSender() {
        runOnTrackingThread(new SafeRunnable() {
            @Override
            public void execute() {
                requestSender.unregister(context);
            }
        });
    }

    private void flushRequests() {
        runOnTrackingThread(new SafeRunnable() {
            @Override
            public void execute() {
                requestSender.register(context);
            }
        });
    }

    /**
     * @param payload
     * @param glattstellen if true the events are dispatched regardless of the bulk size
     */
    private void trackEvent(@NonNull final EventPayload payload, final boolean glattstellen) {
        runOnTrackingThread(new SafeRunnable() {
            @Override
            public void execute() {
                // Events arriving after terminateSession are dropped without being stored.
                if (!sessionRunning) {
                    Logger.logDebug(String.format("<%s> Event \"%s.%s\" is not logged because IOLSession has been terminated.", sessionType.toString(), payload.getIdentifier(), payload.getState()));
                    return;
                }

                // The config can disable single identifier and state pairs.
                if (!config.isEventActive(payload.getIdentifier(), payload.getState())) {
                    Logger.logEventDisabled(sessionType, payload);
                    return;
                }
                // Offline mode queues and persists every event whatever the network state, but the
                // dispatch below still aborts until a connection exists.
                if (config.isOfflineMode()) {
                    events.put(payload.getJson());
                    archiveEvents();
                    Logger.logEvent(sessionType, payload);
                } else {
                    StatsStore store = StatsStore.load(context, sessionType);
                    switch (sessionType) {
                        // SZM logs and archives every event but queues it only when connected; an
                        // event made offline is neither queued nor counted as dropped.
                        case SZM:
                            if (NetworkUtils.isConnected(context)) {
                                events.put(payload.getJson());
                            }
                            Logger.logEvent(sessionType, payload);
                            archiveEvents();
                            break;
                        // OEWA counts an event made offline as dropped in the StatsStore instead
                        // of queueing it.
                        case OEWA:
                            if (NetworkUtils.isConnected(context)) {
                                events.put(payload.getJson());
                                Logger.logEvent(sessionType, payload);
                            } else {
                                store.addDroppedEvents(1);
                            }
                            break;
                        // Other session types queue nothing outside offline mode.
                        default:
                            break;
                    }
                }

                if (BuildConfig.DEBUG_LOG_ENABLED) {
                    logCachedEvents();
                }

                // The flag decides whether a partial bulk is sent now.
                dispatchEvents(glattstellen);
            }
        });
    }

    /**
     * Merge all events to sent in a bulk and dispatch them.
     * <p>
     * The dispatch will not be sent if there is already a dispatch running or, unless forced, the amount of events is less than a bulk.
     * <p>
     * Before sending, events that are too old are removed.
     *
     * @param forceDispatch send events independent of current state
     */
    private void dispatchEvents(boolean forceDispatch) {
        dispatchEventQueue(forceDispatch, true);
    }

    private void dispatchEventQueue(boolean force, boolean async) {
        runOnTrackingThread(new SafeRunnable() {
            @Override
            public void execute() {

                if (!sessionRunning) {
                    Logger.logInfo(String.format("<%s> Sending events aborted. Reason: IOLSession has been terminated!", sessionType.state));
                    return;
                }

                // return if dispatches are already running, indicated by not-null busy thread
                if (dispatchThread != null) {
                    Logger.logInfo(String.format("<%s> Sending events aborted! Reason: still running another dispatch process!", sessionType.state));
                    // A forced request is remembered so that finishDispatches can repeat it;
                    // unforced requests are simply dropped.
                    if (force) {
                        forceDispatchPending = true;
                        Logger.logInfo(String.format("<%s> Force is true. Sending events when the current dispatch is complete.", sessionType.state));
                    }
                    return;
                }

                // Clears any pending force, since nothing is left to send.
                if (events.length() == 0) {
                    forceDispatchPending = false;
                    Logger.logDebug(String.format("<%s> Sending events aborted! Reason: no events to send!", sessionType.state));
                    return;
                }

                // Without force, the queue waits for a full bulk: with maxBulkEvents 10, 7 events
                // wait and 10 go on. Above the bulk size and offline, it aborts unless the count
                // is an exact multiple, so 23 aborts here while 20 continues to the later checks.
                if (!force) {
                    if (events.length() < config.getMaxBulkEvents()) {
                        Logger.logInfo(String.format(Locale.getDefault(), "<%s> Sending events aborted! Reason: number of collected events(%d) is less than maxBulkEvents(%d)", sessionType.state, events.length(), config.getMaxBulkEvents()));
                        return;
                    } else if (events.length() > config.getMaxBulkEvents() && !NetworkUtils.isConnected(context)) {
                        if (events.length() % config.getMaxBulkEvents() != 0) {
                            Logger.logInfo(String.format("<%s> Sending events aborted. Reason: no internet connection!", sessionType.state));
                            return;
                        }
                    }
                }
                StatsStore store = StatsStore.load(context, sessionType);
                long oldCount = events.length();
                // Expired events are removed first, then for SZM the ConsentFilter pass runs with
                // the preferences and configured TCF vendors. Removed events count as dropped, so
                // 12 before and 9 after add 3 to the stats.
                events = EventAgeFilter.filterByAge(events, config.getCacheTtl());
                if (sessionType == IOLSessionType.SZM) {
                    events = ConsentFilter.filterByConsent(events, preferences, config.getTcfVendors());
                }
                long newCount = events.length();
                long droppedCount = oldCount - newCount;
                if (droppedCount > 0) {
                    store.addDroppedEvents(droppedCount);
                }
                if (events.length() == 0) {
                    forceDispatchPending = false;
                    Logger.logDebug(String.format("<%s> Sending events aborted! Reason: no events to send!", sessionType.state));
                    return;
                }

                // Checked after filtering, so expired events are removed even while offline.
                if (!NetworkUtils.isConnected(context)) {
                    forceDispatchPending = false;
                    Logger.logInfo(String.format("<%s> Sending events aborted. Reason: no internet connection!", sessionType.state));
                    return;
                }

                // The whole filtered queue goes into one batch, not only maxBulkEvents of it, and
                // a fresh queue collects events that arrive during the send.
                final JSONArray batchForAutosend = events;

                events = new JSONArray();

                if (eventCache != null) {
                    // The batch is persisted as the sending copy. If neither finishDispatches nor
                    // restoreEvents clears it, checkStalledEvents puts it back into the queue at
                    // the next startSession.
                    eventCache.saveSendingEvents(batchForAutosend, config);
                }

                // A non-null dispatchThread is the busy marker checked above; finishDispatches or
                // restoreEvents clears it.
                dispatchThread = new Thread(
                        new EventDispatcher(context, batchForAutosend, sessionType, async));
                dispatchThread.start();
            }
        });
    }

    // ---------------------
    // ARCHIVE
    // ---------------------

    private void loadArchivedEvents() {

        runOnTrackingThread(new SafeRunnable() {
            @Override
            public void execute() {
                if (eventCache == null) return;
                if (config != null && config.isCachingEnabled()) {
                    // A non-empty in-memory queue wins over the store, and the stored copy is not
                    // merged in.
                    if (events != null && events.length() > 0) {
                        Logger.logError("" + events.length() + " cached events still in memory");
                    } else {
                        events = eventCache.loadEvents(sessionType);
                        if (events.length() > 0) {
                            Logger.logError("Unarchived " + events.length() + " cached events");
                        }
                    }
                }
            }
        });

    }

    private void archiveEvents() {
        runOnTrackingThread(new SafeRunnable() {
            @Override
            public void execute() {
                if (eventCache == null) return;

                DebugLog.logDebug("Archiving events: " + events.length() + "\n" + events.toString());

                // Writes the whole current queue, replacing the previous archive, so the store
                // mirrors memory after each event it is called for.
                eventCache.saveEvents(events, config);
            }
        });

    }

    private void checkStalledEvents() {

        runOnTrackingThread(new SafeRunnable() {
            @Override
            public void execute() {

                Logger.logError("Checking for stalled events.");

                // A leftover sending copy means that a batch was handed off but never cleared by
                // finishDispatches or restoreEvents.
                if (eventCache != null && eventCache.hasSendingEvents()) {
                    JSONArray archivedEvents = eventCache.loadSendingEvents(sessionType);

                    DebugLog.logError("Cached: " + events.length() + " events.");
                    Logger.logError("Reenqueued " + archivedEvents.length() + " stalled events.");
                    // Stalled events go in front of the queue to keep their order, and the sending
                    // copy is then cleared so they are not re-enqueued a second time.
                    events = JsonArrays.concat(archivedEvents, events);
                    DebugLog.logError("Merged: " + events.length() + " events.");
                    eventCache.clearSendingIfPresent();
                } else {
                    Logger.logError("No stalled events found.");
                }

            }
        });

    }

    private void checkArchivedEvents() {
        runOnTrackingThread(new SafeRunnable() {
            @Override
            public void execute() {

                if (eventCache == null) return;

                if (config == null || !config.isCachingEnabled()) return;

                // The local array shadows the field and only tests whether the store holds
                // anything; flushEvents then dispatches the in-memory queue.
                JSONArray events = eventCache.loadEvents(sessionType);
                if (events != null && events.length() > 0) {
                    flushEvents();
                }

            }
        });
    }


    private void logCachedEvents() {
        if (BuildConfig.DEBUG_LOG_ENABLED) {
            runOnTrackingThread(new SafeRunnable() {
                @Override
                public void execute() {
                    if (events != null) {
                        DebugLog.logDebug("Cached events: " + events.length());
                    }
                }
            });
        }
    }

    /**
     * Sends the given runnable to the singleton's task queue.
     */
    private synchronized void runOnTrackingThread(@NonNull SafeRunnable task) {
        // Every SafeRunnable in this class reaches the shared tracking thread through this method,
        // and synchronized makes concurrent callers post one at a time.
        IOLSession.getTrackingThread().post2(task);
    }

    /**
     * Sums 2^(offset+i) for each entry equal to 1: [1,0,1] with offset 0 gives 1 + 4 = 5, and [1]
     * with offset 10 gives 1024.
     */
    private double computeBitValue(List<Integer> consents, Integer offset) {
        int value = 0;

        for (int i = 0; i < consents.size(); i++) {
            if (consents.get(i) == 1) {
                value += Math.pow(2.0, offset + i);
            }
        }

        return value;
    }

    /**
     * Only the value 1 counts as set; any other digit, such as 2, is treated as 0.
     */
    private int orBits(Integer i1, Integer i2) {
        return (i1 == 1 || i2 == 1) ? 1 : 0;
    }

    /**
     * Turns each character into one digit. A character that is not a digit is skipped, so the
     * digits after it move one position down, and null gives an empty list.
     */
    private List<Integer> parseDigits(String rawString) {
        List<Integer> consentBits = new ArrayList<>();
        if (rawString == null) return consentBits;

        for (int i = 0; i < rawString.length(); i++) {
            String substring = String.valueOf(rawString.charAt(i));
            try {
                Integer integer = Integer.valueOf(substring);
                consentBits.add(integer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return consentBits;
    }

    /**
     * ORs both lists position by position, padding the shorter one with 0 through getBitValue:
     * [1,0] and [0,1,1] give [1,1,1].
     */
    private List<Integer> mergeConsentBits(List<Integer> purposeConsentDigits, List<Integer> purposeLegitimateInterestDigits) {

        List<Integer> consentBitList = new ArrayList<>();

        int maxIdx = Math.max(purposeConsentDigits.size(), purposeLegitimateInterestDigits.size());
        for (int i = 0; i < maxIdx; i++) {
            int pc = getBitValue(purposeConsentDigits, i);
            int pli = getBitValue(purposeLegitimateInterestDigits, i);

            consentBitList.add(orBits(pc, pli));
        }

        return consentBitList;
    }

    /**
     * Vendor ids are 1-based positions, so vendor 3 reads the character at index 2. An id of 0, an
     * id beyond the string or a null string counts as not set.
     */
    private boolean isBitSet(int bit, String bits) {

        int idx = bit - 1;

        if (idx < 0) {
            return false;
        } else if (bits == null) {
            return false;
        } else if (idx >= bits.length()) {
            return false;
        }

        String bitValue = String.valueOf(bits.charAt(idx));

        return bitValue.equals("1");
    }

    /**
     * Merged purposes [1,1,0] give 3 and special features [1] give 1024, so 1027 is formatted as
     * 0403. The result has at least four uppercase hex digits, and more if the value needs them.
     */
    private String formatConsentHex(List<Integer> purposeConsentBits, List<Integer> featureBits) {

        // purposes take the low bits, special features start at bit 10
        long consents = (long) computeBitValue(purposeConsentBits, 0) + (long) computeBitValue(featureBits, 10);

        String purposesCode = String.format("%04X", consents);

        return purposesCode;
    }

    /**
     * Out-of-range positions read as 0, which pads the shorter list in mergeConsentBits.
     */
    private int getBitValue(List<Integer> digits, Integer bit) {

        if (bit < digits.size() && bit >= 0) {
            return digits.get(bit);
        } else {
            return 0;
        }
    }

    private void generateConsent(String tcfString, List<Integer> relevantVendors, String vendorConsents, String vendorLegi, String purposeConsents, String purposeLegi, String featureOptIns) {

        // Returns without touching generatedConsent when no vendors are given.
        if (relevantVendors == null || relevantVendors.size() == 0) {
            return;
        }

        // Every result starts with 01, followed by one hex block per configured vendor in config
        // order.
        StringBuilder IOConsentBuilder = new StringBuilder("01");

        for (Integer vendor : relevantVendors) {
            List<Integer> purposes = new ArrayList<>();
            List<Integer> legis = new ArrayList<>();
            // A vendor without vendor consent contributes no purpose consents, and likewise for
            // legitimate interest, while special features are added for every vendor. For example,
            // vendor 5 set only in vendor consents, with purpose consents 110, gets [1,1,0] merged
            // with an empty list, which gives 0003 without features.
            if (isBitSet(vendor, vendorConsents)) {
                purposes = parseDigits(purposeConsents);
            }

            if (isBitSet(vendor, vendorLegi)) {
                legis = parseDigits(purposeLegi);
            }

            List<Integer> features = parseDigits(featureOptIns);
            List<Integer> merged = mergeConsentBits(purposes, legis);
            String subconsent = formatConsentHex(merged, features);
            IOConsentBuilder.append(subconsent);

        }

        // Lowercased with Locale.ROOT so that the result does not depend on the device language.
        String IOConsent = IOConsentBuilder.toString().toLowerCase(Locale.ROOT);
        Logger.logDebug("Automatic consent generation: TCString: " + tcfString + " => IO TCF consent: " + IOConsent);
        generatedConsent = IOConsent;

    }

    /**
     * A value stored under a non-string type yields the empty string and marks the run
     * INVALID_PROCESSING_DATA, while generation still goes on with the empty value.
     */
    private String readTcfString(SharedPreferences prefs, String key) {
        String data = "";
        try {
            data = prefs.getString(key, "");
        } catch (ClassCastException error) {
            this.processingStatus = AutoConsentState.INVALID_PROCESSING_DATA;
            Logger.logFailure("TCF2.0 data found, but not valid or consistent. Please check CMP implementation.");
        }
        return data;
    }

    private String readString(SharedPreferences prefs, String key) {
        return prefs.getString(key, "");
    }

    /**
     * Enabling applies the current preferences at once, so a consent stored before the listener
     * existed is used; disabling also drops the generated consent.
     */
    private void updateTcfListener() {
        if (this.tcfAutomatic) {
            this.applyTcfConsent(this.preferences);
            this.preferences.registerOnSharedPreferenceChangeListener(this.preferenceListener);
        } else {
            this.generatedConsent = null;
            this.preferences.unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
        }
    }

    /**
     * Debounces bursts of preference writes: each change cancels the pending update and schedules
     * a new one 1000 ms later on the main thread, so writes within one second lead to a single
     * applyTcfConsent.
     */
    private void scheduleTcfUpdate(SharedPreferences prefs) {
        if (this.pendingTcfUpdate != null) {
            this.mainHandler.removeCallbacks(this.pendingTcfUpdate);
        }
        this.pendingTcfUpdate = () -> this.applyTcfConsent(prefs);
        this.mainHandler.postDelayed(this.pendingTcfUpdate, 1000);
    }

    private void applyTcfConsent(SharedPreferences prefs) {
        String tcString = this.readString(prefs, "IABTCF_TCString");
        // An empty TC string leaves generatedConsent and processingStatus as they were.
        if (tcString.length() == 0) {
            return;
        }
        Logger.logInfo("TCF2.0 consent data changed, updating IO TCF consent.");
        this.processingStatus = AutoConsentState.SUCCESS;
        int tcfVersion;
        try {
            // A policy version stored under a non-integer type marks INVALID_PRECONDITION_DATA and
            // clears the generated consent.
            tcfVersion = prefs.getInt("IABTCF_PolicyVersion", 0);
        } catch (ClassCastException error) {
            this.processingStatus = AutoConsentState.INVALID_PRECONDITION_DATA;
            Logger.logFailure("TCF2.0 data found, but not valid or consistent. Please check CMP implementation.");
            this.generatedConsent = null;
            return;
        }
        // Versions below 2, including the default 0 for a missing key, clear the consent while
        // processingStatus stays SUCCESS.
        if (tcfVersion < 2) {
            Logger.logFailure("No valid TCF2.0 data found.");
            this.generatedConsent = null;
            return;
        }

        // Without configured vendors, the previous generatedConsent is kept.
        if (this.config.getTcfVendors().size() == 0) {
            Logger.logFailure("No TCF vendors present to perform automatic processing.");
            return;
        }

        this.generateConsent(tcString, this.config.getTcfVendors(), this.readTcfString(prefs, "IABTCF_VendorConsents"), this.readTcfString(prefs, "IABTCF_VendorLegitimateInterests"), this.readTcfString(prefs, "IABTCF_PurposeConsents"), this.readTcfString(prefs, "IABTCF_PurposeLegitimateInterests"), this.readTcfString(prefs, "IABTCF_SpecialFeaturesOptIns"));


    }

    public String getClientKey() {
        return clientKey;
    }

    public String getEndpointUrl() {
        return endpointUrl;
    }

    public Context getAppContext() {
        return context;
    }

}
