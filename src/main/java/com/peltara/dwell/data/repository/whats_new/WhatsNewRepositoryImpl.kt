/*
 * Fetches the Android release announcement for one hard-coded version string and records, in
 * preferences, whether that version's announcements were already shown. The request result goes
 * through asRequestResult, and any failure becomes null instead of an error. The "seen" check and
 * the "mark seen" write use the same key and the same literal, so the two stay consistent.
 */
package com.peltara.dwell.data.repository.whats_new

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.models.asRequestResult
import com.peltara.dwell.data.models.remote.announcement.ReleaseAnnouncementRemote

class WhatsNewRepositoryImpl(
    val preferenceUtils: PreferenceUtils,
    val api: DwellAPIInterface
) : WhatsNewRepository {

    companion object {
        const val PLATFORM_ANDROID = "android"
        const val lastShownVersionKey = "lastShownVersionKey"
    }

    /**
     * Every Failure maps to null, so a caller cannot tell a failed request from having nothing to
     * announce.
     */
    override suspend fun getFeaturesToAnnounce(): ReleaseAnnouncementRemote? {
        return api.getAppReleaseAnnouncements(PLATFORM_ANDROID, "2026.8.2")
            .executeCall().asRequestResult()
            .let { response ->
                when (response) {
                    is RequestResult.Success -> response.data
                    is RequestResult.Failure -> null
                }
            }
    }

    /**
     * Returns true only when the stored value equals the same literal that markAnnouncementsAsSeen
     * writes; any other stored value reads as not seen.
     */
    override suspend fun hasSeenAnnouncements(): Boolean =
        preferenceUtils.getString(lastShownVersionKey) == "2026.8.2"

    override suspend fun markAnnouncementsAsSeen() {
        preferenceUtils.savePreferences(lastShownVersionKey, "2026.8.2")
    }
}
