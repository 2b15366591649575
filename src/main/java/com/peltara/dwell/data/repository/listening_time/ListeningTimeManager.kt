/*
 * Routes each played second to the per-day logger and to a running total, and decides when the
 * stored rows go to the server. Increment calls upload only once a minute has passed since
 * lastSyncedUp, while pausing or finishing a track uploads at once.
 */
package com.peltara.dwell.data.repository.listening_time

import com.peltara.dwell.data.repository.listening_time.listening_time_repo.ListeningTimeRepo

class ListeningTimeManager(private val listeningTimeRepo: ListeningTimeRepo, private val listeningTimeLoggerRepo: ListeningTimeLoggerRepo) {

    var lastSyncedUp = System.currentTimeMillis()
    var tickCount = 0

    var syncUpInProcess = false
    var needToSyncUpAgain = false

    private suspend fun syncUpToServer() {
        // A call made while a sync is running returns without uploading, and lastSyncedUp stays as
        // it was, so a later tick tries again.
        if (syncUpInProcess) return
        tickCount = 0
        syncUpInProcess = true
        listeningTimeLoggerRepo.logListeningTimesToServer()
        lastSyncedUp = System.currentTimeMillis()
        syncUpInProcess = false
    }

    suspend fun incrementListeningTimeByOneSecodFor(scriptureId: Int){
        // An id of -1 records nothing in either repo.
        if(scriptureId == -1) return
        listeningTimeLoggerRepo.incrementListeningTimeByOneSecondFor(scriptureId)
        listeningTimeRepo.addToTotalListeningTime(1)
        tickCount += 1
        logListeningTimeIfNeed()
    }

    suspend fun incrementAudioBookListeningTimeByOneSecodFor(bookId: Long){
        listeningTimeLoggerRepo.incrementAudioBookListeningTimeByOneSecond(bookId)
        listeningTimeRepo.addToTotalListeningTime(1)
        tickCount += 1
        logListeningTimeIfNeed()
    }

    suspend fun incrementExpirienceListeningTimeByOneSecodFor(expId: Long){
        listeningTimeLoggerRepo.incrementExperienceListeningTimeByOneSecond(expId)
        listeningTimeRepo.addToTotalListeningTime(1)
        tickCount += 1
        logListeningTimeIfNeed()
    }

    suspend fun logListeningTimeIfNeed(){
        // 1000 * 60 is 60,000 ms, so with lastSyncedUp at 0 a tick at 59,999 ms returns and one at
        // 60,000 ms syncs.
        if(System.currentTimeMillis() - lastSyncedUp < 1000 * 60) return
        syncUpToServer()
    }

    suspend fun onTrackPause(){
        syncUpToServer()
    }

    suspend fun onTrackFinished(){
        syncUpToServer()
    }


}
