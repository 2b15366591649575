/*
 * Room table row for one voiceover artist, keyed by a string id. Name and translation are
 * required, while the language, language abbreviation and country code fall back to English, ENG
 * and US when not given. The desc and description properties map to two separate nullable columns,
 * and updatedAt and syncedAt are nullable dates.
 */
package com.peltara.dwell.data.databases.models.v3

import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The Kotlin defaults apply only when an object is built in code. automatically_add_to_random also
 * declares a column default in the schema, which applies to inserts that leave that column out.
 */
@Entity(tableName = "voiceover_artist", indices = [Index(value = ["id"], unique = true)])
class VoiceoverArtistEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: String,
    @NonNull
    @ColumnInfo(name = "name")
    var name: String,
    @NonNull
    @ColumnInfo(name = "translation")
    var translation: String,
    @ColumnInfo(name = "desc")
    var desc: String? = null,
    @ColumnInfo(name = "avatar_url")
    var avatarUrl: String? = null,
    @ColumnInfo(name = "is_available_to_free_users")
    var isAvailableToFreeUsers: Boolean = false,
    @ColumnInfo(name = "language")
    var language: String = "English",
    @ColumnInfo(name = "language_abbr")
    var languageAbbr: String = "ENG",
    @ColumnInfo(name = "country_code")
    var countryCode: String = "US",
    @ColumnInfo(name = "automatically_add_to_random", defaultValue = "true")
    var automaticallyAddToRandom: Boolean = true,
    @Nullable
    @ColumnInfo(name = "updated_at")
    var updatedAt: Date? = null,
    @Nullable
    @ColumnInfo(name = "synced_at")
    var syncedAt: Date? = null,
    @Nullable
    @ColumnInfo(name = "scripture_translation_id")
    var scriptureTranslationId: Long? = null,
    @Nullable
    @ColumnInfo(name = "description")
    var description: String? = null,
)
