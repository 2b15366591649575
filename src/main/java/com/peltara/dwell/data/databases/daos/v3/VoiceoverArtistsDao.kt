/*
 * Room data-access interface for the voiceover_artists table. It looks up a single artist by
 * string id or by translation id, and returns all artists sorted by name, either once or as
 * observable LiveData.
 */
package com.peltara.dwell.data.databases.daos.v3

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import com.peltara.dwell.data.databases.daos.BaseDao
import com.peltara.dwell.data.databases.models.v3.VoiceoverArtistEntity

@Dao
interface VoiceoverArtistsDao : BaseDao<VoiceoverArtistEntity> {

    @Query("SELECT * FROM voiceover_artists WHERE id=:identifier")
    fun findByIdentifier(identifier: String): VoiceoverArtistEntity?

    @Query("SELECT * FROM voiceover_artists INNER JOIN voice_over_translations ON translation_id = voiceover_artists.scripture_translation_id WHERE translation_id=:translationId")
    fun findByTranslationId(translationId: Long): VoiceoverArtistEntity?

    @Query("SELECT * FROM voiceover_artists ORDER BY name ASC")
    fun allVoicesLiveData(): LiveData<List<VoiceoverArtistEntity>>

    @Query("SELECT * FROM voiceover_artists ORDER BY name ASC")
    fun allVoices(): List<VoiceoverArtistEntity>

    /**
     * Matches a remote artist to its stored row by id alone, and returns null when no row has that
     * id.
     */
    override fun findWith(remote: VoiceoverArtistEntity): VoiceoverArtistEntity? {
        return findByIdentifier(remote.id)
    }
}
