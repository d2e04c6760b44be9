/*
 * Turns the app lifecycle of the given owner into tracking actions on a shared stream. Subscribing
 * to events posts registration of an internal observer to the main thread. The observer's
 * callbacks push Start, EnterForeground and EnterBackground events into a serialized subject, and
 * those events are delivered on the supplied scheduler. When the shared stream ends or loses its
 * last subscriber, the observer is removed again on the main thread.
 */
package de.daltalix.lib.iomb.plugins

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import de.daltalix.lib.iomb.LifecycleEvent
import de.daltalix.lib.iomb.Logger
import de.daltalix.lib.iomb.measurements.common.EventSource
import de.daltalix.lib.iomb.measurements.common.EventSource.Action
import de.daltalix.lib.iomb.measurements.common.EventSource.Action.Tracking
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * Automatically track App-related [LifecycleEvents][LifecycleEvent] like start,
 * and moving to foreground/background.
 *
 * @param scheduler A [Scheduler] on which the [Actions][Action] are emitted.
 */
class AutoAppLifecycleTracker internal constructor(
    scheduler: Scheduler,
    private val lifecycleOwner: LifecycleOwner
) : EventSource {

    /**
     * Only actions emitted while subscribed are delivered; adding the observer dispatches the
     * current lifecycle state to it. toSerialized orders onNext calls made from different threads.
     */
    private val subject: Subject<Action> = PublishSubject.create<Action>().toSerialized()

    /**
     * share() keeps one upstream subscription for all subscribers, so monitoring starts with the
     * first subscriber. doFinally stops it once the last subscriber disposes or the stream
     * terminates. Events are logged after observeOn, so the logging runs on the given scheduler.
     */
    override val events: Observable<Action> =
        subject
            .doOnSubscribe { startMonitoring() }
            .doFinally { scheduleStopMonitoring() }
            .observeOn(scheduler)
            .doOnNext { Logger.forTags("AutoAppLifecycleTracker").debug("Emitting event: %s.", it) }
            .doOnError { Logger.forTags("AutoAppLifecycleTracker").error(it, "Error while tracking lifecycle.") }
            .share()

    /**
     * Maps ON_CREATE to Start, ON_START to EnterForeground and ON_STOP to EnterBackground, and
     * ignores other lifecycle events. If it is registered while the owner is already started, it
     * first receives ON_CREATE and then ON_START, emitting Start followed by EnterForeground.
     */
    private val lifecycleMonitor = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        @Keep
        fun onAppCreated() {
            Logger.forTags("AutoAppLifecycleTracker").debug("Lifecycle event: App Start.")
            subject.onNext(Tracking(LifecycleEvent(LifecycleEvent.Type.Start), true))
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        @Keep
        fun onMoveToBackground() {
            Logger.forTags("AutoAppLifecycleTracker").debug("Lifecycle event: App EnterBackground.")
            subject.onNext(Tracking(LifecycleEvent(LifecycleEvent.Type.EnterBackground), true))
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        @Keep
        fun onMoveToForeground() {
            Logger.forTags("AutoAppLifecycleTracker").debug("Lifecycle event: App EnterForeground.")
            subject.onNext(Tracking(LifecycleEvent(LifecycleEvent.Type.EnterForeground), true))
        }
    }

    companion object


    /**
     * Registration is posted to the main thread because androidx lifecycle observers must be added
     * and removed there. The call returns without waiting for the registration to happen.
     */
    private fun startMonitoring() = AndroidSchedulers.mainThread().scheduleDirect {
        lifecycleOwner.lifecycle.addObserver(lifecycleMonitor)
        Logger.forTags(arrayOf("AutoAppLifecycleTracker"), true).debug("Monitoring lifecycle!")
    }

    private fun scheduleStopMonitoring() = AndroidSchedulers.mainThread().scheduleDirect {
        stopMonitoring()
    }

    private fun stopMonitoring() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleMonitor)
        Logger.forTags(arrayOf("AutoAppLifecycleTracker"), true).debug("No longer monitoring lifecycle.")
    }
}
