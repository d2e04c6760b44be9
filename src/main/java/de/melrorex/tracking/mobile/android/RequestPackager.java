/*
 * Turns one tracked event into a list of URL-encoded query strings wrapped in Request objects: one
 * WA request, plus one or more WPT requests when the event carries item data. buildRequests is the
 * entry point. It first gathers shared parameters (app, device, user, location, session, network),
 * then builds per-event maps for search, event, attributes, errors and items and merges them.
 * encodeParams flattens the nested maps into dotted key=value parts and orders them by key
 * priority. Session id, visit count, debug token and upload-timestamp history live in instance
 * fields; refreshSession renews them, and getters read them under the instance monitor. Event ids
 * come from one shared counter.
 */
package de.melrorex.tracking.mobile.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.location.Location;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Builds the parameter maps and request strings for each tracked event and keeps the per-session
 * state those requests carry. An instance is tied to one Tracker.Config, which supplies the
 * Android context, the account id and the protocol for every Request.
 */
public class RequestPackager {

    /**
     * Shared logger, used to report encoding failures, unsupported event handles and oversized
     * item lines.
     */
    public static final Log LOG = Log.forClass(RequestPackager.class);

    /**
     * Shared UTF-8 charset constant; buildAppInfo writes the matching "utf-8" value into every
     * request under "enc".
     */
    public static final Charset CHARSET = Charset.forName("UTF-8");        // NON-NLS

    /**
     * Size allowance that splitItemTrackingData adds for each item line on top of the line's own
     * length when it estimates request size.
     */
    public static int itemSeparatorLength = 9;
    /**
     * Fixed size allowance for one split WPT request before any item lines. splitItemTrackingData
     * adds the lengths of itf, itc and itv to it.
     */
    public static int basePrefixLength = 39;

    public final PrefDataSource prefs;
    public final Tracker.Config config;

    /**
     * When non-null, buildCommonInfo returns this map as is, so none of the app, device or user
     * values are rebuilt. This class never assigns it.
     */
    public Map cachedCommonInfo = null;

    /**
     * Source of the last known location for buildLocationInfo. It is asked for a fresh fix per
     * event and is enabled on session refresh, but only when auto location tracking is configured.
     */
    public final LocationClient locationClient = new LocationClient();

    /**
     * Session start in seconds since the epoch, set by updateSessionTimestampAndId and read under
     * the instance monitor.
     */
    public long sessionTimestamp;
    /**
     * Stored upload timestamps as they were before this session was added. buildLocationInfo sends
     * the positive ones under "_u.ti".
     */
    public long[] sessionTimestampHistory;
    /**
     * Visit counter for this session (stored count plus one), sent as "_u.c".
     */
    public int sessionVisits;
    /**
     * Set to "NA" until the first refreshSession. After that it is the timestamp plus a random
     * suffix; it is sent as "_s".
     */
    public String sessionId;
    /**
     * Also "NA" until refreshSession, then three random hex groups; sent as "ddt".
     */
    public String deviceDebugToken;

    /**
     * Last id handed out by nextEventId. It is volatile so other threads can read it, but every
     * write happens while holding lock.
     */
    public volatile long lastEventId;
    /**
     * Most recent event id for each TrackableEvent.Type, written by nextEventId under lock. This
     * class does not read it.
     */
    public final Map eventIdsByType;
    /**
     * Monitor for event-id allocation only. Session fields use the instance monitor instead.
     */
    public final Object lock = new Object();

    @SuppressWarnings("UnusedDeclaration")
    public long viewTiming;

    /**
     * Starts with placeholder session values and no events, so the first id handed out is 1. A
     * PrefDataSource is created for the persisted visit count and upload timestamps.
     */
    public RequestPackager(final Tracker.Config config) {
        viewTiming = 0;
        sessionId = "NA";            //NON-NLS
        deviceDebugToken = "NA";     //NON-NLS
        lastEventId = 0L;
        this.config = config;
        prefs = new PrefDataSource(config);
        eventIdsByType = new HashMap();
    }

    /**
     * Always reports the bit depth of the RGBA_8888 pixel format, whatever display is passed.
     * buildDeviceInfo uses it as the third part of the "sc" screen string.
     */
    public static int getBitsPerPixel(Display display) {
        PixelFormat pixelFormat = new PixelFormat();
        PixelFormat.getPixelFormatInfo(PixelFormat.RGBA_8888, pixelFormat);
        return pixelFormat.bitsPerPixel;
    }

    /**
     * Ranks a flattened "key=value" part by its key prefix for encodeOrdered: account id first,
     * then session, user id, user timestamps, event timestamp, other event fields. Anything else
     * ranks last. "ev.ti" has to be tested before "ev." because otherwise it would fall into the
     * broader group. For example, "_s=123-abcd" ranks 2 and "ci.md=X" ranks Integer.MAX_VALUE.
     */
    public static int getKeyPriority(final String key) {
        if (key.startsWith("acid")) {
            return 1;
        } else if (key.startsWith("_s")) {
            return 2;
        } else if (key.startsWith("_u.id")) {
            return 3;
        } else if (key.startsWith("_u.ti")) {
            return 4;
        } else if (key.startsWith("ev.ti")) {
            return 5;
        } else if (key.startsWith("ev.")) {
            return 6;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Clips text to maxLength characters, counting the suffix. Example: a 300-char message with
     * max 250 and suffix "..." becomes its first 247 chars plus "...", which is 250 in total.
     * Input must be non-null, and maxLength must be at least the suffix length.
     */
    public static String truncateWithSuffix(String input, final int maxLength, final String suffix) {
        // Only strictly shorter input passes through unchanged. Input exactly maxLength long is
        // still cut and gets the suffix.
        if (input.length() < maxLength) {
            return input;
        }

        return input.substring(0, maxLength - suffix.length()) + suffix;
    }

    /**
     * Builds all requests for one event. The WA request carries common, search, event, attribute
     * and error fields. WPT requests carry the item data, possibly split over several requests,
     * and leave out error info. Both kinds share one new event id, which is returned in the handle
     * so a later page event can refer to it. If a request fails to encode it is logged and
     * dropped, and the others are still returned.
     */
    public Result buildRequests(final TrackableEvent event, final Iterable items,
                                final String name, final SearchInfo searchInfo,
                                final Attributes attributes, final ErrorInfo errorInfo,
                                final boolean disableWA, final EventHandle scope) {
        // Asks for a new location fix before the common info is read; the fix itself comes from
        // locationClient.getLocation.
        if (config.autoLocationTracking()) {
            locationClient.requestLocation(config.getContext());
        }

        final List requests = new ArrayList();
        // Built once and reused for the WA request and for each WPT request, so all of them share
        // the same session, device and network values.
        final Map commonInfo = commonRequestInfo(event);
        final List extractedInfo = new ArrayList();

        // The id is taken even when no request ends up being built, so ids can skip numbers in
        // what is sent.
        final long eventId = nextEventId(event.type);
        final Long scopeId;
        // A reference id is resolved only for events named "page" that were given a handle.
        // buildEventInfo writes it as "pid" only for TYPE_ATTR events.
        if (scope != null && "page".equals(event.eventName)) {
            if (!(scope instanceof DefaultEventHandle)) {
                LOG.warn("Unknown EventHandle implementation. No reference event id retrieved: %s", //NON-NLS
                        (Object) event
                );

                scopeId = null;
            } else {
                final DefaultEventHandle handle = (DefaultEventHandle) scope;

                // Only handles that came from tracking a view give their id as the reference;
                // handles of any other type are logged and ignored.
                if (handle.type() == TrackableEvent.TYPE_VIEW) {
                    scopeId = handle.id();
                } else {
                    LOG.warn(
                            "Only EventHandle resulting from tracking of views are currently " +//NON-NLS
                                    "supported. No reference event id retrieved: %s", //NON-NLS
                            (Object) event
                    );

                    scopeId = null;
                }
            }
        } else {
            scopeId = null;
        }

        // disableWA suppresses only the WA request. Item data can still produce WPT requests.
        if (!disableWA) {
            final Map mapOfAllFields = new Util.MapMerger()
                    .with(commonInfo)
                    .with(buildSearchInfo(searchInfo))
                    .with(buildEventInfo(event, name, false, eventId, scopeId))
                    .with(buildAttributesInfo(attributes))
                    .with(buildErrorInfo(errorInfo))
                    .merge();

            try {
                requests.add(new Request(config.id(), Request.Type.WA, config.protocol(),
                        encodeParams(mapOfAllFields)));
            } catch (final UnsupportedEncodingException e) {
                LOG.info("Error while encoding URI parameters for request", e); //NON-NLS
            }
        }

        // itemTrackingData returns null for no items. Otherwise it always returns an "evi" map,
        // because "itv" is always set, so the cast below is safe once the map is non-empty. "itd"
        // exists only when at least one item had values.
        final Map itemData = itemTrackingData(items);
        if (itemData == null || itemData.isEmpty() || !((Map) itemData.get("evi")).containsKey("itd")) {
            LOG.debug("No item tracking info, WPT request skipped"); //NON-NLS
        } else {
            final Map wptRequestInfo = new Util.MapMerger()
                    .with(commonInfo)
                    .with(buildSearchInfo(searchInfo))
                    .with(buildEventInfo(event, name, true, eventId, scopeId))
                    .with(itemData)
                    .with(buildAttributesInfo(attributes))
                    .merge();

            if (!wptRequestInfo.isEmpty()) {
                // May give one map or several part maps. Each part keeps the non-item fields, so
                // each can be sent on its own.
                extractedInfo.addAll(splitItemTrackingData(wptRequestInfo));

                for (final Iterator elementItr = extractedInfo.iterator(); elementItr.hasNext(); ) {
                    final Map element = (Map) elementItr.next();
                    try {
                        requests
                                .add(new Request(config.id(), Request.Type.WPT, config.protocol(), encodeParams(element)));
                    } catch (final UnsupportedEncodingException e) {
                        LOG.info("Error while encoding URI parameters for request", e); //NON-NLS
                    }
                }
            }
        }

        // The handle pairs the event id with the event type; buildRequests checks that type when
        // the handle comes back as a page scope.
        return new Result(new DefaultEventHandle.Builder()
                .setId(eventId)
                .setType(event.type)
                .build(), requests);
    }

    /**
     * Bumps the shared counter and records the id for the event type in one locked step, so
     * concurrent callers never get the same id.
     */
    public final long nextEventId(final TrackableEvent.Type type) {
        synchronized (lock) {
            final long nextId = lastEventId + 1;
            lastEventId = nextId;
            eventIdsByType.put(type, nextId);
            return nextId;
        }
    }

    /**
     * Builds one "itd" line: the item's value for each key in itemKeys order, joined with '_'.
     * Each value is cut to 80 chars and URI-encoded. Underscores are then written as %5F so they
     * cannot be mistaken for the separator. Keys the item lacks give a null slot, and Util.join
     * decides how that appears.
     */
    public final String buildItemValue(final TrackableItem e, final String[] itemKeys) {
        final Map trackingData = e.getItemTrackingData();
        final String[] itemValues = new String[itemKeys.length];
        for (int i = 0; i < itemKeys.length; i++) {
            final String mapValue = (String) trackingData.get(itemKeys[i]);
            if (mapValue != null) {
                String value;
                if (mapValue.length() > 80) {
                    value = mapValue.substring(0, 80);
                } else {
                    value = mapValue;
                }
                itemValues[i] = Uri.encode(value).replace("_", "%5F"); //NON-NLS
            } else {
                itemValues[i] = null;
            }

        }
        return Util.join('_', itemValues);
    }

    /**
     * Returns null rather than an empty list when there are no items or no field keys.
     * itemTrackingData then leaves out "itd".
     */
    public final List buildItemValues(final List items, final String[] itemFieldKeys) {
        if (items == null || items.isEmpty() || itemFieldKeys == null || itemFieldKeys.length == 0) {
            return null;
        }
        final List data = new ArrayList();
        for (Iterator elementItr = items.iterator(); elementItr.hasNext(); ) {
            final TrackableItem element = (TrackableItem) elementItr.next();
            data.add(buildItemValue(element, itemFieldKeys));
        }
        return data;
    }

    /**
     * Turns a string map into "key=value" entries, or just "key" when the value is null or empty.
     * Entries with a null or empty key are dropped. Keys and values are cast to String, so other
     * types throw ClassCastException. Null or empty input gives an empty list, not null.
     */
    public final List toKeyValueList(final Map keysAndValues) {
        final List attrList = new ArrayList();
        if (keysAndValues == null || keysAndValues.isEmpty()) {
            return attrList;
        }
        for (Iterator elementItr = keysAndValues.entrySet().iterator(); elementItr.hasNext(); ) {
            final Map.Entry entry = (Map.Entry) elementItr.next();
            if (entry.getKey() != null && ((String) entry.getKey()).length() > 0) {
                if (entry.getValue() != null && ((String) entry.getValue()).length() > 0) {
                    attrList.add(((String) entry.getKey()) + "=" + ((String) entry.getValue()));
                } else {
                    attrList.add((String) entry.getKey());
                }
            }
        }
        return attrList;
    }

    /**
     * Maps optional attributes to nested groups. Orientation and viewport go under "ci",
     * interaction flag and timing under "ev", install time and campaign under "cix", and the
     * referrer goes top-level as "avp". Custom dimensions are merged on top. Returns null when
     * attributes is null or nothing was set. attributes.device and attributes.customDimensions are
     * dereferenced without a check, so they must be non-null.
     */
    public final Map buildAttributesInfo(final Attributes attributes) {
        if (attributes == null) {
            return null;
        }

        Map result = null;

        // The flag is a nullable Boolean, so three states exist. Null leaves "ev.x" out, true
        // sends "1" and false sends "0".
        final Boolean isInteraction = attributes.isInteraction();
        Map event;
        if (isInteraction != null) {
            event = new HashMap();
            event.put("x", isInteraction ? "1" : "0"); //NON-NLS
        } else {
            event = null;
        }

        final String orientation = attributes.device.orientation;
        Map ci = null;
        if (orientation != null) {
            ci = new HashMap();
            ci.put("do", orientation); //NON-NLS
        }

        if (attributes.device.viewport != null) {
            if (ci == null) {
                ci = new HashMap();
            }
            ci.put("vi", attributes.device.viewport); //NON-NLS
        }

        Map cix = null;
        if (attributes.install != null) {
            final String referrer = attributes.install.referrer;
            if (referrer != null && referrer.length() > 0) {
                result = new HashMap();
                result.put("avp", attributes.install.referrer); //NON-NLS
            }

            // An install time of -1 or lower counts as unknown and is not sent.
            if (attributes.install.installTime != null && attributes.install.installTime > -1L) {
                cix = new HashMap();
                cix.put("ti", attributes.install.installTime); //NON-NLS
            }

            if (attributes.install.campaign != null && attributes.install.campaign.length() > 0) {
                if (cix == null) {
                    cix = new HashMap();
                }
                cix.put("ref", attributes.install.campaign); //NON-NLS
            }
        }

        if (attributes.timing != null) {
            if (event == null) {
                event = new HashMap();
            }
            event.put("p", attributes.timing); //NON-NLS
        }

        if (ci != null && !ci.isEmpty()) {
            if (result == null) {
                result = new HashMap();
            }
            result.put("ci", ci); //NON-NLS
        }

        if (event != null && !event.isEmpty()) {
            if (result == null) {
                result = new HashMap();
            }
            result.put("ev", event); //NON-NLS
        }

        if (cix != null && !cix.isEmpty()) {
            if (result == null) {
                result = new HashMap();
            }
            result.put("cix", cix); //NON-NLS
        }

        // The merge runs even when result is still null, so custom dimensions alone can make up
        // the whole returned map.
        if (!attributes.customDimensions.isEmpty()) {
            result = new Util.MapMerger(result)
                    .with(Util.toMap(attributes.customDimensions))
                    .merge();
        }

        return result;
    }

    /**
     * Collects the optional error fields under "ev" → "v" and the debug details under "dbg". Text
     * fields are cut to 250 chars, and the stack to 2000, by truncateWithSuffix. Unlike
     * buildAttributesInfo, it returns an empty map, not null, when info has no fields set.
     */
    public final Map buildErrorInfo(final ErrorInfo info) {
        if (info == null) {
            return null;
        }

        final Map result = new HashMap();
        Map fields = null;

        // Each field below creates the fields map the first time it is needed. That way "ev" is
        // added only when at least one field is present.
        if (info.getMessage() != null) {
            fields = new HashMap();
            fields.put("msg",
                    truncateWithSuffix(
                            info.getMessage(),
                            250,
                            "..."));
        }

        if (info.getCategory() != null) {
            if (fields == null) {
                fields = new HashMap();
            }

            fields.put("t",
                    truncateWithSuffix(
                            info.getCategory(),
                            250,
                            "..."));
        }

        if (info.getSeverity() != null) {
            if (fields == null) {
                fields = new HashMap();
            }

            fields.put("lv",
                    info.getSeverity().name());
        }

        if (info.getSource() != null) {
            if (fields == null) {
                fields = new HashMap();
            }

            fields.put("src",
                    truncateWithSuffix(
                            info.getSource(),
                            250,
                            "..."));
        }

        if (info.getLineNumber() != null) {
            if (fields == null) {
                fields = new HashMap();
            }

            fields.put("lno",
                    Integer.toString(info.getLineNumber()));
        }

        if (info.getColumnNumber() != null) {
            if (fields == null) {
                fields = new HashMap();
            }

            fields.put("cno",
                    Integer.toString(info.getColumnNumber()));
        }

        if (info.getStack() != null) {
            if (fields == null) {
                fields = new HashMap();
            }

            fields.put("st",
                    truncateWithSuffix(
                            info.getStack(),
                            2000,
                            "..."));
        }

        if (info.getErrorClass() != null) {
            if (fields == null) {
                fields = new HashMap();
            }

            fields.put("ecl",
                    truncateWithSuffix(
                            info.getErrorClass(),
                            250,
                            "..."));
        }

        if (info.getUrl() != null) {
            if (fields == null) {
                fields = new HashMap();
            }

            fields.put("url",
                    truncateWithSuffix(
                            info.getUrl(),
                            250,
                            "..."));
        }

        if (info.getStatus() != null) {
            if (fields == null) {
                fields = new HashMap();
            }

            fields.put("sc",
                    Integer.toString(info.getStatus()));
        }

        if (info.getErrorNumber() != null) {
            if (fields == null) {
                fields = new HashMap();
            }

            fields.put("eno",
                    Integer.toString(info.getErrorNumber()));
        }

        // debugInfo is dereferenced without a check, so every ErrorInfo passed here must carry
        // one.
        final Map debugFields = new HashMap();

        if (info.debugInfo.description != null) {
            debugFields.put("desc", info.debugInfo.description);
        }

        // Stack frames are joined with '|'. Example: frames a and b become "a|b".
        if (info.debugInfo.stackTrace != null && !info.debugInfo.stackTrace.isEmpty()) {
            final StringBuilder stackTraceBuilder = new StringBuilder();
            for (Iterator itr = info.debugInfo.stackTrace.iterator(); itr.hasNext(); ) {
                final StackTraceElement element = (StackTraceElement) itr.next();
                stackTraceBuilder.append(element.toString()).append('|');
            }

            // Drops the trailing '|' left by the loop. The non-empty check above guarantees at
            // least one separator, so the length never goes negative.
            stackTraceBuilder.setLength(stackTraceBuilder.length() - 1);
            debugFields.put("st", stackTraceBuilder.toString());
        }

        if (!debugFields.isEmpty()) {
            result.put("dbg", debugFields);
        }

        // Wrapping under "ev" then "v" makes flattenParams emit keys such as "ev.v.msg" and
        // "ev.v.lno".
        if (fields != null) {
            final Map fieldsContainer = new HashMap();
            fieldsContainer.put("v", fields);
            result.put("ev", fieldsContainer);
        }

        return result;
    }

    /**
     * Builds the search parameters as two groups: "q" for the query and "r" for the result. After
     * flattening they give keys like "q.start" and "r.total". "start" is always set, so "q" is
     * always present once searchInfo is non-null. searchInfo.query and searchInfo.result, and
     * their attr maps, must be non-null.
     */
    public final Map buildSearchInfo(final SearchInfo searchInfo) {
        if (searchInfo == null) {
            return null;
        }
        final Map search = new HashMap();
        final Map query = new HashMap();
        final Map result = new HashMap();
        query.put("start",
                searchInfo.isStart ? "1" : "0");
        if (searchInfo.query.cat != null) {
            query.put("cat",
                    searchInfo.query.cat);
        }

        if (searchInfo.query.isUserLoc != null) {
            query.put("locu",
                    searchInfo.query.isUserLoc ? "1" //NON-NLS
                            : "0");                         //NON-NLS
        }

        if (searchInfo.query.loc != null) {
            query.put("loc",
                    searchInfo.query.loc);
        }

        if (searchInfo.query.locId != null) {
            query.put("locid",
                    searchInfo.query.locId);
        }

        if (searchInfo.query.locX != null) {
            query.put("locx",
                    String.valueOf(searchInfo.query.locX));
        }

        if (searchInfo.query.locY != null) {
            query.put("locy",
                    String.valueOf(searchInfo.query.locY));
        }

        if (searchInfo.query.radius != null) {
            query.put("r",
                    String.valueOf(searchInfo.query.radius));
        }

        if (searchInfo.query.term != null) {
            query.put("q",
                    searchInfo.query.term);
        }

        if (searchInfo.query.type != null) {
            query.put("type",
                    searchInfo.query.type.toString().toLowerCase(Locale.US));
        }

        // Attribute lists are sent as repeated "q.attr" parts. flattenParams URI-encodes each
        // element, so the '=' inside "k=v" is encoded as well.
        if (!searchInfo.query.attr.isEmpty()) {
            query.put("attr",
                    toKeyValueList(searchInfo.query.attr));
        }

        if (searchInfo.result.from != null) {
            result.put("from",
                    String.valueOf(searchInfo.result.from));
        }

        if (searchInfo.result.total != null) {
            result.put("total",
                    String.valueOf(searchInfo.result.total));
        }

        if (searchInfo.result.isRefinement != null) {
            result.put("refine",
                    searchInfo.result.isRefinement ? "1" //NON-NLS
                            : "0");                         //NON-NLS
        }

        if (searchInfo.result.perPage != null) {
            result.put("pghc",
                    String.valueOf(searchInfo.result.perPage));
        }

        if (searchInfo.result.page != null) {
            result.put("pgno",
                    String.valueOf(searchInfo.result.page));
        }

        if (!searchInfo.result.attr.isEmpty()) {
            result.put("attr",
                    toKeyValueList(searchInfo.result.attr));
        }

        // A group is added only when it has entries. A result with no fields set leaves out "r"
        // entirely.
        if (!query.isEmpty()) {
            search.put("q", query); //NON-NLS
        }

        if (!result.isEmpty()) {
            search.put("r", result); //NON-NLS
        }

        return search;
    }

    /**
     * Builds the "ev" group for one event. For WPT it uses the item type's prefixed WPT name and a
     * composed name. For WA it uses the type's WA name, the raw event name and "auto" for tracked
     * events. Every event gets its id and the current time in milliseconds as "ti". The "ti" key
     * ranks fifth in encodeOrdered.
     */
    public final Map buildEventInfo(final TrackableEvent event, final String name,
                                    final boolean isWpt, final long id, final Long referenceId) {
        final Map data = new HashMap();
        final Map valueMap = new HashMap();

        if (isWpt) {
            valueMap.put("t", TrackableEvent.TYPE_ITEM.prefixedWptName);
            valueMap.put("n", getWptEventName(event.type, name, event.eventName));      //NON-NLS
        } else {
            if (TrackableEvent.isTracked(event)) {
                valueMap.put("auto", "1"); //NON-NLS
            }

            valueMap.put("t", event.type.waName);        //NON-NLS

            if (event.eventName != null) {
                valueMap.put("n", event.eventName);      //NON-NLS
            }
        }

        // Reference id, item and value are sent only for attribute events; other types leave these
        // keys out even if they are set.
        if (event.type == TrackableEvent.TYPE_ATTR) {

            if (referenceId != null) {
                valueMap.put("pid", referenceId.toString());
            }

            if (event.attrItem != null) {
                valueMap.put("i", event.attrItem);      //NON-NLS
            }
            if (event.attrValue != null) {
                valueMap.put("v", event.attrValue); //NON-NLS
            }
        }
        // The id is the one shared by the WA and WPT requests of this event, so the two can be
        // matched.
        valueMap.put("id", String.valueOf(id));
        if (event.pageType != null) {
            valueMap.put("pt", event.pageType); //NON-NLS
        }
        valueMap.put("ti", System.currentTimeMillis()); //NON-NLS
        data.put("ev", valueMap);

        return data;
    }

    /**
     * Starts a new session. The timestamp and id have to be renewed first, because
     * updateSessionTimestampHistory stores the new timestamp in the history. Visits and history
     * both write to preferences.
     */
    public void refreshSession() {
        updateSessionTimestampAndId();
        updateDeviceDebugToken();
        updateSessionVisits();
        updateSessionTimestampHistory();

        // Turns location on only when configured; nothing here turns it off.
        if (config.autoLocationTracking()) {
            locationClient.setEnabled(true);
        }
    }

    /**
     * Synchronized with updateSessionTimestampAndId, so a reader never sees the id half-way
     * through a refresh.
     */
    public synchronized String getSessionId() {
        return sessionId;
    }

    /**
     * Flattens the nested map into "key=value" parts and joins them with '&' in key-priority
     * order. Values are URI-encoded by flattenParams; keys are not. The checked exception is
     * declared, but none of the calls shown throw it.
     */
    public final String encodeParams(final Map content)
            throws UnsupportedEncodingException {

        final List mapContent = flattenParams(content, null);

        return encodeOrdered(mapContent);
    }

    public synchronized String getDeviceDebugToken() {
        return deviceDebugToken;
    }

    /**
     * Splits a WPT map whose item lines would make one request too long. Lines are packed greedily
     * into parts, each with an estimated size of at most 1024. Every part gets the shared "itv",
     * "itc" and "itf", its own "itd", an "itpart" marker such as "2_3", and every non-item field.
     * The map comes back unsplit when it needs no split, when it has one line or fewer, or when a
     * single line alone exceeds the limit.
     */
    public final List splitItemTrackingData(final Map data) {
        if (data.containsKey("evi")) {
            final Object evi = data.get("evi");
            if (evi instanceof Map) {
                final Map tracking = (Map) evi;
                final String itv = (String) tracking.get("itv");
                final Integer count = (Integer) tracking.get("itc");
                final String itf = (String) tracking.get("itf");
                final List itemData = (List) tracking.get("itd");
                // Splitting needs all four item fields and at least two lines. Anything else falls
                // through to a one-element list that holds the input map.
                if (itv != null && count != null && itf != null && itemData != null && itemData.size() > 1) {
                    final List result = new LinkedList();

                    // Holds every field except "evi". It is copied into each part so that each
                    // part request stays complete.
                    final Map suffixMap = new HashMap(data);
                    suffixMap.remove("evi");

                    // Example: itf "id_qty" (6), itc 12 (2 digits) and itv "1" (1) give a starting
                    // estimate of 39+6+2+1 = 48 before any line.
                    int maximumSize = basePrefixLength + itf.length() + String.valueOf(count).length()
                            + itv.length();
                    List itd = new ArrayList();

                    final Iterator iterator = itemData.iterator();
                    while (iterator.hasNext()) {
                        final String currentValue = (String) iterator.next();

                        // Example: with an estimate of 1000, a 20-char line gives 1000+9+20 =
                        // 1029. That is over 1024, so the current part is closed and the line
                        // starts a new part.
                        if (maximumSize + itemSeparatorLength + currentValue.length()
                                > 1024) {
                            // An empty part at this point means the line is too long even alone,
                            // which can only happen for the first line. The whole map is then
                            // returned unsplit rather than as a part that is still too long.
                            if (itd.isEmpty()) {
                                LOG.warn("maximum value (%d) for split item tracking parameters already" +  //NON-NLS
                                                "exceeded (%d) with one item data line", //NON-NLS
                                        (Object) 1024,
                                        (Object) (maximumSize + itemSeparatorLength + currentValue.length()));

                                final List single = new ArrayList();
                                single.add(data);
                                return single;
                            }

                            // Each part repeats the full item count and field list from the
                            // original, so itc is not the number of lines in the part.
                            final Map ev = new HashMap();
                            final Map evi1 = new HashMap();
                            evi1.put("itv", itv);             //NON-NLS
                            evi1.put("itc", count);           //NON-NLS
                            evi1.put("itf", itf);             //NON-NLS
                            evi1.put("itd", itd);             //NON-NLS
                            ev.put("evi", evi1);              //NON-NLS

                            result.add(ev);
                            // Resets the estimate to the fixed base; the line that overflowed is
                            // then added to the new part below.
                            itd = new ArrayList();
                            maximumSize = basePrefixLength + itf.length() + String.valueOf(count).length()
                                    + itv.length();
                        }

                        // The separator allowance is counted for every line, including the first
                        // line in a part.
                        maximumSize += itemSeparatorLength + currentValue.length();
                        itd.add(currentValue);
                    }

                    // The last part is always added, even though the loop's check never closed it.
                    final Map ev = new HashMap();
                    final Map evi1 = new HashMap();
                    evi1.put("itv", itv);      //NON-NLS
                    evi1.put("itc", count);    //NON-NLS
                    evi1.put("itf", itf);      //NON-NLS
                    evi1.put("itd", itd);      //NON-NLS
                    ev.put("evi", evi1);       //NON-NLS

                    result.add(ev);

                    // With only one part the split was not needed. In that case the loop is
                    // skipped and the method falls through to return the original map.
                    if (result.size() > 1) {
                        int index = 1;
                        for (final Iterator resultObj = result.iterator(); resultObj.hasNext(); index++) {
                            final Map partData = (Map) resultObj.next();
                            // Numbers the parts from 1 as "index_total", for example "1_3", "2_3"
                            // and "3_3" for three parts.
                            Util.putNested(partData, "evi",
                                    "itpart", index + "_" + (result.size()));
                            // suffixMap has no "evi", so this adds the shared fields without
                            // replacing the part's item group.
                            partData.putAll(suffixMap);
                        }
                        return result;
                    }
                }
            }
        }

        // Unsplit case: the original map object is returned, not a copy.
        final List result = new ArrayList();
        result.add(data);

        return result;
    }

    /**
     * Merges common (app, device, user), location, session, placeholder and network info into the
     * fields shared by every request of an event. The event parameter is not used. Any precedence
     * between maps with the same top-level key, such as "_u" from user and location info, is
     * decided by Util.merge.
     */
    public Map commonRequestInfo(TrackableEvent event) {
        return Util.merge(Util.merge(Util.merge(buildCommonInfo(),
                buildLocationInfo()), Util.merge(buildSessionInfo(), buildPlaceholderInfo())),
                buildNetworkInfo());
    }

    public synchronized long getSessionTimestamp() {
        return sessionTimestamp;
    }

    /**
     * Builds the "_u" group: location type, longitude and latitude when a fix is known, the visit
     * count, and the history of earlier upload timestamps. "c" is always set, so the returned map
     * always contains "_u".
     */
    public final Map buildLocationInfo() {
        final Map data = new HashMap();
        final Map user = new HashMap();
        final Location location = locationClient.getLocation();
        if (location != null) {
            if (location instanceof TypedLocation) {
                // Only TypedLocation fixes carry a type. For a plain Location, "lt" is left out
                // but coordinates are still sent.
                if (LocationType.FINE.equals(((TypedLocation) location).getLocationType())) {
                    user.put("lt", "f");
                } else if (LocationType.COARSE.equals(((TypedLocation) location).getLocationType())) {
                    user.put("lt", "c");
                } else if (LocationType.USER.equals(((TypedLocation) location).getLocationType())) {
                    user.put("lt", "u");
                }
            }

            user.put("x", location.getLongitude());
            user.put("y", location.getLatitude());
        }

        // Before the first refreshSession this is the default 0.
        user.put("c", sessionVisits);

        // Timestamps of 0 or lower are skipped. If none remain, "ti" is left out.
        if (sessionTimestampHistory != null && sessionTimestampHistory.length > 0) {
            final List timestampText = new ArrayList();
            for (final long aTimestampHistory : sessionTimestampHistory) {
                if (aTimestampHistory > 0) {
                    timestampText.add(String.valueOf(aTimestampHistory));
                }
            }

            if (!timestampText.isEmpty()) {
                user.put("ti", timestampText);
            }
        }

        // user always holds at least "c", so this check always passes.
        if (!user.isEmpty()) {
            data.put("_u", user); //NON-NLS
        }
        return data;
    }

    /**
     * Orders the flattened parts by getKeyOrder and joins them with '&'. Arrays.sort on objects is
     * stable, so parts with equal priority keep the order flattenParams produced. For map entries
     * that is HashMap iteration order. Null parts would sort first.
     */
    public String encodeOrdered(final List parts) {
        final String[] sortArray = new String[parts.size()];
        parts.toArray(sortArray);

        // A raw Comparator needs the Object overload; it hands off to the typed overload below.
        Arrays.sort(sortArray, new Comparator() {
            @Override
            public int compare(final Object leftObj, final Object rightObj) {
                return compare((String) leftObj, (String) rightObj);
            }

            // Compares only the priority group, never the text. For example, "acid=..." comes
            // before "_s=...", which comes before all "ci.*" parts.
            final public int compare(final String left, final String right) {
                if (left == null) {
                    if (right == null) {
                        return 0;
                    }
                    return -1;
                } else if (right == null) {
                    return 1;
                }

                final int leftPrio = getKeyOrder(left);
                final int rightPrio = getKeyOrder(right);

                if (leftPrio > rightPrio) {
                    return 1;
                } else if (leftPrio < rightPrio) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });

        // The joined string is the query content passed to each Request.
        return Util.join('&', sortArray);
    }

    /**
     * Reads the session id and debug token through their synchronized getters. Both are "NA" until
     * refreshSession runs.
     */
    public final Map buildSessionInfo() {
        final Map map = new HashMap();
        map.put("_s", getSessionId());
        map.put("ddt", getDeviceDebugToken());

        return map;
    }

    /**
     * Builds the "ci" device group from Build fields and the screen. Empty or null Build values
     * are skipped, but "os" is always set, so "ci" is always present. The screen is sent as width
     * x height x bits-per-pixel x density plus "ppi". For example, 1080, 1920, 32 bits and 420 dpi
     * give "1080x1920x32x420ppi".
     */
    public final Map buildDeviceInfo() {
        final Map data = new HashMap();
        final Map map = new HashMap();
        final String mk = Build.BRAND;
        if (mk != null && mk.length() > 0) {
            map.put("mk", mk); //NON-NLS
        }

        final String mn = Build.MANUFACTURER;
        if (mn != null && mn.length() > 0) {
            map.put("mn", mn); //NON-NLS
        }

        final String bd = Build.ID;
        if (bd != null && bd.length() > 0) {
            map.put("bd", Build.ID); //NON-NLS
        }

        final String md = Build.MODEL;
        if (md != null && md.length() > 0) {
            map.put("md", md); //NON-NLS
        }

        final String ma = Build.BOARD;
        if (ma != null && ma.length() > 0) {
            map.put("ma", Build.BOARD); //NON-NLS
        }

        map.put("os", "Android"); //NON-NLS

        final String ov = Build.VERSION.RELEASE;
        if (ov != null && ov.length() > 0) {
            map.put("ov", ov); //NON-NLS
        }

        // The screen entry is skipped entirely when either service is unavailable.
        final DisplayMetrics dm = config.getContext().getResources().getDisplayMetrics();
        final WindowManager wm = (WindowManager) config.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (dm != null && wm != null) {
            final Display display = wm.getDefaultDisplay();
            // The real size includes areas that DisplayMetrics may leave out, so the values are
            // read through JellyBeanOnly.
            int realWidth = JellyBeanOnly.getRealWidth(display);
            int realHeight = JellyBeanOnly.getRealHeight(display);

            // A zero in either dimension means the real size was not reported, so both fall back
            // to DisplayMetrics together.
            if (realWidth == 0 || realHeight == 0) {
                realWidth = dm.widthPixels;
                realHeight = dm.heightPixels;
            }

            // Bits per pixel is always the RGBA_8888 value from getBitsPerPixel.
            final String sc = realWidth +
                    "x" + //NON-NLS
                    realHeight +
                    "x" + //NON-NLS
                    getBitsPerPixel(display) +
                    "x" + //NON-NLS
                    dm.densityDpi + "ppi"; //NON-NLS
            map.put("sc", sc); //NON-NLS
        }

        if (!map.isEmpty()) {
            data.put("ci", map); //NON-NLS
        }
        return data;
    }

    /**
     * Collects the union of tracking-data keys across all items and sorts it. Sorting gives a
     * fixed column order for "itf" that the values in each "itd" line follow. Example: items with
     * {qty, id} and {id, price} give "id", "price", "qty". Returns an empty array for no keys.
     */
    public String[] getItemTrackingFields(final List items) {
        final Set keys = new HashSet();
        for (final Iterator itr = items.iterator(); itr.hasNext(); ) {
            keys.addAll(((TrackableItem) itr.next()).getItemTrackingData().keySet());
        }

        if (!keys.isEmpty()) {
            final String[] result = new String[keys.size()];
            keys.toArray(result);
            Arrays.sort(result);
            return result;
        } else {
            return new String[0];
        }
    }

    /**
     * Joins the type's WPT name with the category and name, using ':' between them and skipping
     * null or empty parts. Example: category "shop" and name "buy" give wptName + ":shop:buy".
     */
    public String getWptEventName(final TrackableEvent.Type eventType, final String eventCat, final String eventName) {
        final StringBuilder name = new StringBuilder();
        name.append(eventType.wptName);

        if (eventCat != null && eventCat.length() > 0) {
            name.append(':').append(eventCat);
        }

        if (eventName != null && eventName.length() > 0) {
            name.append(':').append(eventName);
        }

        return name.toString();
    }

    /**
     * Puts the device id from DeviceUuidProvider under "_u.id". That key ranks third in
     * encodeOrdered.
     */
    public final Map buildUserInfo() {
        final Map data = new HashMap();
        final Map map = new HashMap();

        map.put("id", DeviceUuidProvider.getInstance().getDeviceId(
                config.getContext()));

        if (!map.isEmpty()) {
            data.put("_u", map); //NON-NLS
        }
        return data;
    }

    /**
     * Contributes nothing; Util.merge receives null here on every call.
     */
    public final Map buildPlaceholderInfo() {

        return null;
    }

    /**
     * Builds the "evi" item group. "itv" is always "1", "itc" is the count of items that have
     * tracking data, "itf" is the sorted field list joined with '_', and "itd" is one encoded line
     * per item. Returns null for a null or empty iterable. Otherwise the result always contains
     * "evi", but "itf" and "itd" are present only when some item had data.
     */
    public Map itemTrackingData(final Iterable items) {
        // items.iterator() is called again below, so the Iterable must support being iterated more
        // than once.
        if (items == null || !items.iterator().hasNext()) {
            return null;
        }

        final Map ev = new HashMap();
        final Map evi = new HashMap();

        final List itemList = new ArrayList();

        // Null items and items with null or empty data are dropped, so they count toward neither
        // itc nor the fields.
        for (final Iterator itr = items.iterator(); itr.hasNext(); ) {
            final TrackableItem element = (TrackableItem) itr.next();
            if (element != null) {
                final Map map = element.getItemTrackingData();
                if (map != null && !map.isEmpty()) {
                    itemList.add(element);
                }
            }
        }

        final String[] keys = getItemTrackingFields(itemList);
        evi.put("itv", "1"); //NON-NLS
        // Stored as an Integer; splitItemTrackingData casts it back to Integer and fails on any
        // other type.
        evi.put("itc", itemList.size());
        if (keys != null && keys.length > 0) {
            evi.put("itf", Util.join('_', keys));
        }

        // Lines are built in the same sorted key order as itf, so the n-th value in each line
        // belongs to the n-th field.
        final List itd = buildItemValues(itemList, keys);
        if (itd != null && !itd.isEmpty()) {
            evi.put("itd", itd);
        }

        if (!evi.isEmpty()) {
            ev.put("evi", evi);
        }

        return ev;
    }

    /**
     * Single ordering hook used by the encodeOrdered comparator; it delegates to getKeyPriority.
     */
    public static int getKeyOrder(final String key) {
        return getKeyPriority(key);
    }

    /**
     * Flattens a nested map into "key=value" strings. Nested maps join their keys with '.', giving
     * for example {"ev":{"v":{"lno":"3"}}} → "ev.v.lno=3". Lists and sets produce one part per
     * element under the same key. Keys must be Strings and values non-null, since toString is
     * called on each.
     */
    public static List flattenParams(final Map content, final String keyPrefix) {
        final List parts = new ArrayList();
        for (final Iterator entryItr = content.entrySet().iterator(); entryItr.hasNext(); ) {
            final Map.Entry entry = (Map.Entry) entryItr.next();
            // Recursion handles any depth, and the prefix builds up along the way, giving
            // "evi.itd" for the item lines.
            if (entry.getValue() instanceof Map) {
                final String prefix = (keyPrefix != null) ? (keyPrefix + "." + entry.getKey()) : (String) entry.getKey();
                parts.addAll(flattenParams((Map) entry.getValue(), prefix));
            } else if (entry.getValue() instanceof List) {
                // Item lines under "itf" or "itd" are added without encoding. buildItemValue has
                // already URI-encoded their values, so encoding again would double-encode the '%'
                // signs.
                if ("itf".equalsIgnoreCase((String) entry.getKey())
                        || "itd".equalsIgnoreCase((String) entry.getKey())) {
                    for (final Iterator iterator = ((List) entry.getValue()).iterator();
                         iterator.hasNext(); ) {
                        final Object value = iterator.next();
                        parts.add(((keyPrefix != null) ? (keyPrefix + "." + entry.getKey()) : (String) entry.getKey())
                                + '='
                                + value.toString());
                    }
                } else {
                    // Every other list, and sets below, has each element URI-encoded one at a
                    // time.
                    for (final Iterator iterator = ((List) entry.getValue()).iterator(); iterator.hasNext(); ) {
                        final Object value = iterator.next();
                        parts.add(((keyPrefix != null) ? (keyPrefix + "." + entry.getKey()) : (String) entry.getKey())
                                + '='
                                + Uri.encode(value.toString()));
                    }
                }
            } else if (entry.getValue() instanceof Set) {
                for (final Iterator iterator = ((Set) entry.getValue()).iterator(); iterator.hasNext(); ) {
                    final Object value = iterator.next();
                    parts.add(((keyPrefix != null) ? (keyPrefix + "." + entry.getKey()) : (String) entry.getKey())
                            + '='
                            + Uri.encode(value.toString()));
                }
            } else {
                // Scalars, including numbers such as "itc" and "ti", go through toString and are
                // URI-encoded.
                parts.add(((keyPrefix != null) ? (keyPrefix + "." + entry.getKey()) : (String) entry.getKey())
                        + '='
                        + Uri.encode(entry.getValue().toString()));
            }
        }
        return parts;
    }

    /**
     * Gives a connection-type code under "co.t" only when the active network is connected. The
     * code is chosen from the network type, and for type 0 also from the subtype, using the
     * literal codes checked below. Any other connected type gives "0", and any other subtype of
     * type 0 gives "2". With no connected network, "co" is left out.
     */
    public final Map buildNetworkInfo() {
        final Map data = new HashMap();
        final Map map = new HashMap();
        final NetworkInfo networkInfo =
                AndroidUtil.getActiveNetworkInfo(config.getContext());

        if (networkInfo != null && networkInfo.isConnected()) {
            final int type = networkInfo.getType();
            String value = null;
            if (1 == type) {
                value = "1"; //NON-NLS
            } else if (0 == type) {
                final int subType = networkInfo.getSubtype();
                if (1 == subType) {
                    value = "2-2"; //NON-NLS
                } else if (2 == subType) {
                    value = "2-3"; //NON-NLS
                } else if (3 == subType
                        || 8 == subType) {
                    value = "2-4"; //NON-NLS
                } else if (13 == subType) {
                    value = "2-5"; //NON-NLS
                } else {
                    value = "2"; //NON-NLS
                }
            } else if (9 == type) {
                value = "3"; //NON-NLS
            } else {
                value = "0"; //NON-NLS
            }

            map.put("t", value);
        }

        if (!map.isEmpty()) {
            data.put("co", map); //NON-NLS
        }

        return data;
    }

    /**
     * Returns cachedCommonInfo when it is set. Otherwise it builds app, device and user info again
     * on each call without storing the result. Synchronized so that the cache check and the read
     * see one state.
     */
    public final synchronized Map buildCommonInfo() {
        if (cachedCommonInfo != null) {
            return cachedCommonInfo;
        }

        return Util.merge(Util.merge(buildAppInfo(),
                buildDeviceInfo()), buildUserInfo());
    }

    /**
     * Builds the app fields: fixed encoding, account id, protocol and SDK version values, then app
     * version, package name and label when package info is available. The version name is
     * preferred; without one, the numeric version code is sent as text.
     */
    public final Map buildAppInfo() {
        final Map copy = new HashMap();

        copy.put("enc", "utf-8");
        copy.put("acid", config.id());
        copy.put("v", "1.3");
        copy.put("sdkv", "1.12.1-a");

        final PackageManager packageManager = config.getContext().getPackageManager();
        final PackageInfo packageInfo =
                AndroidUtil.getPackageInfo(config.getContext());

        // If either lookup fails, only the fixed fields are returned.
        if (packageInfo != null && packageManager != null) {
            final CharSequence label = packageInfo.applicationInfo.loadLabel(packageManager);
            final String av = packageInfo.versionName;
            copy.put("av", av != null ? av : String.valueOf(packageInfo.versionCode));

            if (packageInfo.applicationInfo != null) {
                String ap = packageInfo.applicationInfo.packageName;
                if (ap != null) {
                    copy.put("ap", ap);
                }
            }

            if (label != null) {
                copy.put("an", label.toString());
            } else {
                LOG.warn("label not found"); //NON-NLS
            }
        }

        return copy;
    }

    /**
     * nextInt(0xFFFF) yields 0 to 65534, so each group is at most four hex digits, zero-padded by
     * %04x. An example token is "00af-1c03-fffe". A new SecureRandom is created on each call.
     */
    public synchronized void updateDeviceDebugToken() {
        final Random random = new SecureRandom();

        deviceDebugToken = String.format("%04x-%04x-%04x", //NON-NLS
                random.nextInt(0xFFFF),
                random.nextInt(0xFFFF),
                random.nextInt(0xFFFF));
    }

    /**
     * Seconds, not milliseconds, unlike the event "ti". The id is those seconds, a dash and
     * Util.randomString(4), so ids from the same second still differ by their random suffix.
     */
    public synchronized void updateSessionTimestampAndId() {
        sessionTimestamp = System.currentTimeMillis() / 1000l;

        sessionId = String.valueOf(sessionTimestamp)
                + "-"
                + Util.randomString(4);
    }

    /**
     * Takes a copy of the stored upload timestamps, unsorted and without this session, for
     * buildLocationInfo. The stored array is then sorted and passed with the current session
     * timestamp to Util.insertTimestamp before being written back. It must run after
     * updateSessionTimestampAndId so that it picks up the new timestamp.
     */
    public void updateSessionTimestampHistory() {
        final long[] ti = prefs.getUploadTimestamps();
        // Copying first keeps the history unaffected by the sort and insert that follow, which
        // change ti.
        long[] history = new long[ti.length];
        System.arraycopy(ti, 0, history, 0, ti.length);
        Arrays.sort(ti);
        sessionTimestampHistory = history;
        Util.insertTimestamp(ti, getSessionTimestamp());
        prefs.setUploadTimestamps(ti);
    }

    /**
     * Adds one to the persisted count and saves it, so each refreshSession counts one more visit
     * across app restarts.
     */
    public void updateSessionVisits() {
        sessionVisits = (prefs.getUploadCount() + 1);
        prefs.setUploadCount(sessionVisits);
    }

    /**
     * Return value of buildRequests. It holds the handle with the event's id and type, which can
     * be passed back later as a scope, and the requests, which may be empty.
     */
    public static class Result {
        public final EventHandle handle;
        public final List requests;

        public Result(final EventHandle handle, final List requests) {
            this.handle = handle;
            this.requests = requests;
        }

        @SuppressWarnings("UnusedDeclaration")
        public EventHandle getHandle() {
            return handle;
        }

        @SuppressWarnings("UnusedDeclaration")
        public List getRequests() {
            return requests;
        }
    }

    /**
     * Display.getRealSize is available from Android API level 17. Each method allocates a fresh
     * Point and reads one axis of the display's full size.
     */
    public static abstract class JellyBeanOnly {

        public static int getRealWidth(final Display display) {
            final Point point = new Point();
            display.getRealSize(point);
            return point.x;
        }

        public static int getRealHeight(final Display display) {
            final Point point = new Point();
            display.getRealSize(point);
            return point.y;
        }
    }
}
