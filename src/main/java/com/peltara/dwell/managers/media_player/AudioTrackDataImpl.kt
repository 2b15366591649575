/*
 * Holds a request to play or queue one audio track or a scripture passage, with optional start and
 * end offsets and container info. The companion factories build instances from a track ID, a queue
 * JSON object, URI query parameters, a URI path or a scripture string. The URI factories share
 * configurePlayPackOptions, and the getters turn null strings into empty ones.
 */
package com.peltara.dwell.managers.media_player

import android.net.Uri
import com.peltara.dwell.utils.NumberUtils
import org.json.JSONObject

class AudioTrackDataImpl(private val trackID: Int = 0): AudioTrackData {
    
    /**
     * False means add to queue, as debugInfo reports.
     */
    var playImediatly = false
    private var isScriptureReference = false

    var scripture: String? = ""
    var trackVersionID = 0
    private var startAtTimeOffset = 0.0
    private var startAtVerseOffset: String? = ""
    private var endAtVerseOffset: String? = ""
    private var resumeAtCurrentVerseOffset = false
    var containerId = 0
    var containerType:String = ""
    private var preferedVoiceId:String = "-1"
    
    override fun containerId():Int = containerId
    override fun containerType():String = containerType;
    override fun debugInfo(): String = "${if (playImediatly) "Play" else "Add To Queue"}: ${if (isScriptureReference()) scripture() else trackId().toString()}!"
    override fun getPreferedVoiceId(): String = preferedVoiceId
    override fun isScriptureReference(): Boolean = isScriptureReference
    override fun playImmediately(): Boolean = playImediatly
    override fun scripture(): String = scripture ?: ""
    override fun setPlayImmediately(value: Boolean) {this.playImediatly = value}
    override fun setPreferedVoiceId(value: String) {this.preferedVoiceId = value } 
    override fun setScriptureReference(value: Boolean) {this.isScriptureReference = value}
    /**
     * Metadata is needed whenever any offset, the resume flag or a scripture reference is set; for
     * example, a URI with vs but no t still returns true because startAtVerseOffsetId is
     * non-empty.
     */
    override fun shouldPrefetchMetaData(): Boolean = startAtTimeOffset > 0.0 || startAtVerseOffsetId().count() > 0 || endAtVerseOffsetId().count() > 0 || resumeAtCurrentVerseOffset || isScriptureReference()
    override fun startAtTimeOffset(): Double = startAtTimeOffset
    override fun startAtVerseOffsetId(): String = startAtVerseOffset ?: ""
    override fun endAtVerseOffsetId(): String = endAtVerseOffset ?: ""
    override fun trackId(): Int = trackID
    override fun trackVersionId(): Int = trackVersionID


    private fun configurePlayPackOptions(uri: Uri){
        // Parameters missing from the URI leave these fields at their defaults, but vs and ve are
        // assigned directly, so a missing one becomes null, which the getters return as an empty
        // string.
        uri.getQueryParameter("t")?.let { startAtTimeOffset = safeDouble(it) }
        startAtVerseOffset = uri.getQueryParameter("vs")
        endAtVerseOffset = uri.getQueryParameter("ve")
        uri.getQueryParameter("audio_track_version_id")?.let { trackVersionID = safeInt(it) }
        uri.getQueryParameter("container_id")?.let { containerId = safeInt(it) }
        uri.getQueryParameter("container_type")?.let { containerType = it}
    }
    
    companion object {
        private fun safeDouble(s: String): Double = NumberUtils.safeDouble(s)
        private fun safeInt(s: String?): Int = NumberUtils.safeInt(s)

        fun create(trackID: Int): AudioTrackDataImpl {
            return AudioTrackDataImpl(trackID)
        }
        fun addToQueueData(jsonObject: JSONObject): AudioTrackDataImpl {
            
            // getInt throws a JSONException if audioTrackId is missing or not an int; the
            // container fields are optional.
            val trackData: AudioTrackDataImpl = create(jsonObject.getInt("audioTrackId"))
            if (jsonObject.has("containerId")){
                trackData.containerId = jsonObject.getInt("containerId")
            }
            if(jsonObject.has("containerTypeRawValue")) {
                trackData.containerType = jsonObject.getString("containerTypeRawValue")
            }
            trackData.playImediatly = false
            return trackData 
        }
        fun peltaRaPlay(uri: Uri): AudioTrackDataImpl {
            val trackDate: AudioTrackDataImpl = create(safeInt(uri.getQueryParameter("audio_track_id")))

            trackDate.configurePlayPackOptions(uri)
            return trackDate
        }
        fun peltaRaPlayAudio(uri: Uri): AudioTrackDataImpl {
            // Example: for path /42/7/, split gives "", "42", "7", "", and the trailing empty part
            // is dropped, so index 1 is the track ID 42 and index 2 is the version 7. A null path
            // throws here.
            val components = uri.path!!.split("/").dropLastWhile { it.isEmpty() }.toTypedArray()
            val trackDate: AudioTrackDataImpl = create(safeInt(components.getOrNull(1)))
            // A version ID taken from the path can still be replaced by an audio_track_version_id
            // query parameter, because configurePlayPackOptions runs next.
            if (components.count() > 2){
                trackDate.trackVersionID = safeInt(components[2])
            }
            trackDate.configurePlayPackOptions(uri)
            return trackDate
        }
        fun scripture(scripture: String) : AudioTrackDataImpl {
            // The track ID stays 0 here, and debugInfo shows the scripture string instead of the
            // ID.
            val trackDate: AudioTrackDataImpl = AudioTrackDataImpl()
            trackDate.scripture = scripture
            trackDate.setScriptureReference(true)
            return trackDate
        }
    }
}
