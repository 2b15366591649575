/*
 * Gives the base update-period threshold repository its own preference key and a period of 60 * 60
 * * 8, that is 28800.
 */
package com.peltara.dwell.data.repository.impl.user_playlists

import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.data.repository.impl.UpdatePeriodThreshHoldRepo

class UserPlayListRepoThreshHold(
    utils: PreferenceUtils = PreferenceUtils.shared()
) : UpdatePeriodThreshHoldRepo(utils, "UserPlayListRepoThreshHold_KEY", 60 * 60 * 8) {
}
