package de.daltalix.lib.iomb.plugins

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import de.daltalix.lib.iomb.Logger
import de.daltalix.lib.iomb.ProofToken
import de.daltalix.lib.iomb.measurements.common.EventSource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

/**
 * Clears the proof token when the app goes to the background, so the next visit gets a new one.
 * It sends no events of its own.
 */
internal class ClearProofToken(
    scheduler: Scheduler,
    private val lifecycleOwner: LifecycleOwner,
    private val tokenStore: ProofToken
) : EventSource {

    private val observer = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            Logger.forTags("ClearProofToken").debug("App in background, clearing the proof token.")
            tokenStore.clear()
        }
    }

    override val events: Observable<EventSource.Action> = Observable.never<EventSource.Action>()
        .doOnSubscribe { AndroidSchedulers.mainThread().scheduleDirect { lifecycleOwner.lifecycle.addObserver(observer) } }
        .doFinally { AndroidSchedulers.mainThread().scheduleDirect { lifecycleOwner.lifecycle.removeObserver(observer) } }
        .subscribeOn(scheduler)
        .share()
}
