/*
 * Call abstraction independent of any HTTP library: execute blocks and returns the result, enqueue
 * delivers it asynchronously to a Callback.
 */
package de.tormetix.android.golocal.api;

import java.io.IOException;

public interface Call<T> {
    T execute() throws IOException;
    void enqueue(final Callback<T> callback);
}
