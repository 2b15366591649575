/*
 * Builds the accessibility text for a section item, picking a phrase by its source type and
 * replacing a null title or subtitle with a default label or an empty part.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.peltara.dwell.R
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.models.v3.SourceType

fun AppPageSectionItemEntity.contentDescription() : String {
    if (sourceObjectType == SourceType.AppPageDatasourceRedirectorItem.value){
        // Only this branch has a default label; the other branches keep their " - " separator even
        // when both title and subtitle are null.
        return  "Open " + (this.title ?: "Unnamed Section")
    } else if (sourceObjectType == SourceType.DwellExperienceCompanionVerses.value){
        return "Companion Verses: " + (title ?: "") + " - " + (subTitle ?: "")
    } else {
        return "$sourceObjectType: ${title ?: ""} - ${subTitle ?: ""}"
    }
}
