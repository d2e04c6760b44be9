package de.melrorex.tracking.mobile.android;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Trackable event model.
 */
public class TrackableEvent {

    /** Event type. */
    public final Type type;

    /** Event name. */
    public final String eventName;

    /** Page type. */
    public final String pageType;

    /** Attribute item. */
    public final String attrItem;

    /** Attribute value. */
    public final String attrValue;

    /** Trackable event type. */
    public static class Type {

        /** WA event type name. */
        public final String waName;

        /** WPT event type name. */
        public final String wptName;

        /** WA event type name prefixed with "$". */
        public final String prefixedWaName;

        /** WPT event type name prefixed with "$". */
        public final String prefixedWptName;


        /**
         * Initialization constructor.
         *
         * @param waName event type, used for both names
         */
        private Type(final String waName) {
            // One-name form: the WA and WPT names are identical, e.g. "search" for both.
            this(waName, waName);
        }


        /**
         * Initialization constructor.
         *
         * @param waName  WA event type
         * @param wptName WPT event type
         */
        private Type(final String waName, final String wptName) {
            this.waName = waName;
            this.wptName = wptName;
            // Prefixed forms are computed once here, e.g. "outlink" gives "$outlink".
            this.prefixedWaName = "$" + waName;
            this.prefixedWptName = "$" + wptName;
        }


        @Override
        public String toString() {
            // For TYPE_VIEW this gives "page/view"; for TYPE_ITEM_VIEW it gives "itemview/view".
            return waName + '/' + wptName;
        }
    }

    /** Outlink event type. */
    public static final Type TYPE_OUTLINK = new Type("outlink");

    /** Search event type. */
    public static final Type TYPE_SEARCH = new Type("search");

    /** Item event type. */
    public static final Type TYPE_ITEM = new Type("item");

    /** Attribute event type. */
    public static final Type TYPE_ATTR = new Type("attr");

    /** Device event type. */
    public static final Type TYPE_DEVICE = new Type("device");

    /** Error event type. */
    public static final Type TYPE_ERROR = new Type("error");

    /** Noninteractive event type. */
    public static final Type TYPE_NONINTERACTIVE = new Type("noninteractive");

    /** Item page view event type. */
    public static final Type TYPE_ITEM_VIEW = new Type("itemview", "view");

    /** View event type. */
    public static final Type TYPE_VIEW = new Type("page", "view");

    /** Action event type. */
    public static final Type TYPE_ACTION = new Type("action");

    /** App activate event. */
    public static final TrackableEvent APP_ACTIVATE = new TrackableEvent("AppActivate", TYPE_ACTION);

    /** App deactivate event. */
    public static final TrackableEvent APP_DEACTIVATE = new TrackableEvent("AppDeactivate", TYPE_ACTION);

    /** App quit event. */
    public static final TrackableEvent APP_QUIT = new TrackableEvent("AppQuit", TYPE_ACTION);

    /** App start event. */
    public static final TrackableEvent APP_START = new TrackableEvent("AppStart", TYPE_ACTION);

    /** App error event. */
    public static final TrackableEvent EVENT_ERROR = new TrackableEvent(TYPE_ERROR);

    /** Tracked events. */
    public static final Set TRACKED_EVENTS;

    static {
        // This block must stay after the constants it adds. Static initialisers run in textual
        // order, so moving it above them would put nulls in the set.
        final Set events = new HashSet();
        events.add(APP_ACTIVATE);
        events.add(APP_DEACTIVATE);
        events.add(APP_QUIT);
        events.add(APP_START);
        events.add(EVENT_ERROR);
        // Wrapped read-only so callers cannot change which events are tracked.
        TRACKED_EVENTS = Collections.unmodifiableSet(events);
    }


    /**
     * Initialization constructor.
     *
     * @param type event type
     */
    public TrackableEvent(final Type type) {
        // Name-less event; eventName, pageType and both attribute fields are null.
        this(null, type, null);
    }


    /**
     * Initialization constructor.
     *
     * @param eventName event name
     * @param type      event type
     */
    public TrackableEvent(final String eventName, final Type type) {
        this(eventName, type, null);
    }


    /**
     * Initialization constructor.
     *
     * @param eventName event name
     * @param type      event type
     * @param pageType  event page type
     */
    public TrackableEvent(final String eventName, final Type type, final String pageType) {
        this.type = type;
        this.eventName = eventName;
        this.pageType = pageType;
        // Events built without attributes always have both attribute fields null.
        this.attrValue = this.attrItem = null;
    }


    /**
     * Initialization constructor with custom event attributes.
     *
     * @param eventName event name
     * @param type      event type
     * @param pageType  event page type
     * @param attrItem  item attribute key
     * @param attrValue item attribute value
     */
    public TrackableEvent(final String eventName, final Type type, final String pageType, final String attrItem, final String attrValue) {
        this.type = type;
        this.eventName = eventName;
        this.pageType = pageType;
        this.attrItem = attrItem;
        this.attrValue = attrValue;
    }


    /**
     * Is the event one of the tracked events?
     *
     * @param event event
     *
     * @return true if the event is contained in {@link #TRACKED_EVENTS}
     */
    public static boolean isTracked(final TrackableEvent event) {
        // A null event is never tracked. TrackableEvent does not override equals, so membership is
        // by identity: only the constant instances match. A new TrackableEvent("AppStart",
        // TYPE_ACTION) does not.
        return event != null && TRACKED_EVENTS.contains(event);
    }


    /**
     * Creates a session attribute event with specified name and value.
     *
     * @param name  session attribute name
     * @param value session attribute value
     *
     * @return session attribute event
     */
    public static TrackableEvent sessionAttr(final String name, final String value) {
        // The event name "session" is the only field that separates this from a page attribute
        // event.
        return new TrackableEvent("session", TYPE_ATTR, null, name, value);
    }


    /**
     * Creates a page attribute event with specified name and value.
     *
     * @param name  page attribute name
     * @param value page attribute value
     *
     * @return page attribute event
     */
    public static TrackableEvent pageAttr(final String name, final String value) {
        // Same shape as sessionAttr, but with the event name "page".
        return new TrackableEvent("page", TYPE_ATTR, null, name, value);
    }


    @Override
    public String toString() {
        // String fields are quoted, so a null field prints as 'null'.
        return "TrackableEvent{" +
               "type=" + this.type +
               ", eventName='" + this.eventName + '\'' +
               ", pageType='" + this.pageType + '\'' +
               ", attrItem='" + this.attrItem + '\'' +
               ", attrValue='" + this.attrValue + '\'' +
               '}';
    }
}
