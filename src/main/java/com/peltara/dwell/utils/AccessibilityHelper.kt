package com.peltara.dwell.utils

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * Tells whether a spoken-feedback accessibility service (touch exploration) is on.
 */
object AccessibilityHelper {

    fun isAccessibilitySettingsOn(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager ?: return false
        // isEnabled alone is also true for services that don't explore by touch, so both checks
        // are needed.
        return manager.isEnabled && manager.isTouchExplorationEnabled
    }
}
