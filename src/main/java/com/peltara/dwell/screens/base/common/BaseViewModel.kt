/*
 * Shared ViewModel base that exposes a loading flag through both LiveData and StateFlow, plus a
 * toast message stream. Its helpers run suspend work on the IO dispatcher inside viewModelScope.
 * showLoading and hideLoading keep the two loading holders in step, and the async helpers call
 * them around the work, so a screen may observe either holder. Because the work runs off the main
 * thread, LiveData is updated with postValue.
 */
package com.peltara.dwell.screens.base.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

open class BaseViewModel : ViewModel() {
    var loading: MutableLiveData<Boolean> = MutableLiveData(false)
    fun observeLoading(): LiveData<Boolean> =
        loading
    val loadingState = MutableStateFlow(false)

    /**
     * With no replay and no buffer, a message emitted while no collector is active is dropped.
     * While collectors exist, emit suspends until they receive it.
     */
    private val _toastMessage = MutableSharedFlow<String>()
    val toastMessage: SharedFlow<String> = _toastMessage

    open fun hideLoading() {
        loading.postValue(false)
        loadingState.value = false
    }

    open fun showLoading() {
        loading.postValue(true)
        loadingState.value = true
    }

    fun runAsyncWithLoading(action: suspend () -> Unit) {
        showLoading()
        // Loading is set before the coroutine starts, so observers see it at once; hideLoading
        // runs whether or not action throws.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                action()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                log(e.toString())
            } finally {
                hideLoading()
            }
        }

    }

    private val _AlertMessage = MutableSharedFlow<String>()
    val alertMsg = toastMessage


    fun showToastMsg(msg: String) {
        viewModelScope.launch {
            _toastMessage.emit(msg)
        }
    }


    fun <T> taskLivedata(cancellableTask: suspend () -> T): LiveData<T> {
        val liveData = MutableLiveData<T>()
        viewModelScope.launch(Dispatchers.IO) {
            // A null result is skipped, so the LiveData is left without a value rather than set to
            // null.
            cancellableTask()?.let {
                liveData.postValue(it)
            }
        }
        return liveData
    }
    fun <T> taskLivedataWithLoading(cancellableTask: suspend () -> T): LiveData<T> {
        showLoading()
        val liveData = MutableLiveData<T>()
        viewModelScope.launch(Dispatchers.IO) {
            val value= cancellableTask()
            // Loading is cleared only after the task returns, just before its value is posted.
            hideLoading()
            liveData.postValue(value)
        }
        return liveData
    }
    open fun logTag() : String{
        return javaClass.simpleName
    }

    fun log(message: String) {
        val logTag = logTag()
    }
}
