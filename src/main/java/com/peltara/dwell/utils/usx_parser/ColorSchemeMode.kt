/*
 * Holds the user's theme choice, including two modes that follow the system.
 */
package com.peltara.dwell.utils.usx_parser

enum class ColorSchemeMode(val value: String) {
    DARK("dark"),
    LIGHT("light"),
    SYSTEM_DARK("system_dark"),
    SYSTEM_LIGHT("system_light");

    /**
     * Both system modes share the title "System".
     */
    fun getTitle(): String {
        return when (this) {
            ColorSchemeMode.LIGHT -> "Light"
            ColorSchemeMode.DARK -> "Dark"
            else -> "System"
        }
    }

    /**
     * Resolves to a concrete scheme: LIGHT and SYSTEM_LIGHT give LIGHT, DARK and SYSTEM_DARK give
     * DARK.
     */
    val colorTheme: ColorScheme
        get() {
            return when (this) {
                ColorSchemeMode.LIGHT -> ColorScheme.LIGHT
                ColorSchemeMode.SYSTEM_LIGHT -> ColorScheme.LIGHT
                else -> ColorScheme.DARK
            }
        }
}
