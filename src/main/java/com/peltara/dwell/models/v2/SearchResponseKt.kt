@file:JvmName("SearchResponseKt")

package com.peltara.dwell.models.v2

import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity

/**
 * Maps a search hit to a section item with default ids, a fixed grey colour and no artwork; a
 * null availability flag becomes false.
 */
fun SearchResult.asApppageSectionItem(): AppPageSectionItemEntity =
    AppPageSectionItemEntity(
        sourceObjectType = sourceObjectType,
        sourceObjectId = sourceObjectId.toLong(),
        title = title,
        subTitle = subTitle,
        primaryColor = "#888888",
        duration = 0.0f,
        availableForSamplePlanUsers = availableForSamplePlanUsers == true
    )
