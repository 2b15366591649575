/*
 * Picks dark text for light backgrounds and white or light grey text for dark ones, judged by a
 * weighted sum of the color channels.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import androidx.compose.ui.graphics.Color

/**
 * Pure green scores 0.7152 and counts as light. Pure red scores 0.2126 and gets white text.
 */
private const val LIGHT_LUMINANCE_THRESHOLD = 0.6f
private val LightOnDark = Color.White
private val SecondaryLightOnDark = Color(0xFFD9D9D9)
private val DarkOnLight = Color(0xFF111111)
private val SecondaryDarkOnLight = Color(0xFF555555)

// Weighted luminance of the color channels compared against the threshold
fun isLightBackground(color: Color): Boolean =
    color.red * 0.2126f + color.green * 0.7152f + color.blue * 0.0722f >= LIGHT_LUMINANCE_THRESHOLD

fun primaryTextColorFor(color: Color): Color = if (isLightBackground(color)) DarkOnLight else LightOnDark

fun secondaryTextColorFor(color: Color): Color = if (isLightBackground(color)) SecondaryDarkOnLight else SecondaryLightOnDark
