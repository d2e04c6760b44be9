/*
 * Wraps a fixed-size thread pool in an RxJava scheduler, and names its threads only when a name is
 * given.
 */
package de.daltalix.lib.iomb

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executors

object ThreadPoolSchedulerFactory {
    /**
     * threadCount must be positive, or newFixedThreadPool throws IllegalArgumentException.
     */
    fun createScheduler(threadCount: Int, name: String?): Scheduler {
        val executor = if (name == null) {
            Executors.newFixedThreadPool(threadCount)
        } else {
            Executors.newFixedThreadPool(threadCount, NamedThreadFactory(name))
        }

        return Schedulers.from(executor)
    }
}
