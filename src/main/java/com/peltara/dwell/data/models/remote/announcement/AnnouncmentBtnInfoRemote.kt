/*
 * Optional button fields from the API; asDomain builds AnnouncmentBtnInfo, replacing each missing
 * action, text or url with an empty string.
 */
package com.peltara.dwell.data.models.remote.announcement

import com.peltara.dwell.models.v4.announcment.AnnouncmentBtnInfo

import java.io.Serializable

class AnnouncmentBtnInfoRemote(
		val action: String? = null,
		val text: String? = null,
		val url: String? = null,
) : Serializable {
	fun asDomain() = AnnouncmentBtnInfo(
			action = this.action ?: "",
			text = this.text ?: "",
			url = this.url ?: "",
	)
}
