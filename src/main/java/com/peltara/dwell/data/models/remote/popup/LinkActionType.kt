package com.peltara.dwell.data.models.remote.popup

import com.google.gson.annotations.SerializedName

enum class LinkActionType(val value: String) {
    @SerializedName("open")
    OpenUrl(value = "open"),

    @SerializedName("share")
    Share(value = "share");

    /**
     * Any value other than "open", including null or an unknown string, maps to Share, so new
     * server actions fall back to sharing.
     */
    companion object {
        // this function receives a value string and returns a LinkActionType
        // that is being either OpenUrl or Share
        fun from(value: String?) =
            if (value == OpenUrl.value) OpenUrl
            else Share
    }
}
