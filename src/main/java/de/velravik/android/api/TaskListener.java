package de.velravik.android.api;

import androidx.annotation.Keep;

/** Listener for task events. */
@Keep
public interface TaskListener {
    /**
     * Called when a task makes progress.
     *
     * @param task Task changing its state.
     */
    void taskProgress(BaseTask task);

    /**
     * Called when a task is finished.
     *
     * @param task Finished task.
     */
    void taskFinished(BaseTask task);
}
