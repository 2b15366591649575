@file:JvmName("UpNextSortPriorityKt")

package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home

import com.peltara.dwell.models.v3.SourceType

/**
 * Lower values sort earlier: Dwell series 1 sorts first, series 78 last, everything else in between.
 */
fun UpNextDataModel.namePriority(): Int {
    val identifier = contentIdentifier()
    if (identifier.type == SourceType.DwellSeries && identifier.id == 1L) {
        return 0
    }
    // Worked values: series 1 gives 0 and series 78 gives 2. A listening plan with id 78 gives 1,
    // like every other item, so those all tie.
    return if (identifier.type == SourceType.DwellSeries && identifier.id == 78L) 2 else 1
}
