/*
 * A mutable holder for the display data of the current track: titles, voice artist, translation,
 * artwork and position within its container. updateWithContainerState fills it from a
 * NewDomainContainerState, and updateArtists supplies the map of voiceover artists. Both methods
 * resolve voiceArtistName and translation from the map keyed by artistId, so whichever one runs
 * last sets those values. If updateArtists runs before any state update, the lookup uses an empty
 * artistId and a null narrator, so the name falls back to "".
 */
package com.peltara.dwell.managers.media_player.states.track_info_state

import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.NewDomainContainerState
import com.peltara.dwell.managers.media_player.protocols.Artworkable
import com.peltara.dwell.managers.media_player.protocols.containerTitle
import com.peltara.dwell.models.Artwork
import com.peltara.dwell.models.VoiceoverArtist
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v2.artworkUrl
import com.peltara.dwell.models.v3.SourceType

class TrackInfo {
    var isAudioBookSection = false
    var tracksCount = 0
    var currentTrackIndex = 0
    var isTrackFromListContainer = false

    var voiceArtistName = ""
    var translation = ""
    var trackTitle = ""
    var trackReferenceTitle = ""
    var trackContainer = ""

    var trackType: TrackType = TrackType.SPEECH

    var artwork: Artwork? = null
    var artworkInfo: List<Artworkable> = listOf()
    /**
     * Holds the string form of state.currentVoiceId(); it stays "" until the first state update.
     */
    private var artistId: String = ""
    private var artists: HashMap<String, VoiceoverArtist> = hashMapOf()
    private var narrator: String? = null

    override fun toString(): String {
        return "TrackInfo(voiceArtistName='$voiceArtistName', " +
                "translation='$translation', " +
                "trackTitle='$trackTitle', " +
                "trackReferenceTitle='$trackReferenceTitle', " +
                "trackContainer='$trackContainer', " +
                "isTrackFromListContainer=$isTrackFromListContainer, " +
                "isAudioBookSection=$isAudioBookSection, " +
                "tracksCount=$tracksCount, " +
                "currentTrackIndex=$currentTrackIndex, " +
                "trackType=$trackType, " +
                "artwork=$artwork, " +
                "artworkInfo=$artworkInfo, " +
                "artistId='$artistId', " +
                "artists=$artists, " +
                "narrator=$narrator" +
                ")"
    }

    fun updateArtists(artists: HashMap<String, VoiceoverArtist>) {
        this.artists = artists
        // The name is resolved in order: the artist's name, then the track's narrator, then "".
        // The translation has no narrator fallback.
        voiceArtistName = this.artists[artistId]?.name ?: narrator ?: ""
        translation = this.artists[artistId]?.translation ?: ""
    }

    fun updateWithContainerState(state: NewDomainContainerState) {
        // The type is reset to SPEECH on every update.
        trackType = TrackType.SPEECH

        val container = state.container
        val linkableTrack = container.currentTrack

        narrator = linkableTrack?.narrator

        // A new Artwork is created on each update, so the small image URL and the primary colour
        // below always belong to the current container.
        this.artwork = Artwork(container.artworkUrl(ArtworkSize.LARGE))

        this.artwork?.smallSquareImageUrl = container.artworkUrl(ArtworkSize.TILE)
        this.artwork?.primaryColor = container.artworkPrimaryColor
        this.artworkInfo = state.container.artworkItems()

        this.isTrackFromListContainer = container.isFromContainer

        // This check picks one of three layouts. A companion verse track outside a
        // companion-verses container shows the container title, with the track title as the
        // reference. An audiobook-section track shows its own title, with scripture references and
        // the container title underneath. Any other track is handled in the else branch.
        if (container.currentTrack?.isCompanionVerseTrack() == true && container.itemType != SourceType.DwellExperienceCompanionVerses.value) {
            trackTitle = container.title ?: ""
            trackReferenceTitle = container.currentTrack?.title ?: ""
            trackContainer = state.currentTrackTitle()
        } else if (state.isAudioBookSectionTrackPlaying() && container.currentTrack != null) {
            trackTitle = container.currentTrack?.title ?: ""
            trackReferenceTitle = container.currentTrack?.scriptureReferences ?: ""
            trackContainer = container.title ?: ""
        } else {
            // Non-playlist containers use currentTrackTitle() as the reference line. User
            // playlists swap it into the container line and use the track's own title as the
            // reference instead.
            if (state.container.itemType != SourceType.UserPlaylist.value) {
                this.trackTitle = container.title ?: ""
                this.trackContainer = container.containerTitle()
                this.trackReferenceTitle = state.currentTrackTitle()
            } else {
                this.trackTitle = container.title ?: ""
                this.trackReferenceTitle = container.currentTrack?.title ?: ""
                this.trackContainer = state.currentTrackTitle()
            }
        }

         // The artist lookup is repeated here so that the new voice id takes effect with the
         // artist map already stored.
         artistId = state.currentVoiceId().toString()
         voiceArtistName = artists[artistId]?.name ?: narrator ?: ""
         translation = artists[artistId]?.translation ?: ""
         isAudioBookSection = state.isAudioBookSectionTrackPlaying()
         // The count is the number of audio tracks in the container, and the index comes from the
         // state, so the two together give the position within the container.
         tracksCount = state.container.audioTracks.size
         currentTrackIndex = state.currentTrackIndex()
    }
}
