/*
 * Turns a PlayableItem into something the player can use: a full AudioTracksContainer from
 * fetchContainer, or a cached PlayableItemInfoEntity from fetchPlableInfo. Both choose a loader by
 * comparing sourcreObjectType with SourceType values, and each loader reads the local DAOs on db
 * or one of the injected repositories. Most loaders wrap suspend calls in runBlocking, so the
 * non-suspend public methods block the calling thread until the data arrives. Audio track items
 * are redirected to the plan, playlist or chapter they belong to. Next-book and next-chapter
 * lookups walk scripture content by adjacent numeric ids.
 */
package com.peltara.dwell.data.repository.impl

import com.peltara.dwell.data.databases.mappers.DevotionEntryMapper
import com.peltara.dwell.data.databases.mappers.DevotionPlanMapper
import com.peltara.dwell.data.databases.models.v3.devotion.DevotionPlanWithEntries
import com.peltara.dwell.data.models.remote.DevotionEntryRemote
import com.peltara.dwell.data.remote.DevotionRemoteDataSourceImpl

import com.peltara.dwell.data.api.DwellApiClient
import com.peltara.dwell.data.api.response.ApiSuccesResponse
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.TrackType
import com.peltara.dwell.data.databases.models.v3.asAudioTracksContainer
import com.peltara.dwell.data.databases.models.v3.sanitize
import com.peltara.dwell.data.databases.models.v3.listen_throught.asAudioTracksContainer
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanTrackEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.asPlayableItemInfo
import com.peltara.dwell.data.databases.models.v3.playlist.PlayListTrackEntity
import com.peltara.dwell.data.databases.models.v3.playlist.PlaylistWithTracks
import com.peltara.dwell.data.databases.models.v3.playlist.asAudioTracksContainer
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterTrackEntity
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureChapterWithTrack
import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookWithChapters
import com.peltara.dwell.data.databases.models.v3.scripture_book.asAudioTracksContainer
import com.peltara.dwell.data.databases.models.v4.content_subscription.SubscriptionType
import com.peltara.dwell.data.repository.audiobooks.AudioBookRepository
import com.peltara.dwell.data.repository.biblical_figure_repository.BiblicalFigureRepository
import com.peltara.dwell.data.repository.content_subscription.ContentSubscriptionRepository
import com.peltara.dwell.data.repository.dwell_series.DwellSeriesRepository
import com.peltara.dwell.data.repository.listening_plan.ListeningPlanRepository
import com.peltara.dwell.data.repository.user_playlist_repository.UserPlaylistRepository
import com.peltara.dwell.di.DependencyProvider
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.utils.runAsync

import kotlinx.coroutines.runBlocking
import com.peltara.dwell.data.repository.impl.getUserPlaylist as loadUserPlaylistContainer
import com.peltara.dwell.data.repository.impl.getUserPlaylistPlayableInfo as loadUserPlaylistPlayableInfo

/**
 * Only db is read directly for DAO access; the repositories supply remote-backed content such as
 * audio books, series, plans and user playlists, returned as results unwrapped with data().
 */
class ContainerV3RepoImpl(
    val db: DwellDataBase,
    val dwellSeriesRepository: DwellSeriesRepository,
    val audioBookRepository: AudioBookRepository,
    val listeningPlanRepository: ListeningPlanRepository,
    val subscriptionRepository: ContentSubscriptionRepository,
    val userPlaylistRepository: UserPlaylistRepository,
    val biblicalFigureRepository: BiblicalFigureRepository
) : ContainerV3Repo {


    /**
     * The result is null when the repository result has no data. The function is suspend, so the
     * non-suspend dispatch in fetchContainer calls it inside runBlocking.
     */
    private suspend fun fetchBiblicalFigureContainer(id: Long): AudioTracksContainer? {
        return biblicalFigureRepository.getBiblicalFigure(id).data()?.asAudioTracksContainer()
    }

    /**
     * Called by fetchPlableInfo on a cache miss. Audio books use only their introduction
     * container, not the full sections that fetchContainer loads. User playlists have their own
     * info loader. Every other type builds the full container and converts it to info.
     */
    private fun fetchLightWeightContainer(item: PlayableItem): PlayableItemInfoEntity? {
        return when (item.sourcreObjectType) {
            SourceType.AudioBook.value -> runBlocking {
                audioBookRepository.getAudioBook(item.sourcreObjectId).data()?.asAudioBookIntroTrackContainer()?.asPlayableItemInfo()
            }
            SourceType.UserPlaylist.value -> getUserPlaylistPlayableInfo(item)
            else -> fetchContainer(item)?.asPlayableItemInfo()
        }
    }

    /**
     * Looks the track up locally and falls back to the API. Then, if the first track is a
     * listening plan track, playlist track or scripture chapter, it returns that parent container
     * instead. When any parent lookup yields null, the single-track container is returned.
     */
    private fun getAudioTrackContainer(item: PlayableItem): AudioTracksContainer? {
        val db = this.db
        var audiotrackcontainer: com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer? =
            db.audioTracksDao()?.findByIdentifier(item.sourcreObjectId)?.asAudioTracksContainer()
        // Not stored locally: load the track from the API and store it
        if (audiotrackcontainer == null) {
            // Only an ApiSuccesResponse is used. Any other response leaves the container null, and
            // the method then returns null.
            val res = DwellApiClient.dwellAPI().getAudioTrack(item.sourcreObjectId).executeCall()
            if (res is ApiSuccesResponse<AudioTrackEntity>) {
                res.data?.also { atEntity: AudioTrackEntity ->
                    res.data?.toString()
                    // Stores the sanitized entity so that the next request for this id is answered
                    // by audioTracksDao without an API call.
                    DependencyProvider.dwellDataBase().audioTracksDao().validateAndInsert(atEntity.sanitize())
                    audiotrackcontainer = atEntity.asAudioTracksContainer()
                    audiotrackcontainer?.toString()
                }
            }
        }
        // A track that belongs to a plan, playlist or chapter is played within its parent container
        audiotrackcontainer?.audioTracks?.firstOrNull()?.also { track: AudioTrackEntity ->
            track?.trackType?.also { type ->
                val trackType = TrackType.LISTENING_PLAN_TRACK.value
                // Only the first track's trackType is inspected, so the redirection depends on the
                // order of audioTracks.
                if (type == trackType) {
                    val lptd: ListeningPlanTrackEntity? =
                        db.listeningPlanTracksDao()?.findByAudioTrackId(track.trackId)
                    if (lptd != null) {
                        // Wraps the listening plan track record in a new PlayableItem. It keeps
                        // the original playImediatly flag and then copies the context, so the
                        // parent container is requested under the same conditions.
                        val newItem: PlayableItem = PlayableItem(
                            lptd,
                            item.playImediatly
                        )
                        newItem.context = item.context

                        getListeningPlanTrackContainer(
                            newItem
                        )?.also {
                            // This non-local return exits getAudioTrackContainer from inside the
                            // also lambda. If the day lookup gives null, execution falls through
                            // to return the plain track container.
                            return it
                        }
                    }
                } else {
                    // This shadows the outer type with the same value; the branch is reached only
                    // when the track is not a listening plan track.
                    val type: String? = track.trackType
                    val trackType = TrackType.PLAYLIST_TRACK.value
                    if (type == trackType) {
                        val ptd: PlayListTrackEntity? =
                            db.playlistTracksDao()?.findByAudioTrackId(track.trackId)
                        if (ptd != null) {
                            val newItem: PlayableItem = PlayableItem(
                                ptd,
                                item.playImediatly
                            )
                            newItem.context = item.context

                            // Resolves the whole playlist that holds the track, found through
                            // findTrackWithPlanByTrackId.
                            getPlaylistTrackContainer(newItem)?.also {
                                return it
                            }
                        }
                    } else {
                        val type: String? =
                            track.trackType
                        val trackType = TrackType.SCRIPTURE_CHAPTER.value
                        if (type == trackType) {
                            val sctd: ScriptureChapterTrackEntity? =
                                db.scriptureChapterTracksDao()?.findByAudioTrackId(track.trackId)
                            if (sctd != null) {
                                val newItem: PlayableItem = PlayableItem(
                                    sctd,
                                    item.playImediatly
                                )
                                newItem.context = item.context
                                // getScriptureChapterContainer is suspend, so this non-suspend
                                // method has to block on it here.
                                runBlocking {
                                    getScriptureChapterContainer(
                                        newItem
                                    )
                                }?.also {
                                    return it
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached for plain tracks, unknown track types, or when the parent record or container
        // could not be found.
        return audiotrackcontainer
    }

    /**
     * Returns null when no listen-through row exists for the id.
     */
    private fun getListenThroghContainer(item: PlayableItem): AudioTracksContainer? {
        val db = this.db
        db.listenThroughsDao()?.findById(item.sourcreObjectId)?.asListenThrough()?.also {
            return it.asAudioTracksContainer()
        }
        return null
    }

    private fun getListeningPlanContainer(item: PlayableItem): AudioTracksContainer? {
        return runBlocking {
            // A non-null subscription means the user is subscribed to this plan; its up-next day
            // drives immediate playback.
            val sub = db.plansSubscriptionsDao().getSubscription(item.sourcreObjectId)
            val upNextLpDayId = sub?.upNextLpDayId
            // A subscribed plan started right away plays its upcoming day
            if (item.playImediatly && upNextLpDayId != null) {
                listeningPlanRepository.getDay(upNextLpDayId).data()?.asAudioTrackContainer()?.also {
                    it.parentArtworkItemId = item.sourcreObjectId
                    it.parentArtworkItemType = SourceType.ListeningPlan.value
                    it.subscribedPlan = true
                    // return@runBlocking leaves only the runBlocking lambda, with this day
                    // container as its value, so the full plan is never fetched.
                    return@runBlocking it
                }
            }
            val container = listeningPlanRepository.getPlan(item.sourcreObjectId).data()?.asAudioTracksContainer()
            // subscribedPlan is true whenever any subscription row exists, even one without an
            // up-next day.
            container?.subscribedPlan = sub != null
            container
        }
    }

    private fun getListeningPlanDayContainer(item: PlayableItem): AudioTracksContainer? {
        return runBlocking {
            listeningPlanRepository.getDay(item.sourcreObjectId).data()?.asAudioTrackContainer()
        }
    }

    /**
     * Here sourcreObjectId is a track id; the result is the whole plan day that contains that
     * track.
     */
    private fun getListeningPlanTrackContainer(item: PlayableItem): AudioTracksContainer? {
        return runBlocking {
            listeningPlanRepository.getListeningPlanDayForTrack(item.sourcreObjectId).data()
                ?.asAudioTrackContainer()
        }
    }

    /**
     * Reads only the local playlist table through fetchPlaylist, so a playlist that is not stored
     * locally yields null.
     */
    private fun getPlaylistContainer(item: PlayableItem): AudioTracksContainer? {
        fetchPlaylist(item.sourcreObjectId)?.asPlaylist()?.also {
            return it.asAudioTracksContainer()
        }
        return null
    }

    private fun getPlaylistTrackContainer(item: PlayableItem): AudioTracksContainer? {
        val db = this.db
        db.playlistTracksDao()?.findTrackWithPlanByTrackId(item.sourcreObjectId)
            ?.also { return it.asAudioTracksContainer() }
        return null
    }

    /**
     * Pairs the book with every chapter of it. The chapter list may be empty here, unlike in
     * fetchNextBookContainer, which returns null for a book without chapters.
     */
    private fun getScriptureBookContainer(item: PlayableItem): AudioTracksContainer? {
        val db = this.db
        db.scriptureBooksDao()?.scriptureBookByBookId(item.sourcreObjectId)?.also { sb ->
            return ScriptureBookWithChapters(
                sb,
                db.scriptureChaptersDao().scriptureChaptersByBookId(sb.bookId).map {
                    ScriptureChapterWithTrack(
                        it.chapter,
                        it.tracks)
                }
            ).asAudioTracksContainer()
        }
        return null
    }

    private suspend fun getScriptureChapterContainer(item: PlayableItem): AudioTracksContainer? {
        return db.scriptureChaptersDao()
            .scriptureChapterByChapterId(item.sourcreObjectId)?.asAudioTracksContainer()
    }


    /**
     * Inside the class, the plain names getUserPlaylist and getUserPlaylistPlayableInfo would
     * resolve to these member functions, so the top-level functions of the same names are called
     * through their import aliases.
     */
    private fun getUserPlaylist(item: PlayableItem): AudioTracksContainer? {
        return runBlocking {
            loadUserPlaylistContainer(item)
        }
    }

    private fun getUserPlaylistPlayableInfo(item: PlayableItem): PlayableItemInfoEntity? {
        return runBlocking {
            loadUserPlaylistPlayableInfo(item)
        }
    }


    /**
     * Branches are checked in order. The first group sets resumeAt inside each branch, except
     * BiblicalFigure, which returns the container without copying resumeAt. The remaining types
     * set resumeAt once after the inner when. An unrecognised type returns null.
     */
    override fun fetchContainer(item: PlayableItem): AudioTracksContainer? {
        return when {
            item.sourcreObjectType == SourceType.AudioBook.value -> {
                runBlocking {
                    audioBookRepository.getAudioBookWithSections(item.sourcreObjectId).data()
                        ?.asAudioTracksContainer()?.also {
                            it.resumeAt = item.resumeAt
                        }
                }
            }
            item.sourcreObjectType == SourceType.AudioBookIntroduction.value -> {
                runBlocking {
                    audioBookRepository.getAudioBook(item.sourcreObjectId).data()
                        ?.asAudioBookIntroTrackContainer()?.also {
                            it.resumeAt = item.resumeAt
                        }
                }
            }
            item.sourcreObjectType == SourceType.DwellSeries.value -> {
                runBlocking {
                    // The numeric object id is passed as the series slug in its string form.
                    val series = dwellSeriesRepository.fetchSeriesWithSlug(
                        item.sourcreObjectId.toString()
                    ).data()
                    // The subscription is requested only when the series allows subscribing;
                    // otherwise subscribedPlan ends up false.
                    val canSubscribe = series?.canSubscribe ?: false
                    val subscription = if (canSubscribe) {
                        subscriptionRepository.getSubscription(
                            SubscriptionType.SERIES,
                            item.sourcreObjectId
                        ).data()
                    } else null
                    series?.asAudioTracksContainer()?.also {
                        // Comparing with true turns a missing subscription or a null result into
                        // false.
                        it.subscribedPlan = subscription?.isActive() == true
                        it.progressionMode = series.progressionMode
                    }
                }
            }
            item.sourcreObjectType == SourceType.DwellExperience.value -> {
                runBlocking {

                    val experience =
                        dwellSeriesRepository.fetchExperiencesById(item.sourcreObjectId).data()
                    val id = experience?.seriesId
                    // Whether companion verses are added is decided per series. The id is null
                    // when the experience could not be loaded, and in that case the container is
                    // null anyway.
                    val playScripture = dwellSeriesRepository.playCompanionVerses(
                        id
                    )
                    experience?.asAudioTracksContainer(playScripture)?.also {
                        it.resumeAt = item.resumeAt
                    }
                }
            }
            item.sourcreObjectType == SourceType.DwellExperienceCompanionVerses.value -> {
                runBlocking {
                    val experience =
                        dwellSeriesRepository.fetchExperiencesById(item.sourcreObjectId).data()
                    // Returns only the scripture sub-container of the experience, not the
                    // experience itself. The result is null when the experience has no such part.
                    experience?.asAudioTracksContainer()?.expirienceScripture?.also { scrip: AudioTracksContainer ->
                        scrip.resumeAt = item.resumeAt
                    }
                }
            }
            item.sourcreObjectType == SourceType.BiblicalFigure.value -> {
                runBlocking {
                    fetchBiblicalFigureContainer(item.sourcreObjectId)
                }
            }
            else -> {
                when (item.sourcreObjectType) {
                    SourceType.Playlist.value -> {
                        getPlaylistContainer(item)
                    }
                    SourceType.PlaylistAudioTrack.value -> {
                        getPlaylistTrackContainer(item)
                    }
                    SourceType.ListeningPlan.value -> {
                        getListeningPlanContainer(item)
                    }
                    SourceType.ListeningPlanAudioTrack.value -> {
                        getListeningPlanTrackContainer(item)
                    }
                    SourceType.ListeningPlanDay.value -> {
                        getListeningPlanDayContainer(item)
                    }
                    SourceType.ListenThrough.value -> {
                        getListenThroghContainer(item)
                    }
                    SourceType.AudioTrack.value -> {
                        getAudioTrackContainer(item)
                    }
                    SourceType.ScriptureBook.value -> {
                        getScriptureBookContainer(item)
                    }
                    SourceType.UserPlaylist.value -> {
                        getUserPlaylist(item)
                    }
                    SourceType.ScriptureChapter.value -> {
                        runBlocking {
                            getScriptureChapterContainer(item)
                        }
                    }
                    else -> {
                        null
                    }
                }?.also {
                    // Applied to whichever container the inner when produced; a null result skips
                    // it.
                    it.resumeAt = item.resumeAt
                }
            }
        }
    }

    /**
     * Runs the lookup through runAsync and returns at once. The callback runs only for a non-null
     * container, so a failed lookup produces no call at all.
     */
    override fun fetchContainer(item: PlayableItem, function: (AudioTracksContainer) -> Unit) {
        runAsync { fetchContainerForCallback(item) { it?.let(function) } }
    }

    /**
     * Only DwellExperience containers that have no companion verse track are reloaded with
     * companion verses enabled, and the caller's resumeAt is kept. If the reload fails, the
     * original container is returned unchanged.
     */
    override suspend fun fetchContainerWithCompanionVerses(container: AudioTracksContainer): AudioTracksContainer? {
        return if (container.sourceObjectType() != SourceType.DwellExperience.value) {
            container
        } else if (container.audioTracks.firstOrNull { it.isCompanionVerseTrack() } == null) {
            val expirience =
                dwellSeriesRepository.fetchExperiencesById(container.id)
                    .data()
            expirience?.asAudioTracksContainer(true)?.apply {
                this.resumeAt = container.resumeAt
            }
                ?: run {
                    container
                }
        } else {
            container
        }

    }

    override fun fetchNextBookContainer(scriptureBookId: Long): AudioTracksContainer? {
        return runBlocking {
            val db = this@ContainerV3RepoImpl.db
            // The next book is taken to be id plus one. For example, book 5 leads to book 6. The
            // result is null when that id has no book or the book has no chapters.
            db.scriptureBooksDao()?.scriptureBookByBookId(scriptureBookId + 1)
                ?.let { sb: ScriptureBookEntity ->
                    db.scriptureChaptersDao()?.scriptureChaptersByBookId(sb.bookId)
                        ?.takeUnless { it.isEmpty() }?.let { scs ->
                            ScriptureBookWithChapters(
                                sb,
                                scs.map {
                                    ScriptureChapterWithTrack(
                                        it.chapter,
                                        it.tracks
                                    )
                                }
                            ).asAudioTracksContainer()
                        }
                }
        }
    }

    override fun fetchNextChapterContainer(scriptureChapterId: Long): AudioTracksContainer? {
        return runBlocking {
            val db = this@ContainerV3RepoImpl.db
            // Returns null at once when the current chapter id is unknown.
            val sc = db.scriptureChaptersDao()
                .findByIdentifier(scriptureChapterId) ?: return@runBlocking null
            // Next chapter of the same book, else the first chapter of the next book
            db.scriptureChaptersDao()
                .scriptureChapterFor(sc.scriptureBookId, sc.numeral + 1)
                ?.asAudioTracksContainer()
                ?: db.scriptureBooksDao()
                    .scriptureBookByBookId(sc.scriptureBookId + 1)?.let { sb ->
                        db.scriptureChaptersDao()
                            .scriptureChapterFor(sb.bookId, 1)
                            ?.asAudioTracksContainer()
                    }
        }
    }

    /**
     * On a cache hit, the artwork for series, experiences and user playlists is fetched again on
     * every call. On a miss, lightweight info is built and stored. In both cases the item's
     * resumeAt overrides the stored one.
     */
    override fun fetchPlableInfo(item: PlayableItem): PlayableItemInfoEntity? {
        var itemInfo = db.playableItemInfosDao()?.findBy(item.sourcreObjectId, item.sourcreObjectType)?.apply {
            when(item.sourcreObjectType) {
                SourceType.DwellExperience.value, SourceType.DwellSeries.value -> {
                    playerArtworkUrl = runBlocking {
                        dwellSeriesRepository.artworkFor(itemId, itemType)
                    }
                }
                SourceType.UserPlaylist.value -> {
                    playerArtworkUrl = runBlocking {
                        userPlaylistRepository.artworkFor(itemId)
                    }
                }
            }
        }
        // Only a non-null result is inserted, so a failed build is not cached and is tried again
        // on the next call.
        if (itemInfo == null) {
            itemInfo = fetchLightWeightContainer(item)?.also { info ->
                db.playableItemInfosDao()!!.insert(info)
            }
        }
        return itemInfo?.apply {
            resumeAt = item.resumeAt
        }
    }

    /**
     * Devotional plans are not stored locally: the plan and its entries come from the server on
     * each call. Entries are listed page by page and kept when they belong to this plan.
     */
    override fun fetchDevotionalPlan(planId: Long): DevotionPlanWithEntries? = runBlocking {
        // A new remote data source is created on every call; nothing is kept between calls.
        val remote = DevotionRemoteDataSourceImpl(DwellApiClient.dwellAPI())
        val plan = remote.fetchDevotionalPlan(planId).data() ?: return@runBlocking null
        val entries = arrayListOf<DevotionEntryRemote>()
        var cursor: String? = null
        do {
            // A failed page ends the loop, and the plan is returned with the entries gathered so
            // far.
            val page = remote.fetchDevotionalEntries(cursor, 0).data() ?: break
            // The entry listing is not limited to this plan, so every page is read and the entries
            // of other plans are dropped.
            entries += page.records.filter { it.devotionalPlanId == planId }
            cursor = page.cursor
        } while (cursor != null)
        // Entries without a position sort as 0, ahead of any positive position. sortedBy is
        // stable, so equal positions keep the order the server gave.
        DevotionPlanWithEntries(DevotionPlanMapper.map(plan), DevotionEntryMapper.map(entries.sortedBy { it.position ?: 0 }))
    }

    /**
     * Reads the local database only; null when the playlist is not stored.
     */
    override fun fetchPlaylist(playlistId: Long): PlaylistWithTracks? {
        return db.playlistsDao()?.findPlaylist(playlistId)
    }

    /**
     * Returns one container per chapter, in the order the DAO returns them; a book without
     * chapters gives an empty list.
     */
    override fun fetchScriptureBookChaptersContainers(scriptureBookId: Long) =
        db.scriptureChaptersDao()!!
            .scriptureChaptersByBookId(scriptureBookId).map { it.asAudioTracksContainer() }

}
