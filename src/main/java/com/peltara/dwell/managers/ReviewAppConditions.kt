package com.peltara.dwell.managers

import com.peltara.dwell.data.api.utils.PreferenceUtils
import java.util.Date

/**
 *  Logic for showing rate dialog
 *  isDebug indicates whether show dialog when request is valid.
 */
class ReviewAppConditions(val preference: ReviewPreference) {

    companion object {
        private val instance by lazy {
            val preference = ReviewPreference(
                PreferenceUtils("dwell_review")
            )
            ReviewAppConditions(preference)
        }

        fun shared(): ReviewAppConditions {
            return instance
        }
    }


    private var isDebug = false
    /**
     * By default, a prompt needs 10 launches, 10 days since install and 5 days since the last
     * reminder.
     */
    private var launchTimes = 10
    private var installDaysDate = 10
    private var remindIntervalDays = 5

    /**
     * Clear preference value related with the number of launch times and install days.
     */
    fun clearSettingsParam(): ReviewAppConditions {
        // Agreement is restored before the launch count and install date are cleared, so prompting
        // can begin again.
        preference.setAgreeShowDialog(true)
        preference.clearSharedPreferences()
        return this
    }

    /**
     * Clear status if dialog user has agreed before.
     */
    fun clearAgreeShowDialog(): ReviewAppConditions {
        preference.setAgreeShowDialog(true)
        return this
    }

    private fun isOverDate(timeStamp: Long, date: Int): Boolean {
        val diff = Date().time - timeStamp
        // Days are converted to milliseconds, e.g. 10 days = 864,000,000 ms; the Long literal
        // keeps the product from overflowing Int.
        return diff >= date * 86400000L
    }

    /**
     * Check if the number of days from installed date meet the conditions.
     */
    private fun isOverInstallDate(): Boolean {
        return isOverDate(preference.getInstallDate(), installDaysDate)
    }

    /**
     * Check if the number of times opening the app meet conditions.
     */
    private fun isOverLaunchTimes(): Boolean {
        return preference.getLaunchTimes() >= launchTimes
    }

    /**
     * Check if the number of days from the last reminder meet conditions.
     */
    private fun isOverRemindDate(): Boolean {
        // With no stored reminder start, the timestamp is 0, so this check passes from the first
        // launch.
        return isOverDate(preference.getRemindInterval(), remindIntervalDays)
    }

    /**
     * Check if all conditions meet with parameters.
     */
    fun doesAllConditionsMeet(): Boolean {
        // Debug mode bypasses every check; otherwise agreement, launch count, install age and
        // remind interval must all pass.
        return isDebug || preference.getIsAgreeShowDialog() && isOverLaunchTimes() && isOverInstallDate() && isOverRemindDate()
    }

    /**
     * Get if test mode or not.
     */
    fun isDebug(): Boolean {
        return isDebug
    }

    /**
     * Store the install date on first launch and count this launch.
     */
    fun monitor() {
        // The install date is written only while it is still 0, so later launches keep the first
        // date.
        if (preference.isFirstLaunch()) {
            preference.setInstallDate()
        }
        // Each call adds one launch, so this should run once per app start.
        preference.setLaunchTimes(preference.getLaunchTimes() + 1)
    }

    fun setAgreeShowDialog(agree: Boolean): ReviewAppConditions {
        preference.setAgreeShowDialog(agree)
        return this
    }

    /**
     * Enable or disable test mode.
     */
    fun setDebug(mode: Boolean): ReviewAppConditions {
        isDebug = mode
        return this
    }

    /**
     * Set the minimum number of days from installed date.
     */
    fun setInstallDays(date: Int): ReviewAppConditions {
        installDaysDate = date
        return this
    }

    /**
     * Set the minimum number of times the user needs to open the app before prompt review.
     */
    fun setLaunchTimes(times: Int): ReviewAppConditions {
        launchTimes = times
        return this
    }

    /**
     * Set the minimum number of days from the last reminder to review app date.
     */
    fun setRemindIntervalDays(date: Int): ReviewAppConditions {
        remindIntervalDays = date
        return this
    }

    /**
     * Save the current date as the start of the remind interval.
     */
    fun updateRemindItervalStarDate() {
        preference.setRemindInterval()
    }
}
