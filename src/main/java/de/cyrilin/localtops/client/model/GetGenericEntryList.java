package de.cyrilin.localtops.client.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class GetGenericEntryList implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("title")
    private String title = null;

    @SerializedName("copyright")
    private String copyright = null;

    @SerializedName("singleItemContent")
    private Boolean singleItemContent = null;

    @SerializedName("radius")
    private Integer radius = null;

    @SerializedName("filterNames")
    private LinkedHashMap<String, String> filterNames = null;

    @SerializedName("filter")
    private LinkedHashMap<String, List<FixedFilter>> filter = null;

    @SerializedName("colors")
    private Colors colors = null;

    @SerializedName("primaryKey")
    private String primaryKey = null;

    @SerializedName("data")
    private ArrayList<GenericEntry> data = null;

    /**
     * The view caches are transient, so Java serialization does not write them and Gson skips them
     * by default; after either kind of deserialization they start null and are rebuilt on the
     * first getter call.
     */
    private transient Map<String, String> filterNamesUnmodifiable = null;
    /**
     * Each ReferencedBy field records which backing object its view wraps, and the check against
     * it is by identity; in-place changes such as addDataItem do not rebuild the view, and need
     * not, because the unmodifiable wrapper reads through to the same collection.
     */
    private transient Map<String, String> filterNamesReferencedByUnmodifiable = null;
    private transient Map<String, List<FixedFilter>> filterUnmodifiable = null;
    private transient Map<String, List<FixedFilter>> filterReferencedByUnmodifiable = null;
    private transient List<GenericEntry> dataUnmodifiable = null;
    private transient ArrayList<GenericEntry> dataReferencedByUnmodifiable = null;

    /**
     * Convert the given object to string with each line indented by 4 spaces (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // A nested value's later lines get four extra spaces, so "a\nb" becomes "a\n    b" and
        // stays aligned under the parent's field label.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * The list is created on the first add; a view already returned by getData wraps the same list
     * and shows the new item.
     */
    public GetGenericEntryList addDataItem(GenericEntry dataItem) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.add(dataItem);
        return this;
    }

    public GetGenericEntryList colors(Colors colors) {
        this.colors = colors;
        return this;
    }

    public GetGenericEntryList copyright(String copyright) {
        this.copyright = copyright;
        return this;
    }

    /**
     * The caller's list is stored by reference, not copied, so later changes by the caller show up
     * here; the next getData call sees a new reference and rebuilds its view.
     */
    public GetGenericEntryList data(ArrayList<GenericEntry> data) {
        this.data = data;
        return this;
    }

    /**
     * Return true if this object is equal to o.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Accepts any GetGenericEntryList, including a Modifiable; null and any other type are
        // unequal.
        if (!(o instanceof GetGenericEntryList)) {
            return false;
        }
        GetGenericEntryList getGenericEntryList = (GetGenericEntryList) o;
        // Lists and maps compare by content; LinkedHashMap equality ignores order, so two filter
        // maps with the same entries in different insertion order are equal even though toString
        // prints them differently.
        return (Objects.equals(this.title, getGenericEntryList.title)) &&
                (Objects.equals(this.copyright, getGenericEntryList.copyright)) &&
                (Objects.equals(this.singleItemContent, getGenericEntryList.singleItemContent)) &&
                (Objects.equals(this.radius, getGenericEntryList.radius)) &&
                (Objects.equals(this.filterNames, getGenericEntryList.filterNames)) &&
                (Objects.equals(this.filter, getGenericEntryList.filter)) &&
                (Objects.equals(this.colors, getGenericEntryList.colors)) &&
                (Objects.equals(this.primaryKey, getGenericEntryList.primaryKey)) &&
                (Objects.equals(this.data, getGenericEntryList.data));
    }

    public GetGenericEntryList filter(LinkedHashMap<String, List<FixedFilter>> filter) {
        this.filter = filter;
        return this;
    }

    public GetGenericEntryList filterNames(LinkedHashMap<String, String> filterNames) {
        this.filterNames = filterNames;
        return this;
    }

    public Colors getColors() {
        return colors;
    }

    public String getCopyright() {
        return copyright;
    }

    /**
     * Returns a read-only view of data, rebuilt only when the backing list was replaced.
     */
    public List<GenericEntry> getData() {
        // Trace: the first call with list A finds the recorded reference null, wraps A and records
        // A; later calls with A return the cached wrapper; after setData(B) the references differ
        // and B is wrapped. If data is null, both references are null, the branch is skipped and
        // the cached null is returned.
        if (this.data != dataReferencedByUnmodifiable) {
            this.dataUnmodifiable = this.data == null ? null : Collections.unmodifiableList(this.data);
            this.dataReferencedByUnmodifiable = this.data;
        }
        return this.dataUnmodifiable;
    }

    /**
     * Returns the live list, so edits through it change this object and show through any view from
     * getData.
     */
    public ArrayList<GenericEntry> getDataModifiable() {
        return this.data;
    }

    /**
     * Returns a read-only view of filter, rebuilt only when the backing map was replaced.
     */
    public Map<String, List<FixedFilter>> getFilter() {
        // Same identity-checked caching as getData, applied to the filter map; the inner
        // FixedFilter lists are not wrapped and stay mutable.
        if (this.filter != filterReferencedByUnmodifiable) {
            this.filterUnmodifiable = this.filter == null ? null : Collections.unmodifiableMap(this.filter);
            this.filterReferencedByUnmodifiable = this.filter;
        }
        return this.filterUnmodifiable;
    }

    public Map<String, List<FixedFilter>> getFilterModifiable() {
        return this.filter;
    }

    /**
     * Returns a read-only view of filterNames, rebuilt only when the backing map was replaced.
     */
    public Map<String, String> getFilterNames() {
        // Same caching for filterNames; a null map yields null, not an empty view.
        if (this.filterNames != filterNamesReferencedByUnmodifiable) {
            this.filterNamesUnmodifiable = this.filterNames == null ? null : Collections.unmodifiableMap(this.filterNames);
            this.filterNamesReferencedByUnmodifiable = this.filterNames;
        }
        return this.filterNamesUnmodifiable;
    }

    public Map<String, String> getFilterNamesModifiable() {
        return this.filterNames;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public Integer getRadius() {
        return radius;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Generate hashcode with all properties.
     *
     * @return hashcode
     */
    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal objects hash alike; changing
        // a collection after the object is stored in a hash-based set changes its hash.
        return Objects.hash(title, copyright, singleItemContent, radius, filterNames, filter, colors, primaryKey, data);
    }

    public Boolean isSingleItemContent() {
        return singleItemContent;
    }

    public GetGenericEntryList primaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
        return this;
    }

    /**
     * The map is created on the first put; putting an existing key replaces its value but keeps
     * the key at its first position, since LinkedHashMap insertion order ignores re-insertion.
     */
    public GetGenericEntryList putFilterItem(String key, List<FixedFilter> filterItem) {
        if (this.filter == null) {
            this.filter = new LinkedHashMap<>();
        }
        this.filter.put(key, filterItem);
        return this;
    }

    public GetGenericEntryList putFilterNamesItem(String key, String filterNamesItem) {
        if (this.filterNames == null) {
            this.filterNames = new LinkedHashMap<>();
        }
        this.filterNames.put(key, filterNamesItem);
        return this;
    }

    public GetGenericEntryList radius(Integer radius) {
        this.radius = radius;
        return this;
    }

    public void setColors(Colors colors) {
        this.colors = colors;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setData(ArrayList<GenericEntry> data) {
        this.data = data;
    }

    public void setFilter(LinkedHashMap<String, List<FixedFilter>> filter) {
        this.filter = filter;
    }

    public void setFilterNames(LinkedHashMap<String, String> filterNames) {
        this.filterNames = filterNames;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setRadius(Integer radius) {
        this.radius = radius;
    }

    public void setSingleItemContent(Boolean singleItemContent) {
        this.singleItemContent = singleItemContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GetGenericEntryList singleItemContent(Boolean singleItemContent) {
        this.singleItemContent = singleItemContent;
        return this;
    }

    public GetGenericEntryList title(String title) {
        this.title = title;
        return this;
    }

    /**
     * Convert the instance into string representation
     *
     * @return string representation
     */
    @Override
    public String toString() {
        return "class GetGenericEntryList {\n" +
                "    title: " + toIndentedString(title) + "\n" +
                "    copyright: " + toIndentedString(copyright) + "\n" +
                "    singleItemContent: " + toIndentedString(singleItemContent) + "\n" +
                "    radius: " + toIndentedString(radius) + "\n" +
                "    filterNames: " + toIndentedString(filterNames) + "\n" +
                "    filter: " + toIndentedString(filter) + "\n" +
                "    colors: " + toIndentedString(colors) + "\n" +
                "    primaryKey: " + toIndentedString(primaryKey) + "\n" +
                "    data: " + toIndentedString(data) + "\n" +
                "}";
    }

    /**
     * Modifiable gives up the read-only views: its getters return the live collections, and its
     * fluent methods return Modifiable so that chains keep the subclass type.
     */
    public static class Modifiable extends GetGenericEntryList {
        public Modifiable() {
            super();
        }

        /**
         * A null instance leaves every field null. Scalars and colors are copied by reference; the
         * list and both maps are copied shallowly, so adding to or removing from the copy's
         * collections does not reach the source, but the GenericEntry objects and FixedFilter
         * lists are shared.
         */
        public Modifiable(GetGenericEntryList instance) {
            if (instance == null) {
                return;
            }
            this.setTitle(instance.getTitle());
            this.setCopyright(instance.getCopyright());
            this.setSingleItemContent(instance.isSingleItemContent());
            this.setRadius(instance.getRadius());
            this.setColors(instance.getColors());
            this.setPrimaryKey(instance.getPrimaryKey());
            // Works whether the source is plain (its getter gives a view) or Modifiable (its
            // getter gives the live list); both are copied into a new ArrayList. The null check
            // keeps a missing list null instead of making it empty.
            if (instance.getData() != null) {
                this.setData(new ArrayList<>(instance.getData()));
            }
            if (instance.getFilterNames() != null) {
                // Building a LinkedHashMap from the source map follows the source's iteration
                // order, so the filter-name order is kept.
                this.setFilterNames(new LinkedHashMap<>(instance.getFilterNames()));
            }
            if (instance.getFilter() != null) {
                this.setFilter(new LinkedHashMap<>(instance.getFilter()));
            }
        }

        /**
         * Overrides such as this one only narrow the return type; the state change is done by the
         * superclass.
         */
        @Override
        public GetGenericEntryList.Modifiable addDataItem(GenericEntry dataItem) {
            super.addDataItem(dataItem);
            return this;
        }

        @Override
        public GetGenericEntryList.Modifiable colors(Colors colors) {
            super.colors(colors);
            return this;
        }

        @Override
        public GetGenericEntryList.Modifiable copyright(String copyright) {
            super.copyright(copyright);
            return this;
        }

        @Override
        public GetGenericEntryList.Modifiable data(ArrayList<GenericEntry> data) {
            super.data(data);
            return this;
        }

        @Override
        public GetGenericEntryList.Modifiable filter(LinkedHashMap<String, List<FixedFilter>> filter) {
            super.filter(filter);
            return this;
        }

        @Override
        public GetGenericEntryList.Modifiable filterNames(LinkedHashMap<String, String> filterNames) {
            super.filterNames(filterNames);
            return this;
        }

        /**
         * Covariant override returning the backing ArrayList itself, which bypasses the inherited
         * view cache.
         */
        @Override
        public ArrayList<GenericEntry> getData() {
            return this.getDataModifiable();
        }

        @Override
        public Map<String, List<FixedFilter>> getFilter() {
            return this.getFilterModifiable();
        }

        @Override
        public Map<String, String> getFilterNames() {
            return this.getFilterNamesModifiable();
        }

        @Override
        public GetGenericEntryList.Modifiable primaryKey(String primaryKey) {
            super.primaryKey(primaryKey);
            return this;
        }

        @Override
        public GetGenericEntryList.Modifiable putFilterItem(String key, List<FixedFilter> filterItem) {
            super.putFilterItem(key, filterItem);
            return this;
        }

        @Override
        public GetGenericEntryList.Modifiable putFilterNamesItem(String key, String filterNamesItem) {
            super.putFilterNamesItem(key, filterNamesItem);
            return this;
        }

        @Override
        public GetGenericEntryList.Modifiable radius(Integer radius) {
            super.radius(radius);
            return this;
        }

        /**
         * The setter overrides only delegate and change no behavior.
         */
        @Override
        public void setColors(Colors colors) {
            super.setColors(colors);
        }

        @Override
        public void setCopyright(String copyright) {
            super.setCopyright(copyright);
        }

        @Override
        public void setData(ArrayList<GenericEntry> data) {
            super.setData(data);
        }

        @Override
        public void setFilter(LinkedHashMap<String, List<FixedFilter>> filter) {
            super.setFilter(filter);
        }

        @Override
        public void setFilterNames(LinkedHashMap<String, String> filterNames) {
            super.setFilterNames(filterNames);
        }

        @Override
        public void setPrimaryKey(String primaryKey) {
            super.setPrimaryKey(primaryKey);
        }

        @Override
        public void setRadius(Integer radius) {
            super.setRadius(radius);
        }

        @Override
        public void setSingleItemContent(Boolean singleItemContent) {
            super.setSingleItemContent(singleItemContent);
        }

        @Override
        public void setTitle(String title) {
            super.setTitle(title);
        }

        @Override
        public GetGenericEntryList.Modifiable singleItemContent(Boolean singleItemContent) {
            super.singleItemContent(singleItemContent);
            return this;
        }

        @Override
        public GetGenericEntryList.Modifiable title(String title) {
            super.title(title);
            return this;
        }
    }
}
