/*
 * Logging facade with Android-style d/e/i/v/w methods whose empty bodies discard every tag,
 * message and exception.
 */
package de.velravik.android.api;

import de.velravik.config.BuildConfigAPI;

public class Log
{
	/**
	 * Public and non-final, initialised from the build's debug setting.
	 */
	public static boolean LOG = BuildConfigAPI.isDebug();
	
	public static void d(String tag, String message)
	{
	}
	
	public static void e(String tag, String message)
	{
	}
	
	public static void e(String tag, String message, Exception e)
	{
	}
	
	public static void i(String tag, String message)
	{
	}
	
	public static void v(String tag, String message)
	{
	}
	
	public static void w(String tag, String message)
	{
	}
}
