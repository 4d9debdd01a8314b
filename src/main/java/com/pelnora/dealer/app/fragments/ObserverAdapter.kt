/*
 * Adapts a Kotlin lambda to the lifecycle Observer interface, forwarding each onChanged value to
 * it.
 */
package com.pelnora.dealer.app.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    // Two adapters are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    /**
     * Hashes the wrapped function so it agrees with equals, which compares the same delegate.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
