/*
 * A LiveData that publishes the volume of one audio stream while it has active observers. When it
 * becomes active, it registers a ContentObserver on the system settings. That observer reads the
 * stream volume from AudioManager, updates one shared SystemVolume object and hands it to the
 * listener, which posts it as the LiveData value. When it becomes inactive, the content observer
 * is unregistered. The same SystemVolume instance is changed and posted again each time, so
 * subscribers see its fields change in place.
 */
package com.peltara.dwell.managers.media_player.states

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.provider.Settings

import androidx.lifecycle.MutableLiveData

import com.peltara.dwell.DwellApplication

class SystemVolumeObserver(
    audioStreamType: Int,
    private val mContext: Context
) :
    MutableLiveData<SystemVolumeObserver.SystemVolume?>() {
    private var mSystemVolumeContentObserver: SystemVolumeContentObserver? = null
    /**
     * This one instance outlives every start/stop cycle, so later registrations keep writing into
     * the object that subscribers already hold.
     */
    private val systemVolumeItem: SystemVolume = SystemVolume(audioStreamType)
    /**
     * postValue is used because it can be called from any thread; the value is delivered on the
     * main thread.
     */
    internal var listener = object: OnSystemVolumeChangedListener {
        override fun onSystemVolumeChanged(volume: SystemVolume) {
            postValue(volume)
        }
    }
    interface OnSystemVolumeChangedListener {
        fun onSystemVolumeChanged(volune: SystemVolume)
    }

    class SystemVolumeContentObserver(
        handler: Handler?,
        private val mAudioManager: AudioManager,
        private val systemVolume: SystemVolume,
        private val mListener: OnSystemVolumeChangedListener
    ) : ContentObserver(handler) {

        /**
         * Construction seeds the state with prevVolume equal to currentVolune and posts it
         * immediately, so each activation emits an initial value even when the volume has not
         * changed.
         */
        init {
            this.systemVolume.prevVolume = mAudioManager.getStreamVolume(this.systemVolume.audioStreamType)
            this.systemVolume.currentVolune = this.systemVolume.prevVolume
            this.systemVolume.maxVolume = mAudioManager.getStreamMaxVolume(this.systemVolume.audioStreamType)
            mListener.onSystemVolumeChanged(this.systemVolume)
        }

        /**
         * Settings changes unrelated to this stream also arrive here, so a value is posted only
         * when the stream volume differs. For example, if currentVolune is 5 and 7 is read,
         * prevVolume becomes 5, currentVolune becomes 7, and the object is posted.
         */
        override fun onChange(selfChange: Boolean) {
            val currentVolume: Int = mAudioManager.getStreamVolume(this.systemVolume.audioStreamType)
            if (currentVolume != this.systemVolume.currentVolune) {
                this.systemVolume.prevVolume = this.systemVolume.currentVolune
                this.systemVolume.currentVolune = currentVolume
                mListener.onSystemVolumeChanged(this.systemVolume)
            }
        }
    }

    private fun start() {
        // Stopping first means a second start never leaves two observers registered.
        stop()
        // The no-argument Handler binds to the calling thread's Looper; onActive runs on the main
        // thread, so onChange callbacks arrive there.
        val mHandler = Handler()
        val mAudioManager: AudioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        this.mSystemVolumeContentObserver = SystemVolumeContentObserver(mHandler, mAudioManager, systemVolumeItem, listener)
        // Passing true also delivers changes to URIs below Settings.System.CONTENT_URI.
        mContext.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, mSystemVolumeContentObserver!!)
    }

    private fun stop() {
        if (this.mSystemVolumeContentObserver == null) {
            return
        } else {
            mContext.contentResolver.unregisterContentObserver(this.mSystemVolumeContentObserver!!)
            this.mSystemVolumeContentObserver = null
        }
    }

    override fun onActive() {
        super.onActive()
        start()
    }

    override fun onInactive() {
        super.onInactive()
        stop()
    }

    /**
     * As an inner class, each SystemVolume keeps a reference to its enclosing observer.
     */
    inner class SystemVolume(audioStreamType: Int) {
        var audioStreamType: Int = audioStreamType
            internal set
        var maxVolume: Int = 0
            internal set
        var currentVolune: Int = 0
            internal set
        var prevVolume: Int = 0
            internal set
    }

    companion object {
        /**
         * Builds an observer for the music stream from the application context, so no Activity
         * context is retained.
         */
        fun musicVolumeObserver() : SystemVolumeObserver {
            return SystemVolumeObserver(AudioManager.STREAM_MUSIC, DwellApplication.appContext)
        }
    }
}
