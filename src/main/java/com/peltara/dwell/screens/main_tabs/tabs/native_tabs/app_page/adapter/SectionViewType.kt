package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter

/**
 * The layouts an app page section can take; value is the layout name the server sends in a
 * section's "layout" field.
 */
enum class SectionViewType(val value: String) {
    /**
     * An ordinal is the declaration index, so inserting or reordering entries changes the number
     * that every later layout maps to.
     */
    DEFAULT("default"),
    HERO_LAYOUT("hero_layout"),
    SLIDING_TILES("sliding_tiles"),
    SLIDING_TILES_LIGHT("sliding_tiles_light"),
    DOUBLE_SLIDING_TILES("double_sliding_tiles"),
    DOUBLE_SLIDING_TILES_LIGHT("double_sliding_tiles_light"),
    FEATURED_PANELS("featured_panels"),
    FEATURED_PANELS_LIGHT("featured_panels_light"),
    SHORT_WIDE_PILLS("short_wide_pill"),
    LINK_LIST("link_list"),
    TABLE_CELL_STYLE("table_cell_style"),
    SMALL_CIRCLE("small_circle"),
    SMALL_CIRCLE_LIGHT("small_circle_light"),
    SMALL_CARD("small_card"),
    SMALL_CARD_LIGHT("small_card_light"),
    LARGE_CARD("large_card"),
    LARGE_CARD_LIGHT("large_card_light"),
    MINI_PILL("mini_pill"),
    SECTION_SEPARATOR("section_separator"),
    SECTION_SPACER("section_spacer"),
    SECTION_SPACER_LIGHT("section_spacer_light"),
    NAVIGATION_BUTTONS("navigation_buttons"),
    DAILY_LISTEN("daily_listen"),
    DAILY("daily"),
    WELCOME_TO_DWELL_BANNER("welcome_to_dwell_banner"),
    UNLOCK_NOW_BANNER("unlock_now_banner"),
    LISNENING_TIME_BANNER("listening_time_banner"),
    PROMO_BANNER("promo_banner"),
    ACTIVE_LISTENING_PLAN("active_listening_plan"),
    RECENT_LISTENS("recent_listens"),
    LISTEN_AGAIN("listen_again");

    /**
     * Matching against value is exact and case-sensitive. A null layout matches nothing and gives
     * DEFAULT's ordinal, 0.
     */
    companion object {
        /** The ordinal of the type with this layout name; unknown names give DEFAULT's. */
        fun ordinal(layout: String?): Int = (entries.firstOrNull { it.value == layout } ?: DEFAULT).ordinal
    }
}
