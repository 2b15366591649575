/*
 * Popup image: blurhash, primary color, and nullable small and large URLs.
 */
package com.peltara.dwell.models.domain

data class PopupImage(
    val blurhash: String,
    val primaryColor: String,
    val smallUrl: String?,
    val largeUrl: String?,
)
