package com.peltara.dwell.screens.settings.compose.yoto.domain.mapper;

import com.peltara.dwell.screens.settings.compose.yoto.data.model.PodcastRecordRemote;
import com.peltara.dwell.screens.settings.compose.yoto.data.model.PodcastSubscriptionRemote;
import com.peltara.dwell.screens.settings.compose.yoto.domain.model.PodcastRecord;
import com.peltara.dwell.screens.settings.compose.yoto.domain.model.PodcastSubscription;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PodcastsMapperKt {
    /**
     * A missing id or contentId becomes 0, and a missing string becomes "". Images are passed
     * through and may be null. The subscription is mapped only when present, otherwise null.
     */
    public static final PodcastRecord toDomain(PodcastRecordRemote remote) {
        long defaultContentId = 0L;
        String subtitle = "";
        Long rawId = remote.getId();
        long id = rawId != null ? rawId : 0L;
        String rawText = remote.getContentType();
        String contentType = rawText != null ? rawText : "";
        Long rawContentId = remote.getContentId();
        long contentId = rawContentId != null ? rawContentId : defaultContentId;
        rawText = remote.getTitle();
        String title = rawText != null ? rawText : "";
        String rawSubtitle = remote.getSubtitle();
        if (rawSubtitle != null) {
            subtitle = rawSubtitle;
        }
        List images = remote.getImages();
        PodcastSubscriptionRemote subscription = remote.getPodcastSubscription();
        return new PodcastRecord(id, contentType, contentId, title, subtitle, images, subscription != null ? toDomain(subscription) : null);
    }

    /**
     * A missing podcastId becomes 0 and a missing rssUrl becomes "", so a 0 id cannot be told
     * apart from an absent one.
     */
    public static final PodcastSubscription toDomain(PodcastSubscriptionRemote remote) {
        long defaultPodcastId = 0L;
        Long rawPodcastId = remote.getPodcastId();
        long podcastId = rawPodcastId != null ? rawPodcastId : defaultPodcastId;
        String rawRssUrl = remote.getRssUrl();
        String rssUrl = rawRssUrl != null ? rawRssUrl : "";
        return new PodcastSubscription(podcastId, rssUrl);
    }

    /**
     * A null input gives null, not an empty list. Element order is preserved.
     */
    public static final List<PodcastRecord> toDomain(List<PodcastRecordRemote> remotes) {
        if (remotes != null) {
            List<PodcastRecord> records = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(remotes, 10));
            Iterator<PodcastRecordRemote> iterator = remotes.iterator();

            while(iterator.hasNext()) {
                records.add(toDomain(iterator.next()));
            }

            return records;
        } else {
            return null;
        }
    }
}
