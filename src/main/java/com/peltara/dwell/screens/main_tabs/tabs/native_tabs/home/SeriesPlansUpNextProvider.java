package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home;

import com.peltara.dwell.data.databases.models.v4.content_subscription.ContentSubscription;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SeriesPlansUpNextProvider {
    List<UpNextDataModel> getActivePlans();

    List<UpNextDataModel> getCompletedPlans();

    void markExperienceCompleted(long experienceId, boolean isCompleted);

    /**
     * Suspending call; the result is returned through the continuation, following Kotlin coroutine
     * calling rules.
     */
    Object subscriptionsWasUpdated(List<ContentSubscription> list, Continuation<? super Unit> continuation);
}
