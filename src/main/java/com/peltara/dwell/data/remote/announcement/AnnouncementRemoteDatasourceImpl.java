/*
 * Implements the announcement remote source by calling the shared API interface and turning each
 * call's response into a RequestResult through RequestResultKt. Most methods pass a static mapper
 * that converts the remote model into a domain model. The list fetch returns the response type
 * unchanged. The push toggle uses the response-based helper and discards the body. The class holds
 * no state beyond the injected API.
 */
package com.peltara.dwell.data.remote.announcement;

import com.peltara.dwell.data.api.DwellAPIInterface;
import com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity;
import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.data.models.RequestResultKt;
import com.peltara.dwell.data.models.remote.announcement.AnnouncementCategoryRemote;
import com.peltara.dwell.data.models.remote.announcement.AnnouncementRemote;
import com.peltara.dwell.data.models.remote.announcement.AnnouncmentsListResponse;
import com.peltara.dwell.data.models.remote.announcement.bodies.ShowUnreadAnnouncmentBadgeBody;
import com.peltara.dwell.data.models.remote.pagination.PageCursor;
import com.peltara.dwell.data.models.remote.user.DwellUserRemote;
import com.peltara.dwell.models.v4.announcment.Announcement;
import com.peltara.dwell.models.v4.announcment.AnnouncementCategory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

public final class AnnouncementRemoteDatasourceImpl implements AnnouncementRemoteDatasource {
    public static final int $stable = 8;
    /**
     * The single dependency. Every method in this class goes through it, and nothing here caches
     * results.
     */
    private final DwellAPIInterface api;

    public AnnouncementRemoteDatasourceImpl(DwellAPIInterface api) {
        this.api = api;
    }

    public final DwellAPIInterface getApi() {
        return this.api;
    }

    @Override
    public Object getAnnouncementCategories(Continuation<? super RequestResult<List<
    AnnouncementCategory>>> continuation) {
        // The mapper converts the whole list in one pass, so callers receive domain categories
        // rather than remote ones.
        return RequestResultKt.asRequestResult(this.api.getAnnouncementsCategories().executeCall(),
                AnnouncementRemoteDatasourceImpl::getAnnouncementCategories$lambda$0);
    }

    @Override
    public Object getAnnouncement(String id, Continuation<? super RequestResult<Announcement>> continuation) {
        return RequestResultKt.asRequestResult(this.api.getAnnouncement(id).executeCall(),
                AnnouncementRemoteDatasourceImpl::getAnnouncement$lambda$0);
    }

    @Override
    public Object getAnnouncements(int pageSize, PageCursor pageCursor, Continuation<? super RequestResult<
    AnnouncmentsListResponse>> continuation) {
        // No mapper is passed, so the paged response type is returned as the server sent it. Each
        // cursor is read only when pageCursor is non-null, which avoids a null dereference when no
        // cursor is given.
        return RequestResultKt.asRequestResult(this.api.getAnnouncements(pageSize, pageCursor != null ? pageCursor.getNextPageCursor() : null, pageCursor != null ? pageCursor.getPrevPageCursor() : null).executeCall());
    }

    @Override
    public Object setShowUnreadAnnouncementsBadge(boolean show, Continuation<? super RequestResult<DwellUserEntity>> continuation) {
        // The boolean is wrapped in a request body object rather than sent as a path or query
        // value.
        return RequestResultKt.asRequestResult(this.api.setShowUnreadAnnouncementsBadge(new ShowUnreadAnnouncmentBadgeBody(show)).executeCall(),
                AnnouncementRemoteDatasourceImpl::setShowUnreadAnnouncementsBadge$lambda$0);
    }

    @Override
    public Object announcementsViewed(Continuation<? super RequestResult<DwellUserEntity>> continuation) {
        return RequestResultKt.asRequestResult(this.api.markAnnouncementsAsViewed().executeCall(),
                AnnouncementRemoteDatasourceImpl::announcementsViewed$lambda$0);
    }

    @Override
    public Object togglePush(long categoryId, boolean enabled, Continuation<? super RequestResult<Boolean>> continuation) {
        // The flag picks between two separate endpoints, enable or disable, rather than sending
        // the flag itself. Both paths map the response body to the same constant.
        if (enabled) {
            return RequestResultKt.asResponseRequestResult(this.api.enableAnnouncementCategory(categoryId).executeCall(), new Function1() {
                @Override
                public final Object invoke(Object obj) {
            return AnnouncementRemoteDatasourceImpl.togglePush$lambda$0((ResponseBody) obj);
            }
            });
        }
        // Reached only when enabled is false.
        return RequestResultKt.asResponseRequestResult(this.api.disableAnnouncementCategory(categoryId).executeCall(), new Function1() {
            @Override
            public final Object invoke(Object obj) {
            return AnnouncementRemoteDatasourceImpl.togglePush$lambda$1((ResponseBody) obj);
            }
        });
    }

    /**
     * Converts the returned remote user into the stored entity type the interface promises.
     */
    public static final DwellUserEntity announcementsViewed$lambda$0(DwellUserRemote remote) {
        return remote.asDomain();
    }

    public static final Announcement getAnnouncement$lambda$0(AnnouncementRemote remote) {
        return remote.asDomain();
    }

    public static final List<AnnouncementCategory> getAnnouncementCategories$lambda$0(List<AnnouncementCategoryRemote> list) {
        // Presizes the output to the input's size. Because a List is a Collection, the fallback of
        // 10 is not used here.
        ArrayList<AnnouncementCategory> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<AnnouncementCategoryRemote> iterator = list.iterator();
        // Keeps the input order. For example, three remote categories yield three domain
        // categories in the same sequence, and an empty list yields an empty list.
        while (iterator.hasNext()) {
            arrayList.add(iterator.next().asDomain());
        }
        return arrayList;
    }

    public static final DwellUserEntity setShowUnreadAnnouncementsBadge$lambda$0(DwellUserRemote remote) {
        return remote.asDomain();
    }

    // Any successful response counts as the toggle having succeeded
    public static final boolean togglePush$lambda$0(ResponseBody body) {
        return true;
    }

    /**
     * Serves the disable path the same way the one above serves the enable path. The body is
     * ignored and true is returned.
     */
    public static final boolean togglePush$lambda$1(ResponseBody body) {
        return true;
    }
}
