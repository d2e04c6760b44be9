package de.velravik.android.api;

/**
 * Defines how locations are logged
 */
public enum LocationLogMode
{
	/**
	 * Only locations used by apps are logged
	 */
	APP(0),
	
	/**
	 * Only locations used by apps are logged but with a certain delay
	 */
	APP_WITH_DELAY(1);
	
	/**
	 * This numeric code is what getByInt matches, so it must stay unique per constant.
	 */
	private final int intVal;
	
	private LocationLogMode(int intVal)
	{
		this.intVal = intVal;
	}
	
	/**
	 * Scans all values and returns null for an unknown code, so callers must handle null.
	 */
	public static LocationLogMode getByInt(int value)
	{
		for (LocationLogMode item : LocationLogMode.values())
		{
			if (value == item.getIntVal())
			{
				return item;
			}
		}
		return null;
	}
	
	public int getIntVal()
	{
		return intVal;
	}
}
