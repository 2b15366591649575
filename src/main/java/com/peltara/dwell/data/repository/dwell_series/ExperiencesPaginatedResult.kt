/*
 * One page of experiences with optional cursors to adjacent pages.
 */
package com.peltara.dwell.data.repository.dwell_series

import com.peltara.dwell.data.databases.models.v3.series.Experience

data class ExperiencesPaginatedResult(val items: List<Experience>, val prevCursor: String?, val nextCursor: String? = null)
