/*
 * Message-only ApiException subclass, so callers can catch this case separately.
 */
package de.velravik.android.api;

import androidx.annotation.Keep;

@Keep
public class ApiExceptionNotInitialized extends ApiException
{
	public ApiExceptionNotInitialized(String message)
	{
		super(message);
	}

}
