/*
 * Told by ApiTask whether it had a runnable to execute.
 */
package de.velravik.android.api;

public interface ApiTaskListener {
    void finished(boolean success);
}
