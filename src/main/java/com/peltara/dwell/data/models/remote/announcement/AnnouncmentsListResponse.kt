/*
 * One page of announcement records; when page_info is absent, pageInfo is null, while records has
 * no default.
 */
package com.peltara.dwell.data.models.remote.announcement

import com.peltara.dwell.data.models.remote.pagination.PageInfo
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AnnouncmentsListResponse(
	val records: List<AnnouncementRemote>,
	@SerializedName(value = "page_info")
	val pageInfo: PageInfo? = null,
): Serializable
