package com.peltara.dwell.utils.ext

/**
 * Holds fixed English UI text as constants rather than string resources.
 */
object DwellStrings {

    /**
     * Not localized: the same text appears under every device language.
     */
    val showAdditionalActions = "Show Additional Actions"

    // Label of the button that loads earlier items above a list
    val showPrevious = "Show Previous"
}
