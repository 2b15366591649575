/*
 * Holds one entry of a user playlist as received from the remote API and builds a UserPlaylistItem
 * from it. Scalar fields that can be missing are given defaults. Images fall back to an empty set.
 * Each nested ScriptureTrackRemote is converted through its own asDomain, so the item and its
 * tracks arrive as domain models together.
 */
package com.peltara.dwell.data.models.remote.user_playlist;

import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet;
import com.peltara.dwell.data.models.remote.listening_plan.ScriptureTrackRemote;
import com.peltara.dwell.models.v3.SourceType;
import com.peltara.dwell.models.v4.ScriptureTrack;
import com.peltara.dwell.models.v4.user_playlist.UserPlaylistItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class UserPlaylistItemRemote implements Serializable {
    public static final int $stable = 8;
    private final Double duration;
    /**
     * A primitive long, unlike the other numeric fields, so it has no null case and needs no
     * default in asDomain.
     */
    private final long id;
    private final DwellImageSet images;
    @SerializedName("item_id")
    private final Long itemId;
    @SerializedName("item_type")
    private final String itemType;
    private final String title;
    private final List<ScriptureTrackRemote> tracks;

    public UserPlaylistItemRemote(long id, String title, Double duration, String itemType, Long itemId, DwellImageSet images, List<ScriptureTrackRemote> tracks) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.itemType = itemType;
        this.itemId = itemId;
        this.images = images;
        this.tracks = tracks;
    }

    public final UserPlaylistItem asDomain() {
        // The raw item_type string is resolved to a SourceType by the companion's from method.
        // That step runs first and is independent of the other fields.
        SourceType type = SourceType.Companion.from(this.itemType);
        long id = this.id;
        String title = this.title;
        if (title == null) {
            title = "";
        }
        Double duration = this.duration;
        // A missing duration counts as 0.0 and a missing item_id as 0L. An item sent with only id
        // 7 and a title therefore gets duration 0.0 and itemId 0.
        double durationValue = duration == null ? 0.0d : duration.doubleValue();
        Long itemId = this.itemId;
        long itemIdValue = itemId == null ? 0L : itemId.longValue();
        DwellImageSet images = this.images;
        if (images == null) {
            // The fallback DwellImageSet is built with both of its arguments null, so the domain
            // item always holds an image set object.
            images = new DwellImageSet(null, null);
        }
        List<ScriptureTrackRemote> tracks = this.tracks;
        // Unlike the other fields, tracks has no fallback, so this step expects a non-null list.
        // The capacity comes from Kotlin's collectionSizeOrDefault, which is the list size here.
        // Track order is kept, so three remote tracks become three ScriptureTracks in the same
        // order.
        ArrayList<ScriptureTrack> trackList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tracks, 10));
        for (ScriptureTrackRemote track : tracks) {
            trackList.add(track.asDomain());
        }
        return new UserPlaylistItem(id, title, durationValue, type, itemIdValue, images, trackList);
    }

    public final Double getDuration() {
        return this.duration;
    }

    public final long getId() {
        return this.id;
    }

    public final DwellImageSet getImages() {
        return this.images;
    }

    public final Long getItemId() {
        return this.itemId;
    }

    public final String getItemType() {
        return this.itemType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<ScriptureTrackRemote> getTracks() {
        return this.tracks;
    }
}
