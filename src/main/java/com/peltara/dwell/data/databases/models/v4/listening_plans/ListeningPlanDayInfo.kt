/*
 * Wraps a plan and one of its days for display, adding a completion flag that Compose can observe
 * and some derived title text. Setting completed writes to the day and to a lazily created
 * MutableState, the latter inside a mutable snapshot. The state holder is transient, so after
 * deserialization it is rebuilt from day.completed on the next read.
 */
package com.peltara.dwell.data.databases.models.v4.listening_plans

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot

import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.data.models.remote.content_subscription.DwellIndentifiable
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.utils.DateUtils

import java.io.Serializable

class ListeningPlanDayInfo(
    val plan: ListeningPlan,
    val day: ListeningPlanDay
): Serializable, DwellIndentifiable {
    /**
     * Seeded from day.completed on first use; writes must go through completed so the day and the
     * Compose state stay in step.
     */
    @Transient
    private var completedStateHolder: MutableState<Boolean>? = null
    val completedState: MutableState<Boolean>
        get() = completedStateHolder ?: mutableStateOf(day.completed).also { completedStateHolder = it }
    var completed: Boolean
        get() = completedState.value
        set(value) {
            day.completed = value
            Snapshot.withMutableSnapshot {
                completedState.value = value
            }
        }


    /**
     * Falls back to "Day N" from the position when the formatted date is empty; for example,
     * position 3 gives "Day 3".
     */
    val dayTitle = DateUtils.prettyListenOn(day.listenOn ?: "")
        .takeIf { it.isNotEmpty() } ?: "Day ${day.position}"

    val daySubTitle: String? = day.name

    override val identifier = ItemIdentifier(day.id, SourceType.ListeningPlanDay)
}
