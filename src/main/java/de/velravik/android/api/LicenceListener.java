/*
 * Receives licence-changed and licence-invalid events, registered through
 * Licence.registerLicenceListener.
 */
package de.velravik.android.api;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;

@Keep
public interface LicenceListener
{
	void licenceChanged();
	
	void licenceIsInvalid(ApiError errorCode);
}
