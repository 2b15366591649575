/*
 * Converts a remote release announcement into the what's-new UI model, turning missing version,
 * title, card title and card body into empty strings. Each remote card becomes one card UI model
 * in the same order, while image URL and link fields stay nullable.
 */
package com.peltara.dwell.screens.settings.compose.whats_new.mapper;

import com.peltara.dwell.data.models.remote.announcement.Link;
import com.peltara.dwell.data.models.remote.announcement.ReleaseAnnouncementCard;
import com.peltara.dwell.data.models.remote.announcement.ReleaseAnnouncementRemote;
import com.peltara.dwell.screens.settings.compose.whats_new.model.ReleaseNoteCardUiModel;
import com.peltara.dwell.screens.settings.compose.whats_new.model.ReleaseNoteUiModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ReleaseNoteMapper {
    public static final int $stable = 0;

    public final ReleaseNoteUiModel toUi(ReleaseAnnouncementRemote remote) {
        String version = remote.getVersion();
        String titleText = "";
        if (version == null) {
            version = "";
        }
        String title = remote.getTitle();
        if (title != null) {
            titleText = title;
        }
        Iterable<ReleaseAnnouncementCard> cards = remote.getCards();
        List cardUiList;
        if (cards != null) {
            // Sized to the card count when cards is a Collection, otherwise to 10; this only sets
            // capacity.
            List cardUis = new ArrayList(CollectionsKt.collectionSizeOrDefault(cards, 10));
            Iterator<ReleaseAnnouncementCard> iterator = cards.iterator();
            while (iterator.hasNext()) {
                ReleaseAnnouncementCard card = iterator.next();
                String rawTitle = card.getTitle();
                String cardTitle = rawTitle != null ? rawTitle : "";
                String rawBody = card.getBody();
                String body = rawBody != null ? rawBody : "";
                String smallImageUrl = card.getSmallImageUrl();
                String linkText;
                String linkUrl;
                // Link text and URL both come from the card's Link: with no Link both are null,
                // otherwise each passes through as the Link holds it.
                Link link = card.getLink();
                linkText = link != null ? link.getText() : null;
                link = card.getLink();
                linkUrl = link != null ? link.getUrl() : null;
                cardUis.add(new ReleaseNoteCardUiModel(cardTitle, body, linkText, linkUrl, smallImageUrl));
            }
            cardUiList = cardUis;
        } else {
            // A null card list yields an empty list, so the UI model always holds a list.
            cardUiList = CollectionsKt.emptyList();
        }
        return new ReleaseNoteUiModel(version, titleText, cardUiList);
    }
}
