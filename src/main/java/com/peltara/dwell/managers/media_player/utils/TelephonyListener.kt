/*
 * Pauses and resumes a media player around phone calls by registering a call-state listener as
 * soon as it is constructed. An idle line calls resumeIfNeed on the callback, while a ringing or
 * off-hook line calls pause. The callback can be set at any point after construction, and
 * unSubsrcibe detaches the listener. Errors from either listen call are logged instead of being
 * thrown.
 */
package com.peltara.dwell.managers.media_player.utils

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import com.peltara.dwell.utils.DwellLog

class TelephonyListener(private val telephonyManager: TelephonyManager) {

    private val phoneStateListener: PhoneStateListener = object : PhoneStateListener() {

        override fun onCallStateChanged(state: Int, incomingNumber: String) {
            // Call-state events that arrive while callBack is null are dropped, not queued for
            // later.
            when (state) {

                TelephonyManager.CALL_STATE_IDLE -> this@TelephonyListener.callBack?.resumeIfNeed()

                TelephonyManager.CALL_STATE_OFFHOOK,
                TelephonyManager.CALL_STATE_RINGING -> this@TelephonyListener.callBack?.pause()
            }
        }
    }

    init {
        try {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        } catch (e: Exception) {
            e.printStackTrace()
            DwellLog.cILog("telephonyManager: ${e.message.toString()}")
        }
    }

    fun unSubsrcibe() {
        try {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        } catch (e: Exception) {
            e.printStackTrace()
            DwellLog.cILog("telephonyManager unSubsrcibe: ${e.message.toString()}")
        }
    }

    interface TelephonyListenerCallBack {
        fun pause()
        fun resumeIfNeed()
    }

    public var callBack: TelephonyListenerCallBack? = null
}
