package com.peltara.dwell.billing

/**
 * Unit of a billing or trial period; value is the word shown after a price, e.g. "$4.99/month".
 */
enum class PeriodUnit(val value: String) {
    /**
     * These words appear on the purchase screens, so changing one changes the shown text.
     */
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    YEAR("year"),
    LIFE_TIME("lifetime"),
    UNKNOWN("unknown")
}
