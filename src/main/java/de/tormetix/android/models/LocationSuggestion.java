package de.tormetix.android.models;

/**
 * One entry of the location suggestions: the place name and the key of the place, which may be
 * empty. The list shows and hands on the place name.
 */
public class LocationSuggestion {
    private final String key;
    private final String location;

    public LocationSuggestion(String key, String location) {
        this.key = key;
        this.location = location;
    }

    public String getKey() {
        return key;
    }

    public String getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return location;
    }
}
