/*
 * Pairs an artist's info with a translation, which may be null, and turns the pair into a
 * VoiceoverArtist through VAMapper.
 */
package com.peltara.dwell.data.databases.models.v3.translations

import com.peltara.dwell.data.databases.mappers.VAMapper
import com.peltara.dwell.models.VoiceoverArtist
import com.peltara.dwell.models.v4.VoiceoverArtistInfo

data class DwellVoice(
    var artist : VoiceoverArtistInfo,
    var translation : TranslationEntity?
){
    /**
     * Hands the whole object to VAMapper, so the mapper receives the artist and the possibly null
     * translation together.
     */
    fun asVoiceOverArtist() : VoiceoverArtist {
        return VAMapper.map(this)
    }
}
