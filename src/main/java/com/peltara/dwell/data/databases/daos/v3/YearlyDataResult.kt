package com.peltara.dwell.data.databases.daos.v3

/**
 * Aggregated monthly data for a specific year
 */
data class YearlyDataResult(
    val year: Int,
    val month: Int,
    val count: Int
)
