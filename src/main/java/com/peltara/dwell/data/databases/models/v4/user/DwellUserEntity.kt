/*
 * Holds a user record read from JSON through Gson, each property bound to the snake_case key in
 * its @SerializedName, so a Kotlin property can be renamed freely but changing an annotation
 * string breaks the mapping. It implements java.io.Serializable so the whole record, with its
 * nested Subscription and group objects, can go through Java serialization.
 */
package com.peltara.dwell.data.databases.models.v4.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Properties with defaults (both id lists, the announcement flags, the last-viewed date,
 * alexaLinked) take them only when a Kotlin caller omits them. The subscription, group and
 * activeSubscriptions values must always be passed, with null meaning absent.
 */
data class DwellUserEntity(
    @SerializedName("id")
    var id: Long,
    @SerializedName("email")
    var email: String,
    @SerializedName("anonymous")
    var anonymous: Boolean,
    @SerializedName("show_apocrypha")
    var showApocrypha: Boolean,
    @SerializedName("first_name")
    var firstName: String,
    @SerializedName("last_name")
    var lastName: String,
    @SerializedName("has_used_trial")
    var hasUsedTrial: Boolean,

    @SerializedName("enabled_voiceover_artist_ids")
    var enabledVoiceoverArtistIds: List<Long> = listOf(),
    @SerializedName("subscription")
    var subscription: Subscription?,
    @SerializedName("group")
    var group: DwellGroup?,
    @SerializedName("active_subscriptions")
    var activeSubscriptions: List<Subscription>?,
    @SerializedName("enabled_announcement_category_ids")
    var enabledAnnouncementCategoryIds: List<Long> = listOf(),
    @SerializedName("unread_announcements")
    var unreadAnnouncements: Boolean = false,
    @SerializedName("show_unread_announcement_badge")
    var showUnreadAnnouncementBadge: Boolean = false,
    @SerializedName("announcements_last_viewed_at")
    var announcementsLastViewedAt: Date? = null,
    @SerializedName("alexa_linked")
    var alexaLinked: Boolean = false

) : Serializable
