/*
 * Declares onboarding data access: fetching listening plans by name, defaulting to DailyListen,
 * ListeningPlan and Series, and choosing a preview music album that may be absent.
 */
package com.peltara.dwell.data.repository.translation

import com.peltara.dwell.data.databases.models.v3.MusicAlbumWithTracks
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.models.v4.ListeningPlanInfo

interface OnboardingRepository {
    suspend fun fetchOnboardingPLans(
        planNames: List<String> = listOf(
            "DailyListen",
            "ListeningPlan",
            "Series"
        )
    ): RequestResult<List<ListeningPlanInfo>>

    suspend fun fetchPreviewMusicAlbum(): MusicAlbumWithTracks?
}
