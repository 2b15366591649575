package com.peltara.dwell.screens.settings.about_apocrypha

/**
 * Immutable holder for one message string.
 */
class CopyrightText(body: String) {
    /**
     * Set once from the constructor; there is no setter.
     */
    val msg: String = body
}
