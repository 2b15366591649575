/*
 * Gson-mapped announcement where every field but id is optional, converted by asDomain into the
 * Announcement domain model.
 */
package com.peltara.dwell.data.models.remote.announcement

import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet
import com.peltara.dwell.models.v4.announcment.Announcement
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

class AnnouncementRemote(

		val id: Long,

		val title: String? = null,

		@SerializedName("body_text")
		val bodyText: String? = null,

		@SerializedName("preview_text")
		val previewText: String? = null,

		@SerializedName("publish_at")
		val publishAt: Date? = null,

		@SerializedName("announcement_category_title")
		val announcementCategoryTitle: String? = null,

		val images: DwellImageSet? = null,

		@SerializedName("primary_button")
		val primaryButton: AnnouncmentBtnInfoRemote? = null,

		@SerializedName("secondary_button")
		val secondaryButton: AnnouncmentBtnInfoRemote? = null
) : Serializable {
	/**
	 * Missing text fields become empty strings and missing images become an empty DwellImageSet,
	 * so these domain fields are never null. A missing publishAt becomes the current time at each
	 * call, so two conversions can differ. Buttons stay null when absent and otherwise convert
	 * through their own asDomain.
	 */
	fun asDomain() = Announcement(
			id = this.id,
			title = this.title ?: "",
			bodyText = this.bodyText ?: "",
			previewText = this.previewText ?: "",
			publishAt = this.publishAt ?: Date(),
			announcementCategoryTitle = this.announcementCategoryTitle ?: "",
			images = this.images ?: DwellImageSet(),
			primaryButton = this.primaryButton?.asDomain(),
			secondaryButton = this.secondaryButton?.asDomain(),
	)
}
