/*
 * Gives each account id one tracker that turns tracked events into requests and queues them for a
 * background worker. Static maps, guarded by allTrackerLock, hold the trackers and their init
 * configs, and getTracker creates a tracker on first use. Every public track call ends in the
 * synchronized track method. It first runs deferred internal events such as session renewal and
 * worker start, then checks install attribution once per instance, then applies the per-session
 * request cap. After that the packager builds the requests, which are offered to a bounded queue
 * that a maintenance task created from the same queue reads. Config holds the mode, protocol and
 * server settings that the network client, packager and preference store are built with.
 */
package de.melrorex.tracking.mobile.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Instances come from getTracker and stay registered until close; internal events, session and
 * queue changes are serialized on trackerLock.
 */
public final class Tracker implements Closeable {
    /**
     * Per-tracker settings, with setters that return this so the constructor can chain them; it
     * keeps a back-reference to its tracker so errorTracking and id can reach tracker state.
     */
    public static class Config {
        public enum Mode {
            /**
             * In buildUrl only SANDBOX picks the sandbox hosts; PRODUCTION and OFF both resolve to
             * the production hosts there.
             */
            PRODUCTION, SANDBOX, OFF;

            @Override
            public String toString() {
                return name();
            }

            public static Mode defaultMode() {
                return PRODUCTION;
            }
        }

        public enum Protocol {
            /**
             * buildUrl maps these to the lowercase schemes "http" and "https".
             */
            HTTP, HTTPS;

            @Override
            public String toString() {
                return name();
            }

            public static Protocol defaultProtocol() {
                return HTTPS;
            }
        }

        public final Context context;
        /**
         * errorTracking uses tracker.exceptionHandler through this reference, so that handler must
         * exist before errorTracking is first called.
         */
        public final Tracker tracker;
        public boolean autoLocationEnabled = true;

        /**
         * The initial value does not touch the log level; only the mode(Mode) setter changes it.
         */
        public Mode mode = Mode.PRODUCTION;
        public Protocol protocol = Protocol.defaultProtocol();
        /**
         * Base URL that takes the requests in place of the placeholder hosts of buildUrl (the
         * local replacement server); null keeps the built URL.
         */
        public String server = null;

        public Config(Context context, Tracker tracker) {
            this.context = context;
            this.tracker = tracker;
        }

        public static Context getContext(Config config) {
            return config.context;
        }

        public synchronized Config autoLocationTracking(boolean value) {
            autoLocationEnabled = value;
            return this;
        }

        public synchronized boolean autoLocationTracking() {
            return autoLocationEnabled;
        }

        public synchronized Config errorTracking(boolean value) {
            // Needs tracker.exceptionHandler to be non-null, which is why the Tracker constructor
            // creates it before building Config.
            tracker.exceptionHandler.setEnabled(value);
            return this;
        }

        public String id() {
            return tracker.getId();
        }

        /**
         * Log.setLevel is static, so the level applies to the whole process and not just this
         * config; the constructor calls this after mode(), so the configured level replaces the
         * one set by the mode.
         */
        public Config logLevel(int level) {
            Log.setLevel(level);
            return this;
        }

        public synchronized Mode mode() {
            return mode;
        }

        /**
         * Sets the global log level before storing the mode: OFF and SANDBOX set 2, PRODUCTION
         * sets 5. A null mode makes the switch itself throw NullPointerException, and because the
         * field is assigned after the switch, any throw leaves the previous mode in place.
         */
        public synchronized Config mode(Mode outputMode) {
            switch (outputMode) {
                case OFF:
                    LOG.warn("OFF mode active (setting global log level to VERBOSE: this mode is for testing purposes only.");
                    Log.setLevel(2);
                    break;

                case SANDBOX:
                    LOG.warn("SANDBOX mode active (setting global log level to VERBOSE): this mode is for testing purposes only");
                    Log.setLevel(2);
                    break;

                case PRODUCTION:
                    LOG.info("PRODUCTION mode active (setting log level to WARN)");
                    Log.setLevel(5);
                    break;

                default:
                    throw new IllegalArgumentException("Argument (outputMode) cannot be null.");
            }

            mode = outputMode;

            return this;
        }

        public synchronized Protocol protocol() {
            return protocol;
        }

        public synchronized Config protocol(Protocol protocol) {
            if (protocol == null) {
                throw new IllegalArgumentException("Argument (protocol) cannot be null");
            }
            this.protocol = protocol;
            return this;
        }

        public Context getContext() {
            return context;
        }

        /**
         * Null restores the URLs from buildUrl; a non-null value is used by serverUrl as a prefix.
         */
        public synchronized Config server(String server) {
            this.server = server;
            return this;
        }

        /**
         * The url with its scheme and host replaced by server, path and query kept.
         */
        public synchronized String serverUrl(String url) {
            if (server == null) {
                return url;
            }
            return server + url.substring(url.indexOf('/', url.indexOf("://") + 3));
        }

    }

    /**
     * Equality and hash use only the type, so two events of the same type match whatever their
     * timestamps; addToInternalQueue and processInternalEvents rely on this to keep one pending
     * event per type.
     */
    public static class InternalEvent {
        public final InternalEventType type;
        public final long timestamp;

        /**
         * Stamps the current wall-clock time; processInternalEvents measures the age of
         * AUTO_DETECTED_APP_START from it.
         */
        private InternalEvent(InternalEventType type) {
            this(type, System.currentTimeMillis());
        }

        public InternalEvent(InternalEventType type, long timestamp) {
            this.type = type;
            this.timestamp = timestamp;
        }

        public static InternalEventType getType(InternalEvent event) {
            return event.type;
        }

        public static long getTimestamp(InternalEvent event) {
            return event.timestamp;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            InternalEvent that = (InternalEvent) o;
            return type == that.type;
        }

        @Override
        public int hashCode() {
            return type != null ? type.hashCode() : 0;
        }
    }

    public enum InternalEventType {
        RENEW_SESSION, INIT_WORKER_THREAD, AUTO_DETECTED_APP_START;

        /**
         * Each call makes a new event stamped with the current time.
         */
        public final InternalEvent toEvent() {
            return new InternalEvent(this);
        }

        public static InternalEvent createEvent(InternalEventType type) {
            return type.toEvent();
        }
    }

    /**
     * Guards both maps and the current search fields below; getTracker constructs trackers while
     * holding it.
     */
    public static final Object allTrackerLock;
    /**
     * Raw maps: initConfigsById maps account id to TrackerInitConfig, and trackersById maps
     * account id to Tracker.
     */
    public static final Map initConfigsById;
    public static final Map trackersById;

    /**
     * Process-wide search state shared by all trackers, replaced together by setCurrentSearch.
     */
    public static SearchInfo.Query currentQuery;
    public static SearchInfo.Result currentResult;

    public static final Log LOG = Log.forClass(Tracker.class);

    static {
        allTrackerLock = new Object();
        initConfigsById = new HashMap();
        trackersById = new HashMap();
        currentQuery = null;
        currentResult = null;
    }

    public static String buildUrl(Request request, Config.Mode mode) {
        String placeholder = null;

        if (mode == Config.Mode.SANDBOX) {
            switch (request.type) {
                case WA:
                    placeholder = "[#PROT#]://analytics-sandbox.tracker.example/track/track.html?[#PARAM#]";
                    break;

                case WPT:
                    placeholder = "[#PROT#]://pixel-sandbox.tracker.example/wwa.gif?[#PARAM#]";
                    break;

                default:
                    throw new RuntimeException("Unknown request type");
            }
        } else {
            switch (request.type) {
                case WA:
                    placeholder = "[#PROT#]://analytics.tracker.example/track/track.html?[#PARAM#]";
                    break;

                case WPT:
                    placeholder = "[#PROT#]://pixel.tracker.example/wwa.gif?[#PARAM#]";
                    break;

                default:
                    throw new RuntimeException("Unknown request type");
            }
        }

        String proto = null;

        // Any request type or protocol outside the listed cases throws RuntimeException instead of
        // producing a partial URL.
        switch (request.protocol) {
            case HTTP:
                proto = "http";
                break;

            case HTTPS:
                proto = "https";
                break;

            default:
                throw new RuntimeException("Unknown protocol");
        }

        return placeholder
                .replace("[#PROT#]", proto)
                .replace("[#ACID#]", request.id)
                .replace("[#PARAM#]", request.parameters);
    }

    /**
     * Builds the snapshot under allTrackerLock, so the query and result read belong to the same
     * setCurrentSearch call.
     */
    public static SearchInfo getCurrentSearch(boolean clear) {
        synchronized (allTrackerLock) {
            return new SearchInfo.Builder(currentQuery, currentResult).build(clear);
        }
    }

    /**
     * Returns the registered tracker for the id or creates one. A config registered with
     * setTrackerConfig takes precedence, and the context is used only when neither a tracker nor a
     * config exists. Example: getTracker("a", null) before any setup throws NullPointerException.
     * The constructor runs under the lock, so a SecurityException from it leaves nothing
     * registered.
     */
    public static Tracker getTracker(String id, Context context) {
        synchronized (allTrackerLock) {
            if (id == null) {
                throw new NullPointerException("Account id must not be null.");
            }

            if (id.length() == 0) {
                throw new IllegalArgumentException("Account id must not be empty.");
            }

            Tracker instance = (Tracker) trackersById.get(id);

            if (instance == null) {
                TrackerInitConfig initConfig = (TrackerInitConfig) initConfigsById.get(id);

                if (initConfig == null) {
                    if (context != null) {
                        initConfig = TrackerInitConfig.createDefault(context, id);
                    } else {
                        throw new NullPointerException("Tracker not initialized and provided context is null.");
                    }
                }

                instance = new Tracker(initConfig, new DefaultNetworkClient.DefaultNetworkClientFactory(), new DefaultQueueMaintenanceTask.DefaultQueueMaintenanceTaskFactory());

                // Stored under the init config's own id, the same key close later removes.
                trackersById.put(initConfig.getId(), instance);
            }

            return instance;
        }
    }

    /**
     * Registers the init config for the id; getTracker uses it when it creates the tracker.
     */
    public static void setTrackerConfig(String id, TrackerInitConfig config) {
        synchronized (allTrackerLock) {
            initConfigsById.put(id, config);
        }
    }

    public static void setCurrentSearch(SearchInfo.Query query) {
        synchronized (allTrackerLock) {
            // The nested lock is re-entrant; this overload clears any previous result by passing
            // null.
            setCurrentSearch(query, null);
        }
    }

    public static void setCurrentSearch(SearchInfo.Query query, SearchInfo.Result result) {
        synchronized (allTrackerLock) {
            currentQuery = query;
            currentResult = result;
        }
    }

    /**
     * When false, the worker methods return at once and no worker thread is started here, but
     * track still offers requests to the queue.
     */
    public final boolean workerEnabled;

    public final Object trackerLock = new Object();

    public final Config config;
    public final NetworkClient network;
    public final PrefDataSource prefDataSource;

    public final Lifecycle lifecycle = new Lifecycle();
    public final RequestPackager packager;
    public final String trackerId;
    /**
     * Holds at most 500 requests; track uses non-blocking offer, so once the queue is full further
     * requests are logged and dropped.
     */
    public final BlockingQueue queue = new ArrayBlockingQueue(500);
    public QueueMaintenanceTask queueMaintenanceTask = null;
    /**
     * Replaced by initWorkerThread each time the worker is restarted; the old thread is
     * interrupted and joined first.
     */
    public Thread queueMaintenanceThread = null;
    public final QueueMaintenanceTask.QueueMaintenanceTaskFactory queueMaintenanceTaskFactory;
    public final NetworkClient.NetworkClientFactory networkClientFactory;
    public ExceptionHandler exceptionHandler = null;
    /**
     * Pending internal events guarded by trackerLock; addToInternalQueue keeps at most one per
     * type.
     */
    public List internalEvents = new ArrayList();

    public Tracker(TrackerInitConfig initConfig, NetworkClient.NetworkClientFactory nwf, QueueMaintenanceTask.QueueMaintenanceTaskFactory qmf) {
        // A null factory falls back to the default implementation, so tests can inject
        // replacements while getTracker always passes defaults.
        this.queueMaintenanceTaskFactory = (qmf != null) ? qmf : new DefaultQueueMaintenanceTask.DefaultQueueMaintenanceTaskFactory();
        this.networkClientFactory = (nwf != null) ? nwf : new DefaultNetworkClient.DefaultNetworkClientFactory();

        // Checked before any tracker state is set, so a missing permission aborts construction
        // entirely.
        if (!AndroidUtil.hasNetworkStatePermission(initConfig.getContext())) {
            throw new SecurityException("Need network state permission");
        }

        trackerId = initConfig.getId();
        // Must precede Config construction because Config.errorTracking dereferences it.
        exceptionHandler = new ExceptionHandler(this);

        config = new Config(initConfig.getContext(), this);
        config
                .mode(initConfig.getMode())
                .errorTracking(initConfig.isErrorTrackingEnabled())
                .autoLocationTracking(initConfig.isAutoLocationTrackingEnabled())
                .protocol(initConfig.getProtocol())
                .logLevel(initConfig.getLogLevel());

        this.workerEnabled = initConfig.isWorkerThreadEnabled();
        // The network client, packager and preference store are all built from the fully
        // configured Config, so the chain above must run first.
        network = networkClientFactory.create(config);
        packager = new RequestPackager(config);
        prefDataSource = new PrefDataSource(config);

        // Session renewal and worker start are only queued here; they run at the start of the
        // first track call, through processInternalEvents.
        addToInternalQueue(InternalEventType.createEvent(InternalEventType.RENEW_SESSION));
        addToInternalQueue(InternalEventType.createEvent(InternalEventType.INIT_WORKER_THREAD));
    }

    /**
     * Interrupts the worker and waits for it to end; this returns only once the task reacts to the
     * interrupt.
     */
    public void stopWorkerThread() throws InterruptedException {
        if (!workerEnabled || queueMaintenanceThread == null || !queueMaintenanceThread.isAlive()) {
            return;
        }

        queueMaintenanceThread.interrupt();
        queueMaintenanceThread.join();
    }

    /**
     * Builds error-event requests and appends them to a file in the app's files directory named by
     * the MD5 hash of the tracker id, so every tracker for the same account writes to the same
     * file. If MD5 is unavailable nothing is written.
     */
    public void persistFailedRequests(ErrorInfo error) {
        RequestPackager.Result res = packager.buildRequests(TrackableEvent.EVENT_ERROR, null, null, null, null, error, false, null);

        List<Request> requests = res.getRequests();

        if (!requests.isEmpty()) {
            String hash = null;

            try {
                hash = Util.getMD5Hash(config.id());
            } catch (NoSuchAlgorithmException e) {
                LOG.debug("Error obtaining hash from id", e);
                return;
            }

            File outputFile = new File(config.getContext().getFilesDir(), hash);
            PersistQueueHandler pqh = new PersistQueueHandler(outputFile);

            try {
                for (Request request : requests) {
                    pqh.add(request);
                }
            } catch (IOException e) {
                LOG.debug("Error processing pesistent queue", e);
            } finally {
                try {
                    pqh.close();
                } catch (IOException e) {
                    LOG.debug("Error closing persisten queue handler: " + outputFile.getAbsolutePath(), e);
                }
            }
        }
    }

    /**
     * Always records the previous version; the referrer and install-begin timestamp are added only
     * when conversion data exists. The event then goes through the full track path.
     */
    public void trackAppInstall(PrefDataSource.ConversionData conversionData, String prevAttr) {
        Attributes.Builder builder = new Attributes.Builder()
                .install.previousVersion(prevAttr);

        if (conversionData != null) {
            builder.install.referrer(conversionData.referrer)
                    .install.installBeginTimestamp(conversionData.ts);
        }

        track(new TrackableEvent("AppInstall", TrackableEvent.TYPE_ACTION), null, null, null, builder.build(), null, false, null);
    }

    /**
     * Because equality is by type, remove drops any pending event of the same type and add appends
     * the new one at the end. Example: [RENEW_SESSION, INIT_WORKER_THREAD] plus RENEW_SESSION
     * becomes [INIT_WORKER_THREAD, RENEW_SESSION] with the newer timestamp.
     */
    public void addToInternalQueue(InternalEvent event) {
        synchronized (trackerLock) {
            internalEvents.remove(event);
            internalEvents.add(event);
        }
    }

    /**
     * Called on each accepted track call, so a worker that has died is recreated before new
     * requests are queued.
     */
    public void assureWorkerThreadRunning() {
        if (workerEnabled && (queueMaintenanceThread == null || !queueMaintenanceThread.isAlive())) {
            LOG.debug("Worker thread was dead. Restarting");
            initWorkerThread();
        }
    }

    @Override
    public void close() throws IOException {
        try {
            // In finally, the tracker is unregistered even when waiting for the worker is
            // interrupted, so a later getTracker builds a fresh instance.
            stopWorkerThread();
        } catch (InterruptedException e) {
            throw new IOException("Interrupted while closing resource");
        } finally {
            synchronized (allTrackerLock) {
                // trackers are registered under their account id
                trackersById.remove(trackerId);
            }
        }
    }

    /**
     * Only "userid", which returns the device id, and "sessionid", which returns the packager's
     * session id, are recognized; a null or any other key logs at debug level and returns null.
     */
    public String get(String key) {
        if (key != null) {
            if (key.equals("userid")) {
                return DeviceUuidProvider.getInstance().getDeviceId(config.getContext());
            } else if (key.equals("sessionid")) {
                return packager.getSessionId();
            }
        }

        if (LOG.isDebugEnabled()) {
            LOG.debug("get: %s is no valid key, returning null", key);
        }

        return null;
    }

    public String getDeviceDebugToken() {
        return packager.getDeviceDebugToken();
    }

    public String getId() {
        return trackerId;
    }

    /**
     * Replaces any live worker: it interrupts and joins the old thread, then starts a new task
     * from the factory. The new task receives the same queue, network and config, so queued
     * requests carry over across restarts. If the join is interrupted, the error is logged and a
     * new thread is still started.
     */
    public void initWorkerThread() {
        if (!workerEnabled) {
            return;
        }

        if (queueMaintenanceThread != null && queueMaintenanceThread.isAlive()) {
            queueMaintenanceThread.interrupt();

            try {
                queueMaintenanceThread.join();
            } catch (InterruptedException e) {
                LOG.error("Interrupted while waiting for worker thread to exit", e);
            }

            LOG.debug("The worker-thread is dead. Long live the worker-thread.");
        }

        queueMaintenanceTask = queueMaintenanceTaskFactory.create(queue, network, config);

        DaemonThreadFactory factory = new DaemonThreadFactory("Worker-Thread");
        queueMaintenanceThread = factory.newThread(queueMaintenanceTask);
        queueMaintenanceThread.start();
    }

    /**
     * Caps each session at 500 requests, as counted by the network client's statistics. Once the
     * cap is reached, tracking stays off until more than 30 minutes (1,800,000 ms) have passed
     * since the last response. Example: 500 requests with the last response 10 minutes ago returns
     * false. After 31 minutes it returns true and queues RENEW_SESSION, which runs at the next
     * track call because the current call has already processed its internal events.
     */
    public boolean isNotTemporaryDisabled() {
        synchronized (trackerLock) {
            NetworkClient.Statistics statistics = network.getStatistics();

            int maxPerSession = 500;

            if (statistics.requestCount >= maxPerSession) {
                if (System.currentTimeMillis() - statistics.lastResponseTs > 30 * 60 * 1000) {
                    addToInternalQueue(InternalEventType.createEvent(InternalEventType.RENEW_SESSION));
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
    }

    public void processConversion() {
        // Set before any work and never reset, so this runs once per tracker instance. It also
        // stops the track call inside trackAppInstall from re-entering this method.
        final boolean alreadyProcessed = conversionProcessed.getAndSet(true);

        if (!alreadyProcessed) {
            final String prevAttr = prefDataSource.getAttribution();

            final PrefDataSource.ConversionData conversionData = prefDataSource.consumeConversion();

            PackageInfo pInfo = AndroidUtil.getPackageInfo(config.getContext());

            // The flag is already set, so an unreadable version is not retried for this instance.
            if (pInfo == null || pInfo.versionName == null) {
                LOG.verbose("AppInstall: cannot access application version string.");
                return;
            }

            // A first install has a null stored attribution, which never equals the version name,
            // so it is handled here; an unchanged version skips all tracking.
            if (!pInfo.versionName.equals(prevAttr)) {
                final String nuAttr = pInfo.versionName;

                if (conversionData != null) { // found from preferences
                    if (LOG.isInfoEnabled()) {
                        LOG.info("AppInstall: %s -> %s",
                                ((prevAttr != null) ? prevAttr : "N/A"),
                                pInfo.versionName
                        );
                    }

                    if (LOG.isDebugEnabled()) {
                        LOG.debug("AppInstall: %s", conversionData);
                    }

                    // With stored conversion data the attribution is saved first and the install
                    // is tracked synchronously within the current track call.
                    prefDataSource.setAttribution(pInfo.versionName);
                    trackAppInstall(conversionData, prevAttr);
                } else { // consult google play

                    // The install referrer lookup is asynchronous, so the install is tracked later
                    // from the callback, and that track call takes trackerLock on its own.
                    final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(config.getContext()).build();

                    referrerClient.startConnection(new InstallReferrerStateListener() {
                        @Override
                        public void onInstallReferrerSetupFinished(int responseCode) {
                            if (Config.getContext(config) == null) {
                                return;
                            }

                            // OK handles itself and returns. The four listed failure codes fall
                            // through to the end, which ends the connection and tracks the install
                            // without referrer data but stores no attribution. Any other code ends
                            // the connection without tracking.
                            switch (responseCode) {
                                case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                                    LOG.debug("InstallReferrer: Response.FEATURE_NOT_SUPPORTED");
                                    break;

                                case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                                    LOG.debug("InstallReferrer: Response.DEVELOPER_ERROR");
                                    break;

                                case InstallReferrerClient.InstallReferrerResponse.OK:
                                    LOG.debug("InstallReferrer: Response.OK");

                                    final PrefDataSource.ConversionData conversionData;

                                    try {
                                        ReferrerDetails referrerDetails = referrerClient.getInstallReferrer();

                                        String referrerUrl = referrerDetails.getInstallReferrer();
                                        long referrerTs = referrerDetails.getInstallBeginTimestampSeconds();

                                        long lastTs = prefDataSource.getConversionTs();

                                        // Only a referrer newer than the last processed one
                                        // counts. Example: a stored 1000 and a referrer at 1000
                                        // give null data, and the install is still tracked without
                                        // referrer fields.
                                        if (referrerTs > lastTs) {
                                            conversionData = new PrefDataSource.ConversionData(referrerTs, referrerUrl);

                                            if (LOG.isInfoEnabled()) {
                                                LOG.debug("AppInstall: %s -> %s",
                                                        (prevAttr != null) ? prevAttr : "N/A",
                                                        nuAttr
                                                );
                                            }
                                        } else {
                                            conversionData = null;
                                        }

                                        // The timestamp and version are stored only after tracking
                                        // succeeds; on RemoteException neither is saved, so a
                                        // later tracker instance tries again.
                                        trackAppInstall(conversionData, prevAttr);
                                        prefDataSource.setConversionProcessedTs(referrerTs);
                                        prefDataSource.setAttribution(nuAttr);
                                    } catch (RemoteException e) {
                                        LOG.error("Exception while retrieving referrer details.", e);
                                    } finally {
                                        referrerClient.endConnection();
                                    }
                                    return;

                                case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                                    LOG.debug("InstallReferrer: Response.SERVICE_UNAVAILABLE");
                                    break;

                                case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
                                    LOG.debug("InstallReferrer: Response.SERVICE_DISCONNECTED");
                                    break;

                                default:
                                    referrerClient.endConnection();
                                    return;
                            }

                            referrerClient.endConnection();
                            trackAppInstall(null, prevAttr);
                        }

                        @Override
                        public void onInstallReferrerServiceDisconnected() {
                            LOG.verbose("InstallReferrer: onInstallReferrerServiceDisconnected()");
                        }
                    });
                }

            }
        }
    }

    /**
     * The list is copied into a LinkedHashSet, which keeps order and drops duplicate types, and is
     * cleared before handling. Re-entrant track calls from lifecycle.onStart therefore find no
     * pending events, and events added during handling wait for the next call.
     */
    public void processInternalEvents() {
        synchronized (trackerLock) {
            Set<InternalEvent> events = new LinkedHashSet(internalEvents);
            internalEvents.clear();

            for (InternalEvent event : events) {
                switch (InternalEvent.getType(event)) {
                    case AUTO_DETECTED_APP_START:
                        // A booked app start is tracked only if it is less than 60 seconds (60,000
                        // ms) old; older bookings are discarded.
                        if (System.currentTimeMillis() - InternalEvent.getTimestamp(event) < 60 * 1000) {
                            LOG.debug("Tracking automatically detected app start previously booked.");
                            lifecycle.onStart();
                        } else {
                            LOG.debug("Ignoring automatically detected app start previously booked (time out exceeded).");
                        }
                        break;
                    // The constructor queues RENEW_SESSION before INIT_WORKER_THREAD, so the first
                    // track call starts a worker in resetSession and then replaces it.
                    case RENEW_SESSION:
                        resetSession();
                        break;
                    case INIT_WORKER_THREAD:
                        initWorkerThread();
                        break;
                }
            }
        }
    }

    /**
     * Drops every pending request, restarts the worker and zeroes the statistics, so the
     * 500-request cap counts again from zero, and the session id is refreshed. Clearing the queue
     * first means the new worker starts with an empty queue.
     */
    public void resetSession() {
        synchronized (trackerLock) {
            LOG.verbose("Reset session");
            queue.clear();
            initWorkerThread();
            network.resetStatistics();
            packager.refreshSession();
        }
    }

    public void setCustomPageAttribute(String name, EventHandle handle) {
        // A null or empty name is silently ignored and nothing is tracked.
        if (name != null && name.length() > 0) {
            track(TrackableEvent.pageAttr(name, null), null, null, null, null, null, false, handle);
        }
    }

    public void setCustomPageAttribute(String name, String value, EventHandle handle) {
        if (name != null && name.length() > 0) {
            track(TrackableEvent.pageAttr(name, value), null, null, null, null, null, false, handle);
        }
    }

    /**
     * Same name rule as the page attribute; session attributes carry no event handle.
     */
    public void setSessionAttribute(String name) {
        if (name != null && name.length() > 0) {
            track(TrackableEvent.sessionAttr(name, null), null, null, null, null, null, false, null);
        }
    }

    public void setSessionAttribute(String name, String value) {
        if (name != null && name.length() > 0) {
            track(TrackableEvent.sessionAttr(name, value), null, null, null, null, null, false, null);
        }
    }

    @Override
    public String toString() {
        return "Tracker(" + config.id() + ")";
    }

    public EventHandle track(TrackableEvent event) {
        return track(event, ((TrackableItem) null), ((String) null), ((SearchInfo) null));
    }

    public EventHandle track(TrackableEvent event, TrackableItem item, String upi, SearchInfo searchInfo) {
        return track(event, item, upi, searchInfo, null);
    }

    public EventHandle track(TrackableEvent event, TrackableItem item, String upi, SearchInfo searchInfo, Attributes attr) {
        List<TrackableItem> itemList = null;

        if (item != null) {
            itemList = new ArrayList<>();
            itemList.add(item);
        }

        return track(event, itemList, upi, searchInfo, attr);
    }

    public EventHandle track(TrackableEvent event, Iterable<TrackableItem> items, String upi, SearchInfo searchInfo, Attributes attr) {
        // Item-view packaging is enabled only when the event itself is an item-view event.
        return track(event, items, upi, searchInfo, attr, null, event.type == TrackableEvent.TYPE_ITEM_VIEW, null);
    }

    /**
     * Runs entirely under trackerLock. Internal events run first, so session renewal and worker
     * start happen before packaging. Install attribution comes next, so a synchronous AppInstall
     * is queued ahead of this event. When the cap blocks tracking, or the packager returns no
     * handle, the default handle is returned, so callers never get null.
     */
    public EventHandle track(TrackableEvent event, Iterable<TrackableItem> items, String upi, SearchInfo searchInfo, Attributes attr, ErrorInfo error, boolean itemViewEnabled, EventHandle handle) {
        synchronized (trackerLock) {
            EventHandle ret = null;

            if (event == null) {
                throw new IllegalArgumentException("Argument (event) cannot be null");
            }

            processInternalEvents();
            // trackAppInstall re-enters track on the same thread; the lock is re-entrant and
            // conversionProcessed is already set, so this does not recurse.
            processConversion();

            if (isNotTemporaryDisabled()) {
                assureWorkerThreadRunning();

                RequestPackager.Result result = packager.buildRequests(event, items, upi, searchInfo, attr, error, itemViewEnabled, handle);

                List<Request> requests = result.getRequests();
                ret = result.getHandle();

                for (Request request : requests) {
                    if (queue.offer(request)) {
                        LOG.verbose("Put request to queue.");
                    } else {
                        LOG.warn("Could not put request to queue.");
                    }
                }
            } else {
                LOG.info("Tracker disabled - no request sent.");
            }

            if (ret == null) {
                ret = DefaultEventHandle.getDefault();
            }

            return ret;
        }
    }

    public EventHandle trackAction(String action) {
        return trackAction(action, null, null, null, null);
    }

    public EventHandle trackAction(String action, TrackableItem item, String upi) {
        return trackAction(action, item, upi, null, null);
    }

    public EventHandle trackAction(String action, TrackableItem item, String upi, SearchInfo searchInfo, Attributes attr) {
        return track(new TrackableEvent(action, TrackableEvent.TYPE_ACTION), item, upi, searchInfo, attr);
    }

    /**
     * Error events always pass itemViewEnabled false and carry the error info to the packager.
     */
    public EventHandle trackError(ErrorInfo errorInfo) {
        return track(new TrackableEvent(TrackableEvent.TYPE_ERROR), null, null, null, null, errorInfo, false, null);
    }

    public EventHandle trackError(String message) {
        return trackError(ErrorInfo.newErrorInfo().setMessage(message).build());
    }

    public EventHandle trackItemView(TrackableItem item, String upi) {
        // A null item leads to a null item list, not an empty one.
        List<TrackableItem> itemList = null;

        if (item != null) {
            itemList = new ArrayList<TrackableItem>();
            itemList.add(item);
        }

        return trackItemView(itemList, upi);
    }

    public EventHandle trackItemView(Iterable<TrackableItem> items, String upi) {
        // Item-view packaging is forced on here, regardless of the event type check used by the
        // shorter track overloads.
        return track(new TrackableEvent(TrackableEvent.TYPE_ITEM_VIEW), items, upi, null, null, null, true, null);
    }

    public EventHandle trackView(final String view) {
        // The cast selects the single-item overload, which turns the null item into a null list.
        return trackView(view, (TrackableItem) null, null, null, null);
    }

    public EventHandle trackView(final String view, Iterable<TrackableItem> items, String upi, SearchInfo searchInfo) {
        return trackView(view, items, upi, searchInfo, null);
    }

    public EventHandle trackView(final String view, TrackableItem item, String upi) {
        return trackView(view, item, upi, null, null);
    }

    public EventHandle trackView(final String view, TrackableItem item, String upi, SearchInfo searchInfo, Attributes attr) {
        return track(new TrackableEvent(view, TrackableEvent.TYPE_VIEW), item, upi, searchInfo, attr);
    }

    public EventHandle trackView(final String view, Iterable<TrackableItem> items, String upi, SearchInfo searchInfo, Attributes attr) {
        return track(new TrackableEvent(view, TrackableEvent.TYPE_VIEW), items, upi, searchInfo, attr);
    }

    /**
     * Belongs to the instance, so a tracker created again after close repeats the attribution
     * check.
     */
    public final AtomicBoolean conversionProcessed = new AtomicBoolean(false);

    public final class Lifecycle {
        /**
         * Also invoked by processInternalEvents for an auto-detected start booked less than 60
         * seconds earlier, in that case from inside a track call.
         */
        public void onStart() {
            LOG.debug("lifecycle: onStart");
            track(TrackableEvent.APP_START);
        }

        public void onStop() {
            LOG.debug("lifecycle: onStop");
            track(TrackableEvent.APP_QUIT);
        }
    }
}
