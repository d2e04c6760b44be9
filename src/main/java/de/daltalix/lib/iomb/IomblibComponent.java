package de.daltalix.lib.iomb;

import android.content.Context;

/**
 * Application wide component that provides the manager.
 */
public interface IomblibComponent {

    /**
     * In DaggerIomblibComponent repeated calls return the same manager instance.
     */
    IomblibManager getManager();


    /**
     * Creates the component for the given context.
     */
    interface IomblibComponentBuilder {
        IomblibComponent build(Context applicationContext);
    }
}
