/*
 * Wraps the scripture_translations JSON array, which Gson parses directly into Room
 * TranslationEntity objects without a separate remote model.
 */
package com.peltara.dwell.data.models.remote.translation

import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TranslationsResponse(
    @SerializedName("scripture_translations")
    val translations: List<TranslationEntity>,
) : Serializable
