/*
 * Receives named numeric events and the set of visible maps, which ApiHelperCommon forwards to
 * each registered listener under its lock.
 */
package de.velravik.android.api;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.GeneralCallbackType;

@Keep
public interface ApiListener {

    int general(GeneralCallbackType type, String key, double value);

    void mapContent(Iterable<MapContent> newVisibleMaps);
}
