/*
 * Counts listening seconds per day in local rows, keyed by item id, type and date, then uploads
 * those rows to the server. Each increment method looks up today's row for one ListeningTimeType,
 * starts it at zero if it is missing, adds one second and writes it back through the DAO.
 * logListeningTimesToServer reads every stored row, turns it into a request body with map, and
 * sends the rows one at a time.
 */
package com.peltara.dwell.data.repository.listening_time

import com.peltara.dwell.data.api.DwellAPIInterface
import com.peltara.dwell.data.api.response.ApiErrorResponse
import com.peltara.dwell.data.api.response.ApiSuccesResponse
import com.peltara.dwell.data.api.utils.RequestBodyHelper
import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.daos.v3.UserListeningTimesDao
import com.peltara.dwell.data.databases.models.v4.UserListeningTimeEntity
import com.peltara.dwell.managers.voice_artists_listening_time.models.CreateListeningTimeBody
import com.peltara.dwell.managers.voice_artists_listening_time.models.UserListeningTime
import com.peltara.dwell.utils.DateUtils

class ListeningTimeLoggerRepoImpl(
    val db: DwellDataBase,
    val api: DwellAPIInterface
): ListeningTimeLoggerRepo {

    /**
     * Taken from db once at construction, and every method below reads and writes rows through it.
     */
    val dao: UserListeningTimesDao = db.userListeningTimesDao()

    override suspend fun incrementListeningTimeByOneSecondFor(scriptureId: Int) {
        val date = todayDate()
        // The scripture id is widened to Long because every kind of id is stored in
        // voiceoverArtistId, and the type value tells them apart.
        val entity = dao.findFor(scriptureId.toLong(), ListeningTimeType.SCRIPTURE.value, date)
        // A missing row starts at 0, so the first tick stores 1, while an existing row keeps its
        // count, so 41 becomes 42.
        val newEntity = entity ?: UserListeningTimeEntity(
            type = ListeningTimeType.SCRIPTURE.value,
            voiceoverArtistId = scriptureId.toLong(),
            secondsListened = 0,
            date = date
        )
        newEntity.secondsListened += 1
        dao.insert(newEntity)
    }

    /**
     * Uses the same steps as the scripture counter, but with the AUDIO_BOOK type and an id that is
     * already a Long.
     */
    override suspend fun incrementAudioBookListeningTimeByOneSecond(voiceoverArtistId: Long) {
        val date = todayDate()
        val entity = dao.findFor(voiceoverArtistId, ListeningTimeType.AUDIO_BOOK.value, date)
        val newEntity = entity ?: UserListeningTimeEntity(
            type = ListeningTimeType.AUDIO_BOOK.value,
            voiceoverArtistId = voiceoverArtistId,
            secondsListened = 0,
            date = date
        )
        newEntity.secondsListened += 1
        dao.insert(newEntity)
    }

    /**
     * Uses the same steps with the EXPERIENCE type.
     */
    override suspend fun incrementExperienceListeningTimeByOneSecond(voiceoverArtistId: Long) {
        val date = todayDate()
        val entity = dao.findFor(voiceoverArtistId, ListeningTimeType.EXPERIENCE.value, date)
        val newEntity = entity ?: UserListeningTimeEntity(
            type = ListeningTimeType.EXPERIENCE.value,
            voiceoverArtistId = voiceoverArtistId,
            secondsListened = 0,
            date = date
        )
        newEntity.secondsListened += 1
        dao.insert(newEntity)
    }

    override suspend fun logListeningTimesToServer() {
        val times = dao.findAll()
        // Each row is deleted only once the server has taken it, so entries that succeed are not
        // re-sent and rows not yet uploaded stay stored if the sync stops part way.
        times.forEach {
            val body = RequestBodyHelper.jsonBody(CreateListeningTimeBody(map(it)))
            // executeCall finishes before the next row is sent, so uploads run one after another
            // in findAll order.
            val resp = api.logListeningTime(body).executeCall()
            when(resp){
                is ApiSuccesResponse -> {
                    dao.delete(it)
                }
                is ApiErrorResponse -> {
                    resp.errorMsg
                    it
                    // Keep the failed entry locally so it is sent on the next sync
                    dao.insert(it)
                }
                else -> { dao.delete(it) }
            }
        }
    }

    /**
     * Splits the single stored id into three nullable arguments by type. An EXPERIENCE row with id
     * 7 maps to (type, seconds, date, null, 7, null), and any type other than EXPERIENCE or
     * AUDIO_BOOK fills only the fourth argument.
     */
    fun map(entity: UserListeningTimeEntity): UserListeningTime {
        return UserListeningTime(
            entity.type,
            entity.secondsListened,
            entity.date,
            if(entity.type == ListeningTimeType.EXPERIENCE.value || entity.type == ListeningTimeType.AUDIO_BOOK.value){
                null
            } else {
                entity.voiceoverArtistId
            },
            if(entity.type == ListeningTimeType.EXPERIENCE.value){
                entity.voiceoverArtistId
            } else {
                null
            },
            if(entity.type == ListeningTimeType.AUDIO_BOOK.value){
                entity.voiceoverArtistId
            } else {
                null
            }
        )
    }

    /**
     * Every increment keys its row by this string, so when the value changes a new row starts for
     * the same item.
     */
    fun todayDate(): String {
        return DateUtils.listeningTimeUserDate()
    }

}
