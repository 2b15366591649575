/*
 * Holds a user playlist summary used for list display and storage. List diffing treats uuid as
 * identity, and content equality compares only title, subtitle and duration, so artwork or date
 * changes do not count as content changes.
 */
package com.peltara.dwell.data.databases.models.v3.playable_data

import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.screens.base.common.plain_pagelist_adapter.Equitable
import com.google.gson.annotations.Expose
import java.util.Date

data class UserPlaylistInfoEntity(
    var uuid: String,
    val title: String,
    val subTitle: String,
    var duration: Float,
    var availableForSamplePlanUsers: Boolean,
    val artworkState: List<ArtworkData>,
    var updatedAt: Date? = null,
    var createdAt: Date? = null
) : Equitable<UserPlaylistInfoEntity> {
    override fun areItemsTheSame(entity: UserPlaylistInfoEntity) = uuid == entity.uuid

    override fun areContentsTheSame(entity: UserPlaylistInfoEntity) = title == entity.title
            && subTitle == entity.subTitle
            && duration == entity.duration

    /**
     * This is declared outside the constructor, so the data-class equals, hashCode and copy ignore
     * it.
     */
    var offlineVAIds: List<Int>? = null

    @Expose(deserialize = false, serialize = false)
    var resumeAt: ContainerPosition? = null
}
