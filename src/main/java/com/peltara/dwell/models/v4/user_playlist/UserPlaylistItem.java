/*
 * Serializable model of one entry in a user playlist. It holds the entry's own id, the id and
 * source type of the item it refers to, and a title, duration, images and scripture tracks.
 * asPlayableItemInfo turns the entry into a PlayableItemInfoEntity for a given container id, using
 * the images for the artwork colour and the player artwork URL.
 */
package com.peltara.dwell.models.v4.user_playlist;

import com.peltara.dwell.data.databases.models.ContainerPosition;
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity;
import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet;
import com.peltara.dwell.models.v2.ArtworkSize;
import com.peltara.dwell.models.v3.SourceType;
import com.peltara.dwell.models.v4.ScriptureTrack;
import com.peltara.dwell.utils.StringUtilsKt;

import java.io.Serializable;
import java.util.List;

public final class UserPlaylistItem implements Serializable {
    public static final int $stable = 8;
    private final double duration;
    private final long id;
    private final DwellImageSet images;
    private final long itemId;
    private final SourceType itemType;
    private final String title;
    private final List<ScriptureTrack> tracks;

    public UserPlaylistItem(long id, String title, double duration, SourceType itemType, long itemId, DwellImageSet images, List<ScriptureTrack> tracks) {
        this.id = id;
        this.title = title;
        this.duration = duration;
        this.itemType = itemType;
        this.itemId = itemId;
        this.images = images;
        this.tracks = tracks;
    }

    /**
     * Builds the playable record from the referenced item's id and type, with the supplied
     * container id and SourceType.UserPlaylist as the container source. It then stores this
     * entry's own id as the original id.
     */
    public final PlayableItemInfoEntity asPlayableItemInfo(long containerId) {
        // This is the artwork colour at tile size; a null result becomes an empty string below.
        String artworkColor = this.images.artworkColor(ArtworkSize.TILE);
        // Duration is passed twice, once as prettyDuration text and once cast to float. The
        // position comes from ContainerPosition.Companion.firtsPosition() and the label is the
        // fixed text Playlist Item.
        PlayableItemInfoEntity it = new PlayableItemInfoEntity(getItemId(), getItemType().getValue(), Long.valueOf(containerId), SourceType.UserPlaylist.getValue(), getTitle(), StringUtilsKt.prettyDuration(getDuration()), "", (float) getDuration(), artworkColor == null ? "" : artworkColor, true, ContainerPosition.Companion.firtsPosition(), "Playlist Item", true, null);
        // Keeps the playlist entry's id apart from itemId, which identifies the referenced
        // content.
        it.setOriginalId(this.id);
        // Player artwork uses the LARGE image size, while the colour above uses TILE.
        it.setPlayerArtworkUrl(this.images.imageUrl(ArtworkSize.LARGE));
        return it;
    }

    public final double getDuration() {
        return this.duration;
    }

    public final long getId() {
        return this.id;
    }

    public final DwellImageSet getImages() {
        return this.images;
    }

    public final long getItemId() {
        return this.itemId;
    }

    public final SourceType getItemType() {
        return this.itemType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<ScriptureTrack> getTracks() {
        return this.tracks;
    }

    @Override
    public String toString() {
        // Prints only the id and leaves out the title, images and tracks.
        return "UserPlaylistItem(id=" + this.id + ")";
    }
}
