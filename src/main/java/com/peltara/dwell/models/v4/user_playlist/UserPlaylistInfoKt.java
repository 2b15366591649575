package com.peltara.dwell.models.v4.user_playlist;

import com.peltara.dwell.models.v2.ArtworkSize;
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class UserPlaylistInfoKt {
    /**
     * Picks the local cover: None for an empty list, a four-tile composite for four or more items,
     * otherwise the first item's artwork alone.
     */
    public static final PlayListArtwork localArtworkState(UserPlaylistInfo info) {
        List<UserPlaylistItem> items = info.getItems();
        if (items.isEmpty()) {
            return PlayListArtwork.None.INSTANCE;
        }
        // Four or more items get a composite of the first four artworks
        if (items.size() >= 4) {
            Iterable<UserPlaylistItem> firstItems = CollectionsKt.take(items, 4);
            List<Pair<String, String>> artworks = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(firstItems, 10));
            for (UserPlaylistItem item : firstItems) {
                String imageUrl = item.getImages().imageUrl(ArtworkSize.TILE);
                String color = "";
                // A missing URL or colour becomes an empty string; composite tiles are kept even
                // when empty.
                if (imageUrl == null) {
                    imageUrl = "";
                }
                String artworkColor = item.getImages().artworkColor(ArtworkSize.TILE);
                if (artworkColor != null) {
                    color = artworkColor;
                }
                artworks.add(new Pair<>(imageUrl, color));
            }
            return new PlayListArtwork.Composite(artworks);
        }
        UserPlaylistItem userPlaylistItem = CollectionsKt.first(items);
        String imageUrl = userPlaylistItem.getImages().imageUrl(ArtworkSize.TILE);
        String color = "";
        if (imageUrl == null) {
            imageUrl = "";
        }
        String artworkColor = userPlaylistItem.getImages().artworkColor(ArtworkSize.TILE);
        if (artworkColor != null) {
            color = artworkColor;
        }
        // With one to three items only the first is used, and it yields None when it has no URL.
        if (imageUrl.length() == 0) {
            return PlayListArtwork.None.INSTANCE;
        }
        return new PlayListArtwork.Simple(imageUrl, color);
    }
}
