/*
 * Decides when to prompt for an app review by combining user state from UserLocalRepo with rules
 * held in ReviewAppConditions. monitor forwards to the conditions object, and the handle methods
 * record the user's answer.
 */
package com.peltara.dwell.managers;

import com.peltara.dwell.data.repository.impl.dwell_user_repo.UserLocalRepo;

/**
 * Review manager for Dwell app
 * Decides whether the review dialog should be shown
 */
public class DwellReviewManager {
    public static final int $stable = 8;
    private final UserLocalRepo userRepo;
    private final ReviewAppConditions conditions;

    public DwellReviewManager(UserLocalRepo userLocalRepo, ReviewAppConditions reviewAppConditions) {
        userRepo = userLocalRepo;
        conditions = reviewAppConditions;

        // Sets installDays 10, launchTimes 10 and remindIntervalDays 5 on the shared conditions
        // object each time a manager is built.
        conditions.setInstallDays(10)
                .setLaunchTimes(10)
                .setRemindIntervalDays(5);
    }

    public final ReviewAppConditions getConditions() {
        return conditions;
    }

    public final UserLocalRepo getUserRepo() {
        return userRepo;
    }

    public final void handleRemindMeLaterAction() {
        conditions.updateRemindItervalStarDate();
    }

    /**
     * The user chose: no more prompts.
     */
    public final void handleDontAskAgainAction() {
        conditions.setAgreeShowDialog(false);
    }

    public final void handleRateUsAction() {
        // Same effect as declining further prompts: after rating, the dialog is switched off.
        conditions.setAgreeShowDialog(false);
    }

    public final void monitor() {
        conditions.monitor();
    }

    public final boolean shouldShowReviewDialog() {
        // Evaluation short-circuits, so a user without an active subscription never reaches the
        // listening-time or conditions checks; a total of exactly 1800 fails.
        return userRepo.hasActiveSubscription()
                && userRepo.totalListeningTime() > 1800
                && conditions.doesAllConditionsMeet();
    }
}
