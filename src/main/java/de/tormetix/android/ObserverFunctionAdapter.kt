/*
 * Wraps a plain function as a LiveData Observer and forwards each changed value to it. Equality
 * and hash code come from the wrapped function, so two adapters around the same function count as
 * one observer, for example when one is removed.
 */
package de.tormetix.android

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/** Observer warapper for Live Data
 */
internal class ObserverFunctionAdapter(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter{
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(t: Any?) {
       function(t)
    }
    override fun equals(other: Any?): Boolean =
        (other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate())
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
