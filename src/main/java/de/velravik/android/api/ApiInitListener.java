/*
 * Receives the outcome of API initialization and notice of a full uninitialize.
 */
package de.velravik.android.api;

import de.velravik.android.api.enums.ApiError;

public interface ApiInitListener {
    void onApiInitError(ApiError returnValue, String lastError);

    void onApiInitialized();

    void onApiUninitialized();
}
