/*
 * Coroutine launch helpers for callers that don't manage their own scope. The plain versions run
 * on GlobalScope, so their jobs are never cancelled by a screen or ViewModel. The ViewModel
 * versions launch in viewModelScope on Dispatchers.Default and stop when the ViewModel is cleared.
 * taskLivedata hands back a LiveData at once and fills it later from the background. debounce
 * returns a setter lambda that keeps its own pending job.
 */
package com.peltara.dwell.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

inline fun runOnMainThread(crossinline operation: () -> Unit) {
    // Dispatchers.Main is given explicitly so the operation can touch views, even when called from
    // a background thread.
    kotlinx.coroutines.GlobalScope.launch(Dispatchers.Main) {
        operation()
    }
}

inline fun runAsync(crossinline operation: suspend () -> Unit) {
    // With no dispatcher given, GlobalScope.launch runs on Dispatchers.Default.
    kotlinx.coroutines.GlobalScope.launch {
        operation()
    }
}

inline fun runAsyncVS(model: ViewModel, crossinline operation: suspend () -> Unit) {
    model.viewModelScope.launch(Dispatchers.Default) {
        operation.invoke()
    }
}

@JvmName("runAsyncVSInScope")
inline fun ViewModel.runAsyncVS(crossinline operation: suspend () -> Unit) = runAsyncVS(this, operation)

inline fun runAsync(model: ViewModel, crossinline operation: suspend () -> Unit) {
    model.viewModelScope.launch(Dispatchers.Default) {
        operation.invoke()
    }
}

inline fun <T> taskLivedata(
    model: ViewModel,
    crossinline action: suspend () -> T
): LiveData<T> {
    // Observers see nothing until the action finishes.
    val data = MutableLiveData<T>()
    model.viewModelScope.launch( Dispatchers.Default ) {
        val result = action.invoke()
        if(result != null){
            // postValue is needed because this runs off the main thread; a null result is never
            // posted.
            data.postValue(result)
        }
    }
    return data
}

inline fun <T> MutableLiveData<T>.debounce(
    waitMs: Long = 300L,
    scope: CoroutineScope
): (T) -> Unit {
    // Each call to debounce gets its own job variable captured by the returned lambda, so separate
    // lambdas never cancel each other.
    var debounceJob: Job? = null
    return { value: T ->
        debounceJob?.cancel()
        // Only the last call in a burst survives: with waitMs 300 and calls at 0, 100 and 200 ms,
        // only the 200 ms value is applied, at about 500 ms.
        debounceJob = scope.launch {
            delay(waitMs)
            if (this@debounce.value != value) {
                // Setting value directly must happen on the main thread, so the scope passed in
                // has to dispatch there.
                this@debounce.value = value
            }
        }
    }
}
