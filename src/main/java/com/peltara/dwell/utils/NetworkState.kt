/*
 * Tracks whether the device is offline through a process-wide singleton that is built lazily on
 * the first shared() call. Construction reads the active network, creates a LiveData holding the
 * offline flag and registers a receiver for connectivity broadcasts on the application context. On
 * each broadcast the receiver compares the LiveData's last value with a fresh isOffline() result.
 * Only when the two differ does it post the new flag, call every registered listener and post a
 * NetworkChangedEvent on the default EventBus. isOnline() re-queries ConnectivityManager on every
 * call and refreshes the cached info that isWifi() reads.
 */
package com.peltara.dwell.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.MutableLiveData
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.events.NetworkChangedEvent
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus

class NetworkState private constructor() : INetworkState {
    companion object {
        private val instance: NetworkState by lazy {
            NetworkState()
        }

        fun shared(): NetworkState = instance
    }

    private val listeners = CopyOnWriteArrayList<NetworkChangeListener>()
    /**
     * True means offline. It has no value until an observer first becomes active, at which point
     * onActive sets it from isOffline().
     */
    lateinit var networkStateLD: MutableLiveData<Boolean>
    private var info: NetworkInfo? = null

    init {
        configure()
    }

    //region private

    private fun configure() {
        configureNetworkInfo()

        networkStateLD = object : MutableLiveData<Boolean>() {
            override fun onActive() {
                super.onActive()
                value = (isOffline())
            }
        }

        context().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val oldValue = networkStateLD.value
                networkStateDesc()

                // Before any observer has been active the old value is null, which never equals a
                // Boolean, so the first broadcast always notifies.
                if (oldValue != isOffline()) {
                    networkStateLD.postValue(isOffline())
                    notifyListeners()
                }
            }
        }, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    private fun configureNetworkInfo() {
        val cm = context().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        info = cm.activeNetworkInfo
    }

    private fun context(): Context {
        return DwellApplication.appContext
    }

    private fun networkStateDesc(): String {
        if (info == null) return "network info is null"
        return "type: ${info?.type}, available: ${info?.isAvailable}"
    }

    private fun notifyListeners() {
        for (listener in listeners) {
            listener.newtorkStateChanged()
        }

        EventBus.getDefault().post(NetworkChangedEvent())
    }

    //endregion

    //region INetworkState

    override fun addListener(listener: NetworkChangeListener) {
        listeners.add(listener)
    }

    override fun isOffline(): Boolean = isOnline().not()

    override fun isOnline(): Boolean {
        configureNetworkInfo()
        val inf = info
        if (inf == null || inf.isAvailable.not()) return false
        return inf.isConnectedOrConnecting
    }

    /**
     * Reads the info cached by the last isOnline() call or by construction, without refreshing it.
     */
    override fun isWifi(): Boolean = info != null && info!!.type == ConnectivityManager.TYPE_WIFI

    override fun removeListener(listener: NetworkChangeListener) {
        listeners.remove(listener)
    }

    //endregion
}
