/*
 * Points ModalCardFragment's colour hooks at one palette: label for the icon tint and title,
 * sheetBackground for the card, and lineSeparator for the separator.
 */
package com.peltara.dwell.screens.main_tabs.reader.reader_settings

import android.content.res.ColorStateList
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.ModalCardFragment
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColorsPallete

/** Card of the reader and read-along sheets whose header takes its colours from the reader palette. */
open class ThemableModalCardFragment : ModalCardFragment() {
    /**
     * Defaults to the app palette when the fragment is created; subclasses can override palette or
     * colorPallette to use another.
     */
    open var palette: DwellColorsPallete = DwellColor.pallete

    open fun colorPallette(): DwellColorsPallete = palette

    override fun iconTint(): ColorStateList? = ColorStateList.valueOf(colorPallette().label.value)
    override fun titleColor(): Int? = colorPallette().label.value
    override fun cardBackgroundColor(): Int? = colorPallette().sheetBackground.value
    override fun separatorColor(): Int? = colorPallette().lineSeparator.value
}
