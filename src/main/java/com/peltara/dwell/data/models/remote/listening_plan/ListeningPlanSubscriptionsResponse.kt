/*
 * Wraps one page of subscription records with optional page_info paging data. Gson fills records
 * from the "records" key by its field name, and asDomain converts each record in order.
 */
package com.peltara.dwell.data.models.remote.listening_plan

import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription
import com.peltara.dwell.data.models.remote.pagination.PageInfo
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ListeningPlanSubscriptionsResponse(
    @SerializedName("page_info") val pageInfo: PageInfo? = null,
    val records: List<ListeningPlanSubscriptionRemote>,
) : Serializable {
    fun asDomain(): List<ListeningPlanSubscription> {
        return records.map { it.asDomain() }
    }
}
