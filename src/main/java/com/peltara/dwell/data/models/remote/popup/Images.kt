/*
 * Wraps the single unconstrained image that Gson reads from a popup's images object.
 */
package com.peltara.dwell.data.models.remote.popup

import com.peltara.dwell.data.models.remote.RemoteImageModel
import com.google.gson.annotations.SerializedName

data class Images(
    @SerializedName("unconstrained")
    var unconstrained: RemoteImageModel
)
