package com.peltara.dwell.managers

import com.peltara.dwell.data.api.utils.PreferenceUtils
import java.util.Date

class ReviewPreference(val pUtils: PreferenceUtils) {

    companion object {
        private const val PREF_KEY_INSTALL_DATE = "android_rate_install_date"
        private const val PREF_KEY_LAUNCH_TIMES = "android_rate_launch_times"
        private const val PREF_KEY_IS_AGREE_SHOW_DIALOG = "android_rate_is_agree_show_dialog"
        private const val PREF_KEY_REMIND_INTERVAL = "android_rate_remind_interval"
    }

    /**
     * Clear preferences setting.
     */
    fun clearSharedPreferences() {
        // The agreement flag and remind-interval start are kept; only the install date and launch
        // count are cleared.
        pUtils.remove(PREF_KEY_INSTALL_DATE)
        pUtils.remove(PREF_KEY_LAUNCH_TIMES)
    }

    /**
     * Get the date the user first launched the app.
     */
    fun getInstallDate(): Long {
        return pUtils.getLong(PREF_KEY_INSTALL_DATE, 0)
    }

    /**
     * Check if the user has agreed to show the dialog.
     */
    fun getIsAgreeShowDialog(): Boolean {
        // The default of true means the dialog is allowed until the user declines.
        return pUtils.getBoolean(PREF_KEY_IS_AGREE_SHOW_DIALOG, true)
    }

    /**
     * Get the number of times the user has launched the app.
     */
    fun getLaunchTimes(): Int {
        return pUtils.getInt(PREF_KEY_LAUNCH_TIMES, 0)
    }

    /**
     * Get the start date of the remind interval.
     */
    fun getRemindInterval(): Long {
        // Returns 0 when no reminder has been recorded, which makes any interval count as elapsed.
        return pUtils.getLong(PREF_KEY_REMIND_INTERVAL, 0)
    }

    /**
     * Check if this is the first launch of the app.
     */
    fun isFirstLaunch(): Boolean {
        // Uses a stored install date of 0 as the sign that none has been saved yet.
        return pUtils.getLong(PREF_KEY_INSTALL_DATE, 0) == 0L
    }

    /**
     * Save whether the user has agreed to show the dialog.
     */
    fun setAgreeShowDialog(agree: Boolean) {
        pUtils.savePreferences(PREF_KEY_IS_AGREE_SHOW_DIALOG, agree)
    }

    /**
     * Save the date the user first launched the app.
     */
    fun setInstallDate() {
        // Stores the current time in epoch milliseconds, the same unit isOverDate compares
        // against.
        pUtils.saveLong(PREF_KEY_INSTALL_DATE, Date().time)
    }

    /**
     * Save the number of times the user has launched the app.
     */
    fun setLaunchTimes(launchTimes: Int) {
        pUtils.savePreferences(PREF_KEY_LAUNCH_TIMES, launchTimes)
    }

    /**
     * Save the current date as the start of the remind interval.
     */
    fun setRemindInterval() {
        // Overwrites the previous start, so the remind interval is counted from the most recent
        // call.
        pUtils.saveLong(PREF_KEY_REMIND_INTERVAL, Date().time)
    }
}
