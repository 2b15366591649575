/*
 * Holds display metadata for one track: ID, titles, duration, icon URL and an optional artwork
 * bitmap.
 */
package com.peltara.dwell.managers.media_player.providers

import android.graphics.Bitmap

class DwellTrackMetaData {

    var trackID: String = ""
    var title: String = ""
    var referenceTitle: String = ""
    var duration: Long = 0
    var iconUrl: String = ""
    var art: Bitmap? = null

    /**
     * Compares every field except iconUrl, and returns false for null input and also whenever this
     * object's art is null, so two instances without art never match.
     */
    fun isEqual(data: DwellTrackMetaData?): Boolean {
        if (data == null) return false
        if (trackID != data.trackID) return false
        if (referenceTitle != data.referenceTitle) return false
        if (title != data.title) return false
        if (duration != data.duration) return false
        if (art == null) return false
        if (art != data.art) return false
        return true
    }

    override fun toString(): String {
        return "DwellTrackMetaData(trackID='$trackID', title='$title', referenceTitle='$referenceTitle', duration=$duration, iconUrl='$iconUrl', art=$art)"
    }
}
