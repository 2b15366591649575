/*
 * Adapts a Kotlin lambda into an androidx Observer by passing each value given to onChanged
 * straight to that lambda.
 */
package com.peltara.dwell.screens.main_tabs.player_settings

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

private class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        // Equality depends only on the wrapped function: another adapter around the same lambda
        // counts as equal, and hashCode uses the same delegate so the two agree.
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
