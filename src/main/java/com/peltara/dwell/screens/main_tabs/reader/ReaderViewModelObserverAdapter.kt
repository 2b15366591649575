/*
 * Wraps a Kotlin function as a LiveData Observer, passing each value from onChanged straight to
 * it, while equality and hashing both go through the wrapped function.
 */
package com.peltara.dwell.screens.main_tabs.reader

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ReaderViewModelObserverAdapter<T>(private val function: (T?) -> Unit) : Observer<T>, FunctionAdapter {

    /**
     * Two wrappers around an equal function compare equal, and hashCode uses that same function,
     * so equals and hashCode stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return this.getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: T) {
        function(value)
    }
}
