/*
 * Declares the callbacks the series adapter fires. Four take the whole series model: load more,
 * play today, play introduction, and the companion-verses toggle with its new state. Two take the
 * single experience that was tapped.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience;

import androidx.annotation.NonNull;

import com.peltara.dwell.data.databases.models.v3.series.Experience;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.data.SeriesDataModel;

/**
 * Receives user actions from the cells of {@link SeriesDetailsAdapter}.
 */
public interface SeriesDetailsAdapterDelegate {
    void loadMoreAction(@NonNull SeriesDataModel model);

    void playToday(@NonNull SeriesDataModel model);

    void playIntroduction(@NonNull SeriesDataModel model);

    void changePlayCompanionVerses(@NonNull SeriesDataModel model, boolean on);

    void play(@NonNull Experience experience);

    void showAdditionalActions(@NonNull Experience experience);
}
