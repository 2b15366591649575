/*
 * Holds an experience type, and Gson reads its category id from the experience_category_id key.
 */
package com.peltara.dwell.data.databases.models.v3.series

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ExperienceType(
    val id: Int,
    val name: String,
    @SerializedName("experience_category_id")
    val experienceCategoryId: Int,
) : Serializable
