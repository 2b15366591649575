/*
 * Keeps reader preferences in one place, and most properties read and write straight through to a
 * ReaderSettingsImpl built on the shared preferences. Values that text layout needs often, namely
 * the pixel font size, the line spacing multiplier and extra, and the typeface, are computed at
 * start and cached in fields. The setters for fontSize, readerFont and lineHeightMode recompute
 * those cached values. Theme setters also notify DwellColor so that colors used elsewhere follow
 * the stored choice. Field initializers run in order, so settings must come before the cached
 * values that read it.
 */
package com.peltara.dwell.screens.main_tabs.reader.reader_settings

import android.graphics.Typeface
import com.peltara.dwell.DwellApplication
import com.peltara.dwell.data.api.utils.PreferenceUtils
import com.peltara.dwell.screens.custom_views.LineHeightMode
import com.peltara.dwell.screens.main_tabs.reader.font.ReaderFont
import com.peltara.dwell.utils.Dimens
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorScheme
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorSchemeMode
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor

/**
 * Reader settings
 * Stored in ReaderSettingsImpl; font size, line spacing and typeface values are also kept in fields
 */
object ReaderSettings {
    val settings = ReaderSettingsImpl(PreferenceUtils.shared())


    /**
     * Reads fontSize through its getter, which reads settings, so this line needs settings
     * declared above it.
     */
    var baseFontSize: Int = Dimens.spToPx(fontSize)
    var lineSpacingMultiplier: Float = settings.lineHeightMode.lineSpacingMultiplier
    /**
     * The extra spacing depends on the pixel font size, so it is derived after baseFontSize.
     */
    var lineSpacingExtra: Float = settings.lineHeightMode.lineSpacingExtraFromFontSize(baseFontSize.toFloat())
    var typeface: Typeface = readerFont.loadTypeFace(context = DwellApplication.peltaRaContext)

    /**
     * Cached padding for the current line height mode, refreshed by the lineHeightMode setter.
     */
    private var paragraphVerticalPadding: Int = lineHeightMode.paragraphVericalPadding

    var translationId: Long
        get() = settings.translationId
        set(value) {
            settings.translationId = value
        }
    var themeMode: ColorSchemeMode
        get() = settings.themeMode
        set(value) {
            settings.themeMode = value
            // Pushes the chosen mode's colorTheme to DwellColor, not the value stored under theme.
            DwellColor.themeDidChanged(value.colorTheme)
        }
    var theme: ColorScheme
        get() = settings.theme
        set(value) {
            settings.theme = value
            DwellColor.themeDidChanged(value)
        }
    var useDynamicBackground: Boolean
        get() = settings.useDynamicBackground
        set(value) {
            settings.useDynamicBackground = value
        }

    var fontSize: Int
        get() = settings.fontSize
        set(value) {

            var _value = value
            // Clamps to the range 14..36: 40 is stored as 36 and 10 as 14.
            if (_value > 36) {
                _value = 36
            }
            if (_value < 14) {
                _value = 14
            }

            // baseFontSize is updated first because lineSpacingExtra below is computed from it.
            baseFontSize = Dimens.spToPx(_value)
            settings.fontSize = _value

            lineSpacingExtra = settings.lineHeightMode.lineSpacingExtraFromFontSize(baseFontSize.toFloat())
        }
    var redLettersEnabled: Boolean
        get() = settings.redLettersEnabled
        set(value) {
            settings.redLettersEnabled = value
        }

    var hideChapterHeadings: Boolean
        get() = settings.hideChapterHeadings
        set(value) {
            settings.hideChapterHeadings = value
        }

    var hideVerseNumbers: Boolean
        get() = settings.hideVerseNumbers
        set(value) {
            settings.hideVerseNumbers = value
        }

    var readerFont: ReaderFont
        get() = settings.font
        set(value) {
            settings.font = value
            // Reloads the cached typeface at once, so headerTitleTypeFace and text layout see the
            // new font.
            typeface = value.loadTypeFace(context = DwellApplication.peltaRaContext)
        }

    var lineHeightMode: LineHeightMode
        get() = settings.lineHeightMode
        set(value) {
            paragraphVerticalPadding = value.paragraphVericalPadding
            lineSpacingMultiplier = value.lineSpacingMultiplier
            // The mode is stored before the recompute because the next line reads it back from
            // settings rather than from value.
            settings.lineHeightMode = value
            lineSpacingExtra = settings.lineHeightMode.lineSpacingExtraFromFontSize(baseFontSize.toFloat())
        }

    var readAlongFontSize: Int
        get() = settings.readAlongFontSize
        set(value) {
            settings.readAlongFontSize = value
        }

    var showReadAlongLabels: Boolean
        get() = settings.showReadAlongLabels
        set(value) {
            settings.showReadAlongLabels = value
        }

    var textAudioAutoScroll: Boolean
        get() = settings.textAudioAutoScroll
        set(value) {
            settings.textAudioAutoScroll = value
        }

    /**
     * Returns the cached body typeface, so headers use the same font as the reader text.
     */
    fun headerTitleTypeFace(): Typeface {
        return typeface
    }

}
