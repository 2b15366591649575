/*
 * Groups ScriptureBook objects under a named testament with its own container id and position;
 * every field has a setter.
 */
package com.peltara.dwell.data.repository.impl.library;

import java.util.List;

public final class ScriptureTestament {
    public static final int $stable = 8;

    private int containerID;
    private String name;
    private int position;

    /**
     * Kept as the reference handed in, so edits to the caller's list are visible here.
     */
    private List<ScriptureBook> books;

    /**
     * Name comes before containerID here, unlike the field order; the two ints containerID and
     * position can be swapped without a compile error.
     */
    public ScriptureTestament(String name, int containerID, int position, List<ScriptureBook> books) {
        this.name = name;
        this.containerID = containerID;
        this.position = position;
        this.books = books;
    }

    public final List<ScriptureBook> getBooks() {
        return books;
    }

    public final int getContainerID() {
        return containerID;
    }

    public final String getName() {
        return name;
    }

    public final int getPosition() {
        return position;
    }

    public final void setBooks(List<ScriptureBook> books) {
        this.books = books;
    }

    public final void setContainerID(int containerID) {
        this.containerID = containerID;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPosition(int position) {
        this.position = position;
    }
}
