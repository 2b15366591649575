/*
 * One chapter of a ScriptureBook: an id, its number, its verse count and a container id, all ints
 * that setters can change without checks.
 */
package com.peltara.dwell.data.repository.impl.library;

public final class ScriptureChapter {
    public static final int $stable = 8;

    private int uid;
    private int numeral;
    private int verseCount;
    private int containerID;

    /**
     * Argument order is uid, numeral, verseCount, containerID; since all four are ints, swapped
     * arguments still compile.
     */
    public ScriptureChapter(int uid, int numeral, int verseCount, int containerID) {
        this.uid = uid;
        this.numeral = numeral;
        this.verseCount = verseCount;
        this.containerID = containerID;
    }

    public final int getContainerID() {
        return containerID;
    }

    public final int getNumeral() {
        return numeral;
    }

    public final int getUid() {
        return uid;
    }

    public final int getVerseCount() {
        return verseCount;
    }

    public final void setContainerID(int containerID) {
        this.containerID = containerID;
    }

    public final void setNumeral(int numeral) {
        this.numeral = numeral;
    }

    public final void setUid(int uid) {
        this.uid = uid;
    }

    public final void setVerseCount(int verseCount) {
        this.verseCount = verseCount;
    }
}
