/*
 * Serves announcement data by passing reads straight to the remote datasource and saving any user
 * entity that a successful write returns into the local database. This keeps the current-user Flow
 * in step with the server. Announcements are paged through a Pager built on
 * AnnouncementsPagingSource.
 */
package com.peltara.dwell.data.repository.announcement_repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.peltara.dwell.data.databases.DwellDataBase
import com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity
import com.peltara.dwell.data.models.RequestResult
import com.peltara.dwell.data.remote.announcement.AnnouncementRemoteDatasource
import com.peltara.dwell.models.v4.announcment.Announcement
import com.peltara.dwell.models.v4.announcment.AnnouncementCategory

import kotlinx.coroutines.flow.Flow

class AnnouncementRepositoryImpl(
    val remoteDatasource: AnnouncementRemoteDatasource,
    val db : DwellDataBase,
) : AnnouncementRepository {

    /**
     * The returned user is stored only when the call succeeds and carries data. The result is
     * returned unchanged either way.
     */
    override suspend fun announcementsViewed(): RequestResult<DwellUserEntity> {
        val result = remoteDatasource.announcementsViewed()

        if(result.successful()) {
            result.data()?.let { user ->
                db.dwellUsersDao().insert(user)
            }
        }

        return result
    }

    /**
     * Emits whatever the DAO's current-user query yields, so it reflects the inserts made by the
     * other methods here.
     */
    override suspend fun currentUser(): Flow<DwellUserEntity?> {
        return db.dwellUsersDao().currentUserInFlow()
    }

    override suspend fun getAnnouncement(id: String): RequestResult<Announcement> {
        return remoteDatasource.getAnnouncement(id)
    }

    override suspend fun getAnnouncementCategories(): RequestResult<List<AnnouncementCategory>> {
        return remoteDatasource.getAnnouncementCategories()
    }

    override fun getAnnouncementsPaging(): Flow<PagingData<Announcement>> {
        // The factory lambda builds a fresh AnnouncementsPagingSource each time the Pager asks for
        // one. Both the first load and each later page request 10 announcements.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                initialLoadSize = 10,
            ),
            pagingSourceFactory = { AnnouncementsPagingSource(remoteDatasource) }
        ).flow
    }

    /**
     * Follows the same rule as announcementsViewed: the server's user entity is persisted only on
     * success with non-null data.
     */
    override suspend fun setShowUnreadAnnouncementsBadge(show: Boolean): RequestResult<DwellUserEntity> {
        val result = remoteDatasource.setShowUnreadAnnouncementsBadge(show)

        if(result.successful()) {
            result.data()?.let { user ->
                db.dwellUsersDao().insert(user)
            }
        }

        return result
    }

    override suspend fun togglePush(categoryId: Long, enabled: Boolean): RequestResult<Boolean> {
        val result = remoteDatasource.togglePush(categoryId, enabled)

        // The local category list changes only after the remote toggle succeeds, and nothing
        // happens if no current user is stored.
        if(result.successful()) {
            db.dwellUsersDao().currentUser()?.let { user ->
                val ids = user.enabledAnnouncementCategoryIds.toMutableList()
                // Example: with ids [1, 3], disabling 3 gives [1]; enabling 3 leaves it unchanged;
                // enabling 5 gives [1, 3, 5]. This way an id is never added twice.
                if(ids.contains(categoryId)) {
                    if(enabled.not())
                        ids.removeIf { it == categoryId }
                } else {
                    if(enabled)
                        ids.add(categoryId)
                }
                user.enabledAnnouncementCategoryIds = ids.toList()
                db.dwellUsersDao().insert(user)
            }
        }

        return result
    }
}
