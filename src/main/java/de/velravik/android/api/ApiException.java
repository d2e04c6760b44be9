/*
 * Unchecked API exception carrying only a message; two narrower exceptions subclass it.
 */
package de.velravik.android.api;

import androidx.annotation.Keep;

@Keep
public class ApiException extends RuntimeException
{
	public ApiException(String message) 
	{
		super(message);
	}
}
