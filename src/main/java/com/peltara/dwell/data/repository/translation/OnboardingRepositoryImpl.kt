/*
 * Serves onboarding data by passing plan requests straight to the remote data source and choosing
 * a preview album from the albums already stored in the local database.
 */
package com.peltara.dwell.data.repository.translation

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v3.MusicAlbumWithTracks
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.remote.OnboardingRemoteDataSource
import com.peltara.dwell.models.v4.ListeningPlanInfo

class OnboardingRepositoryImpl(
    private val remoteDataSource: OnboardingRemoteDataSource,
    private val db: DwellDataBase,
) : OnboardingRepository {

    override suspend fun fetchOnboardingPLans(planNames: List<String>): RequestResult<List<ListeningPlanInfo>> {
        return remoteDataSource.fetchOnBoardingPlans(planNames)
    }

    override suspend fun fetchPreviewMusicAlbum(): MusicAlbumWithTracks? {
        val allLocal = db.musicAlbumsDao().findAll()

        // Prefers the album named "Ambient" and otherwise picks a random stored album, so the
        // result is null only when no albums are stored.
        return allLocal.firstOrNull {
            it.album.name == "Ambient"
        } ?: allLocal.randomOrNull()
    }
}
