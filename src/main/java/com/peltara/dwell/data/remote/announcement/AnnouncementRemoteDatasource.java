/*
 * Declares the remote calls for announcements: fetching one announcement, a cursor-paged list and
 * the category list, plus calls that mark announcements viewed, set the unread badge preference
 * and switch push on or off per category. Every method takes a Kotlin Continuation and returns
 * Object, which is how a Kotlin suspend function appears from Java. Each wraps its payload in
 * RequestResult.
 */
package com.peltara.dwell.data.remote.announcement;

import com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity;
import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.remote.announcement.AnnouncmentsListResponse;
import com.peltara.dwell.data.models.remote.pagination.PageCursor;
import com.peltara.dwell.models.v4.announcment.Announcement;
import com.peltara.dwell.models.v4.announcment.AnnouncementCategory;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface AnnouncementRemoteDatasource {
    /**
     * Yields a user entity rather than a bare acknowledgement, as the badge setter below also
     * does.
     */
    public abstract Object announcementsViewed(Continuation<? super RequestResult<DwellUserEntity>> continuation);

    public abstract Object getAnnouncement(String id, Continuation<? super RequestResult<Announcement>> continuation);

    public abstract Object getAnnouncementCategories(Continuation<? super RequestResult<List<
    AnnouncementCategory>>> continuation);

    /**
     * The cursor may be null. The implementation then sends null for both the next and the
     * previous cursor.
     */
    public abstract Object getAnnouncements(int pageSize, PageCursor pageCursor, Continuation<? super RequestResult<
    AnnouncmentsListResponse>> continuation);

    public abstract Object setShowUnreadAnnouncementsBadge(boolean show, Continuation<? super RequestResult<
    DwellUserEntity>> continuation);

    /**
     * The Boolean carries no server data. The implementation maps any successful body to true.
     */
    public abstract Object togglePush(long categoryId, boolean enabled, Continuation<? super RequestResult<Boolean>> continuation);
}
