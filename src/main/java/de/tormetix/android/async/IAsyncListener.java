/*
 * Callback that receives a background task's result when it finishes.
 */
package de.tormetix.android.async;

public interface IAsyncListener<T> {

    void processingFinished(T result);

}
