/*
 * Serializable small, large and hero URLs, each nullable, which DwellImageSet reads in its
 * fallback chains.
 */
package com.peltara.dwell.data.databases.models.v3.series

import java.io.Serializable

data class DwellImageVariants(
    val small: String?,
    val large: String?,
    val hero: String?
) : Serializable
