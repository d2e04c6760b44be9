/*
 * Adapts a Retrofit call to the Call interface and lets internal listeners see each non-null
 * response body before the caller's Callback does. GoLocalAPI uses these listeners to store the
 * session key and user id, so that state is already updated by the time a Callback runs. A
 * response without a body, such as an HTTP error status, skips the listeners. It then becomes
 * onFailure for asynchronous callers and a null return from execute.
 */
package de.tormetix.android.golocal.api;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class CallWrapper<T> implements Call<T> {
    private retrofit2.Call<T> call;

    public CallWrapper(retrofit2.Call<T> call) {
        this.call = call;
        this.listeners = new HashSet<>();
    }

    @Override
    public T execute() throws IOException {
        // Network errors propagate as IOException without reaching listeners; an error status
        // returns null.
        retrofit2.Response<T> response = call.execute();

        if (response.body() != null) {
            for (Listener<T> listener : listeners) {
                listener.onResult(response.body());
            }
        }

        return response.body();
    }

    @Override
    public void enqueue(final Callback<T> responseCallback) {
        call.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<T> call, @NonNull retrofit2.Response<T> response) {
                if (response.body() != null) {
                    for (Listener<T> listener : listeners) {
                        listener.onResult(response.body());
                    }
                }

                // An HTTP error status has no body: the callbacks read the body, so it counts as a
                // failed request.
                if (responseCallback != null) {
                    if (response.body() != null) {
                        responseCallback.onResponse(response.body());
                    } else {
                        responseCallback.onFailure();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull retrofit2.Call<T> call, @NonNull Throwable e) {
                // Transport failures reach only the caller's callback, never the listeners.
                if (responseCallback != null) {
                    responseCallback.onFailure();
                }
            }
        });
    }

    /**
     * Kept in a HashSet, so adding the same instance twice registers it once, and the order in
     * which listeners are called is unspecified.
     */
    private Set<Listener<T>> listeners;

    public void addListener(Listener<T> listener) {
        listeners.add(listener);
    }

    public boolean removeListener(Listener<T> listener) {
        return listeners.remove(listener);
    }

    public interface Listener<T> {
        void onResult(T result);
    }
}
