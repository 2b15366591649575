/*
 * Converts the Room database's column types to stored values and back. Most objects and lists
 * become Gson JSON text, enums become their value strings, and Date becomes epoch milliseconds.
 * Room calls these static methods in pairs: one writes a field and its partner reads it back. Room
 * chooses each method by its parameter and return type, which is why several writers can share the
 * name from. Most readers treat null or blank text as absent and catch parse failures, returning
 * null, an empty list or a default instead of throwing. Each JSON conversion builds a new Gson
 * instance per call.
 */
package com.peltara.dwell.data.databases

import androidx.room.TypeConverter
import com.peltara.dwell.data.api.utils.dwellApiGson
import com.peltara.dwell.data.databases.models.ContainerPosition
import com.peltara.dwell.data.databases.models.v3.AudioTrackEntity
import com.peltara.dwell.data.databases.models.v3.IconSymbols
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningMode
import com.peltara.dwell.data.databases.models.v3.playable_data.ArtworkData
import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet
import com.peltara.dwell.data.databases.models.v3.translations.TranslationBook
import com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderOptions
import com.peltara.dwell.data.databases.models.v4.user.DwellGroup
import com.peltara.dwell.data.databases.models.v4.user.Subscription
import com.peltara.dwell.data.models.remote.audiobooks.AudioDescription
import com.peltara.dwell.models.v2.TrackContainerResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.Date

class Converters {
    /**
     * Room needs static converter methods, so all of them live in the companion object and are
     * marked JvmStatic.
     */
    companion object {
        @TypeConverter
        @JvmStatic
        fun fromTrackContainer(value: TrackContainerResponse?): String {
            // This uses the dwellApiGson() builder configuration instead of plain Gson(), and
            // toTrackContainerResponse builds the same one so both directions share its settings.
            // Nothing is caught, and a null value is written as the JSON text null.
            val gson = GsonBuilder().dwellApiGson()
            return gson.toJson(value)
        }

        @TypeConverter
        @JvmStatic
        fun toTrackContainerResponse(json: String?): TrackContainerResponse? {
            val gson = GsonBuilder().dwellApiGson()
            // A null json gives back null. Malformed text is not caught here, so the exception
            // propagates out of Room's read.
            return gson.fromJson(json, TrackContainerResponse::class.java)
        }

        @TypeConverter
        @JvmStatic
        fun fromListeningMode(mode: ListeningMode?): String = mode?.value ?: ListeningMode.BY_DTE.value

        @TypeConverter
        @JvmStatic
        fun toListeningMode(value: String?): ListeningMode? = ListeningMode.from(value)

        @TypeConverter
        @JvmStatic
        fun from(set: DwellImageSet?): String {
            // A null set is stored as an empty string instead of SQL NULL. toDwellImageSet reads
            // blank text back as null, so a null value survives the round trip.
            if (set == null) return ""
            return try {
                Gson().toJson(set)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        @TypeConverter
        @JvmStatic
        fun toDwellImageSet(json: String?): DwellImageSet? {
            // Null or blank text means no image set. A parse failure is logged and also treated as
            // absent.
            if (json.isNullOrBlank()) return null

            return try {
                Gson().fromJson(json, DwellImageSet::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @TypeConverter
        @JvmStatic
        fun from(symbols: IconSymbols?): String {
            if (symbols == null) return ""
            // Unlike the image set writer, serialization here is not wrapped in try, so a Gson
            // failure propagates to Room.
            return Gson().toJson(symbols)
        }

        @TypeConverter
        @JvmStatic
        fun toIconSymbols(json: String?): IconSymbols? {
            if (json.isNullOrBlank()) return null

            return try {
                Gson().fromJson(json, IconSymbols::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        /**
         * This follows the same pattern as the image set pair: null becomes "", and the reader
         * maps blank text and parse errors back to null.
         */
        @TypeConverter
        @JvmStatic
        fun from(value: DwellGroup?): String {
            if (value == null) return ""

            return try {
                Gson().toJson(value)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        @TypeConverter
        @JvmStatic
        fun toDwellGroup(value: String?): DwellGroup? {
            if (value.isNullOrBlank()) return null

            return try {
                Gson().fromJson(value, DwellGroup::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @TypeConverter
        @JvmStatic
        fun from(value: Subscription?): String {
            if (value == null) return ""

            return try {
                Gson().toJson(value)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        @TypeConverter
        @JvmStatic
        fun toSubscription(value: String?): Subscription? {
            if (value.isNullOrBlank()) return null

            return try {
                Gson().fromJson(value, Subscription::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @TypeConverter
        @JvmStatic
        fun from(value: AudioDescription?): String {
            if (value == null) return ""

            return try {
                Gson().toJson(value)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        @TypeConverter
        @JvmStatic
        fun toAudioDescription(value: String?): AudioDescription? {
            if (value.isNullOrBlank()) return null

            return try {
                Gson().fromJson(value, AudioDescription::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }


        @TypeConverter
        @JvmStatic
        fun from(list: List<Subscription>?): String {
            // A null list is stored as "" and an empty list as "[]". toSubscriptionList returns an
            // empty list for both, so a null list reads back as empty, never null.
            if (list == null) return ""

            return try {
                Gson().toJson(list)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        @TypeConverter
        @JvmStatic
        fun toSubscriptionList(json: String?): List<Subscription> {
            if (json.isNullOrBlank()) return emptyList()

            return try {
                // The TypeToken keeps the element type, which erasure would otherwise lose. Given
                // only List::class, Gson would build its default map objects instead of
                // Subscription instances.
                Gson().fromJson(
                    json,
                    object : TypeToken<List<Subscription>>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }

        @TypeConverter
        @JvmStatic
        fun from(options: ReminderOptions?): String {
            if (options == null) return ""

            return Gson().toJson(options)
        }

        @TypeConverter
        @JvmStatic
        fun to(json: String?): ReminderOptions? {
            // Blank text yields ReminderOptions.default() rather than null. A null written as ""
            // therefore reads back as the default options, and so does any row that fails to
            // parse.
            if (json.isNullOrBlank()) return ReminderOptions.default()

            return try {
                Gson().fromJson(json, ReminderOptions::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                ReminderOptions.default()
            }

        }

        @TypeConverter
        @JvmStatic
        fun fromListOfInt(list: List<Int>?): String {
            // Null and empty lists are both stored as "" and read back as an empty list. For
            // example, [1,2] is stored as "[1,2]".
            if (list.isNullOrEmpty()) return ""
            return Gson().toJson(list)
        }

        @TypeConverter
        @JvmStatic
        fun toListOfInt(json: String?): List<Int> {
            if (json.isNullOrBlank()) return emptyList()
            return try {
                val type = object : TypeToken<List<Int>>() {}.type
                Gson().fromJson(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }

        @TypeConverter
        @JvmStatic
        fun fromListOfLong(list: List<Long>?): String {
            if (list.isNullOrEmpty()) return ""
            return Gson().toJson(list)
        }

        @TypeConverter
        @JvmStatic
        fun toListOfLong(json: String?): List<Long> {
            if (json.isNullOrBlank()) return emptyList()
            return try {
                val type = object : TypeToken<List<Long>>() {}.type
                Gson().fromJson(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }

        @TypeConverter
        @JvmStatic
        fun fromListOfTranslationBook(list: List<TranslationBook>?): String {
            if (list.isNullOrEmpty()) return ""
            return Gson().toJson(list)
        }

        @TypeConverter
        @JvmStatic
        fun toListOfTranslationBook(json: String?): List<TranslationBook> {
            if (json.isNullOrBlank()) return emptyList()
            return try {
                val type = object : TypeToken<List<TranslationBook>>() {}.type
                Gson().fromJson(json, type)
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
        }

        @TypeConverter
        @JvmStatic
        fun toContentSubscriptionStatus(status: String?): ContentSubscription.Status? {
            // Only a null column value maps to null. The "" that the writer stores for a null
            // status is passed on to Status.from like any other string.
            return status?.let { ContentSubscription.Status.from(it) }
        }

        @TypeConverter
        @JvmStatic
        fun from(status: ContentSubscription.Status?): String {
            return status?.value ?: ""
        }

        @TypeConverter
        @JvmStatic
        fun fromListOfString(value: List<String>?): String = Gson().toJson(value)

        /**
         * Null input or the JSON text null yields null. Malformed text is not caught and
         * propagates to the caller.
         */
        @TypeConverter
        @JvmStatic
        fun toListOfString(value: String?): List<String>? = Gson().fromJson(value, object : TypeToken<List<String>>() {}.type)


        @TypeConverter
        @JvmStatic
        fun fromListOfArtworkData(value: List<ArtworkData>?): String = Gson().toJson(value)

        @TypeConverter
        @JvmStatic
        fun toListOfArtworkData(value: String?): List<ArtworkData>? {
            return Gson().fromJson(value, object : TypeToken<List<ArtworkData>>() {}.type)
        }

        @TypeConverter
        @JvmStatic
        fun fromContainerPosition(value: ContainerPosition?): String? {
            // Unlike the other object writers, an absent position stays SQL NULL instead of
            // becoming "". The reader checks for null only.
            return if (value != null) {
                Gson().toJson(value)
            } else {
                null
            }
        }

        @TypeConverter
        @JvmStatic
        fun toContainerPosition(value: String?): ContainerPosition? {
            return if (value != null) {
                Gson().fromJson(value, ContainerPosition::class.java)
            } else {
                null
            }
        }

        @TypeConverter
        @JvmStatic
        fun fromAudioTrack(value: AudioTrackEntity?): String {
            if (value == null) return ""
            // Writing is not guarded by try. The paired reader, however, catches parse errors and
            // returns null.
            return Gson().toJson(value)
        }

        @TypeConverter
        @JvmStatic
        fun toAudioTrack(json: String?): AudioTrackEntity? {
            if (json.isNullOrBlank()) return null

            return try {
                Gson().fromJson(json, AudioTrackEntity::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        @TypeConverter
        @JvmStatic
        fun fromTimestamp(value: Long?): Date? {
            // Only positive milliseconds become a Date; 0 and negative values map to null. This
            // pairs with dateToTimestamp, which stores null as 0: null goes to 0 and back to null.
            // Note that Date(0), the epoch itself, also reads back as null.
            return if (value != null && value > 0L) {
                Date(value)
            } else {
                null
            }
        }

        @TypeConverter
        @JvmStatic
        fun dateToTimestamp(date: Date?): Long {
            // The stored timestamp is a non-null Long, so an absent date is written as 0.
            return date?.time ?: 0L
        }
    }

}
