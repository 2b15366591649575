/*
 * Stores five read-along background settings through PreferenceUtils. Each property reads its own
 * key with a default value and writes straight back when assigned.
 */
package com.peltara.dwell.screens.main_tabs.read_along

import com.peltara.dwell.data.api.utils.PreferenceUtils

class ReadAlongBgSettings(val pUtils: PreferenceUtils) {

    companion object {
        const val BLUR_SAMPLING_KEY = "BLUR_SAMPLING_KEY"
        const val BLUR_KEY = "BLUR_KEY"
        const val SCALE_KEY = "SCALE_KEY"
        const val DARKNEST_KEY = "DARKNEST_KEY"
        const val SATURATION_KEY = "SATURATION_KEY"
    }

    var blur: Int
        get() {
            val value = pUtils.getInt(BLUR_KEY, 25)
            // Clamps the value into 1..25 on read: a stored 40 returns 25, 0 or -3 returns 1, and
            // 12 stays 12. The setter saves the value unclamped.
            return if (value > 25) 25 else if (value > 0) value else 1
        }
        set(value) {
            pUtils.savePreferences(BLUR_KEY, value)
        }

    var blurSampling: Int
        get() {
            // Uses the same 1..25 clamp as blur, but defaults to 15 when nothing is stored.
            val value = pUtils.getInt(BLUR_SAMPLING_KEY, 15)
            return if (value > 25) 25 else if (value > 0) value else 1
        }
        set(value) {
            pUtils.savePreferences(BLUR_SAMPLING_KEY, value)
        }

    var scale: Float
        get() = pUtils.getFloat(SCALE_KEY, 1.4f)
        set(value) {
            pUtils.savePreferences(SCALE_KEY, value)
        }

    var darnest: Float
        get() = pUtils.getFloat(DARKNEST_KEY, 0.7f)
        set(value) {
            pUtils.savePreferences(DARKNEST_KEY, value)
        }

    var saturation: Float
        get() = pUtils.getFloat(SATURATION_KEY, 2.55f)
        set(value) {
            pUtils.savePreferences(SATURATION_KEY, value)
        }
}
