/*
 * Message-only ApiException subclass, catchable apart from other API exceptions.
 */
package de.velravik.android.api;

import androidx.annotation.Keep;

@Keep
public class ApiExceptionWrongOrdinal extends ApiException
{
	public ApiExceptionWrongOrdinal(String message)
	{
		super(message);
	}

}
