package de.tormetix.android.libraries.utilities;

/**
 * This interface should be implemented by the activity that is calling, where the returned data should be processed.
 *
 */

public interface SimpleListener2 {
    /**
     * Method that returns data given as parameter.
     *
     * @param data                       Data to pass along.
     * @param activityTypeCodeMarker     Marker, that identifies the current activity type.
     */
    public void onReturnData(Object data, Object activityTypeCodeMarker);
}
