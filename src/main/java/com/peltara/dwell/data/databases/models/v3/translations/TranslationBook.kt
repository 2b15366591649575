/*
 * Gson-mapped book entry: a scripture book id plus optional USX file details, Serializable to
 * match the TranslationEntity that holds it.
 */
package com.peltara.dwell.data.databases.models.v3.translations

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TranslationBook(
    @SerializedName("scripture_book_id")
    val scriptureBookId: Int,
    @SerializedName("usx_file")
    val usxFile: USXDetails? = null,
)  : Serializable
