package de.tormetix.android.detail;

/**
 * The tabs of the detail page, by their position in {@link DetailContentPagerAdapter}. DEFAULT
 * asks for no particular tab: the page opens on the overview and doesn't scroll to the tabs.
 */
public enum NativeSubscriberDetailViewPagerTabs {
    DEFAULT("default", 1),
    ACTION("action", 0),
    OVERVIEW("overview", 1),
    OPENING_TIMES("opening_times", 2),
    RATING("rating", 3);

    private final String key;
    private final int value;

    NativeSubscriberDetailViewPagerTabs(String key, int value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public int getValue() {
        return value;
    }
}
