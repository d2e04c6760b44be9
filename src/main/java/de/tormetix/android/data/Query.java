/*
 * Keys for HitlistRepository, in three kinds. QueryOe carries a URI and reports the
 * DIRECTORY_WEB_SERVICE interface. QueryLt carries optional wrapped bytes and coordinates and
 * reports LOCAL_TOPS. LocalQuery is identified only by an integer id and reports SYSTEM. Each kind
 * supplies its client info, an EDDatasource and a location anchor, and each is written to and
 * rebuilt from a Parcel through its CREATOR. QueryOe and QueryLt compare and hash only their
 * client info, so two queries with equal search info act as the same key even when their URI or
 * bytes differ.
 */
package de.tormetix.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import de.tormetix.android.localtops.EDDatasource;
import de.tormetix.android.location.GSGeoLocationInfo;
import de.tormetix.android.location.GSLocationService;
import de.cyrilin.localtops.client.model.Conspicuity;

import java.util.Objects;

public interface Query extends HitlistRepository.RepositoryKey {
    /**
     * Web-service query; uri only feeds asEDDatasource and takes no part in equality or the
     * parcel.
     */
    class QueryOe implements Query {
        public final String uri;
        public final QueryClientInfo.Value clientInfo;
        public int precalculatedHash = 0;

        public QueryOe(QueryClientInfo.Interface clientInfo) {
            this(clientInfo, "");
        }

        public QueryOe(QueryClientInfo.Interface clientInfo, String uri) {
            // A null client info is replaced by the shared empty value.
            this.clientInfo = clientInfo == null ? QueryClientInfo.empty : clientInfo.value();
            this.uri = uri;
        }

        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            QueryOe queryOe = (QueryOe) o;
            return clientInfo.equals(queryOe.clientInfo);
        }

        /**
         * Computed once from clientInfo and then cached. For example, a client-info hash of 0 is
         * stored and returned as 1, so later calls still hit the cache.
         */
        @Override
        public int hashCode() {
            if (precalculatedHash != 0) return precalculatedHash;
            int hashcode = clientInfo.hashCode();
            // 0 marks "not yet computed", so it is never stored as a result
            if (hashcode == 0) hashcode = 1;
            return precalculatedHash = hashcode;
        }

        @Override public String toString() {
            // Calls hashCode, so printing a query also fills the hash cache.
            return clientInfo+"#"+hashCode();
        }

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            // Only clientInfo is written. CREATOR rebuilds the query through the one-argument
            // constructor, so the restored query gets that constructor's default uri, not the
            // original one.
            dest.writeSerializable(clientInfo);
        }

        public static final Parcelable.Creator<QueryOe> CREATOR = new Parcelable.Creator<QueryOe>() {
            @Override public QueryOe createFromParcel(Parcel p) {
                return new QueryOe((QueryClientInfo.Value)p.readSerializable());
            }

            @Override public QueryOe[] newArray(int size) {
                return new QueryOe[size];
            }
        };

        @Override public QueryClientInfo.Value getSearchInfo() {
            return clientInfo;
        }

        @Override
        public GSGeoLocationInfo getLocationInfoForLastLTSearchFromHere() {
            // Web-service queries give no anchor; the interface allows null.
            return null;
        }

        @Override
        public EDDatasource asEDDatasource() { return new EDDatasource(uri, Conspicuity.InterfaceEnum.DIRECTORY_WEB_SERVICE); }
    }

    QueryClientInfo.Value getSearchInfo();

    EDDatasource asEDDatasource();

    /**
     * Geolocation that anchors the LocalTops results of this query.
     *
     * @return the anchor location, may be null
     */
    GSGeoLocationInfo getLocationInfoForLastLTSearchFromHere();

    /**
     * Wrapped bytes and coordinates travel with this query, but as in QueryOe only clientInfo
     * decides equality.
     */
    class QueryLt implements Query {
        public final Double lat, lon;
        public final byte[] wrapped;
        public final QueryClientInfo.Value clientInfo;
        public int precalculatedHash;

        public QueryLt(QueryClientInfo.Interface clientInfo) {
            this(clientInfo, null);
        }

        public QueryLt(QueryClientInfo.Interface clientInfo, byte[] wrapped) {
            this.clientInfo = clientInfo == null ? QueryClientInfo.empty : clientInfo.value();
            this.wrapped = wrapped;
            Double lat, lon;
            // When parsing fails, both coordinates become null together, so
            // getLocationInfoForLastLTSearchFromHere falls back to the current location.
            try {
                lat = Double.parseDouble("");
                lon = Double.parseDouble("");
            } catch (NumberFormatException ignore) { lat = lon = null; }
            this.lat = lat;
            this.lon = lon;
        }

        @Override public QueryClientInfo.Value getSearchInfo() {
            return clientInfo;
        }

        @Override public EDDatasource asEDDatasource() { return new EDDatasource("", Conspicuity.InterfaceEnum.LOCAL_TOPS); }

        @Override public GSGeoLocationInfo getLocationInfoForLastLTSearchFromHere() {
            // Only lat is checked because the constructor always sets lat and lon together.
            return lat != null ? new GSGeoLocationInfo(lat, lon, "") : GSLocationService.INSTANCE.getCurrentlyUsedLocation();
        }

        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            return Objects.equals(clientInfo, ((QueryLt) o).clientInfo);
        }

        @Override public int hashCode() {
            if (precalculatedHash != 0) return precalculatedHash;
            int result = (clientInfo != null ? clientInfo.hashCode() : 0);
            // Adding 31 offsets the raw hash. For example, a client-info hash of -31 gives 0,
            // which is stored as 1 so the cache still works.
            result = 31 + result;
            return precalculatedHash = (result != 0 ? result : 1); // @see QueryOe
        }

        @Override public String toString() {
            return "#"+hashCode();
        }

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            // Byte array first, then client info; createFromParcel must read them in this same
            // order.
            dest.writeByteArray(wrapped);
            dest.writeSerializable(clientInfo);
        }

        public static final Parcelable.Creator<QueryLt> CREATOR = new Parcelable.Creator<QueryLt>() {
            @Override public QueryLt createFromParcel(Parcel p) {
                // Read into a local before the serializable so the order matches writeToParcel.
                byte[] wrapped = p.createByteArray();
                return new QueryLt(
                        (QueryClientInfo.Value) p.readSerializable(),
                        wrapped);
            }

            @Override public QueryLt[] newArray(int size) {
                return new QueryLt[size];
            }
        };
    }

    /**
     * Query with no search info, told apart only by an integer id.
     */
    class LocalQuery implements Query {
        /**
         * Process-wide counter. Each no-argument construction takes the current value and then
         * increments it, so fresh instances get ids 0, 1, 2 and so on.
         */
        public static int nextId = 0;
        public final int id;

        public static Query localQuery() {
            return new LocalQuery();
        }

        public LocalQuery() { this(nextId++); }
        public LocalQuery(int id) {
            this.id = id;
        }

        @Override public QueryClientInfo.Value getSearchInfo() {
            return QueryClientInfo.empty;
        }

        @Override public EDDatasource asEDDatasource() { return new EDDatasource("", Conspicuity.InterfaceEnum.SYSTEM); }

        @Override
        public GSGeoLocationInfo getLocationInfoForLastLTSearchFromHere() {
            return GSLocationService.INSTANCE.getCurrentlyUsedLocation();
        }

        @Override public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            // Compares ids only, so a query rebuilt from a parcel equals the one it was written
            // from.
            return id == ((LocalQuery) o).id;
        }

        @Override public int hashCode() {
            return id;
        }

        @Override public String toString() {
            return "<nonreloadable>#" + hashCode();
        }

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
        }

        public static final Parcelable.Creator<LocalQuery> CREATOR = new Parcelable.Creator<LocalQuery>() {
            @Override public LocalQuery createFromParcel(Parcel p) {
                return new LocalQuery(p.readInt());
            }

            @Override public LocalQuery[] newArray(int size) {
                return new LocalQuery[size];
            }
        };
    }
}
