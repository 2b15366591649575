/*
 * Fetches Dwell series and their experiences from the remote API and mirrors part of each result
 * into the database's network cache. Each fetch runs a call and maps it into a RequestResult. It
 * converts remote records to domain models and writes their large artwork URLs under keys of the
 * form artwork_<source type>_<id>, which artworkFor reads back before falling back to the network.
 * A full-series load walks forward pages from the start and then, if the first page offered a
 * previous cursor, walks backward, merging both into one list. Single experiences are also stored
 * as JSON so a failed fetch can return the cached copy, and per-user companion-verse flags live in
 * preferences.
 */
package com.peltara.dwell.data.repository.dwell_series

import com.peltara.dwell.DwellApplication
import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.NetworkCacheRoom
import com.peltara.dwell.data.databases.models.v3.series.Experience
import com.peltara.dwell.data.databases.models.v3.series.Series
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.asRequestResult
import com.peltara.dwell.data.models.remote.series.ExperienceRemote
import com.peltara.dwell.data.models.remote.series.ExperiencesResponse
import com.peltara.dwell.data.models.resultMessage
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.utils.ext.listenOnParam
import com.google.gson.Gson
import java.io.IOException
import java.util.Date

/**
 * Network calls go through api, cache writes and the current-user lookup go through db, and
 * companion-verse flags go through preferenceUtils.
 */
class DwellSeriesRepositoryImpl(
    val api: DwellAPIInterface,
    val db: DwellDataBase,
    val preferenceUtils: PreferenceUtils,
) : DwellSeriesRepository {

    companion object {
        const val TAG = "DwellSeriesRepository"
    }

    //=================================================================
    // MARK: Meta Data Operations
    //=================================================================
    override suspend fun fetchSeriesWithSlug(slug: String): RequestResult<Series> {

        // Returns the mapped series without writing its artwork to the cache, unlike
        // fetchSeriesById.
        val request = api.seriesWithSlug(slug)
        return request.executeCall().asRequestResult { result ->
            result.asDomain()
        }
    }

    override suspend fun fetchSeriesById(id: Long): RequestResult<Series> {

        val request = api.seriesWithId(id)

        val result = request.executeCall().asRequestResult { result ->
            result.asDomain()
        }

        // Caches the series artwork URL before returning. saveSeries returns early on a null
        // series or on a series with no large image, so in those cases nothing is written.
        saveSeries(result.data())
        return result
    }

    //=================================================================
    // MARK: Experience Operations
    //=================================================================
    override suspend fun fetchExperiencesWithSeriesIdPaginated(
        seriesId: String,
        limit: Int,
        forwardPagination: Boolean
    ): RequestResult<ExperiencesPaginatedResult> {

        // Requests the first page with both cursors null, so the server decides where the page
        // starts. The returned cursors let loadNextExperiences and loadPreviousExperiences
        // continue from it.
        val request =
            api.fetchExperiencesWithSeriesId(seriesId, limit, null, null, forwardPagination)

        return when (val result = request.executeCall()
            .asRequestResult { experiencesResponse ->
                experiencesResponse
            }) {
            is RequestResult.Success -> {
                log("fetchExperiencesWithSeriesIdPaginated: result count: ${result.data.records.size}")
                val experienceList = result.data.records.map { it.asDomain() }
                // Artwork for every item on the page is cached, so artworkFor can answer for these
                // experiences without a network call.
                saveExperiences(experienceList?.firstOrNull()?.seriesId ?: 0L, experienceList)
                val prevPageCursor = result.data.pageInfo?.prevPageCursor
                val nextPageCursor = result.data.pageInfo?.nextPageCursor

                RequestResult.Success(
                    ExperiencesPaginatedResult(
                        items = experienceList,
                        prevCursor = prevPageCursor,
                        nextCursor = nextPageCursor
                    )
                )
            }
            is RequestResult.Failure -> {
                log("fetchExperiencesWithSeriesIdPaginated: failed ${result.logMsg}")
                // Rewraps the error because the success type here differs from the raw response
                // type.
                RequestResult.Failure(result.requestError)
            }
        }
    }

    override suspend fun fetchExperiencesWithSeriesId(seriesId: String): RequestResult<Pair<Boolean, List<Experience>>> {
        // A null date makes the shared loader use the undated endpoint.
        return fetchAllExperiencesWithSeriesIdForDate(seriesId = seriesId, date = null)
    }

    /**
     * Loads every page of a series and returns a pair: the first value tells whether the first
     * forward page reported a previous cursor, and the second is the merged list. Both local
     * loaders write into the lists declared below, so they must run in order. fetchAllData goes
     * first, since it records the previous cursor that fetchAllPreviousData starts from.
     */
    private suspend fun fetchAllExperiencesWithSeriesIdForDate(seriesId: String, date: String?): RequestResult<Pair<Boolean, List<Experience>>> {
        val allExperiences = mutableListOf<Experience>()
        val prevExperiences = mutableListOf<Experience>()
        // Holds the first page's previous cursor, captured only on the first fetch; later pages
        // never overwrite it.
        var morePreviousPageAvailable: String? = null
        var fetchCount = 0

        // Recurses once per forward page of up to 100 records until a page has no next cursor. For
        // example, 250 records take three calls, the last returning 50 records and no next cursor.
        fun fetchAllData(nextPageCursor: String? = null): RequestResult<Boolean> {
            // A null or blank date selects the undated endpoint; any other date selects the dated
            // one with the same page size and cursor.
            val request = if (date.isNullOrBlank()) {
                api.fetchExperiencesWithSeriesId(
                    seriesId,
                    100,
                    nextPageCursor,
                    null
                )
            } else {
                api.fetchExperiencesWithSeriesIdForDate(
                    seriesId,
                    date,
                    100,
                    nextPageCursor
                )
            }

            when (val result = request.executeCall()
                .asRequestResult { it }) {
                is RequestResult.Success -> {
                    log("result count: ${result.data.records.size}")
                    val experienceList = result.data.records.map { it.asDomain() }
                    allExperiences += experienceList
                    // The series id passed here comes from the first experience collected so far,
                    // or 0 while that list is empty.
                    saveExperiences(allExperiences.firstOrNull()?.seriesId ?: 0L, experienceList)

                    // fetchCount is still 0 only during the first call, so the cursor kept is the
                    // one before the starting page.
                    if (morePreviousPageAvailable == null && fetchCount == 0) { // if first fetch
                        morePreviousPageAvailable = result.data.pageInfo?.prevPageCursor
                    }

                    fetchCount += 1
                    result.data.pageInfo?.nextPageCursor?.let { nextCursor ->
                        return fetchAllData(nextCursor)
                    }

                }
                is RequestResult.Failure -> {
                    log(result.logMsg)
                    // A failure on any page ends the walk. Pages already fetched stay cached, but
                    // the whole load reports failure.
                    return RequestResult.Failure(result.requestError)
                }
            }
            // Reached when the last page has no next cursor.
            return RequestResult.Success(true)

        }

        // Mirrors fetchAllData in the backward direction, following each page's previous cursor
        // into prevExperiences until none is returned.
        fun fetchAllPreviousData(
            prevPageCursor: String?
        ): RequestResult<Boolean> {
            val request =
                api.fetchExperiencesWithSeriesId(
                    seriesId, 100,
                    pageCursor = null, prevPageCursor = prevPageCursor
                )

            when (val result = request.executeCall()
                .asRequestResult { it }) {
                is RequestResult.Success -> {
                    log("prev result count: ${result.data.records.size}")
                    val experienceList = result.data.records.map { it.asDomain() }
                    prevExperiences += experienceList
                    saveExperiences(prevExperiences.firstOrNull()?.seriesId ?: 0L, experienceList)

                    result.data.pageInfo?.prevPageCursor?.let {
                        return fetchAllPreviousData(it)
                    }

                }
                is RequestResult.Failure -> {
                    log(result.logMsg)
                    return RequestResult.Failure(result.requestError)
                }
            }
            return RequestResult.Success(true)

        }

        // The backward walk runs only after a successful forward walk, and only when a previous
        // cursor was captured.
        return when(val result = fetchAllData()){
            is RequestResult.Success -> {
                morePreviousPageAvailable?.let {
                    fetchAllPreviousData(it)
                }
                val allData = mutableListOf<Experience>()
                // Previous pages are reversed as one list and placed before the forward ones. For
                // example, collected items [p1, p2, p3] become [p3, p2, p1], followed by the
                // forward items.
                allData.addAll(prevExperiences.reversed())
                allData.addAll(allExperiences)
                RequestResult.Success(Pair(morePreviousPageAvailable!= null, allData))
            }
            is RequestResult.Failure -> {
                RequestResult.Failure(result.requestError)
            }
        }
    }

    override suspend fun fetchExperiencesWithSeriesIdForDate(
        seriesId: String,
        date: String?
    ): RequestResult<Experience> {

        // Picks from the fully merged list rather than from one page, so the matching day can come
        // from any page.
        return when(val result = fetchAllExperiencesWithSeriesIdForDate(seriesId, date)){
            is RequestResult.Success -> {
                if(result.data.second.isNotEmpty()){
                    // Prefers the experience whose listenOn equals the requested date; with no
                    // match, the first item of the merged list is returned instead.
                    val experience = result.data.second.firstOrNull {
                        it.listenOn == date
                    } ?: result.data.second.first()
                    RequestResult.Success(experience)
                } else {
                    // An empty series yields a failure result rather than a null experience.
                    RequestResult.unexpectedEmptyData("No Experience For Today")
                }
            }
            is RequestResult.Failure -> {
                RequestResult.Failure(result.requestError)
            }
        }
    }

    override suspend fun fetchDailyListenExperienceForToday(): RequestResult<Experience> {
        // listenOnParam turns the current date into the string passed as the date. When it yields
        // null, the call fails without touching the network.
        val todayDateStr = listenOnParam(Date()) ?: return RequestResult.unexpectedFailure("Failed to parse today date")

        // Today's experience always comes from the fixed dwell_daily series.
        return fetchExperiencesWithSeriesIdForDate(
            seriesId = "dwell_daily",
            date = todayDateStr
        )
    }

    override suspend fun loadNextExperiences(
        seriesId: String,
        pageCursor: String?,
        limit: Int,
        forwardPagination: Boolean
    ): RequestResult<ExperiencesPaginatedResult> {
        // The given cursor fills the forward-cursor argument while the previous-cursor argument
        // stays null; loadPreviousExperiences swaps these.
        val request =
            api.fetchExperiencesWithSeriesId(seriesId, limit, pageCursor, null, forwardPagination)

        return when (val result = request.executeCall()
            .asRequestResult { experiencesResponse ->
                experiencesResponse
            }) {
            is RequestResult.Success -> {
                log("loadNextExperiences: result count: ${result.data.records.size}")
                val experienceList = result.data.records.map { it.asDomain() }
                saveExperiences(experienceList?.firstOrNull()?.seriesId ?: 0L, experienceList)
                val nextPageCursor = result.data.pageInfo?.nextPageCursor
                val prevPageCursor = result.data.pageInfo?.prevPageCursor
                RequestResult.Success(
                    ExperiencesPaginatedResult(
                        items = experienceList,
                        prevCursor = prevPageCursor,
                        nextCursor = nextPageCursor
                    )
                )
            }
            is RequestResult.Failure -> {
                log("loadNextExperiences: failed ${result.logMsg}")
                RequestResult.Failure(result.requestError)
            }
        }
    }

    override suspend fun loadPreviousExperiences(
        seriesId: String,
        pageCursor: String?,
        limit: Int,
        forwardPagination: Boolean
    ): RequestResult<ExperiencesPaginatedResult> {
        // Here the cursor fills the previous-cursor argument instead, the mirror of
        // loadNextExperiences.
        val request =
            api.fetchExperiencesWithSeriesId(seriesId, limit, null, pageCursor, forwardPagination)

        return when (val result = request.executeCall()
            .asRequestResult { experiencesResponse ->
                experiencesResponse
            }) {
            is RequestResult.Success -> {
                log("loadPreviousExperiences: result count: ${result.data.records.size}")
                val experienceList = result.data.records.map { it.asDomain() }
                saveExperiences(experienceList?.firstOrNull()?.seriesId ?: 0L, experienceList)
                val prevPageCursor = result.data.pageInfo?.prevPageCursor
                // Only the previous cursor is passed on. nextCursor is always null in this result,
                // so a caller paging backward gets no forward cursor from it.
                RequestResult.Success(
                    ExperiencesPaginatedResult(
                        items = experienceList,
                        prevCursor = prevPageCursor,
                        nextCursor = null
                    )
                )
            }
            is RequestResult.Failure -> {
                log("loadPreviousExperiences: failed ${result.logMsg}")
                RequestResult.Failure(result.requestError)
            }
        }
    }

    override suspend fun fetchExperiencesById(id: Long): RequestResult<Experience> {

        val request = api.fetchExperiencesById(id)
        // The raw remote model is kept, not mapped, so it can be serialized into the cache.
        val result = request.executeCall().asRequestResult { experienceResponse ->
            experienceResponse
        }
        log(result.resultMessage())
        return when(result){
            is RequestResult.Success -> {
                // On success, the response JSON replaces the cached copy for this id.
                saveExperience(result.data)
                RequestResult.Success(result.data.asDomain())
            }
            is RequestResult.Failure -> {
                // On failure, the last cached copy is returned as a success if it parses, so
                // callers get the same result type either way.
                val saved = getSavedExperience(id)
                if(saved != null) {
                    RequestResult.Success(saved.asDomain())
                } else {
                    RequestResult.Failure(result.requestError)
                }
            }
        }

    }

    /**
     * A null seriesId returns false without reading the database or preferences.
     */
    override suspend fun playCompanionVerses(seriesId: Long?): Boolean {
        return seriesId?.let {
            // With no current user, the user part of the key falls back to 0.
            val userId = db.dwellUsersDao().currentUser()?.id ?: 0L
            // The key combines user and series: for example, user 7 and series 42 give
            // playCompanionVerses_7_42. setPlayCompanionVerses must build the same string.
            val key = "playCompanionVerses_${userId}_${seriesId}"
            preferenceUtils.getBoolean(key)
        } ?: false
    }

    override suspend fun setPlayCompanionVerses(seriesId: Long, value:Boolean){
        // Built exactly as in playCompanionVerses, so a later read sees this write.
        val userId = db.dwellUsersDao().currentUser()?.id ?: 0L
        val key = "playCompanionVerses_${userId}_${seriesId}"
        preferenceUtils.savePreferences(key, value)
    }

    //====================================================================================
    //region DB
    //====================================================================================

    private fun saveSeries(series: Series?) {
        if (series == null) {
            return
        }
        // This key format must match the one artworkFor builds from a source type and id.
        val artworkKey = "artwork_${SourceType.DwellSeries.value}_${series.id}"
        val artworkValue = series?.images?.imageUrl(ArtworkSize.LARGE) ?: return

        // Save to db
        db.networkCacheDao()
            .insert(NetworkCacheRoom(artworkKey, artworkValue, Date().time))
    }

    private fun getSavedExperience(id: Long): ExperienceRemote? {
        return try {
            // Experience JSON is stored under the source type and id without the artwork_ prefix,
            // so it never shares a key with the artwork URL for the same experience.
            val key = "${SourceType.DwellExperience.value}_$id"
            val data = db.networkCacheDao().cachedDataFor(key)?.data ?: return null
            // A missing row returns null above; a parse error is caught below and also becomes
            // null.
            Gson().fromJson(data, ExperienceRemote::class.java)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    private fun saveExperience(experience: ExperienceRemote?) {
        val experienceVal = experience ?: return
        try {
            // Same key as getSavedExperience, so a later failed fetch can find this copy.
            val key = "${SourceType.DwellExperience.value}_${experienceVal.id}"
            val data = Gson().toJson(experienceVal)
            // Save to db
            db.networkCacheDao()
                .insert(NetworkCacheRoom(key, data, Date().time))

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Builds one row per experience that has a large image and inserts them in one call. Items
     * without a large image are skipped, and an empty list still reaches insert.
     */
    private fun saveExperiences(seriesId: Long, experiences: List<Experience>?) {
        experiences ?: return
        val list = mutableListOf<NetworkCacheRoom>()
        for (item in experiences) {
            val artworkKey = "artwork_${SourceType.DwellExperience.value}_${item.id}"
            val artworkValue = item?.images?.imageUrl(ArtworkSize.LARGE)
            artworkValue?.let { artUrl ->
                NetworkCacheRoom(artworkKey, artUrl, Date().time).let {
                    list.add(it)
                }
            }
        }

        db.networkCacheDao().insert(
            list
        )
    }

    /**
     * Returns a cached artwork URL, or fetches the series or experience to find one, depending on
     * sourceType.
     */
    override suspend fun artworkFor(seriesId: Long, sourceType: String): String? {
        val artworkKey = "artwork_${sourceType}_${seriesId}"
        val cachedImage = db.networkCacheDao().cachedDataFor(artworkKey)?.data
        // A blank cached value counts as missing and triggers a fetch.
        if (!cachedImage.isNullOrBlank()) {
            return cachedImage
        } else {
            // Falls back to the cached value when nothing new is fetched
            var imageUrl: String? = cachedImage
            // Any sourceType other than the two handled leaves imageUrl as the cached value, which
            // at this point is null or blank.
            when (sourceType) {
                SourceType.DwellSeries.value -> {
                    // fetchSeriesById already caches this URL through saveSeries; the insert below
                    // writes the same key again.
                    val series = fetchSeriesById(seriesId).data()
                    series?.images?.imageUrl(ArtworkSize.LARGE)?.let { url ->
                        imageUrl = url
                        // Save to db
                        db.networkCacheDao()
                            .insert(NetworkCacheRoom(artworkKey, url, Date().time))
                    }
                }
                SourceType.DwellExperience.value -> {
                    // seriesId is used as the experience id here. fetchExperiencesById can fall
                    // back to its cached JSON when the network call fails.
                    val experience = fetchExperiencesById(seriesId).data()
                    experience?.images?.imageUrl(ArtworkSize.LARGE)?.let { url ->
                        imageUrl = url
                        // Save to db
                        db.networkCacheDao()
                            .insert(NetworkCacheRoom(artworkKey, url, Date().time))
                    }
                }
            }
            return imageUrl
        }
    }

    //endregion

    //====================================================================================
    // region Logs
    //====================================================================================

    private fun log(msg: String?) {}
    //endregion

    //====================================================================================
    // region Testing
    //====================================================================================

    fun mockedData(): RequestResult<ExperiencesResponse> {
        val context = DwellApplication.peltaRaContext
        // Reads experience_list.json from the app's assets and parses it as a full response; only
        // an IOException is turned into a failure result.
        try {
            val jsonStr = context.assets.open("experience_list.json").bufferedReader().use {
                it.readText()
            }
            val data = Gson().fromJson(jsonStr, ExperiencesResponse::class.java)
            return RequestResult.Success(data)
        } catch (ex: IOException) {
            return RequestResult.unexpectedFailure(ex.message ?: "Failed to return mock data)")
        }
    }

    //endregion

}
