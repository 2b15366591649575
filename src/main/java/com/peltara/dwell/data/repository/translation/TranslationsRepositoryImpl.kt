/*
 * Supplies translations and voice-artist records, reading them from the local database and calling
 * the remote data source when a table is empty. Translations fetched by a sync are stored, and a
 * USX download for them is started in the background on the app-wide scope. When artist records
 * are synced, each one's enabled flag is taken from the stored user's list, or otherwise kept from
 * the record already stored. Toggling an artist saves the new flag locally before the remote call,
 * then either refreshes the cached user and UserState or restores the old flag.
 */
package com.peltara.dwell.data.repository.translation

import android.database.sqlite.SQLiteFullException
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.daos.v3.translation.TranslationsDao
import com.peltara.dwell.data.databases.daos.v4.VoiceArtistsInfoDao
import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity
import com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity
import com.peltara.dwell.data.models.RequestError
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.remote.TranslationsRemoteDataSource
import com.peltara.dwell.data.repository.usx.UsxProvider
import com.peltara.dwell.models.v4.VoiceoverArtistInfo
import com.peltara.dwell.screens.main_tabs.reader.reader_settings.ReaderSettings
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.UserState
import com.peltara.dwell.utils.NumberUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TranslationsRepositoryImpl(
    val remoteDataSource: TranslationsRemoteDataSource,
    val db: DwellDataBase,
    val usxProvider: UsxProvider,
    val appScope: CoroutineScope,
) : TranslationsRepository {

    /**
     * Both DAO getters ask the database for a DAO on every access rather than holding one.
     */
    val translationsDao: TranslationsDao get() = db.translationsDao()
    val voiceArtistsInfoDao: VoiceArtistsInfoDao get() = db.voiceArtistsInfoDao()

    override suspend fun getAllTranslations(): List<TranslationEntity> = translationsDao.allTranslations()

    /**
     * Stored rows are used first, and remote data only when a table is empty; the remote lists
     * fetched here are not written to the database. A failure from either fetch is returned at
     * once, so no partial list comes back.
     */
    override suspend fun getAvailableVoicesWithTranslatios(): RequestResult<List<TranslationEntity>> {
        var voiceArtistsInfo = db.voiceArtistsInfoDao().findAll()
        if (voiceArtistsInfo.isEmpty()) {
            voiceArtistsInfo = when (val result = remoteDataSource.fetchAvailableVAInfo()) {
                is RequestResult.Success -> result.data
                is RequestResult.Failure -> return RequestResult.Failure(result.requestError)
            }
        }
        var translations = db.translationsDao().allTranslations()
        if (translations.isEmpty())
            translations = when (val result = remoteDataSource.fetchTranslations()) {
                is RequestResult.Success -> result.data
                is RequestResult.Failure -> return RequestResult.Failure(result.requestError)
            }

        // Artists are matched to a translation by scriptureTranslationId, so a translation with no
        // artist gets an empty availableVAs list.
        translations.forEach { translationEntity ->
            translationEntity.availableVAs = voiceArtistsInfo.filter {
                it.scriptureTranslationId == translationEntity.translationId
            }
        }

        return RequestResult.Success(translations)
    }

    /**
     * A translation is kept if it is the current one or has at least one artist id in
     * UserState.enabledVAs. For example, current id 3 stays even when none of its artists are
     * enabled. When the lookup above gives no data, all stored translations are returned
     * unfiltered.
     */
    override suspend fun getEnabledTranslations(currentTranslationId: Long?): List<TranslationEntity> {
        return getAvailableVoicesWithTranslatios().data()?.filter {
            (currentTranslationId != null && currentTranslationId == it.translationId) ||
            hasCommonElements(UserState.enabledVAs, it.availableVAs.map { it.id })
        } ?: getAllTranslations()
    }

    override suspend fun getTranslationById(id: Long): TranslationEntity? = translationsDao.findByIdentifier(id)

    private fun mapVoiceOverArtistIdToTranslationId(voiceOverArtistId: VoiceOverArtistId): TranslationId? {
        // associate copies the static map on every call before looking up the string key.
        return VA_IDS_TO_TR_IDS_MAP.entries.associate { (k, v) -> k to v }[voiceOverArtistId]
    }

    private fun mapTranslationIdToVoiceOverArtistId(translationId: TranslationId): VoiceOverArtistId? {
        // Several keys share a value, for example "2", "3", "4" and "5" all map to 1, so the key
        // returned is whichever matching entry the map yields first.
        return VA_IDS_TO_TR_IDS_MAP.entries.associate { (k, v) -> k to v }.entries.find {
            it.value == translationId
        }?.key
    }

    /**
     * A stored artist record wins. If the id does not parse as a Long or no record has that id,
     * the static map is used, so "7" gives 6.
     */
    override suspend fun getTranslationIdByVoiceOverArtistId(voiceOverArtistId: VoiceOverArtistId): TranslationId? {
        val voiceArtistInfo = NumberUtils.parseLong(voiceOverArtistId)?.let {
            voiceArtistsInfoDao.findByIdentifier(it)
        }
            ?: // fall back to the static map when no matching VA is stored
            return mapVoiceOverArtistIdToTranslationId(voiceOverArtistId)

        return voiceArtistInfo.scriptureTranslationId
    }

    override suspend fun getVoiceOverArtistIdByTranslationId(translationId: TranslationId): VoiceOverArtistId? {
        val voiceArtistInfo = voiceArtistsInfoDao.findByTranslationId(translationId)

        // The stored record's numeric id is turned back into the string form, and the reverse
        // static lookup is used only when no record matches.
        return voiceArtistInfo?.id?.toString() ?: mapTranslationIdToVoiceOverArtistId(translationId)
    }

    /**
     * The fetched result is returned as it is. On success the list is inserted and the USX sync is
     * launched without waiting for it.
     */
    override suspend fun syncTranslations(): RequestResult<List<TranslationEntity>> {
        return remoteDataSource.fetchTranslations().also { translation ->
            translation.data()?.let { translations ->
                translationsDao.insert(translations)

                val translationId = ReaderSettings.translationId
                // The reader's current translation is added so that its USX is synced even when no
                // enabled artist points to it.
                val enabledTranslationIds = (enabledTranslationIds() + translationId)

                // Running on appScope lets the sync outlive the caller. runCatching captures any
                // exception from syncUsx, so it is not rethrown here.
                appScope.launch {
                    kotlin
                        .runCatching {
                            usxProvider.syncUsx(translations, enabledTranslationIds, translationId)
                        }
                        .exceptionOrNull()
                        ?.message
                }
            }
        }
    }

    /**
     * This is the set of translation ids that have at least one enabled stored artist; repeated
     * ids collapse into one.
     */
    private fun enabledTranslationIds() = voiceArtistsInfoDao.findAll().filter { it.enabled }.map { it.scriptureTranslationId }.toSet()

    override suspend fun syncVoiceArtistInfo(): RequestResult<List<VoiceoverArtistInfo>> {
        val result = remoteDataSource.fetchAvailableVAInfo()
        val vas = result.data() ?: return result
        // Only the first stored user row is consulted.
        val user = db.dwellUsersDao().findAll().firstOrNull()
        if (user != null) {
            // Take the enabled state from the user's list of enabled VAs
            val enabled = user.enabledVoiceoverArtistIds
            vas.forEach { it.enabled = enabled.contains(it.id) }
        } else {
            // An artist with no stored record starts disabled.
            val enabledById = db.voiceArtistsInfoDao().findAll().associate { it.id to it.enabled }
            vas.forEach { voiceArtistInfo ->
                voiceArtistInfo.enabled = enabledById[voiceArtistInfo.id] ?: false
            }
        }
        // Only a full database is turned into a Failure with code -1000; any other insert error
        // propagates.
        try {
            db.voiceArtistsInfoDao().insert(vas)
        } catch (e: SQLiteFullException) {
            e.toString()
            return RequestResult.Failure(
                RequestError(
                    -1000,
                    e.message ?: "Database is full",
                )
            )
        }
        return result
    }

    override suspend fun toggleVoiceArtist(id: Long, on: Boolean): RequestResult<String> {
        // The count is read before the local write below, so it reflects the state before this
        // toggle.
        val enabledCount = db.voiceArtistsInfoDao().enabledCount()
        val voiceOverArtistInfo = db.voiceArtistsInfoDao().findByIdentifier(id)
        val previousEnabled = voiceOverArtistInfo?.enabled
        // Store the new state locally before the request is made
        voiceOverArtistInfo?.enabled = on
        voiceOverArtistInfo?.let { db.voiceArtistsInfoDao().insert(it) }

        val result = when {
            on -> remoteDataSource.enableVA(id)
            // Turning off an artist when at most one is enabled is refused without a remote call.
            // The flag is set back to true and saved, so with one artist enabled, turning it off
            // leaves it on and returns a failure.
            enabledCount <= 1 -> {
                voiceOverArtistInfo?.enabled = true
                voiceOverArtistInfo?.let { db.voiceArtistsInfoDao().insert(it) }
                RequestResult.unexpectedFailure("You need to have at least one voice enabled.")
            }
            else -> remoteDataSource.disableVA(id)
        }

        // After success the user is fetched again; if that gives no user, neither UserState nor
        // the cached user changes.
        if (result.successful()) {
            (remoteDataSource.getUser().data() as DwellUserEntity?)?.also {
                UserState.apply {
                    showApocrypha = it.showApocrypha
                    enabledVAs = it.enabledVoiceoverArtistIds
                }
                // Cache the change
                db.dwellUsersDao().insert(it)
            }
        } else if (previousEnabled != null) {
            // The flag from before the call is put back after a remote failure. In the refused
            // case it was true, so the write has no effect.
            voiceOverArtistInfo?.enabled = previousEnabled
            voiceOverArtistInfo?.let { db.voiceArtistsInfoDao().insert(it) }
        }

        return result
    }

    companion object {
        /**
         * Keys are artist ids in string form and values are translation ids. The map is used only
         * when no stored record matches.
         */
        val VA_IDS_TO_TR_IDS_MAP = hashMapOf(
            "2" to 1L,
            "7" to 6L,
            "10" to 11L,
            "4" to 1L,
            "14" to 3L,
            "15" to 7L,
            "18" to 13L,
            "16" to 9L,
            "13" to 12L,
            "3" to 1L,
            "6" to 4L,
            "8" to 5L,
            "11" to 10L,
            "5" to 1L,
            "19" to 4L,
            "20" to 12L,
            "9" to 4L,
            "12" to 8L,
            "22" to 14L,
            "21" to 3L,
            "17" to 16L,
            "24" to 17L,
            "23" to 15L,
            "27" to 3L,
            "28" to 5L,
            "29" to 12L,
            "30" to 20L,
        )
    }
}

typealias VoiceOverArtistId = String
typealias TranslationId = Long

/**
 * Returns true when the two lists share any value; an empty list on either side gives false.
 */
fun hasCommonElements(first: List<Long>, list: List<Long>): Boolean =
    first.toSet().intersect(list.toSet()).isNotEmpty()
