/*
 * Holds the mutable display state for one row in a player settings list. This includes the title,
 * info and optional header texts, an item id, a free-form tag, and the active and selected flags.
 * The fields raise no change notifications, so a changed field appears on screen only when a cell
 * binds the item again.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings.voice_music_settings;

public class SettingsItem {
    public static final int $stable = 8;
    private boolean active;
    private boolean selected;
    /**
     * Unlike the string fields below, tag has no default and starts as null. The cell passes that
     * value straight to the view's tag.
     */
    private String tag;
    private String title = "";
    private String itemId = "";
    private String info = "";
    /**
     * An empty header title means the row has no header, and PlayerSettingsCell hides its header
     * frame in that case. That cell calls length() on this value, so a null here fails when the
     * row is bound.
     */
    private String headerTitle = "";

    public final boolean getActive() {
        return this.active;
    }

    public final String getHeaderTitle() {
        return this.headerTitle;
    }

    public final String getInfo() {
        return this.info;
    }

    public final String getItemId() {
        return this.itemId;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public final void setInfo(String info) {
        this.info = info;
    }

    public final void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
