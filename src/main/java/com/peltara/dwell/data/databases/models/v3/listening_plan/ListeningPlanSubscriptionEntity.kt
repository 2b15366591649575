/*
 * Records one user's subscription to a listening plan, keyed by uuid and plan id, with the
 * timestamps UserData requires.
 */
package com.peltara.dwell.data.databases.models.v3.listening_plan

import com.peltara.dwell.data.databases.models.UserData
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * syncedAt has no SerializedName, so Gson maps it by its own field name.
 */
class ListeningPlanSubscriptionEntity(
    @SerializedName("uuid") var uuid: String,
    @SerializedName("listening_plan_id") var listeningPlanId: Long,
    @SerializedName("updated_at") override var updatedAt: Date? = null,
    @SerializedName("deleted_at") override var deletedAt: Date? = null,
    override var syncedAt: Date? = null
) : Serializable, UserData
