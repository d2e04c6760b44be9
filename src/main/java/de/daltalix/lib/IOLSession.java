/*
 * Provides the shared entry point for two measurement sessions, SZM and OEWA, whose instances come
 * from SzmSession.getInstance() and OewaSession.getInstance() and each hold their own
 * IOLSessionController in activeSession. Static state tracks whether the app is in the foreground.
 * The activity lifecycle callbacks, registered during initialisation, count started activities and
 * skip activities that are recreated by a configuration change. They pass session start,
 * foreground and background transitions to every initialised session. Listener notifications go
 * through one static TrackingThread, and instance methods forward to the controller once
 * initIOLSessionInternal has created it; before that they log and return a fallback value.
 */
package de.daltalix.lib;

import de.daltalix.lib.iomb.IOLSessionPrivacySetting;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base type for the per-system sessions; getSessionForType maps OEWA to OewaSession and every
 * other type to SzmSession.
 */
public abstract class IOLSession {

    /**
     * Public string keys for log and config-version updates; nothing in this class reads them.
     */
    public static final String LOG_INTENT_FILTER = "log_update";
    public static final String LOG_EXTRA_NEWEST_MESSAGE_KEY = "message";
    public static final String CONFIG_VERSION_INTENT_FILTER = "config_update";
    public static final String CONFIG_VERSION_EXTRA_KEY = "config_version";
    public static final String CONFIG_VERSION_EXTRA_TYPE_KEY = "config_type";

    /**
     * Controller of this session, null until initIOLSessionInternal runs; every instance method
     * checks it (or isActive()) before use, except isAutomaticProcessEnabled.
     */
    protected IOLSessionController activeSession;
    /**
     * Shared by both sessions and created lazily by getTrackingThread, so all posted runnables for
     * SZM and OEWA run on the same handler.
     */
    protected static TrackingThread trackingThread;

    /**
     * Static, so a value set while initialising one session also applies to the other.
     */
    static boolean debugModeEnabled = BuildConfig.DEBUG_LOG_ENABLED;

    /**
     * Set either by init(Context) or by the first initIOLSessionInternal call;
     * registerLifecycleCallbacks and the posted listener runnables rely on it being non-null.
     */
    private static Application application;
    /**
     * Starts true so the first counted activity start triggers onSessionStart on each initialised
     * controller; the callbacks then set it to false.
     */
    private static boolean pendingSessionStart = true;

    /**
     * Number of started activities not excluded by the configuration-change checks; a transition
     * from 0 marks foreground and a return to 0 marks background.
     */
    private static int startedActivityCount = 0;

    /**
     * Flag values checked against an activity's changing configurations to decide whether a
     * stop/start pair belongs to a configuration-driven recreation.
     */
    private static final int[] configChangeFlags = new int[2];

    /**
     * Activities recreated after such a change; entries are added in onActivityCreated and removed
     * on their next onActivityStarted. Synchronized because the list is shared statically.
     */
    private static List<Activity> configChangingActivities = Collections.synchronizedList(new ArrayList<Activity>());

    static {
        configChangeFlags[0] = 64;
        configChangeFlags[1] = 128;
    }

    /**
     * Receives onStart, onStop and onCrashCheck, always posted through the tracking thread rather
     * than called on the lifecycle thread.
     */
    private static final CompositeLifecycleListener lifecycleTracker = new CompositeLifecycleListener();

    /**
     * Registered on the Application by registerLifecycleCallbacks; only created, started, stopped
     * and save-state events do work.
     */
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // A saved bundle carrying a matching configuration flag means this activity is being
            // recreated after a stop that was not counted, so its upcoming start must not be
            // counted either.
            if (savedInstanceState != null) {
                int savedConfigChanges = savedInstanceState.getInt("flag_configuration_changes", 0);
                if (BitmaskUtils.containsFlag(getConfigChangeFlags(), savedConfigChanges)) {
                    getConfigChangingActivities().add(activity);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Keeps the count balanced across recreation: onActivityStopped skipped the decrement,
            // so the matching start skips the increment and only drops the activity from the list.
            if(!getConfigChangingActivities().contains(activity)) {
                // Runs once while the flag stays false; every session whose controller exists at
                // that moment gets onSessionStart, and sessions initialised later do not.
                if (IOLSession.isPendingSessionStart()) {
                    IOLSession.setPendingSessionStart(false);

                    for (IOLSessionType sessionType : IOLSession.getInitialisedSessionTypes()) {
                        IOLSession.getSessionForType(sessionType).activeSession.onSessionStart();
                    }
                }

                // Foreground is entered only on a 0 to 1 transition. For example, with activities
                // A and B, A starting moves the count from 0 to 1 and fires foreground, B moves it
                // to 2, A stopping moves it to 1, and B stopping reaches 0 and fires background.
                if(IOLSession.getStartedActivityCount() == 0) {
                    for (IOLSessionType sessionType : IOLSession.getInitialisedSessionTypes()) {
                        IOLSession.getSessionForType(sessionType).activeSession.onEnterForeground();
                    }
                    IOLSession.onForeground();
                }
                // Incremented after the foreground check, so the check above sees the count before
                // this activity.
                IOLSession.incrementActivityCount();
            }
            else {
                getConfigChangingActivities().remove(activity);
            }
        }
        @Override
        public void onActivityStopped(Activity activity) {
            // A stop caused by a configuration change is not counted, so rotating or otherwise
            // recreating the only visible activity does not report a background/foreground pair.
            if(!BitmaskUtils.containsFlag(getConfigChangeFlags(), activity.getChangingConfigurations())) {
                IOLSession.decrementActivityCount();
                // Background fires only when the count reaches exactly 0 after the decrement.
                if (IOLSession.getStartedActivityCount() == 0) {
                    for (IOLSessionType sessionType : IOLSession.getInitialisedSessionTypes()) {
                        IOLSession.getSessionForType(sessionType).activeSession.onEnterBackground();
                    }
                    IOLSession.onBackground();
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // Stores the changing configurations in the bundle so that onActivityCreated of the
            // recreated instance can recognise it; the key must match the one read there.
            if(BitmaskUtils.containsFlag(getConfigChangeFlags(), activity.getChangingConfigurations())) {
                outState.putInt("flag_configuration_changes", activity.getChangingConfigurations());
            }
        }
    };

    /**
     * Returns the live shared list, not a copy; callers that add or remove entries affect the
     * lifecycle counting.
     */
    public static List getConfigChangingActivities() {
        return configChangingActivities;
    }

    /**
     *
     * Call this to track an event in all active sessions. Otherwise, use {@link IOLSession#getSessionForType} to get the {@link IOLSession} instance and to track the {@link IOLEvent} in this instance.
     *
     * @param event {@link IOLEvent IOLEvent} to track.
     */
    public static void logEventToAll(IOLEvent event) {
        // Only sessions that are initialised and currently active receive the event; with none
        // active the loop does nothing.
        for (IOLSessionType sessionType : getActiveSessionTypes()) {
            getSessionForType(sessionType).logEvent(event);
        }
    }

    /**
     * Requests the multi identifier from every active session.
     */
    public static void requestMultiIdentifierForAll(MultiIdentifierCallback callback) {
        // The same callback object is handed to each active session, so it may be invoked once per
        // session.
        for(IOLSessionType sessionType : getActiveSessionTypes()) {
            IOLSession session = getSessionForType(sessionType);
            session.requestMultiIdentifier(callback);
        }
    }

    /**
     * Returns the value it was given, not the previous one.
     */
    public static boolean setPendingSessionStart(boolean set) {
        pendingSessionStart = set;
        return set;
    }

    public static boolean isPendingSessionStart() {
        return pendingSessionStart;
    }

    /**
     * Initialised means a controller exists, whether or not the session is currently active;
     * compare getActiveSessionTypes.
     */
    public static List<IOLSessionType> getInitialisedSessionTypes() {
        return buildInitialisedSessionTypes();
    }

    public static void clearLogs() {
        Logger.clearLog();
    }

    public static int getStartedActivityCount() {
        return startedActivityCount;
    }

    /**
     * Returns the count before incrementing, because of the postfix operator.
     */
    public static int incrementActivityCount() {
        return startedActivityCount++;
    }

    /**
     * Returns the count before decrementing; nothing here stops it from going below zero.
     */
    public static int decrementActivityCount() {
        return startedActivityCount--;
    }

    public static void onForeground() {
        IOLSession.notifyForegroundStarted();
    }

    /**
     * Order is SZM before OEWA; each is added only when its controller exists and reports an
     * active session.
     */
    public static List<IOLSessionType> getActiveSessionTypes() {
        List<IOLSessionType> activeSessionTypes = new ArrayList<>();
        if(SzmSession.getInstance().activeSession != null && SzmSession.getInstance().activeSession.isSessionActive()) {
            activeSessionTypes.add(IOLSessionType.SZM);
        }
        if(OewaSession.getInstance().activeSession != null && OewaSession.getInstance().activeSession.isSessionActive()) {
            activeSessionTypes.add(IOLSessionType.OEWA);
        }
        return activeSessionTypes;
    }

    /**
     * Reads the same DebugFlag that setDeviceIDsEnabled writes.
     */
    public static boolean getDeviceIDsEnabled() {
        return DebugFlag.isEnabled();
    }

    public static IOLSession getSessionForType(IOLSessionType type) {
        if(type == IOLSessionType.OEWA) {
            return OewaSession.getInstance();
        }
        else {
            return SzmSession.getInstance();
        }
    }

    /**
     * Lazily creates the thread but does not start it; TrackingThread.start sets up its handler on
     * the thread's own looper.
     */
    public static TrackingThread getTrackingThread() {
        if(trackingThread == null) {
            trackingThread = new TrackingThread();
        }
        return trackingThread;
    }

    public static String getVersion() {
        return "2.3.1";
    }

    public static int[] getConfigChangeFlags() {
        return configChangeFlags;
    }

    public static void onBackground() {
        IOLSession.notifyBackgroundStarted();
    }

    /**
     * The cast throws ClassCastException unless the given context is the Application object
     * itself.
     */
    public static void init(Context context) {
        application = (Application) context;
    }

    public static boolean isDebugModeEnabled() {
        return debugModeEnabled;
    }

    public static Application getApplication() {
        return application;
    }

    public static CompositeLifecycleListener getLifecycleTracker(){
        return lifecycleTracker;
    }

    /**
     * Synchronized on this session instance; getCustomerData checks isActive() before calling it.
     */
    private synchronized String getCustomerDataInternal() {
        return activeSession.getCustomConsentString();
    }

    /**
     * The argument is passed to Logger as the number of recent log entries to return.
     */
    public static List<String> mostRecentLogsWithLimit(int lineNumber) {
        return Logger.getRecentLogs(lineNumber);
    }

    /**
     * Checks the controller field directly on both session instances, so the result reflects
     * initialisation, not whether a session was terminated.
     */
    private static List<IOLSessionType> buildInitialisedSessionTypes() {
        List<IOLSessionType> sessionTypes = new ArrayList<>();

        if(SzmSession.getInstance().activeSession != null) {
            sessionTypes.add(IOLSessionType.SZM);
        }
        if(OewaSession.getInstance().activeSession != null) {
            sessionTypes.add(IOLSessionType.OEWA);
        }

        return sessionTypes;
    }

    /**
     * Posted after startSession during initialisation so the listener's onStart runs on the
     * tracking thread.
     */
    private static void notifyInitialised() {
        IOLSession.postRunnableStatic(new SafeRunnable() {
            @Override
            public void execute() {
                IOLSession.getLifecycleTracker().onStart(IOLSession.getApplication());
            }
        });
    }

    /**
     * Synchronized on the IOLSession class, which serialises posts from any session.
     */
    public synchronized static void postRunnableStatic(SafeRunnable runnable) {
        IOLSession.getTrackingThread().post2(runnable);
    }

    /**
     * Called when the started-activity count returns to 0; the listener's onStop runs on the
     * tracking thread.
     */
    private static void notifyBackgroundStarted() {
        IOLSession.postRunnableStatic(new SafeRunnable() {
            @Override
            public void execute() {
                IOLSession.getLifecycleTracker().onStop(IOLSession.getApplication());
            }
        });
    }

    /**
     * Called on the 0 to 1 foreground transition and posts the listener's onCrashCheck, not
     * onStart.
     */
    private static void notifyForegroundStarted() {
        IOLSession.postRunnableStatic(new SafeRunnable() {
            @Override
            public void execute() {
                IOLSession.getLifecycleTracker().onCrashCheck(IOLSession.getApplication());
            }
        });
    }

    /**
     * Unregistering first means repeated initialisation, or initialising both SZM and OEWA, leaves
     * a single registration. Without it each lifecycle event would be counted more than once.
     */
    private void registerLifecycleCallbacks() {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     *
     * Use this function to enable Logger.
     *
     * Parameter controlls Logger verbosity.
     *
     * Default: {@link BuildConfig#DEBUG_LOG_ENABLED}
     *
     * @param enabled Indicates whether or not debug mode should be enabled.
     */
    public static void setDebugModeEnabled(boolean enabled) {
        // Static, so this affects logging for both sessions.
        debugModeEnabled = enabled;
    }

    public static void setDeviceIDsEnabled(boolean enabled) {
        DebugFlag.setEnabled(enabled);
    }

    /**
     *
     * Use this function to return the configVersion for the session which this method is directly called on.
     *
     * @return The config version, or 'session_not_initialised' if this session has not been initialised.
     */
    public String getConfigVersion() {
        // Without a controller, returns the fixed text "session_not_initialised" instead of null.
        if(activeSession != null) {
            return activeSession.getConfigDescription();
        }
        else {
            Logger.logFailure(String.format("<%s> Can't get ConfigVersion because IOLSession has not been initialised.", this.getType().state));
            return "session_not_initialised";
        }
    }

    /**
     * Use this to get the currently active consent String.
     *
     * @return Consent string, or null if the session has not been initialised or is an OEWA session.
     */
    public String getConsent() {
        // An initialised OEWA session also returns null, so null alone does not tell the caller
        // which case applied.
        if(activeSession == null) {
            Logger.logWarning(String.format("<%s> Consent could not be get because the session is not active. Please start session first. Returning default value.", this.getType().state));
            return null;
        } else if (getType() == IOLSessionType.OEWA) {
            // Consent is not relevant for OEWA measurement
            Logger.logDebug(String.format("<%s> TFC2.0 Consent Data is not available because it is not relevant for this measurement system.", this.getType().state));
            return null;
        }

        return activeSession.getConsentString();
    }

    public String getCustomerData() {
        // Returns an empty string, not null, when the session is not active.
        if(isActive()) {
            return getCustomerDataInternal();
        }
        else {
            Logger.logFailure(String.format("<%s> Can't get customer data because IOLSession has not been initialised or has been terminated.", this.getType().state));
            return "";
        }
    }

    public String getOfferIdentifier() {
        String clientKey = "";
        // The offer identifier is the controller's client key; an empty string is returned when
        // the session is not active.
        if(isActive()) {
            clientKey = activeSession.getClientKey();
        }
        else {
            Logger.logFailure(String.format("<%s> Can't get offerIdentifier because IOLSession has not been initialised or has been terminated.", this.getType().state));
        }
        return clientKey;
    }

    public abstract IOLSessionType getType();

    /**
     * Initialise IOLSession without a context; the application must have been set before.
     *
     * @param offerIdentifier The IO offer identifier
     * @param hybridIdentifier The IO hybrid identifier
     * @param customerData The CP customer data
     * @param deviceIDsEnabled Enable/disable deviceIDs
     * @param privacySetting Set specific privacy settings for this session
     */
    public abstract void initIOLSession(String offerIdentifier,
                        String hybridIdentifier,
                        String customerData,
                        boolean deviceIDsEnabled,
                        IOLSessionPrivacySetting privacySetting);

    /**
     * Initialise IOLSession without a context; the application must have been set before.
     *
     * @param offerIdentifier The IO offer identifier
     * @param hybridIdentifier The IO hybrid identifier
     * @param customerData The CP customer data
     * @param debugModeEnabled Enable/disable debug mode (Logging)
     * @param deviceIDsEnabled Enable/disable deviceIDs
     * @param privacySetting Set specific privacy settings for this session
     */
    public abstract void initIOLSession(String offerIdentifier,
                        String hybridIdentifier,
                        String customerData,
                        boolean debugModeEnabled,
                        boolean deviceIDsEnabled,
                        IOLSessionPrivacySetting privacySetting);

    /**
     *
     * A thin kind of initialisation without hybrid identifier or CP customer data.
     *
     * @param offerIdentifier The IO offer identifier
     * @param deviceIDsEnabled Enable/disable deviceIDs
     * @param privacySetting Set specific privacy settings for this session
     */
    public abstract void initIOLSession(String offerIdentifier,
                                        boolean deviceIDsEnabled,
                                        IOLSessionPrivacySetting privacySetting);

    /**
     * Initialise IOLSession.
     *
     * @param context          An accessible application context
     * @param offerIdentifier  The IO offer identifier
     * @param hybridIdentifier The IO hybrid identifier
     * @param customerData     The CP customer data
     * @param deviceIDsEnabled Enable/disable deviceIDs
     * @param privacySetting   Set specific privacy settings for this session
     */
    public abstract void initIOLSession(Context context,
            String offerIdentifier,
            String hybridIdentifier,
            String customerData,
            boolean deviceIDsEnabled,
            IOLSessionPrivacySetting privacySetting);

    /**
     * Initialise IOLSession.
     *
     * @param context          An accessible application context
     * @param offerIdentifier  The IO offer identifier
     * @param hybridIdentifier The IO hybrid identifier
     * @param customerData     The CP customer data
     * @param debugModeEnabled Enable/disable debug mode (Logging)
     * @param deviceIDsEnabled Enable/disable deviceIDs
     * @param privacySetting   Set specific privacy settings for this session
     */
    public abstract void initIOLSession(Context context,
            String offerIdentifier,
            String hybridIdentifier,
            String customerData,
            boolean debugModeEnabled,
            boolean deviceIDsEnabled,
            IOLSessionPrivacySetting privacySetting);

    /**
     * A thin kind of initialisation without hybrid identifier or CP customer data.
     *
     * @param context          An accessible application context
     * @param offerIdentifier  The IO offer identifier
     * @param deviceIDsEnabled Enable/disable deviceIDs
     * @param privacySetting   Set specific privacy settings for this session
     */
    public abstract void initIOLSession(Context context,
                                        String offerIdentifier,
                                        boolean deviceIDsEnabled,
                                        IOLSessionPrivacySetting privacySetting);

    /**
     * Shared implementation behind the public init overloads; synchronized per session instance.
     * The first call creates the controller, and later calls update consent and privacy on the
     * existing one and require the same identifiers.
     */
    public synchronized void initIOLSessionInternal(Context context,
                                   IOLSessionType sessionType,
                                   String offerIdentifier,
                                   String hybridIdentifier,
                                   String customerData,
                                   boolean debugModeEnabled,
                                   boolean deviceIDsEnabled,
                                   IOLSessionPrivacySetting privacySetting) {

        // A context is only required when neither init(Context) nor an earlier initialisation has
        // stored the application; later calls may pass null.
        if (application == null) {
            if (context == null) {
                throw new IllegalArgumentException("The context must not be null when initializing IOLSession. Either Provide the ApplicationContext or call IOLSession.init(Context) first.");
            }
            application = (Application) context;
        }

        // Must follow the application assignment above, since registration calls into the stored
        // application.
        registerLifecycleCallbacks();

        Logger.setAppContext(application);

        // All three inputs are sanitised first so that the identifier comparison below uses the
        // same cleaned values that the controller was created with.
        String offer_identifier = ParameterSanitizer.sanitizeLogged(offerIdentifier, "offerIdentifier", ParameterSanitizer.ValidationMode.LENGTH);
        String hybrid_identifier = ParameterSanitizer.sanitizeLogged(hybridIdentifier, "hybridIdentifier", ParameterSanitizer.ValidationMode.LENGTH);
        String customer_data = ParameterSanitizer.sanitizeLogged(customerData, "customerData", ParameterSanitizer.ValidationMode.LENGTH);

        if(activeSession == null) {
            activeSession = new IOLSessionController(application, sessionType, offer_identifier, hybrid_identifier, customer_data, privacySetting);
            Logger.logInfo(String.format("IOLSession with IOLSessionType %s initialized", sessionType));
            Logger.logDebug("DaltaLix library version: 2.3.1(646)");
            Logger.logDebug("DaltaLix build type: release");
        }
        else {
            // Consent and privacy settings are applied before the identifier check, so a call that
            // then throws has already updated them.
            activeSession.setCustomConsent(customer_data);
            activeSession.privacySettingChanged(privacySetting);

            // TextUtils.equals treats two nulls as equal, so a session first created without a
            // hybrid identifier can be re-initialised without one.
            if(!TextUtils.equals(offer_identifier, activeSession.getClientKey()) || !TextUtils.equals(hybrid_identifier, activeSession.getEndpointUrl())) {
                throw new IllegalArgumentException("offerIdentifier or hybridIdentifier must not change");
            }
        }

        // Static flags set on every call, including re-initialisation, so the most recent call
        // from either session wins.
        setDeviceIDsEnabled(deviceIDsEnabled);

        setDebugModeEnabled(debugModeEnabled);

        // Runs on both first initialisation and re-initialisation, after all settings above are in
        // place.
        activeSession.startSession();

        notifyInitialised();
    }

    /**
     * False both before initialisation and after terminateSession.
     */
    public boolean isActive() {
        return activeSession != null && activeSession.isSessionActive();
    }

    /**
     * Must only be called after initialisation; activeSession is used here without a null check.
     */
    public boolean isAutomaticProcessEnabled() {
        return activeSession.isTcfEnabled();
    }

    public void logEvent(IOLEvent event) {
        if(isActive()) {
            activeSession.logEvent(event);
        }
        else {
            // Logged at debug level, unlike the failure logs of the other accessors.
            Logger.logDebug(String.format("<%s> Can't log event \"%s.%s\" because IOLSession has not been initialised or has been terminated.", this.getType().state, event.identifier, event.state));
        }
    }

    public String getHybridIdentifier() {
        String endpoint = "";
        if(isActive()) {
            endpoint = activeSession.getEndpointUrl();
        }
        else {
            Logger.logFailure(String.format("<%s> Can't get hybridIdentifier because IOLSession has not been initialised or has been terminated.", this.getType().state));
        }
        return endpoint;
    }

    public IOLSessionPrivacySetting getPrivacySetting() {
        // Stays null when the session is not active.
        IOLSessionPrivacySetting privacySetting = null;
        if(isActive()) {
            privacySetting = activeSession.getPrivacySetting();
        }
        else {
            Logger.logFailure(String.format("<%s> Can't get privacySetting because IOLSession has not been initialised or has been terminated", this.getType().state));
        }
        return privacySetting;
    }

    public void requestMultiIdentifier(MultiIdentifierCallback callback) {
        if(isActive()) {
            // Whether and when the callback runs is decided by the controller; nothing is called
            // back when the session is not active.
            activeSession.fetchMultiIdentifier(callback);
        }
        else {
            Logger.logFailure(String.format("<%s> Can't get requestMultiIdentifier because IOLSession has not been initialised or has been terminated.", this.getType().state));
        }
    }

    /**
     * Sends the events logged so far.
     */
    public void sendLoggedEvents() {
        if(isActive()) {
            activeSession.flushEvents();
        }
        else {
            Logger.logFailure(String.format("<%s> Can't sendLoggedEvents because IOLSession has not been initialised or has been terminated.", this.getType().state));
        }
    }

    /**
     * Sets the callback that receives the config version of this session. Does nothing if the session has not been initialised.
     *
     * @param callback {@link IOLSession.ConfigVersionCallback ConfigVersionCallback} to be called with the config version
     */
    public void setConfigReadyCallback(ConfigVersionCallback callback) {
        // A callback set before initialisation is dropped, not stored for later.
        if(activeSession != null) {
            activeSession.setConfigVersionCallback(callback);
        }
    }

    /**
     *
     * Use this to manually set a custom consent string.
     * For OEWA sessions nothing happens. Null, empty or invalid values fall back to the default consent.
     *
     * @param customConsent: Custom consent bitstring.
     */
    public void setCustomConsent(String customConsent) {

        // Checks only that a controller exists, not that the session is active, so consent can be
        // changed on a terminated session.
        if(activeSession == null) {
            Logger.logWarning(String.format("<%s> Consent could not be set because the session is not active. Please start session first.", this.getType().state));
            return;
        }
        else if(getType() == IOLSessionType.OEWA) {
            // Consent is not relevant for OEWA measurement
            Logger.logDebug(String.format("<%s> TFC2.0 Consent Data will be ignored as it is not relevant for this measurement system.", this.getType().state));
            return;
        }
        else if(customConsent == null) {
            // Null, empty and invalid values all store the same default consent string instead of
            // leaving the previous value in place.
            Logger.logWarning("Consent cannot be set to null, using default consent.");
            activeSession.setConsentString("0000000000");
            return;
        }

        if(customConsent.length() == 0) {
            Logger.logWarning("Custom consent is empty, using default consent.");
            activeSession.setConsentString("0000000000");
            return;
        }

        // Validity is decided by the controller.
        if(!activeSession.isValidCustomConsent(customConsent)) {
            Logger.logFailure(String.format("<%s> Not a valid IO TCF consent, using default consent. Please check IO specification.", this.getType().state));
            activeSession.setConsentString("0000000000");
            return;
        }

        activeSession.setConsentString(customConsent);

        // The custom consent is stored either way; this branch only changes the log when the
        // controller already has a TCF consent and TCF is enabled.
        if(activeSession.isTcfEnabled() && activeSession.getTcfConsent() != null) {
            Logger.logFailure(String.format("<%s> Valid TCF2.0 consent is present, custom consent %s has been saved but will be ignored.", this.getType().state, customConsent));
        }
        else {
            Logger.logDebug(String.format("<%s> Custom consent set to %s.", this.getType().state, customConsent));
        }
    }

    /**
     * Restarts an initialised session that is not running.
     */
    public synchronized void startSession() {
        // Only restarts a session that was initialised and later stopped; calling it before
        // initialisation or while running only logs.
        if(activeSession != null && !activeSession.isSessionActive()) {
            activeSession.restartSession();
        }
        else {
            Logger.logFailure(String.format("<%s> Can't startSession because IOLSession has not been initialised or is already running.", this.getType().state));
        }
    }

    /**
     * Use this function to terminate the session.
     */
    public void terminateSession() {
        // After termination isActive() is false, so most accessors return fallbacks until
        // startSession restarts the controller.
        if(isActive()) {
            activeSession.terminateSession();
        }
        else {
            Logger.logFailure(String.format("<%s> Can't terminate because IOLSession has not been initialised or has already been terminated.", this.getType().state));
        }
    }

    /**
     * Single named looper thread whose handler runs the SafeRunnables posted through
     * postRunnableStatic.
     */
    public final static class TrackingThread extends HandlerThread {

        /**
         * Assigned in start() from this thread's own looper, or lazily in getHandler() if a post
         * comes before start.
         */
        private Handler handler;

        public TrackingThread() {
            super("TrackingThread");
        }

        private Handler getHandler() {
            if(handler == null) {
                // Binds to the looper of the thread calling post2, not this thread's looper, when
                // start has not yet assigned the handler.
                handler = new Handler(Looper.myLooper());
            }
            return handler;
        }

        /**
         * Synchronized on this thread object, so concurrent posts do not race on the lazy handler
         * creation.
         */
        public synchronized void post2(SafeRunnable r) {
            getHandler().post(r);
        }

        public boolean isRunning() {
            // Also true after the thread has finished, since a terminated thread is no longer in
            // state NEW.
            return isAlive() || getState() != Thread.State.NEW;
        }

        @Override
        public void start() {
            try {
                super.start();
                // getLooper on a HandlerThread waits until the started thread has prepared its
                // looper, so the handler is bound to this thread.
                handler = new Handler(getLooper());
            }
            catch (IllegalThreadStateException e) {
                Logger.logWarning("Please report the following stacktrace to DaltaLix.\n");
                Logger.logWarning(toString() + " TrackingThread has already been started. This is not intended use and should not happen.\n");
                Logger.logWarning("DaltaLix library version 2.3.1(646)\n");
            }
            catch (Exception e) {
                // Other failures are swallowed and only printed in debug mode, which leaves the
                // handler unassigned.
                if(isDebugModeEnabled()) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public String toString() {
            // Adds the thread state to the default description, as used in the double-start
            // warning.
            return super.toString() + "_STATE[" + getState() + "]";
        }
    }

    /**
     * Receives the controller's config description once the controller provides it; registered
     * through setConfigReadyCallback.
     */
    public interface ConfigVersionCallback {
        void onConfig(String config);
    }

    /**
     * Receives the multi identifier from requestMultiIdentifier; with requestMultiIdentifierForAll
     * it may be invoked once per active session.
     */
    public interface MultiIdentifierCallback {
        void onMultiIdentifier(final String multiIdentifier);
    }
}
