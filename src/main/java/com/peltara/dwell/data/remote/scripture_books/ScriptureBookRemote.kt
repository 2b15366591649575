/*
 * Gson model of a scripture book received from the API; asDomain converts it into a
 * ScriptureBookEntity. The conversion parses chaptersUpdatedAt with one formatter shared across
 * all instances. It also replaces null text fields with empty strings and copies the other fields
 * over.
 */
package com.peltara.dwell.data.remote.scripture_books

import com.peltara.dwell.data.databases.models.v3.scripture_book.ScriptureBookEntity
import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet
import com.peltara.dwell.data.models.remote.audiobooks.AudioDescription
import com.peltara.dwell.utils.DateUtils
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ScriptureBookRemote(
    @SerializedName("id") var bookId: Long,
    @SerializedName("name") var name: String?,
    @SerializedName("testament") var testament: String?,
    @SerializedName("duration") var duration: Double,
    @SerializedName("available_for_sample_plan_users") var availableForSamplePlanUsers: Boolean?,
    @SerializedName("scripture_chapters_last_updated_at") var chaptersUpdatedAt: String? = null,
    @SerializedName("chapters_count") var chaptersCount: Int? = null,
    @SerializedName("images") var images: DwellImageSet? = null,
    @SerializedName("description") var description: String?,
    @SerializedName("app_page_id") var appPageId: Long?,
    @SerializedName("audio_description") var audioDescription: AudioDescription?,
) : Serializable {

    fun asDomain(): ScriptureBookEntity {
        // A null chaptersUpdatedAt skips parsing and gives a null date. A string that fails to
        // parse is printed and also gives null, so a bad timestamp never stops the conversion.
        val date = try {
            chaptersUpdatedAt?.let { FORMATTER.parse(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Null name, testament and description become empty strings. Nullable fields such as
        // chaptersCount and images stay null.
        return ScriptureBookEntity(
            bookId = bookId,
            name = name ?: "",
            testament = testament ?: "",
            duration = duration,
            availableForSamplePlanUsers = availableForSamplePlanUsers,
            chaptersUpdatedAt = date,
            chaptersCount = chaptersCount,
            images = images,
            description = description ?: "",
            appPageId = appPageId,
            audioDescription = audioDescription
        )
    }

    companion object {
        /**
         * Created once in the companion object and reused by every asDomain call.
         */
        private val FORMATTER = DateUtils.newUpdatedAtDateFormatter()
    }
}
