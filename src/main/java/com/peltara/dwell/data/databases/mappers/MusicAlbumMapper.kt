/*
 * Converts music albums and tracks between app models and Room entities in both directions. Albums
 * are read back from MusicAlbumWithTracks, which carries an album entity together with its track
 * entities.
 */
package com.peltara.dwell.data.databases.mappers

import com.peltara.dwell.data.databases.models.v3.MusicAlbumEntity
import com.peltara.dwell.data.databases.models.v3.MusicAlbumWithTracks
import com.peltara.dwell.data.databases.models.v3.MusicTrackEntity
import com.peltara.dwell.models.MusicAlbum
import com.peltara.dwell.models.MusicTrack
import com.peltara.dwell.models.v4.MusicCategory

object MusicAlbumMapper {

    /**
     * The album entity holds no tracks. Each track is turned into an entity separately through
     * map(MusicTrack).
     */
    fun map(from: MusicAlbum): MusicAlbumEntity = MusicAlbumEntity(
        from.id,
        from.name,
        from.available,
        from.updatedAt,
        from.syncedAt,
        from.tag,
        from.category
    )

    fun map(from: MusicTrack): MusicTrackEntity = MusicTrackEntity(
        from.id,
        from.musicAlbumId,
        from.name,
        from.audioFileUrl,
        from.position
    )

    /**
     * The shuffle ignores each track's position, and two calls on the same input can return
     * different orders.
     */
    fun map(from: MusicAlbumWithTracks): MusicAlbum {
        // Tracks are handed out in random order.
        val tracks = from.tracks.map { map(it) }.shuffled()
        return MusicAlbum(
            from.album.id,
            from.album.name,
            from.album.available,
            // category is not stored (@Ignore), so the model's default applies
            from.album.category ?: MusicCategory.MUSIC.value,
            from.album.tag,
            tracks,
            from.album.updatedAt,
            from.album.syncedAt
        )
    }

    /**
     * A null audioFileUrl becomes an empty string, so the model never holds null. Note that the
     * model's constructor takes position before the URL, unlike the entity's.
     */
    fun map(from: MusicTrackEntity): MusicTrack = MusicTrack(
        from.id,
        from.musicAlbumId,
        from.name,
        from.position,
        from.audioFileUrl ?: ""
    )
}
