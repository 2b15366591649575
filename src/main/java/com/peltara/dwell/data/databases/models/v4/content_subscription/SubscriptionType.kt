/*
 * Maps content source types to subscription kinds. The series source type is the only one with a
 * match.
 */
package com.peltara.dwell.data.databases.models.v4.content_subscription

import com.peltara.dwell.models.v3.SourceType

enum class SubscriptionType(val value: String) {
    SERIES("series");

    /**
     * Every case returns a type, even though the property is nullable.
     */
    val containerType: SourceType?
        get() {
            return when(this) {
                SERIES -> SourceType.DwellSeries
            }
        }

    companion object {
        fun from(type: SourceType): SubscriptionType? {
            return from(type.value)
        }

        /**
         * Any string other than the series source value yields null, so callers must handle
         * unsupported types.
         */
        fun from(string: String): SubscriptionType? {
            return when (string) {
                SourceType.DwellSeries.value -> SERIES
                else -> null
            }
        }
    }
}
