/*
 * Request body that carries only the title of a playlist to create.
 */
package com.peltara.dwell.data.models.remote.user_playlist.bodies;

import java.io.Serializable;

public final class CreatePlaylistWithTitle implements Serializable {
    public static final int $stable = 0;
    private final String title;

    public CreatePlaylistWithTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }
}
