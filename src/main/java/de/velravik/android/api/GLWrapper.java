package de.velravik.android.api;

import javax.microedition.khronos.opengles.GL;

/**
 * An interface used to wrap around a GL interface.
 */
interface GLWrapper
{
    /**
     * @param gl the GL object to wrap
     * @return a wrapped GL object
     */
    GL wrap(GL gl);
}
