/*
 * Holds a user record as Gson reads it from JSON through the SerializedName keys, and turns it
 * into a DwellUserEntity. Most fields are nullable here, and asDomain replaces missing flags,
 * names and the category list with false, empty strings or an empty list. Subscription, group and
 * the last-viewed date pass through as they are, null included.
 */
package com.peltara.dwell.data.models.remote.user

import com.peltara.dwell.data.databases.models.v4.user.DwellGroup
import com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity
import com.peltara.dwell.data.databases.models.v4.user.Subscription
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Only id and email must be given to the constructor; every other field has a default, so a caller
 * can build one from just those two.
 */
data class DwellUserRemote(
    @SerializedName("id")
    var id: Long,

    @SerializedName("email")
    var email: String,

    @SerializedName("anonymous")
    var anonymous: Boolean? = null,

    @SerializedName("show_apocrypha")
    var showApocrypha: Boolean? = null,

    @SerializedName("first_name")
    var firstName: String? = null,

    @SerializedName("last_name")
    var lastName: String? = null,

    @SerializedName("has_used_trial")
    var hasUsedTrial: Boolean? = null,

    @SerializedName("enabled_voiceover_artist_ids")
    var enabledVoiceoverArtistIds: List<Long> = emptyList(),

    @SerializedName("subscription")
    var subscription: Subscription? = null,

    @SerializedName("group")
    var group: DwellGroup? = null,

    @SerializedName("active_subscriptions")
    var activeSubscriptions: List<Subscription> = emptyList(),

    @SerializedName("enabled_announcement_category_ids")
    var enabledAnnouncementCategoryIds: List<Long>? = null,

    @SerializedName("unread_announcements")
    var unreadAnnouncements: Boolean? = null,

    @SerializedName("show_unread_announcement_badge")
    var showUnreadAnnouncementBadge: Boolean? = null,

    @SerializedName("announcements_last_viewed_at")
    var announcementsLastViewedAt: Date? = null,

    @SerializedName("alexa_linked")
    var alexaLinked: Boolean? = null

) : Serializable {

    /**
     * Builds a new entity on each call without changing this object. For example, a payload with
     * anonymous null and no first_name gives anonymous false and firstName "", while a null group
     * stays null in the entity.
     */
    fun asDomain(): DwellUserEntity {
        return DwellUserEntity(
            id = id,
            email = email,
            anonymous = anonymous ?: false,
            showApocrypha = showApocrypha ?: false,
            firstName = firstName ?: "",
            lastName = lastName ?: "",
            hasUsedTrial = hasUsedTrial ?: false,
            // Gson may still leave this null despite the declared type
            enabledVoiceoverArtistIds = enabledVoiceoverArtistIds ?: emptyList(),
            subscription = subscription,
            group = group,
            activeSubscriptions = activeSubscriptions,
            enabledAnnouncementCategoryIds = enabledAnnouncementCategoryIds ?: emptyList(),
            unreadAnnouncements = unreadAnnouncements ?: false,
            showUnreadAnnouncementBadge = showUnreadAnnouncementBadge ?: false,
            announcementsLastViewedAt = announcementsLastViewedAt,
            alexaLinked = alexaLinked ?: false
        )
    }
}
