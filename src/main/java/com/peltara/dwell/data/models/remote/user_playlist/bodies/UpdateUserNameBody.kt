/*
 * Request body carrying a user's new first and last name as snake_case JSON fields.
 */
package com.peltara.dwell.data.models.remote.user_playlist.bodies

import com.google.gson.annotations.SerializedName

data class UpdateUserNameBody(
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String
)
