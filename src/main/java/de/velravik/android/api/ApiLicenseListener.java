/*
 * Notified while a licence is requested online, when it fails, or when it changes.
 */
package de.velravik.android.api;

import de.velravik.android.api.enums.ApiError;

public interface ApiLicenseListener {
    void onApiLicenseChanged();

    void onApiLicenseError(ApiError rVal);

    void onApiLicenseWaiting();
}
