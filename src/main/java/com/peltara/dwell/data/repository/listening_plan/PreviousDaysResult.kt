/*
 * Pairs a batch of earlier plan days with a nullable cursor for going further back.
 */
package com.peltara.dwell.data.repository.listening_plan

import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDay

data class PreviousDaysResult(
    val items: List<ListeningPlanDay>,
    val prevCursor: String?
)
