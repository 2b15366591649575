/*
 * Maps placement strings onto two constants; from() returns None for null or any value except
 * root_header.
 */
package com.peltara.dwell.data.models.remote.popup

import com.google.gson.annotations.SerializedName

enum class PlacementType(val value: String) {

    @SerializedName("root_header")
    RootViewsNavBar(value = "root_header"),

    @SerializedName("none")
    None("none");

    companion object {
        fun from(value: String?) =
            if (value == RootViewsNavBar.value) RootViewsNavBar
            else None
    }
}
