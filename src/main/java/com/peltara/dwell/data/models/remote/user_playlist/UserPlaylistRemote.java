/*
 * Represents a user playlist as sent by the remote API and turns it into a UserPlaylist. asDomain
 * fills defaults for missing scalar fields. It uses an empty author and an empty image set when
 * those objects are absent. uuid, shareLink and shareId pass through unchanged. inLibrary and
 * title are the only fields that can be changed after construction, through their setters, and
 * asDomain reads whatever values they hold at the moment it is called.
 */
package com.peltara.dwell.data.models.remote.user_playlist;

import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet;
import com.peltara.dwell.models.v4.user_playlist.PlaylistAuthor;
import com.peltara.dwell.models.v4.user_playlist.UserPlaylist;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserPlaylistRemote implements Serializable {
    public static final int $stable = 8;
    private final PlaylistAuthorRemote author;
    private final Double duration;
    private final long id;
    private final DwellImageSet images;
    /**
     * Mutable, so a caller can change library membership on an object it already has. A null value
     * is read as false when converting.
     */
    @SerializedName("in_library")
    private Boolean inLibrary;
    @SerializedName("items_count")
    private final Integer itemsCount;
    /**
     * The JSON key slug is stored under the name shareId.
     */
    @SerializedName("slug")
    private final String shareId;
    @SerializedName("share_link")
    private final String shareLink;
    /**
     * Mutable through setTitle. A null title becomes "" in asDomain.
     */
    private String title;
    private final String uuid;

    public UserPlaylistRemote(long id, String uuid, String title, Boolean inLibrary, Integer itemsCount, Double duration, PlaylistAuthorRemote author, DwellImageSet images, String shareLink, String shareId) {
        this.id = id;
        this.uuid = uuid;
        this.title = title;
        this.inLibrary = inLibrary;
        this.itemsCount = itemsCount;
        this.duration = duration;
        this.author = author;
        this.images = images;
        this.shareLink = shareLink;
        this.shareId = shareId;
    }

    /**
     * Each nullable wrapper gets a default. For example, {"id": 5, "in_library": null,
     * "items_count": 3} converts to inLibrary false, itemsCount 3, duration 0.0 and title "".
     */
    public final UserPlaylist asDomain() {
        long id = this.id;
        String uuid = this.uuid;
        String title = this.title;
        if (title == null) {
            title = "";
        }
        Boolean inLibrary = this.inLibrary;
        boolean inLibraryValue = inLibrary == null ? false : inLibrary.booleanValue();
        Integer itemsCount = this.itemsCount;
        int itemsCountValue = itemsCount == null ? 0 : itemsCount.intValue();
        Double duration = this.duration;
        double durationValue = duration == null ? 0.0d : duration.doubleValue();
        PlaylistAuthorRemote authorRemote = this.author;
        // The author is converted only when present. A missing author is then replaced by
        // PlaylistAuthor("", 0L), the same values PlaylistAuthorRemote.asDomain gives when both of
        // its fields are null.
        PlaylistAuthor author = authorRemote == null ? null : authorRemote.asDomain();
        if (author == null) {
            author = new PlaylistAuthor("", 0L);
        }
        DwellImageSet images = this.images;
        if (images == null) {
            images = new DwellImageSet(null, null);
        }
        // uuid, shareLink and shareId get no defaults here, so they can still be null in the
        // domain playlist.
        return new UserPlaylist(id, uuid, title, inLibraryValue, itemsCountValue, durationValue, author, images, this.shareLink, this.shareId);
    }

    public final PlaylistAuthorRemote getAuthor() {
        return this.author;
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

    public final Boolean getInLibrary() {
        return this.inLibrary;
    }

    public final Integer getItemsCount() {
        return this.itemsCount;
    }

    public final String getShareId() {
        return this.shareId;
    }

    public final String getShareLink() {
        return this.shareLink;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUuid() {
        return this.uuid;
    }

    /**
     * Changes the value that later asDomain calls read. Objects already converted are unaffected
     * because they received a copy of the boolean.
     */
    public final void setInLibrary(Boolean inLibrary) {
        this.inLibrary = inLibrary;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
