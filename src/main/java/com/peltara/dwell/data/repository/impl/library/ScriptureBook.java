/*
 * Holds one scripture book with its identifiers, display data and chapter list; ScriptureTestament
 * groups books and each book groups ScriptureChapter objects. Every field is mutable through a
 * setter and nothing is validated, so nulls and any numbers are accepted.
 */
package com.peltara.dwell.data.repository.impl.library;

import java.util.List;

public final class ScriptureBook {
    public static final int $stable = 8;

    private int uid;
    private String name;
    private int position;
    /**
     * containerID also appears on ScriptureChapter and ScriptureTestament; nothing here checks how
     * a book's value relates to its chapters' values.
     */
    private int containerID;
    private String artwork;
    private float duration;
    private String abbreviation;

    /**
     * Stored as the reference passed in, not copied, so changes made to the caller's list appear
     * through getChapters.
     */
    private List<ScriptureChapter> chapters;

    public ScriptureBook(int uid, String name, int position, int containerID, String artwork, float duration, String abbreviation, List<ScriptureChapter> chapters) {
        this.uid = uid;
        this.name = name;
        this.position = position;
        this.containerID = containerID;
        this.artwork = artwork;
        this.duration = duration;
        this.abbreviation = abbreviation;
        this.chapters = chapters;
    }

    public final String getAbbreviation() {
        return abbreviation;
    }

    public final String getArtwork() {
        return artwork;
    }

    public final List<ScriptureChapter> getChapters() {
        return chapters;
    }

    public final int getContainerID() {
        return containerID;
    }

    public final float getDuration() {
        return duration;
    }

    public final String getName() {
        return name;
    }

    public final int getPosition() {
        return position;
    }

    public final int getUid() {
        return uid;
    }

    public final void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public final void setArtwork(String artwork) {
        this.artwork = artwork;
    }

    /**
     * Replaces the list reference outright; the previous list itself is left unchanged.
     */
    public final void setChapters(List<ScriptureChapter> chapters) {
        this.chapters = chapters;
    }

    public final void setContainerID(int containerID) {
        this.containerID = containerID;
    }

    public final void setDuration(float duration) {
        this.duration = duration;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }
}
