/*
 * Gives synced models shared timestamp bookkeeping. Local edits stamp updatedAt through
 * markAsUpdated, network copies copy updatedAt into syncedAt through configureBeforeSave, and
 * compareWithLocal decides whether a remote copy is inserted, deleted or ignored.
 */
package com.peltara.dwell.data.databases.models

import java.util.Date

interface UserData {
    var syncedAt: Date?

    var updatedAt: Date?

    var deletedAt: Date?

    fun isValid(): Boolean = true

    fun markAsDeleted() {
        deletedAt = Date()
    }

    val deleted: Boolean
        get() = deletedAt != null

    fun markAsUpdated() {
        if (syncedAt == null) {
            syncedAt = Date(0L)
        }
        updatedAt = Date()
        // Keep the sync timestamp strictly before the update so the change is picked up
        if (syncedAt!!.time > updatedAt!!.time) {
            // Example: syncedAt 10000 and updatedAt 5000 give syncedAt 4000.
            syncedAt = Date(updatedAt!!.time - 1000L)
        }
    }

    fun configureBeforeSave() {
        syncedAt = updatedAt
    }

    /**
     * Examples: remote updatedAt 2000 against local 1500 or 2000 gives INSERT, and against local
     * 2500 gives IGNORE. A deleted remote gives DELETE when a local row exists and IGNORE
     * otherwise. A null updatedAt counts as 0.
     */
    fun compareWithLocal(data: UserData?): RemoteAction {
        if (data != null) {
            if (deleted) {
                return RemoteAction.DELETE
            }
            val ownTime = updatedAt?.time ?: 0L
            val localTime = data.updatedAt?.time ?: 0L
            if (ownTime >= localTime) {
                return RemoteAction.INSERT
            }
        } else if (!deleted) {
            return RemoteAction.INSERT
        }
        return RemoteAction.IGNORE
    }
}
