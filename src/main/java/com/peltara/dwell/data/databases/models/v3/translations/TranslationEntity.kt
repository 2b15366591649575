/*
 * Holds a translation's metadata, read by Gson under the JSON keys in SerializedName, with its
 * books nested as TranslationBook and USXDetails. Every class in that tree is Serializable, so
 * Java serialization of the entity can reach every nested field.
 */
package com.peltara.dwell.data.databases.models.v3.translations

import com.peltara.dwell.models.v4.VoiceoverArtistInfo
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TranslationEntity(
    @SerializedName("id")
    var translationId: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("abbreviation")
    val abbreviation: String,
    @SerializedName("official_abbreviation")
    val officialAbbreviation: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("contains_apocrypha")
    val containsApocrypha: Boolean? = null,
    @SerializedName("scripture_translation_books")
    val scriptureTranslationBooks: List<TranslationBook> = emptyList()
) : Serializable {

    /**
     * Declared in the body, not the constructor, so equals, hashCode, copy and toString ignore it,
     * and each new instance starts with an empty list.
     */
    var availableVAs: List<VoiceoverArtistInfo> = emptyList()

    companion object {
        // Each call builds a new NIV entry with id 5, containsApocrypha null and an empty book
        // list.
        fun NIV(): TranslationEntity {
            return TranslationEntity(
                translationId = 5L,
                abbreviation = "NIV",
                officialAbbreviation = "NIV11",
                language = "ENG",
                name = "New International Version"
            )
        }
    }
}
