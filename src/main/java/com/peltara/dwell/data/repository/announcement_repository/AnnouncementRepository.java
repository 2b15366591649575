/*
 * Declares the announcement data operations: a paged Flow of announcements, lookups of one
 * announcement and of the categories, the current user, and user-level flags for the unread badge
 * and viewed state. Every method except the paging one is suspend-style and takes a Continuation.
 */
package com.peltara.dwell.data.repository.announcement_repository;

public interface AnnouncementRepository {
    
    /**
     * Returns the paging Flow directly without suspending, so collectors drive loading page by
     * page.
     */
    public abstract kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<com.peltara.dwell.models.v4.announcment.Announcement>> getAnnouncementsPaging();
    
    /**
     * Suspends first and then yields a Flow, so callers await once and afterwards collect updates
     * of the user entity.
     */
    public abstract java.lang.Object currentUser(@org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlinx.coroutines.flow.Flow<com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity>> $completion);
    
    /**
     * Both this and announcementsViewed return the updated user entity inside a RequestResult, so
     * callers get the changed user record back.
     */
    public abstract java.lang.Object setShowUnreadAnnouncementsBadge(boolean value, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity>> $completion);
    
    public abstract java.lang.Object announcementsViewed(@org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity>> $completion);
    
    public abstract java.lang.Object getAnnouncement(@org.jetbrains.annotations.NotNull()
    java.lang.String id, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.models.v4.announcment.Announcement>> $completion);
    
    public abstract java.lang.Object getAnnouncementCategories(@org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<java.util.List<com.peltara.dwell.models.v4.announcment.AnnouncementCategory>>> $completion);
    
    /**
     * Takes a category id and the desired push state, and reports the outcome as a Boolean wrapped
     * in a RequestResult.
     */
    public abstract java.lang.Object togglePush(long categoryId, boolean pushEnabled, @org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super com.peltara.dwell.data.models.RequestResult<java.lang.Boolean>> $completion);
}
