package de.daltalix.lib.iomb

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Errors with NoSuchElementException if the source completes without emitting.
 */
fun <T : Any> Observable<T>.firstOrError(): Single<T> = take(1).singleOrError()

fun <T : Any> Observable<T>.pairwise(): Observable<Pair<T?, T>> =
    scan(Pair<T?, T?>(null, null)) { old, next ->
        Pair(old.second, next)
    }.skip(1)
        // After skip(1) the second value always comes from the source and is never null,
        // only the first value of the first pair may be null.
        .map {
            @Suppress("UNCHECKED_CAST")
            it as Pair<T?, T>
        }

/**
 * The first value always passes because it has no predecessor. Later values pass only when check
 * holds, so by default 1,1,2 gives 1,2.
 */
fun <T : Any> Observable<T>.filterEqual(check: (old: T, new: T) -> Boolean = { old, new -> old != new }): Observable<T> =
    pairwise()
        .filter { (old, new) -> old == null || check(old, new) }
        .map { (_, new) -> new }
