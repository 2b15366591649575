/*
 * Bundles one series and its loaded experiences into the values a series screen shows. The
 * constructor does all the work once: it copies text from the series, picks the artwork URL and
 * the colour from its images, and scans the items twice. The first scan finds the first experience
 * scheduled for today, and the second checks whether any experience carries scripture. After
 * construction every field is final, and the getters only return what the constructor stored.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.data;

import com.peltara.dwell.data.databases.models.v3.series.DwellImage;
import com.peltara.dwell.data.databases.models.v3.series.Experience;
import com.peltara.dwell.data.databases.models.v3.series.ExperienceKt;
import com.peltara.dwell.data.databases.models.v3.series.Series;
import com.peltara.dwell.models.v2.ArtworkSize;

import java.util.Iterator;
import java.util.List;

public final class SeriesDataModel {
    public static final int $stable = 8;

    private final Series series;

    private final List<Experience> items;

    private final boolean showLoadMore;

    /**
     * Passed in by the caller, unlike hasCompanionVerses, which the constructor computes from the
     * items.
     */
    private final boolean playCompanionVerses;
    private final String desc;
    private final boolean hasCompanionVerses;
    private final String primaryColor;
    private final Experience todayExperience;
    private final String artworkUrl;
    private final String title;

    /**
     * The items list is kept as passed, so later changes to that list show through getItems but do
     * not update todayExperience or hasCompanionVerses.
     */
    public SeriesDataModel(Series series, List<Experience> items, boolean showLoadMore, boolean playCompanionVerses) {
        Object today;
        Object withScripture;
        this.series = series;
        this.items = items;
        this.showLoadMore = showLoadMore;
        this.playCompanionVerses = playCompanionVerses;
        this.desc = series.getDescription();
        this.title = series.getTitle();
        DwellImage square = series.getImages().getSquare();
        // Null when the series has no square image, so callers must handle a missing colour.
        this.primaryColor = square != null ? square.getPrimaryColor() : null;
        String landscapeUrl = series.getImages().imageUrl(ArtworkSize.LANDSCAPE);
        // A missing landscape image falls back to an empty string, so getArtworkUrl never returns
        // null.
        this.artworkUrl = landscapeUrl == null ? "" : landscapeUrl;
        // First experience scheduled for today, if any
        Iterator<Experience> iterator = items.iterator();
        // With items [A, B, C] where B and C are both today, the loop stops at B. With an empty
        // list, or no match, it ends with null.
        while (true) {
            if (!iterator.hasNext()) {
                today = null;
                break;
            } else {
                today = iterator.next();
                if (ExperienceKt.isToday((Experience) today)) {
                    break;
                }
            }
        }
        this.todayExperience = (Experience) today;
        // Companion verses exist when any experience carries scripture
        Iterator<Experience> scriptureIterator = this.items.iterator();
        // Stops at the first experience with non-null scripture, so for an empty list
        // hasCompanionVerses ends up false.
        while (true) {
            if (!scriptureIterator.hasNext()) {
                withScripture = null;
                break;
            } else {
                withScripture = scriptureIterator.next();
                if (((Experience) withScripture).getExpirienceScripture() != null) {
                    break;
                }
            }
        }
        this.hasCompanionVerses = withScripture != null;
    }

    public final String getArtworkUrl() {
        return this.artworkUrl;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final boolean getHasCompanionVerses() {
        return this.hasCompanionVerses;
    }

    public final List<Experience> getItems() {
        return this.items;
    }

    public final boolean getPlayCompanionVerses() {
        return this.playCompanionVerses;
    }

    public final String getPrimaryColor() {
        return this.primaryColor;
    }

    public final Series getSeries() {
        return this.series;
    }

    public final boolean getShowLoadMore() {
        return this.showLoadMore;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Experience getTodayExperience() {
        return this.todayExperience;
    }
}
