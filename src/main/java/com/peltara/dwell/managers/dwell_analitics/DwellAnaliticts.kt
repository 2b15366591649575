/*
 * Builds analytics events with session and device metadata and hands them to `AnailiticDataRepo`
 * on a single background thread. A process-wide instance keeps a tracking id, a session id and the
 * time of the last event. An event arriving more than 1800 seconds after the previous one ends the
 * session: a `session.end` event is recorded, an upload is queued and a new session begins. Every
 * event is given default metadata and a creation time before being queued for storage.
 */
package com.peltara.dwell.managers.dwell_analitics

import com.peltara.dwell.data.repository.impl.dwell_user_repo.DwellUserRepo
import com.peltara.dwell.data.repository.impl.dwell_user_repo.SubscriptionStateRepo
import com.peltara.dwell.data.repository.listening_time.listening_time_repo.ListeningTimeRepo
import com.peltara.dwell.data.repository.listening_time.listening_time_repo.ListeningTimeRepoImpl
import com.peltara.dwell.models.AnalyticsEvent
import com.peltara.dwell.utils.AppInfoUtils
import com.peltara.dwell.utils.DateUtils
import com.peltara.dwell.utils.DwellLog
import com.peltara.dwell.utils.StringUtils
import com.peltara.dwell.utils.UUIDHelper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.Executors

class DwellAnaliticts {

    companion object {
        private val instance by lazy { DwellAnaliticts() }
        fun shared() = instance
    }

    /**
     * Only one thread runs queued work, so file appends and uploads never overlap and run in the
     * order they were submitted.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()

    private var trackingID = ""
    private var sessionID = ""
    private var lastEventAt = Date()
    private var totalSecondsListenedAtStartOfSession = 0

    private var dataRepo: AnailiticDataRepo = AnailiticDataRepo()

    private val listeningTimeRepo: ListeningTimeRepo = ListeningTimeRepoImpl()
    private val subsctiptionStateRepo: SubscriptionStateRepo = DwellUserRepo.shared()


    /**
     * This block must stay below the field declarations, because `resetSessionID` calls `track`,
     * which reads `listeningTimeRepo` and the subscription repo; the tracking id is loaded first
     * because the session id is hashed from it.
     */
    init {
        loadTrackingID()
        resetSessionID()
    }

    fun track(category: String) {
        track(category, "", "", HashMap())
    }

    fun track(category: String, subjectType: String) {
        track(category, subjectType, "", HashMap())
    }

    fun track(category: String, subjectType: String, subjectID: String) {
        track(category, subjectType, subjectID, HashMap())
    }

    fun track(category: String, subjectType: String = "", subjectID: String = "", metaData: HashMap<String, String?> = HashMap()) {
        val analyticEvent = AnalyticsEvent()
        analyticEvent.category = category
        analyticEvent.trackingId = trackingID
        analyticEvent.subjectType = subjectType
        analyticEvent.subjectId = subjectID
        analyticEvent.sessionId = sessionID
        analyticEvent.metaData = metaData

        track(analyticEvent)
    }

    /**
     * Example: if the previous event was 1860 seconds ago, 1860 > 1800 and the session is reset,
     * so this event moves to the new session.
     */
    fun track(event: AnalyticsEvent) {

        val now = Date()
        val secondsSinceLastEvent = (now.time - lastEventAt.time) / 1000
        if (secondsSinceLastEvent > 1800) {
            val endedSessionID = sessionID
            resetSessionID()
            // Only events stamped with the ended session are moved; an event built elsewhere with
            // a different session id keeps it.
            if (event.sessionId == endedSessionID) {
                event.sessionId = sessionID
            }
        }
        // Default keys overwrite any values the caller put under the same names.
        event.metaData = argumentMetadataWithDefaults(event.metaData)
        event.createdAt = DateUtils.getISO8601StringForDate(now)
        // Storage happens later on the executor, while `lastEventAt` is updated at once on the
        // calling thread.
        executor.execute {
            dataRepo.addEvent(event)
        }
        lastEventAt = now
    }

    fun track(category: String, metaData: HashMap<String, String?>) {
        track(category, "", "", metaData)
    }

    fun trackAction(category: String, metaKey: String, metaValue: String) {
        val metaData = HashMap<String, String?>().apply {
            put(metaKey, metaValue)
        }
        track(category, metaData)
    }

    /**
     * Gson returns null for empty input; exceptions other than `JsonSyntaxException` are not
     * caught here.
     */
    fun trackFromWebview(jsonString: String) {
        try {
            val analyticEvent = Gson().fromJson(jsonString, AnalyticsEvent::class.java)
            if (analyticEvent != null) {
                track(analyticEvent)
            } else {
                DwellLog.cILog("Error decoding analyticsEvent.")
            }
        } catch (error: JsonSyntaxException) {
            DwellLog.cILog("Error decoding analyticsEvent." + error.message)
        }
    }

    private fun loadTrackingID() {
        trackingID = UUIDHelper.analiticUUID() ?: ""
    }

    private fun resetSessionID() {
        DwellLog.cILog("DwellAnalytics#resetSessionID")

        // The session id is empty only on the first call from `init`, so no `session.end` is
        // recorded then.
        if (sessionID.isNotEmpty()) {
            val endedAt = lastEventAt
            // Moving `lastEventAt` to now also stops the nested `track` call from seeing the idle
            // gap and entering this reset again; `session.end` is still built with the old session
            // id.
            lastEventAt = Date() // until "session.end" is sent "last event" is considered to be now

            val metaData = HashMap<String, String?>().apply {
                this["ended_at"] = DateUtils.getISO8601StringForDate(endedAt)
            }
            track("session.end", metaData)

            // sync now to get "session.end" sent as quickly as possible
            synchronize()
        }
        sessionID = generateSessionID()
        lastEventAt = Date() // reset again now that session ID has been regenerated
        // This baseline is subtracted in `argumentMetadataWithDefaults` to give listening time for
        // the current session only.
        totalSecondsListenedAtStartOfSession = listeningTimeRepo.totalListeningTime()

        DwellLog.cILog("Generated new Session ID: $sessionID")

        track("session.begin")
    }

    private fun generateSessionID(): String {
        val now = Date().time
        // The current millisecond time is appended to the tracking id before hashing, so the same
        // device gets a different session id each time.
        return StringUtils.sha256("$trackingID$now")
    }

    private fun synchronize() {
        executor.execute {
            dataRepo.synchronize()
        }
    }

    fun applicationDidBecomeActive() {
        synchronize()
    }

    fun applicationDidBecomeInActive() = synchronize()

    /**
     * The map passed in is changed in place and returned, so the caller's map also receives these
     * keys.
     */
    private fun argumentMetadataWithDefaults(metaData: HashMap<String, String?>): HashMap<String, String?> {
        metaData["version"] = "1.7.4"
        metaData["build"] = "176"
        metaData["os_version"] = AppInfoUtils.osVersion
        metaData["device"] = AppInfoUtils.deviceModel
        metaData["has_active_subscription"] = subsctiptionStateRepo.hasActiveSubscription().toString()
        metaData["time_listened_this_session"] = (listeningTimeRepo.totalListeningTime() - totalSecondsListenedAtStartOfSession).toString()
        return metaData
    }
}
