package de.melrorex.tracking.mobile.android;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A description of a search request.
 */
public final class SearchInfo {

    /** search query. */
    public final Query query;

    /** search result. */
    public final Result result;

    /** is this search start? */
    public final boolean isStart;

    /**
     * Search builder. Allows for step-wise search info building.
     */
    public static final class Builder {

        /**
         * Inner builder for the query fields. Its setters return the outer Builder, so calls can
         * chain across query and result, e.g. b.query.term("x").result.page(1).
         */
        public final Query query;

        public final Result result;


        /** Initialization constructor */
        public Builder() {
            // Both parts exist from the start and are never replaced, so query and result are
            // never null in a Builder.
            this.query  = new Query();
            this.result = new Result();
        }


        /**
         * Initializing constructor from the search info.
         *
         * @param other search info
         */
        public Builder(final SearchInfo other) {
            // A null source gives the same empty builder as the no-argument constructor.
            this(other != null ? other.query : null, other != null ? other.result : null);
        }


        /**
         * Initializing constructor from the search query and result. New empty objects are created if arguments are null.
         *
         * @param query  search query model
         * @param result search result model
         */
        public Builder(final SearchInfo.Query query, final SearchInfo.Result result) {
            // Creates fresh, empty parts first so the copy below fills this builder's own objects,
            // never the source's.
            this();
            // Fields are copied directly, not through the setters, so no empty-string or NaN
            // normalisation is applied here. locId and userLoc have no setters, so this copy is
            // the only way to fill them.
            if (query != null) {
                this.query.type = query.type;
                this.query.cat = query.cat;
                this.query.term = query.term;
                this.query.loc = query.loc;
                this.query.locId = query.locId;
                this.query.locX = query.locX;
                this.query.locY = query.locY;
                // The immutable field isUserLoc maps onto the builder field userLoc.
                this.query.userLoc = query.isUserLoc;
                this.query.radius = query.radius;
                // A new mutable map is needed because the built object's attr is read-only. It
                // also keeps edits made through attr() from reaching the source.
                this.query.attr = new HashMap(query.attr);
            }
            if (result != null) {
                this.result.total = result.total;
                this.result.page = result.page;
                this.result.perPage = result.perPage;
                this.result.from = result.from;
                this.result.refinement = result.isRefinement;
                this.result.attr = new HashMap(result.attr);
            }
        }


        /**
         * Builds search info model.
         *
         * @param start is it for the search start?
         *
         * @return search info model
         */
        public SearchInfo build(final boolean start) {
            // Can be called repeatedly. Each call snapshots the current state, so later builder
            // changes never alter an earlier SearchInfo.
            return new SearchInfo(start, this);
        }


        /**
         * Search query builder.
         */
        public class Query {

            private SearchType type;
            private String cat;
            private String term;
            private String loc;
            private String locId;
            private Double locX;
            private Double locY;
            private Boolean userLoc;
            private Integer radius;
            private Map attr;


            /**
             * Initialization constructor
             */
            private Query() {
                // The constructor is private, so only Builder creates a Query part. Every field
                // starts unset (null) except attr.
                this.type = null;
                this.cat = null;
                this.term = null;
                this.loc = null;
                this.locId = null;
                this.locX = null;
                this.locY = null;
                this.userLoc = null;
                this.radius = null;
                // attr starts as an empty mutable map and is never null, which the snapshot copy
                // in the immutable Query relies on.
                this.attr = new HashMap();
            }


            /**
             * @return radius of search, null if not set (default: null)
             */
            public Integer radius() {
                return this.radius;
            }


            /**
             * Sets radius of search.
             *
             * @param value radius, null if not relevant or not applicable
             *
             * @return the builder
             */
            public Builder radius(final Integer value) {
                // Not range-checked; null means unset.
                this.radius = value;
                return Builder.this;
            }


            /**
             * @return X-coordinate of the search center, null if not available.
             */
            public Double locX() {
                return this.locX;
            }


            /**
             * Sets X-coordinate of the search center.
             *
             * @param value X coordinate, null if not relevant or not applicable
             *
             * @return the builder
             */
            public Builder locX(final Double value) {
                // NaN is stored as null so a non-number coordinate counts as absent. For example,
                // locX(Double.NaN) and locX(null) both build equal queries.
                this.locX = value == null || value.isNaN() ? null : value;
                return Builder.this;
            }


            /**
             * @return Y-coordinate of the search center, null if not available.
             */
            public Double locY() {
                return this.locY;
            }


            /**
             * Sets Y-coordinate of the search center.
             *
             * @param value Y coordinate, null if not relevant or not applicable
             *
             * @return the builder
             */
            public Builder locY(final Double value) {
                this.locY = value == null || value.isNaN() ? null : value;
                return Builder.this;
            }


            /**
             * @return identifier of the searched location
             */
            public String locId() {
                return this.locId;
            }


            /**
             * @return true if location is the user location
             */
            public Boolean userLoc() {
                return this.userLoc;
            }


            /**
             * Sets location search information.
             *
             * @param value free-text location, null if not relevant or not applicable
             *
             * @return the builder
             */
            public Builder loc(final String value) {
                // An empty string is normalised to null, so loc("") and loc(null) build equal
                // queries.
                this.loc = value == null || value.length() == 0 ? null : value;
                return Builder.this;
            }


            /**
             * @return free-text location
             */
            public String loc() {
                return this.loc;
            }


            /**
             * Sets term information.
             *
             * @param value search term/keywords, null if not relevant or not applicable
             *
             * @return the builder
             */
            public Builder term(final String value) {
                // Same normalisation as loc: "" becomes null.
                this.term = value == null || value.length() == 0 ? null : value;
                return Builder.this;
            }


            /**
             * @return search term keywords
             */
            public String term() {
                return this.term;
            }


            /**
             * Sets cat information.
             *
             * @param value search category
             *
             * @return the builder
             */
            public Builder cat(final String value) {
                // Same normalisation as loc: "" becomes null.
                this.cat = value == null || value.length() == 0 ? null : value;
                return Builder.this;
            }


            /**
             * @return search category
             */
            public String cat() {
                return this.cat;
            }


            /**
             * Sets search type.
             *
             * @param value search type, null if not relevant or not applicable
             *
             * @return the builder
             */
            public Builder type(final SearchType value) {
                this.type = value;
                return Builder.this;
            }


            /**
             * @return search type
             */
            public SearchType type() {
                return this.type;
            }


            /**
             * @return additional search query attributes
             */
            public Map attr() {
                // Returns the live builder map. Entries put here are included in the next build.
                return this.attr;
            }
        }


        /**
         * Search result builder.
         */
        public class Result {

            private Integer total;
            private Integer page;
            private Integer perPage;
            private Integer from;
            private Boolean refinement;
            private Map attr;


            /**
             * Initialization constructor
             */
            private Result() {
                // All result fields start unset (null). attr starts as an empty mutable map.
                this.total = null;
                this.page = null;
                this.perPage = null;
                this.from = null;
                this.refinement = null;
                this.attr = new HashMap();
            }


            /**
             * @param value the total amount of results available (default: null)
             *
             * @return the builder
             */
            public Builder total(final Integer value) {
                this.total = value;
                return Builder.this;
            }


            /**
             * @return results total size
             */
            public Integer total() {
                return this.total;
            }


            /**
             * @param value the page number requested for these results
             *
             * @return the builder
             */
            public Builder page(final Integer value) {
                // No relation between page, perPage, from and total is checked.
                this.page = value;
                return Builder.this;
            }


            /**
             * @return results page number
             */
            public Integer page() {
                return this.page;
            }


            /**
             * @param value how many items are listed per page?
             *
             * @return the builder
             */
            public Builder perPage(final Integer value) {
                this.perPage = value;
                return Builder.this;
            }


            /**
             * @return results page size
             */
            public Integer perPage() {
                return this.perPage;
            }


            /**
             * @param value offset the search results count
             *
             * @return the builder
             */
            public Builder from(final Integer value) {
                this.from = value;
                return Builder.this;
            }


            /**
             * @return results count offset
             */
            public Integer from() {
                return this.from;
            }


            /**
             * @param value is this search request a refinement of a previous search?
             *
             * @return the builder
             */
            public Builder refinement(final Boolean value) {
                this.refinement = value;
                return Builder.this;
            }


            /**
             * @return is search is the refinement of a previous search?
             */
            public Boolean refinement() {
                return this.refinement;
            }


            /**
             * @return additional search result attributes
             */
            public Map attr() {
                // Returns the live builder map. Entries put here are included in the next build.
                return this.attr;
            }
        }
    }

    /**
     * Search type codes.
     */
    public enum SearchType {

        STD,

        RAD,

        INV,

        CAT

        ;

        /**
         * Pinned to name(), so the text form is always the constant identifier, e.g. "RAD".
         */
        @Override
        public String toString() {
            return this.name();
        }
    }

    /**
     * Immutable search query data.
     */
    public static final class Query {

        /** search type. */
        public final SearchType type;

        /** search category. */
        public final String cat;

        /** term keywords. */
        public final String term;

        /** free-text location keywords. */
        public final String loc;

        /** location identifier. */
        public final String locId;

        /** location X coordinate. */
        public final Double locX;

        /** location Y coordinate. */
        public final Double locY;

        /** is this an user-location search? */
        public final Boolean isUserLoc;

        /** radius size. */
        public final Integer radius;

        /** additional search query attributes. */
        public final Map attr;


        /**
         * Reads from the builder's query part. attr is copied and then wrapped read-only, so
         * neither later builder edits nor callers can change it.
         */
        private Query(final Builder builder) {
            this.term = builder.query.term();
            this.type = builder.query.type();
            this.cat = builder.query.cat();
            this.loc = builder.query.loc();
            this.locId = builder.query.locId();
            this.locX = builder.query.locX();
            this.locY = builder.query.locY();
            this.radius = builder.query.radius();
            this.isUserLoc = builder.query.userLoc();
            // The copy is taken before wrapping. Wrapping the builder's map directly would let
            // later builder changes show through.
            this.attr = Collections.unmodifiableMap(new HashMap(builder.query.attr()));
        }


        @Override
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            final Query query = (Query) obj;

            // Each field is compared null-safely, so two unset values are equal.
            if (attr != null ? !attr.equals(query.attr) : query.attr != null) {
                return false;
            }
            if (cat != null ? !cat.equals(query.cat) : query.cat != null) {
                return false;
            }
            if (isUserLoc != null ? !isUserLoc.equals(query.isUserLoc) : query.isUserLoc != null) {
                return false;
            }
            if (loc != null ? !loc.equals(query.loc) : query.loc != null) {
                return false;
            }
            if (locId != null ? !locId.equals(query.locId) : query.locId != null) {
                return false;
            }
            if (locX != null ? !locX.equals(query.locX) : query.locX != null) {
                return false;
            }
            if (locY != null ? !locY.equals(query.locY) : query.locY != null) {
                return false;
            }
            if (radius != null ? !radius.equals(query.radius) : query.radius != null) {
                return false;
            }
            if (term != null ? !term.equals(query.term) : query.term != null) {
                return false;
            }
            // Enum constants are singletons, so comparing by identity is sufficient.
            if (type != query.type) {
                return false;
            }

            return true;
        }


        @Override
        public int hashCode() {
            // Uses the same fields as equals, so equal queries always hash equally. Field order
            // here need not match equals.
            int result = term != null ? term.hashCode() : 0;
            result = 31 * result + (type != null ? type.hashCode() : 0);
            result = 31 * result + (cat != null ? cat.hashCode() : 0);
            result = 31 * result + (locId != null ? locId.hashCode() : 0);
            result = 31 * result + (loc != null ? loc.hashCode() : 0);
            result = 31 * result + (locX != null ? locX.hashCode() : 0);
            result = 31 * result + (locY != null ? locY.hashCode() : 0);
            result = 31 * result + (radius != null ? radius.hashCode() : 0);
            result = 31 * result + (isUserLoc != null ? isUserLoc.hashCode() : 0);
            result = 31 * result + (attr != null ? attr.hashCode() : 0);
            return result;
        }

    }

    /**
     * Immutable search result data.
     */
    public static final class Result {

        /** results total size. */
        public final Integer total;

        /** results page number. */
        public final Integer page;

        /** results page size. */
        public final Integer perPage;

        /** results count offset. */
        public final Integer from;

        /** is this search result a result of previous search refinement? */
        public final Boolean isRefinement;

        /** additional search result attributes. */
        public final Map attr;


        /**
         * Same snapshot rule as Query: attr is copied from the builder, then wrapped read-only.
         */
        private Result(final Builder builder) {
            this.page = builder.result.page();
            this.from = builder.result.from();
            this.perPage = builder.result.perPage();
            this.total = builder.result.total();
            this.isRefinement = builder.result.refinement();
            this.attr = Collections.unmodifiableMap(new HashMap(builder.result.attr()));
        }


        @Override
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            final Result result = (Result) obj;

            // Each field is compared null-safely, so two unset values are equal.
            if (attr != null ? !attr.equals(result.attr) : result.attr != null) {
                return false;
            }
            if (from != null ? !from.equals(result.from) : result.from != null) {
                return false;
            }
            if (isRefinement != null ? !isRefinement.equals(result.isRefinement) : result.isRefinement != null) {
                return false;
            }
            if (page != null ? !page.equals(result.page) : result.page != null) {
                return false;
            }
            if (perPage != null ? !perPage.equals(result.perPage) : result.perPage != null) {
                return false;
            }
            if (total != null ? !total.equals(result.total) : result.total != null) {
                return false;
            }

            return true;
        }


        @Override
        public int hashCode() {
            // Uses the same fields as equals, so equal results always hash equally.
            int result = page != null ? page.hashCode() : 0;
            result = 31 * result + (from != null ? from.hashCode() : 0);
            result = 31 * result + (perPage != null ? perPage.hashCode() : 0);
            result = 31 * result + (total != null ? total.hashCode() : 0);
            result = 31 * result + (isRefinement != null ? isRefinement.hashCode() : 0);
            result = 31 * result + (attr != null ? attr.hashCode() : 0);
            return result;
        }

    }


    /**
     * Initialization constructor.
     *
     * @param start   is it for the search start?
     * @param builder search building object
     */
    private SearchInfo(final boolean start, final Builder builder) {
        // Query and result are both taken from the same builder at the same moment.
        this.isStart = start;
        this.query = new Query(builder);
        this.result = new Result(builder);
    }


    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final SearchInfo search = (SearchInfo) obj;

        // query and result are always set by the constructor, so they need no null checks here.
        if (!query.equals(search.query)) {
            return false;
        }
        if (!result.equals(search.result)) {
            return false;
        }
        if (isStart != search.isStart) {
            return false;
        }

        return true;
    }


    @Override
    public int hashCode() {
        int result1 = query.hashCode();
        result1 = 31 * result1 + result.hashCode();
        // The start flag contributes 1 or 0, so otherwise identical start and non-start infos
        // usually hash differently.
        result1 = 31 * result1 + (isStart ? 1 : 0);
        return result1;
    }

}
