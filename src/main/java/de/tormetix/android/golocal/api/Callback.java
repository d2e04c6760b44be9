/*
 * Receives the outcome of Call.enqueue; CallWrapper gives onResponse only a non-null body, and
 * onFailure carries no reason.
 */
package de.tormetix.android.golocal.api;

public interface Callback<T> {
    void onResponse(T response);
    void onFailure();
}
