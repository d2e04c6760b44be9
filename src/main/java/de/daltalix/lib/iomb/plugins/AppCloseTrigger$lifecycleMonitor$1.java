/*
 * Lifecycle observer that, on each pause event, logs the move to background and emits a Dispatch
 * action built with true on the shared subject from SubjectHolder.
 */
package de.daltalix.lib.iomb.plugins;

import androidx.annotation.Keep;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import de.daltalix.lib.iomb.Logger;
import de.daltalix.lib.iomb.SubjectHolder;
import de.daltalix.lib.iomb.measurements.common.EventSource;

/**
 * Observes the app lifecycle and reports when the app enters background.
 */
public final class AppCloseTrigger$lifecycleMonitor$1 implements LifecycleObserver {
    /**
     * Keep stops code shrinking from removing this method, which is reached only through its
     * annotation.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    @Keep
    public final void onMoveToBackground() {
        Logger.INSTANCE.forTags("AppCloseTrigger").info("Lifecycle event: App EnterBackground.");
        SubjectHolder.getSubject(null).onNext(new EventSource.Action.Dispatch(true));
    }
}
