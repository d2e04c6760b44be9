/*
 * Holds the data of one tracking event and is built through the nested Builder. The Builder
 * collects values through chained setters, and build hands the Builder to the private constructor,
 * which copies every field across; unset fields keep the Java defaults of null, 0 or false. The
 * targets list names the trackers the event is meant for, and the WipeTrackItem and AgofTrackItem
 * values name the event kind for each of them. Apart from the constructor there are only getters,
 * so a built object can change only through the lists it holds by reference.
 */
package de.tormetix.android.utils.trackerwrapper;

import de.tormetix.restview2.dto.teilnehmer.TeilnehmerDTO;
import de.tormetix.restview2.dto.teilnehmer.TeilnehmerlisteErgebnisDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TrackObject {

    private final String name;
    /**
     * Holds the very list the Builder created in setTarget without copying it, so changes to it
     * show through getTargets and in any other TrackObject built from the same Builder.
     */
    private final List<Target> targets;
    private final String subscriberId;
    private final String category;
    private final int position;
    private final int totalHits;
    private final int pageCount;
    private final int subscribersOnCurrentPage;
    private final boolean topTreffer;
    private final TeilnehmerlisteErgebnisDTO teilnehmerDaten;
    /**
     * Kept as the caller's own list reference, not a copy.
     */
    private final List<TeilnehmerDTO> subscriber;
    private final WipeTrackItem wipeTrackItem;
    private final AgofTrackItem agofTrackItem;
    private final String sessionAttribute;
    private final boolean autoTriggeredEvent;
    /**
     * These five fields are not final, but this class has no setters for them, so they keep the
     * values taken from the Builder.
     */
    private String searchTermWhat;
    private String searchTermWhere;
    private String radius;
    private boolean isNewSearchRequest;
    private boolean isIdnSearch;

    /**
     * Reachable only through Builder.build; it reads the Builder's private fields directly, which
     * Java allows between an outer class and its nested class.
     */
    private TrackObject(Builder builder) {
        name = builder.name;
        searchTermWhat = builder.searchTermWhat;
        targets = builder.targets;
        subscriberId = builder.subscriberId;
        category = builder.category;
        position = builder.position;
        totalHits = builder.totalHits;
        pageCount = builder.pageCount;
        subscribersOnCurrentPage = builder.subscribersOnCurrentPage;
        topTreffer = builder.topTreffer;
        teilnehmerDaten = builder.teilnehmerDaten;
        subscriber = builder.subscriber;
        wipeTrackItem = builder.wipeTrackItem;
        agofTrackItem = builder.agofTrackItem;
        sessionAttribute = builder.sessionAttribute;
        autoTriggeredEvent = builder.autoTriggeredEvent;
        searchTermWhere = builder.searchTermWhere;
        radius = builder.radius;
        isNewSearchRequest = builder.isNewSearchRequest;
        isIdnSearch = builder.isIdnSearch;
    }

    public String getName() {
        return name;
    }

    public String getSearchTermWhat() {
        return searchTermWhat;
    }

    /**
     * Returns null when setTarget was never called on the Builder, and an empty list when it was
     * called with no arguments.
     */
    public List<Target> getTargets() {
        return targets;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public String getCategory() {
        return category;
    }

    public String getSearchTermWhere() {
        return searchTermWhere;
    }

    public String getRadius() {
        return radius;
    }

    public boolean isNewSearchRequest() {
        return isNewSearchRequest;
    }

    public boolean isIdnSearch() {
        return isIdnSearch;
    }

    public int getPosition() {
        return position;
    }

    public int getTotalHits() {
        return totalHits;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getSubscribersOnCurrentPage() {
        return subscribersOnCurrentPage;
    }

    public boolean isTopTreffer() {
        return topTreffer;
    }

    public TeilnehmerlisteErgebnisDTO getTeilnehmerDaten() {
        return teilnehmerDaten;
    }

    public List<TeilnehmerDTO> getSubscriber() {
        return subscriber;
    }

    public WipeTrackItem getWipeTrackItem() {
        return wipeTrackItem;
    }

    public AgofTrackItem getAgofTrackItem() {
        return agofTrackItem;
    }

    public String getSessionAttribute() {
        return sessionAttribute;
    }

    public boolean isAutoTriggeredEvent() {
        return autoTriggeredEvent;
    }

    /**
     * Each value names one tracker an event can go to; one event may list several.
     */
    public enum Target {
        WIPE, AGOF
    }

    /**
     * Event kinds for the WIPE target; wipeTrackItem holds one of them, or null when unset.
     */
    public enum WipeTrackItem {
        VIEW, VIEW_WITH_SUBSCRIBER_ID, VIEW_WITH_TRACKABLE_ITEM, VIEW_CONSIDER_ALSO, VIEW_SEARCH,
        VIEW_FAVORITES, ACTION, ACTION_WITH_SUBSCRIBER_ID, APPLICATION_START, APPLICATION_STOP,
        SESSION_ATTRIBUTE
    }

    /**
     * Event kinds for the AGOF target; agofTrackItem holds one of them, or null when unset.
     */
    public enum AgofTrackItem {
        VIEW, ACTIVITY_START, ACTIVITY_STOP
    }

    /**
     * build does not reset the Builder, so one Builder can produce several TrackObjects that share
     * its list references and carry its last set values.
     */
    public static class Builder {

        private String name;
        private List<Target> targets;
        private String subscriberId;
        private String category;
        private String searchTermWhat;
        private String searchTermWhere;
        private String radius;
        private boolean isNewSearchRequest;
        private boolean isIdnSearch;
        /**
         * These numeric fields default to 0 when their setter is never called, which cannot be
         * told apart from an explicit 0.
         */
        private int position;
        private int totalHits;
        private int pageCount;
        private int subscribersOnCurrentPage;
        private boolean topTreffer;
        private TeilnehmerlisteErgebnisDTO teilnehmerDaten;
        private List<TeilnehmerDTO> subscriber;
        private WipeTrackItem wipeTrackItem;
        private AgofTrackItem agofTrackItem;
        private String sessionAttribute;
        private boolean autoTriggeredEvent;

        public TrackObject.Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Replaces any earlier target list with a new one instead of appending, so setTarget(WIPE)
         * followed by setTarget(AGOF) leaves only AGOF.
         */
        public TrackObject.Builder setTarget(Target... target) {
            targets = new ArrayList<>();
            Collections.addAll(targets, target);
            return this;
        }

        public TrackObject.Builder setSearchTermWhat(String searchTermWhat) {
            this.searchTermWhat = searchTermWhat;
            return this;
        }

        public Builder setSearchTermWhere(String searchTermWhere) {
            this.searchTermWhere = searchTermWhere;
            return this;
        }

        public TrackObject.Builder setRadius(String radius) {
            this.radius = radius;
            return this;
        }

        public TrackObject.Builder setNewSearchRequest(boolean newSearchRequest) {
            isNewSearchRequest = newSearchRequest;
            return this;
        }

        public TrackObject.Builder setIdnSearch(boolean idnSearch) {
            isIdnSearch = idnSearch;
            return this;
        }

        public Builder setSubscriberId(String subscriberId) {
            this.subscriberId = subscriberId;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        public Builder setTotalHits(int totalHits) {
            this.totalHits = totalHits;
            return this;
        }

        public Builder setPageCount(int pageCount) {
            this.pageCount = pageCount;
            return this;
        }

        public Builder setSubscribersOnCurrentPage(
                int subscribersOnCurrentPage) {
            this.subscribersOnCurrentPage = subscribersOnCurrentPage;
            return this;
        }

        public Builder setTopTreffer(boolean topTreffer) {
            this.topTreffer = topTreffer;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setTeilnehmerDaten(
                TeilnehmerlisteErgebnisDTO teilnehmerDaten) {
            this.teilnehmerDaten = teilnehmerDaten;
            return this;
        }

        /**
         * The list is kept as passed, so later changes the caller makes to it show up in the built
         * object.
         */
        public Builder setSubscriber(List<TeilnehmerDTO> subscriber) {
            this.subscriber = subscriber;
            return this;
        }

        public Builder setWipeTrackItem(WipeTrackItem wipeTrackItem) {
            this.wipeTrackItem = wipeTrackItem;
            return this;
        }

        public Builder setAgofTrackItem(AgofTrackItem agofTrackItem) {
            this.agofTrackItem = agofTrackItem;
            return this;
        }

        public Builder setSessionAttribute(String sessionAttribute) {
            this.sessionAttribute = sessionAttribute;
            return this;
        }

        public Builder setAutoTriggeredEvent(boolean autoTriggeredEvent) {
            this.autoTriggeredEvent = autoTriggeredEvent;
            return this;
        }

        /**
         * No checks are made, so a TrackObject can be built with no name, no targets or no track
         * items.
         */
        public TrackObject build() {
            return new TrackObject(this);
        }
    }
}
