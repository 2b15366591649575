/*
 * Suspend-style contract for release announcements: fetch the features to announce, record that
 * announcements were seen, and query that flag, with each result delivered through the
 * Continuation.
 */
package com.peltara.dwell.data.repository.whats_new;

import com.peltara.dwell.data.models.remote.announcement.ReleaseAnnouncementRemote;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface WhatsNewRepository {

    Object getFeaturesToAnnounce(Continuation<? super ReleaseAnnouncementRemote> continuation);

    Object markAnnouncementsAsSeen(Continuation<? super Unit> continuation);

    Object hasSeenAnnouncements(Continuation<? super Boolean> continuation);
}
