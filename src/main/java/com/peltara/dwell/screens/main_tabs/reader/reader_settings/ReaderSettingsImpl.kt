/*
 * Holds the reader's display options and writes each one to PreferenceUtils as soon as it is
 * assigned, under a key from the companion object. Construction runs loadSavedValues, which reads
 * each stored value and assigns it through those same setters, so loading also writes every value
 * back. Theme and theme mode are linked: assigning themeMode replaces theme with that mode's
 * colorTheme. Stored enums are matched by value string or ordinal, with a fixed fallback for
 * anything unrecognised.
 */
package com.peltara.dwell.screens.main_tabs.reader.reader_settings

import android.content.res.Configuration
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.screens.custom_views.LineHeightMode
import com.peltara.dwell.screens.main_tabs.reader.font.ReaderFont
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorScheme
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorSchemeMode
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import java.util.Objects

class ReaderSettingsImpl(
    private val preferenceUtils: PreferenceUtils,
) {
    /**
     * Each default below lasts only until init runs, because property initializers execute before
     * the init block overwrites them from storage.
     */
    var hideChapterHeadings: Boolean = false
        set(value) {
            field = value
            preferenceUtils.savePreferences(HIDE_CHAPTER_HEADINGS_KEY, value)
        }
    var hideVerseNumbers: Boolean = false
        set(value) {
            field = value
            preferenceUtils.savePreferences(HIDE_VERSE_NUMBERS_KEY, value)
        }
    var useDynamicBackground: Boolean = true
        set(value) {
            field = value
            preferenceUtils.savePreferences(USE_DYNAMIC_BACKGROUND, value)
        }
    var showReadAlongLabels: Boolean = true
        set(value) {
            field = value
            preferenceUtils.savePreferences(SHOW_READ_ALONG_LABELS, value)
        }
    var redLettersEnabled: Boolean = true
        set(value) {
            field = value
            preferenceUtils.savePreferences(RED_LETTERS_ENABLED_KEY, value)
        }

    var textAudioAutoScroll: Boolean = true
        set(value) {
            field = value
            preferenceUtils.savePreferences(TEXT_AUDIO_AUTO_SCROLL, value)
        }

    /**
     * Stored as its value string; on load, anything other than the LIGHT value reads back as DARK.
     */
    var theme: ColorScheme = ColorScheme.DARK
        set(value) {
            field = value
            preferenceUtils.savePreferences(READER_THEME_KEY, value.value)
        }

    /**
     * Assigning a mode also assigns theme from the mode's colorTheme, which saves
     * READER_THEME_KEY, so one assignment writes both keys.
     */
    var themeMode: ColorSchemeMode = ColorSchemeMode.DARK
        set(value) {
            field = value
            theme = value.colorTheme
            preferenceUtils.savePreferences(READER_THEME_MODE_KEY, value.value)
        }

    /**
     * Persisted by ordinal, so reordering LineHeightMode constants changes what saved values mean.
     */
    var lineHeightMode: LineHeightMode = LineHeightMode.MEDIUM
        set(value) {
            field = value
            preferenceUtils.savePreferences(LINE_HEIGHT_MODE_KEY, value.ordinal)
        }
    var fontSize: Int = 16
        set(value) {
            field = value
            preferenceUtils.savePreferences(READER_FONT_SIZE_KEY, value)
        }
    var readAlongFontSize: Int = 24
        set(value) {
            field = value
            preferenceUtils.savePreferences(READ_ALONG_FONT_SIZE, value)
        }
    /**
     * Saved with saveLong and read back with getLong to match.
     */
    var translationId: Long = 5L
        set(value) {
            field = value
            preferenceUtils.saveLong(READER_TRANSLATION_ID, value)
        }
    /**
     * Persisted by ordinal, like lineHeightMode.
     */
    var font: ReaderFont = ReaderFont.SELF_MODERN
        set(value) {
            field = value
            preferenceUtils.savePreferences(READER_FONT_KEY, value.ordinal)
        }

    /**
     * Must stay after the property declarations, because initializers run in textual order and
     * later defaults would overwrite loaded values.
     */
    init {
        loadSavedValues()
    }

    @Suppress("DEPRECATION")
    private fun loadSavedValues() {
        textAudioAutoScroll =
            preferenceUtils.getBoolean(TEXT_AUDIO_AUTO_SCROLL, true)
        redLettersEnabled =
            preferenceUtils.getBoolean(RED_LETTERS_ENABLED_KEY, true)
        hideVerseNumbers =
            preferenceUtils.getBoolean(HIDE_VERSE_NUMBERS_KEY, false)
        hideChapterHeadings =
            preferenceUtils.getBoolean(HIDE_CHAPTER_HEADINGS_KEY, false)

        //load saved theme
        val themeStored = preferenceUtils.getString(READER_THEME_KEY, "")
        val themeModeStored = preferenceUtils.getString(READER_THEME_MODE_KEY, "")
        // Both strings empty means nothing was ever saved, so the theme follows the system night
        // mode; if only one is empty, the else branch applies and its fallbacks give DARK.
        if (themeStored.isEmpty() && themeModeStored.isEmpty()) {
            //before it was ever set we should check dark mode system
            val isDarkModeSystem = DwellApplication.peltaRaContext.resources.configuration
                .let { config ->
                    when (config.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                        // Only an explicit night flag counts as dark; night-no and undefined both
                        // give light.
                        Configuration.UI_MODE_NIGHT_YES -> true
                        else -> false
                    }
                }
            theme = if (isDarkModeSystem) {
                ColorScheme.DARK
            } else {
                ColorScheme.LIGHT
            }
            // Assigned after theme, so the final theme comes from this mode's colorTheme.
            themeMode = if (isDarkModeSystem) {
                ColorSchemeMode.SYSTEM_DARK
            } else {
                ColorSchemeMode.SYSTEM_LIGHT
            }

            // Runs after both assignments, because theme can change while themeMode is set.
            DwellColor.updateIsDarkTheme(theme == ColorScheme.DARK)
            preferenceUtils.savePreferences(READER_THEME_KEY, theme.value)
            preferenceUtils.savePreferences(READER_THEME_MODE_KEY, themeMode.value)
        } else {
            theme =
                if (themeStored == ColorScheme.LIGHT.value) ColorScheme.LIGHT else ColorScheme.DARK
            // Unknown or empty mode strings fall back to DARK; for example, a stored LIGHT theme
            // with an unreadable mode gives themeMode DARK, whose colorTheme then replaces the
            // theme just read.
            themeMode = when (themeModeStored) {
                ColorSchemeMode.SYSTEM_LIGHT.value -> ColorSchemeMode.SYSTEM_LIGHT
                ColorSchemeMode.SYSTEM_DARK.value -> ColorSchemeMode.SYSTEM_DARK
                ColorSchemeMode.LIGHT.value -> ColorSchemeMode.LIGHT
                else -> ColorSchemeMode.DARK
            }

            Objects.toString(theme)
            Objects.toString(themeMode)
            DwellColor.updateIsDarkTheme(theme == ColorScheme.DARK)
        }


        val lineHeightModeStored =
            preferenceUtils.getInt(LINE_HEIGHT_MODE_KEY, LineHeightMode.MEDIUM.ordinal)
        // Any ordinal outside the three constants yields MEDIUM.
        lineHeightMode = when (lineHeightModeStored) {
            LineHeightMode.SMALL.ordinal -> LineHeightMode.SMALL
            LineHeightMode.MEDIUM.ordinal -> LineHeightMode.MEDIUM
            LineHeightMode.LARGE.ordinal -> LineHeightMode.LARGE
            else -> LineHeightMode.MEDIUM
        }
        //load saved font size
        fontSize =
            preferenceUtils.getInt(READER_FONT_SIZE_KEY, 16)
        //load saved font
        val fontStored = preferenceUtils.getInt(READER_FONT_KEY, ReaderFont.SELF_MODERN.ordinal)
        // SELF_MODERN is the fallback, so an out-of-range stored number such as -1 still gives a
        // usable font.
        font = ReaderFont.values().find { it.ordinal == fontStored } ?: ReaderFont.SELF_MODERN
        //load saved translation id
        translationId = preferenceUtils.getLong(
            READER_TRANSLATION_ID,
            5L
        )
        useDynamicBackground = preferenceUtils.getBoolean(
            USE_DYNAMIC_BACKGROUND,
            true
        )
        showReadAlongLabels = preferenceUtils.getBoolean(
            SHOW_READ_ALONG_LABELS,
            true
        )
        readAlongFontSize = preferenceUtils.getInt(
            READ_ALONG_FONT_SIZE,
            24,
        )
    }

    /**
     * Preference key names; renaming one leaves the old value unread, and the loader then returns
     * the default.
     */
    companion object {
        const val READER_THEME_KEY = "READER_THEME_KEY"
        const val READER_THEME_MODE_KEY = "READER_THEME_MODE_KEY"
        const val LINE_HEIGHT_MODE_KEY = "LINE_HEIGHT_MODE_KEY"
        const val RED_LETTERS_ENABLED_KEY = "RED_LETTERS_ENABLED_KEY"
        const val TEXT_AUDIO_AUTO_SCROLL = "TEXT_AUDIO_AUTO_SCROLL"
        const val HIDE_VERSE_NUMBERS_KEY = "HIDE_VERSE_NUMBERS_KEY"
        const val HIDE_CHAPTER_HEADINGS_KEY = "HIDE_CHAPTER_HEADINGS_KEY"
        const val USE_DYNAMIC_BACKGROUND = "USE_DYNAMIC_BACKGROUND"
        const val SHOW_READ_ALONG_LABELS = "SHOW_READ_ALONG_LABELS"
        const val READER_FONT_SIZE_KEY = "READER_FONT_SIZE_KEY"
        const val READER_FONT_KEY = "READER_FONT_KEY"
        const val READER_TRANSLATION_ID = "READER_TRANSLATION_ID"
        const val READ_ALONG_FONT_SIZE = "READ_ALONG_FONT_SIZE"
    }
}
