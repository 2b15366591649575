/*
 * Listen-through record that Room fills through its column names and Gson fills through its
 * serialized names, and it is Serializable as well.
 */
package com.peltara.dwell.data.databases.models.v3.listen_throught

import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Ignore
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * The two name sets differ in places: primaryColor is read from artwork_primary_color in JSON, and
 * syncedAt is read from last_synced_at in JSON. The id is stored as listethroughtId in Kotlin.
 */
data class ListenThroughEntity(
        @ColumnInfo(name = "id")
        @SerializedName("id")
        var listethroughtId: Long,
        @ColumnInfo(name = "name")
        @SerializedName("name")
        var name: String,
        @ColumnInfo(name = "desc")
        @SerializedName("desc")
        var desc: String,
        @ColumnInfo(name = "primary_color")
        @SerializedName("artwork_primary_color")
        var primaryColor: String?,
        @ColumnInfo(name = "available_for_sample_plan_users")
        @SerializedName("available_for_sample_plan_users")
        var availableForSamplePlanUsers: Boolean?,
        @ColumnInfo(name = "duration")
        @SerializedName("duration")
        var duration: Float,
        @Nullable
        @ColumnInfo(name = "updated_at")
        @SerializedName("updated_at")
        var updatedAt: Date? = null,
        @Nullable
        @ColumnInfo(name = "synced_at")
        @SerializedName("last_synced_at")
        var syncedAt: Date? = null
) : Serializable {
        /**
         * Room neither reads nor writes this property, so it starts empty. It is declared in the
         * body, so equals, hashCode and copy ignore it. ListenThroughWithTracks.asListenThrough
         * fills it.
         */
        @Ignore
        var audioTracks: List<AudioTrackEntity> = emptyList()
}
