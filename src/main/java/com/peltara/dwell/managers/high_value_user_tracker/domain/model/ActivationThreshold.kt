/*
 * Defines three activation tiers, each with the session and play counts it requires.
 */
package com.peltara.dwell.managers.high_value_user_tracker.domain.model

enum class ActivationThreshold(
    val eventName: String,
    val firebaseEventName: String,
    val requiredSessions: Int,
    val requiredPlays: Int
) {
    ACTIVATION_V1("Activation V1", "activation_v1", requiredSessions = 3, requiredPlays = 3),
    ACTIVATION_V2("Activation V2", "activation_v2", requiredSessions = 5, requiredPlays = 5),
    ACTIVATION_V3("Activation V3", "activation_v3", requiredSessions = 7, requiredPlays = 7);

    companion object {
        /**
         * Picks the tier with the most required sessions whose requirements both counts meet. For
         * 6 sessions and 7 plays, V3 fails on sessions and V2 matches; fewer than 3 of either
         * returns null.
         */
        fun from(sessionCount: Int, playCount: Int): ActivationThreshold? {
            return entries
                .sortedByDescending { it.requiredSessions }
                .firstOrNull { sessionCount >= it.requiredSessions && playCount >= it.requiredPlays }
        }
    }
}
