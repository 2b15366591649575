/*
 * Image metadata with a URL-only constructor and a content comparison that ignores the resource
 * id.
 */
package com.peltara.dwell.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Artwork : Serializable {
    /**
     * With no SerializedName, Gson reads and writes this under the field name resourceID.
     */
    var resourceID = 0

    @SerializedName("primary_color")
    var primaryColor = ""

    @SerializedName("small_square_image_url")
    var smallSquareImageUrl: String = ""

    @SerializedName("large_square_image_url")
    var largeSquareImageUrl: String = ""

    constructor()
    /**
     * Uses the one URL for both sizes and leaves primaryColor empty.
     */
    constructor(smallSquareImageUrl: String) {
        this.smallSquareImageUrl = smallSquareImageUrl
        this.largeSquareImageUrl = smallSquareImageUrl
    }

    /**
     * resourceID is not compared, so artworks with different ids but the same color and URLs count
     * as equal.
     */
    fun isEqual(artwork: Artwork): Boolean = (
            primaryColor == artwork.primaryColor &&
                    smallSquareImageUrl == artwork.smallSquareImageUrl && largeSquareImageUrl == artwork.largeSquareImageUrl
            )

    companion object {
        private const val serialVersionUID = -4752350453916578882L
    }
}
