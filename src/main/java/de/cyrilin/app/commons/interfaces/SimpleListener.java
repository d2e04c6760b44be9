package de.cyrilin.app.commons.interfaces;

/**
 * Callback with an untyped payload; receivers cast the Object themselves.
 */
public interface SimpleListener {

    /**
     * returned object with set data
     * @param object
     */
    public void onReturnData(Object object);
}
