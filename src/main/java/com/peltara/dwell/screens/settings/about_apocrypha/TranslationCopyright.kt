package com.peltara.dwell.screens.settings.about_apocrypha

/**
 * One titled block on the translations screen. Texts defaults to empty, which renders the title
 * alone.
 */
class TranslationCopyright(
    val title: String,
    val texts: List<CopyrightText> = emptyList(),
    val isHeading: Boolean = false
)
