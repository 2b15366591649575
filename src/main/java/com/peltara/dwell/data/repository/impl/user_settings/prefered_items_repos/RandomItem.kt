/*
 * Holds one item's random-mode state as an enum ordinal, and Gson stores it under the JSON names
 * item_id and state_index. Because the ordinals are persisted, reordering RandomItemState would
 * change the meaning of arrays that are already stored.
 */
package com.peltara.dwell.data.repository.impl.user_settings.prefered_items_repos

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RandomItem constructor(@SerializedName("item_id") val itemID: String,
                              @SerializedName("state_index") var stateIndex: Int) : Serializable {

    /**
     * true maps to the ENABLED ordinal, and false maps to the DISABLED ordinal.
     */
    constructor(itemID: String, enabled: Boolean) :
            this(itemID, if (enabled) RandomItemState.ENABLED.ordinal else RandomItemState.DISABLED.ordinal)

    fun description(): String {
        return "vaid: $itemID, enabled: ${isEnabled()}"
    }

    val state: RandomItemState
        get() = when (stateIndex) {
            RandomItemState.ENABLED.ordinal -> RandomItemState.ENABLED
            RandomItemState.DISABLED.ordinal -> RandomItemState.DISABLED
            else -> RandomItemState.NONE
        }

    /**
     * Only the NONE state falls back to defState, which defaults to enabled.
     */
    fun isEnabled(defState: Boolean = true): Boolean {
        return when(state) {
            RandomItemState.NONE -> defState
            RandomItemState.ENABLED -> true
            RandomItemState.DISABLED -> false
        }
    }
}
