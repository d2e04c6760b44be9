package de.daltalix.lib.iomb.measurements.common.config

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Gives a measurement its configuration: the default one, or one read from a server's response.
 */
internal interface ConfigLoader<ConfigT : Any, ResponseT> {
    fun loadWith(action: (ResponseT) -> Unit): Single<ConfigT>
    fun observeDefault(): Observable<ConfigT>
    fun loadDefault(): Single<ConfigT>
    fun loadFromResponse(response: ResponseT): Single<ConfigT>
}
