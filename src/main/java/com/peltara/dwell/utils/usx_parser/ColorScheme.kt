/*
 * Names the two concrete color themes, each with its string value.
 */
package com.peltara.dwell.utils.usx_parser

enum class ColorScheme(val value: String) {
    DARK("dark"),
    LIGHT("light")
}
