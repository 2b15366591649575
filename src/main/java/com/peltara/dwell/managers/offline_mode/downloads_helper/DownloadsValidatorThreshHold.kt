/*
 * Threshold repository for the download state validator, saved under a fixed preference key with a
 * period value of 28800.
 */
package com.peltara.dwell.managers.offline_mode.downloads_helper

import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.data.repository.impl.UpdatePeriodThreshHoldRepo

class DownloadsValidatorThreshHold(utils: PreferenceUtils = PreferenceUtils.shared()) : UpdatePeriodThreshHoldRepo(
    utils,
    "DownloadStateValidatorPeriod_KEY",
    28800L
)
