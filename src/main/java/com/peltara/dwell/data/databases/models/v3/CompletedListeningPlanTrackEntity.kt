/*
 * Gson-mapped record of a listening plan track the user has completed, carrying the sync
 * timestamps that UserData requires.
 */
package com.peltara.dwell.data.databases.models.v3

import com.peltara.dwell.data.databases.models.UserData
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

class CompletedListeningPlanTrackEntity(@SerializedName("uuid") var uuid: String?,
                                        @SerializedName("audio_track_id") var audioTrackId: Long,
                                        @SerializedName("completed_at") var completedAt: Date? = null,
                                        @SerializedName("updated_at") override var updatedAt: Date? = null,
                                        @SerializedName("deleted_at") override var deletedAt: Date? = null,
                                        override var syncedAt: Date? = null
):  Serializable,
    UserData {
    /**
     * Completion depends only on completedAt being set; a deleted record still counts as
     * completed.
     */
    fun completed(): Boolean{
        return  this.completedAt != null
    }
}
