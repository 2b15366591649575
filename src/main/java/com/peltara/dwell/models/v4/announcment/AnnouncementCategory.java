/*
 * Immutable value that holds an announcement category's id, title and description. They are set
 * once in the constructor and exposed only through getters.
 */
package com.peltara.dwell.models.v4.announcment;

public final class AnnouncementCategory {
    public static final int $stable = 0;
    private final String description;
    private final long id;
    private final String title;

    public AnnouncementCategory(long id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }
}
