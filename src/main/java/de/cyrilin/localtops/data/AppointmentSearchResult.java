/*
 * Holds a parsed appointment search response. getResult turns a JSON string into this object with
 * Gson, and the nested types mirror the JSON objects of each result item and its slot details:
 * provider, resource, service, slot and staff. Nothing is changed after parsing; values are only
 * read through getters, and every type is Serializable so a result can be passed on as a whole.
 */
package de.cyrilin.localtops.data;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class AppointmentSearchResult implements Serializable {
    private static final long serialVersionUID = 4681792716185864884L;
    /**
     * Defaults to "" when the JSON has no type key, because Gson keeps field initialisers for keys
     * it does not find.
     */
    private String type = "";
    /**
     * Stays null when the JSON has no items key, so callers must check before iterating.
     */
    private List<ResultItem> items = null;

    public static class Provider implements Serializable {
        private static final long serialVersionUID = 8692154192692153134L;
        private String id = "";
        private String name = "";

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Resource implements Serializable {
        private static final long serialVersionUID = 9077348844450613161L;
        private String id = "";
        private String name = "";

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Service implements Serializable {
        private static final long serialVersionUID = -892278307569287282L;
        private String id = "";
        private String name = "";

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Staff implements Serializable {
        private static final long serialVersionUID = -2765793262939698230L;
        private String id = "";
        private String name = "";

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class Slot implements Serializable {
        private static final long serialVersionUID = 80220572509110139L;
        /**
         * Day, timezone and timestamp are kept as the raw JSON strings. No date parsing or time
         * zone conversion happens here.
         */
        private String day = "";
        private String timezone = "";
        private String timestamp = "";

        public String getDay() {
            return day;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getTimezone() {
            return timezone;
        }
    }

    public static class SlotInfos implements Serializable {
        private static final long serialVersionUID = 8416819779972339905L;
        /**
         * Each of these stays null when its key is missing from the slotinfos object.
         */
        private Provider provider;
        private Resource resource;
        private Service service;

        private Slot slot;

        private Staff staff;

        public Provider getProvider() {
            return provider;
        }

        public Resource getResource() {
            return resource;
        }

        public Service getService() {
            return service;
        }

        public Slot getSlot() {
            return slot;
        }

        public Staff getStaff() {
            return staff;
        }
    }

    public static class ResultItem implements Serializable {
        private static final long serialVersionUID = -4670781801458674893L;
        private String publisher = "";
        private String record = "";
        private String name = "";
        private String street = "";
        private String zip = "";
        private String city = "";
        private String phone = "";
        /**
         * Distance and rating also arrive as strings, so any numeric use needs parsing by the
         * caller.
         */
        private String distance = "";
        private String rating = "";
        /**
         * Gson maps by field name, so this field is filled only from a JSON key spelled exactly
         * slotinfos. It stays null when the item lacks that key.
         */
        private SlotInfos slotinfos = null;

        public String getCity() {
            return city;
        }

        public String getDistance() {
            return distance;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getRating() {
            return rating;
        }

        public String getRecord() {
            return record;
        }

        /**
         * Returns the slotinfos field, which is null if the item had no slot details.
         */
        public SlotInfos getSlotInofs() {
            return slotinfos;
        }

        public String getStreet() {
            return street;
        }

        public String getZip() {
            return zip;
        }
    }

    /**
     * A fresh Gson with default settings is built on each call, so JSON keys must equal the field
     * names. A null or empty string yields null, and malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public static AppointmentSearchResult getResult(String jsonString) {
        Gson gson = new Gson();
        return gson.fromJson(jsonString, AppointmentSearchResult.class);
    }

    public List<ResultItem> getItems() {
        return items;
    }

    public String getType() {
        return type;
    }
}
