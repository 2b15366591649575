/*
 * Holds the app's colour scheme as a singleton that implements DwellColorsPallete by forwarding
 * every palette colour to either the dark or the light palette, chosen on each access from
 * isDarkTheme. The flag is read once from ReaderSettings when the object is first used. It is
 * mirrored into a StateFlow for observers and afterwards changed only through themeDidChanged or
 * updateIsDarkTheme. Because the getters resolve the palette per call, a colour read before a
 * theme switch is not updated, so code that keeps colours must re-read them or observe
 * isDarkThemeFlow.
 */
package com.peltara.dwell.utils.usx_parser.reader_themes

import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object DwellColor : DwellColorsPallete {
    const val DEFAULT_ARTWORK_COLOR = "#888888"
    var initialScreenHighlihgt = AppColor(AppColor.fromHex("#FCF9DC"))

    /**
     * dwellPink, dwellGrey and dwellControls hold raw colour ints, while dwellNewPink and
     * initialScreenHighlihgt are AppColor wrappers.
     */
    var dwellPink = AppColor.fromHex("#e53f6e")
    var dwellNewPink = AppColor(AppColor.fromHex("#E76978"))
    var dwellGrey = AppColor.fromHex("#979797")
    var dwellControls = AppColor.fromHex("#CBB5BA")

    val lightPallete = LightColors()
    val darkPallete = DarkColors()

    /**
     * Seeded from isDarkTheme once that value has been read from settings.
     */
    private val _isDarkThemeFlow = MutableStateFlow<Boolean>(true)
    /**
     * StateFlow does not emit when the new value equals the current one, so collectors only see
     * actual switches between dark and light.
     */
    val isDarkThemeFlow: StateFlow<Boolean> = _isDarkThemeFlow.asStateFlow()

    /**
     * On the JVM the default getter of a property named isDarkTheme is itself called
     * isDarkTheme(), which would clash with the function below, so the explicit name keeps the two
     * signatures apart.
     */
    @get:JvmName("getIsDarkTheme")
    var isDarkTheme: Boolean = try {
        ReaderSettings.theme == ColorScheme.DARK
    } catch (e: Throwable) {
        true
    }
        private set

    /**
     * Runs after the initializers above in declaration order, so isDarkTheme already holds the
     * settings value when the flow is seeded from it.
     */
    init {
        _isDarkThemeFlow.value = isDarkTheme
    }

    /** Same as the isDarkTheme property, for callers that ask it as a function. */
    fun isDarkTheme(): Boolean = isDarkTheme

    /**
     * Selected afresh on every call, so all overrides below switch palettes as soon as isDarkTheme
     * changes.
     */
    val pallete: DwellColorsPallete
        get() = if (isDarkTheme) darkPallete
        else lightPallete

    /**
     * Initialized after isDarkTheme and both palettes, so nowPlayingTint can already resolve. If
     * it throws, the dark palette's tint is used instead, still as a 65% alpha copy.
     */
    var nowPlayingBaseColor: AppColor = try {
        nowPlayingTint.withAlpha(0.65f)
    } catch (e: Exception) {
        DarkColors().nowPlayingTint.withAlpha(0.65f)
    }

    /**
     * Each override from here on is a one-line forward to the same property of the current
     * palette, with no caching.
     */
    override val actionButtonColor: AppColor
        get() {
            return pallete.actionButtonColor
        }
    override val actionButtonTextColor: AppColor
        get() {
            return pallete.actionButtonTextColor
        }
    override val adaptiveSeparator: AppColor
        get() {
            return pallete.adaptiveSeparator
        }


    override val background: AppColor
        get() {
            return pallete.background
        }
    override val barBackground: AppColor
        get() {
            return pallete.barBackground
        }

    override val closeButtonBackground: AppColor
        get() {
            return pallete.closeButtonBackground
        }

    override val closeButtonForeground: AppColor
        get() {
            return pallete.closeButtonForeground
        }

    override val durationTagBackground: AppColor
        get() {
            return pallete.durationTagBackground
        }
    override val durationTagLabel: AppColor
        get() {
            return pallete.durationTagLabel
        }
    override val dwellButtonColor: AppColor
        get() {
            return pallete.dwellButtonColor
        }
    override val groupedCellBackground: AppColor
        get() {
            return pallete.groupedCellBackground
        }

    override val interfaceBackgroundColor: AppColor
        get() {
            return pallete.interfaceBackgroundColor
        }
    override val interfacePrimaryTextColor: AppColor
        get() {
            return pallete.interfacePrimaryTextColor
        }
    override val interfaceSecondaryTextColor: AppColor
        get() {
            return pallete.interfaceSecondaryTextColor
        }


    override val kidsLabel: AppColor
        get() {
            return pallete.kidsLabel
        }
    override val label: AppColor
        get() {
            return pallete.label
        }
    override val lineSeparator: AppColor
        get() {
            return pallete.lineSeparator
        }
    override val lineSpacingTint: AppColor
        get() {
            return pallete.lineSpacingTint
        }
    /**
     * Source of nowPlayingBaseColor, which keeps the value this had at its last rebuild.
     */
    override val nowPlayingTint: AppColor
        get() {
            return pallete.nowPlayingTint
        }

    override val paragraphHighlightColor: AppColor
        get() {
            return pallete.paragraphHighlightColor
        }
    override val readFullChapter: AppColor
        get() {
            return pallete.readFullChapter
        }
    override val readHeaderText: AppColor
        get() {
            return pallete.readHeaderText
        }
    override val readHighlight: AppColor
        get() {
            return pallete.readHighlight
        }
    override val readHighlightText: AppColor
        get() {
            return pallete.readHighlightText
        }
    override val readRedLetterText: AppColor
        get() {
            return pallete.readRedLetterText
        }
    override val readVerseNumber: AppColor
        get() {
            return pallete.readVerseNumber
        }
    override val secondaryBackground: AppColor
        get() {
            return pallete.secondaryBackground
        }
    override val secondaryInputFieldBgColor: AppColor
        get() {
            return pallete.secondaryInputFieldBgColor
        }
    override val secondaryInputFieldTextColor: AppColor
        get() {
            return pallete.secondaryInputFieldTextColor
        }
    override val secondaryLabel: AppColor
        get() {
            return pallete.secondaryLabel
        }
    override val secondaryTint: AppColor
        get() {
            return pallete.secondaryTint
        }
    override val segmentedControlBackground: AppColor
        get() {
            return pallete.segmentedControlBackground
        }
    override val segmentedControlSelectedBackground: AppColor
        get() {
            return pallete.segmentedControlSelectedBackground
        }
    override val segmentedControlSelectedText: AppColor
        get() {
            return pallete.segmentedControlSelectedText
        }
    override val segmentedControlText: AppColor
        get() {
            return pallete.segmentedControlText
        }

    override val selectedVoiceBackground: AppColor
        get() {
            return pallete.selectedVoiceBackground
        }
    override val sheetBackground: AppColor
        get() {
            return pallete.sheetBackground
        }
    override val sliderMaxTint: AppColor
        get() {
            return pallete.sliderMaxTint
        }
    override val sliderMinTint: AppColor
        get() {
            return pallete.sliderMinTint
        }
    override val sliderThumb: AppColor
        get() {
            return pallete.sliderThumb
        }
    override val tabBarUnselectedTint: AppColor
        get() {
            return pallete.tabBarUnselectedTint
        }
    override val tableViewSeparator: AppColor
        get() {
            return pallete.tableViewSeparator
        }
    override val tertiaryBackground: AppColor
        get() {
            return pallete.tertiaryBackground
        }
    override val tertiarySolidBackground: AppColor
        get() {
            return pallete.tertiarySolidBackground
        }
    override val tint: AppColor
        get() {
            return pallete.tint
        }

    /** The accent both palettes share: their tint. */
    val accent: AppColor
        get() = tint

    /** Red secondary text (e.g. a "show previous" button): the palette's red warning colour. */
    val secondaryLabelRed: AppColor
        get() = warningColor
    /**
     * Also backs secondaryLabelRed above, so that alias follows the theme too.
     */
    override val warningColor: AppColor
        get() {
            return pallete.warningColor
        }


    /**
     * Full theme switch: sets the flag, publishes it to the flow, then rebuilds
     * nowPlayingBaseColor from the new palette.
     */
    fun themeDidChanged(scheme: ColorScheme) {
        isDarkTheme = scheme == ColorScheme.DARK
        _isDarkThemeFlow.value = isDarkTheme

        // Must come after the flag update, since nowPlayingTint reads the palette that isDarkTheme
        // selects; in reverse order it would take the old theme's tint.
        nowPlayingBaseColor = nowPlayingTint.withAlpha(0.65f)
    }

    /**
     * Changes the flag and flow only, so nowPlayingBaseColor keeps the tint of the theme that was
     * active at its last rebuild.
     */
    fun updateIsDarkTheme(isDarkTheme: Boolean) {
        this.isDarkTheme = isDarkTheme
        _isDarkThemeFlow.value = isDarkTheme
    }
}
