/*
 * Holds the fallback map of active events, keyed first by category and then by event name, as a
 * single shared instance.
 */
package de.daltalix.lib.iomb;

import de.daltalix.lib.iomb.measurements.iomb.config.IOMBConfigData;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class DefaultConfig {

    public static final DefaultConfig INSTANCE = new DefaultConfig();

    private DefaultConfig() {
    }

    /**
     * Default active events: the "appeared" event of the "view" category.
     */
    private static final Map<String, Map<String, IOMBConfigData.Remote.ActiveEvent>> defaultActiveEvents =
            MapsKt.mapOf(new Pair<String, Map<String, IOMBConfigData.Remote.ActiveEvent>>("view",
                    MapsKt.mapOf(new Pair<String, IOMBConfigData.Remote.ActiveEvent>("appeared",
                            new IOMBConfigData.Remote.ActiveEvent(false, true, false)))));

    /**
     * Returns the same map on each call; it holds one category with one event, and the three flags
     * are passed positionally to ActiveEvent, whose constructor gives them their meaning.
     */
    public final Map<String, Map<String, IOMBConfigData.Remote.ActiveEvent>> getDefaultActiveEvents() {
        return defaultActiveEvents;
    }
}
