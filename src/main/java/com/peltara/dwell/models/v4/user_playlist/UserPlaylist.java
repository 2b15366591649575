/*
 * Serializable model of a user playlist read through Gson, holding its ids, display data, author,
 * images and share details. Every field is final except the title and the in-library flag. Those
 * two change only through their setters, so renaming a playlist or toggling its library membership
 * updates the same instance instead of building a new one.
 */
package com.peltara.dwell.models.v4.user_playlist;

import com.peltara.dwell.data.databases.models.v3.series.DwellImageSet;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class UserPlaylist implements Serializable {
    public static final int $stable = 8;
    private final PlaylistAuthor author;
    private final double duration;
    private final long id;
    private final DwellImageSet images;
    /**
     * Not final, so setInLibrary can flip it after construction.
     */
    private boolean inLibrary;
    private final int itemsCount;
    /**
     * The JSON key share_link fills shareLink; fields without an annotation use their own names as
     * keys.
     */
    @SerializedName("share_link")
    private final String shareLink;
    /**
     * The JSON key slug fills shareId, so code that reads getShareId gets the slug value.
     */
    @SerializedName("slug")
    private final String shareId;
    /**
     * Not final, so setTitle can replace it in place.
     */
    private String title;
    private final String uuid;

    /**
     * Stores each argument as given, with no checks for null or range.
     */
    public UserPlaylist(long id, String uuid, String title, boolean inLibrary, int itemsCount, double duration, PlaylistAuthor author, DwellImageSet images, String shareLink, String shareId) {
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

    public final PlaylistAuthor getAuthor() {
        return this.author;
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

    public final boolean getInLibrary() {
        return this.inLibrary;
    }

    public final int getItemsCount() {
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

    public final void setInLibrary(boolean inLibrary) {
        this.inLibrary = inLibrary;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
