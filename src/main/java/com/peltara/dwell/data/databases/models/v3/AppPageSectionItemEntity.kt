/*
 * Holds one item of an app page section as read from JSON through Gson, and lets the media player
 * use it for artwork through Artworkable. The artwork getters resolve through fallbacks: the
 * parent artwork id and type win over the source object's, a missing colour becomes a fixed grey,
 * and the direct url is taken from playerArtworkUrl. The properties declared in the body are not
 * constructor parameters, so callers set them after construction.
 */
package com.peltara.dwell.data.databases.models.v3

import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.managers.media_player.protocols.Artworkable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class AppPageSectionItemEntity(
    @SerializedName("id") var itemId: Long = -1,
    @SerializedName("app_page_section_id") var appPageSectionId: Long = -1,
    @SerializedName("source_object_type") var sourceObjectType: String?,
    @SerializedName("source_object_id") var sourceObjectId: Long,
    @SerializedName("title") var title: String?,
    @SerializedName("subtitle") var subTitle: String? = null,
    @SerializedName("subsubtitle") var subSubTitle: String? = null,
    @SerializedName("artwork_primary_color") var primaryColor: String? = "#888888",
    @SerializedName("url") var url: String? = null,
    @SerializedName("duration") var duration: Float = 0.0f,
    @SerializedName("available_for_sample_plan_users") var availableForSamplePlanUsers: Boolean = true
) : Serializable, Artworkable {

    var symbols: IconSymbols? = null
    var sourceObjectUUID: String? = null
    var resumeAt: ContainerPosition? = null
    var artworkData: List<Artworkable>? = null

    // Local flag only, never (de)serialized
    @Expose(deserialize = false, serialize = false)
    var forcePlayFromItem: Boolean = false

    // When set, these take precedence over the source object as the artwork item id and type
    var parentArtworkItemId: Long? = null
    var parentArtworkItemType: String? = null

    // Returned as the direct url of the artwork
    var playerArtworkUrl: String? = null

    /**
     * Returns true for 0 and for -1, which is the constructor default; any other value, even
     * another negative one, counts as a valid id.
     */
    fun hasNotValidId() : Boolean {
        return itemId == 0L || itemId == -1L
    }

    /**
     * Resolution order is parent type, then source object type, then an empty string, so the
     * result is never null.
     */
    override val artworkItemType: String
        get() = parentArtworkItemType ?: sourceObjectType ?: ""

    /**
     * For example, parentArtworkItemId 7 with sourceObjectId 42 gives 7, and a null parent gives
     * 42.
     */
    override val artworkItemId: Long
        get() = parentArtworkItemId ?: sourceObjectId

    /**
     * Applies the same grey as the constructor default whenever primaryColor ends up null,
     * including an explicit null.
     */
    override val artworkPrimaryColor: String
        get() = primaryColor ?: "#888888"

    override val directUrl: String?
        get() = playerArtworkUrl
}
