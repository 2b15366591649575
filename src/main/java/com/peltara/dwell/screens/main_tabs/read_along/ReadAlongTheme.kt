package com.peltara.dwell.screens.main_tabs.read_along

import android.widget.TextView
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColorsPallete

/** Read-along text takes the palette's label colour; current and other verses differ by alpha only. */
internal fun TextView.applyTheme(pallete: DwellColorsPallete) = setTextColor(pallete.label.value)
