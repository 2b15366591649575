/*
 * Keeps a running total of listening time as one integer preference, where each addition reads the
 * stored value and writes back the sum.
 */
package com.peltara.dwell.data.repository.listening_time.listening_time_repo

import com.peltara.dwell.data.api.utils.PreferenceUtils

class ListeningTimeRepoImpl(
    private var pUtils: PreferenceUtils = PreferenceUtils.shared()
) : ListeningTimeRepo {
    companion object {
        private const val TOTAL_LISTENING_KEY = "TOTAL_LISTENING_KEY"
    }

    override fun addToTotalListeningTime(time: Int) {
        // For example, a stored 120 plus a time of 30 saves 150; no bounds are applied, so a
        // negative time lowers the total.
        pUtils.savePreferences(TOTAL_LISTENING_KEY, totalListeningTime() + time)
    }

    override fun resetTotalListeningTime() {
        pUtils.savePreferences(TOTAL_LISTENING_KEY, 0)
    }

    override fun totalListeningTime(): Int {
        return pUtils.getInt(TOTAL_LISTENING_KEY)
    }
}
