/*
 * Holds fixed numeric ids for the content tips: two series ids and one plan id. They are exposed
 * as compile time constants, and the private constructor allows only the single INSTANCE.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.content_tips;

public final class ContentTipIds {
    public static final long DWELL_DAILY_SERIES_ID = 1;
    public static final long DWELL_NIGHTLY_SERIES_ID = 78;
    public static final ContentTipIds INSTANCE = new ContentTipIds();
    public static final long VERSE_OF_THE_DAY_PLAN_ID = 1801;
    public static final int $stable = 0;

    private ContentTipIds() {
    }
}
