/*
 * Carries a reminder's name, numeric id and whether it was opened from onboarding. Gson binds
 * these to name, id and from_onboarding.
 */
package com.peltara.dwell.models.intent;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class RemiderSettingsIntent implements Serializable {
    @SerializedName("name")
    private final String reminderName;
    @SerializedName("id")
    private final long reminderId;

    public final boolean getFromOnbBoarding() {
        return fromOnbBoarding;
    }

    public final long getReminderId() {
        return reminderId;
    }

    public final String getReminderName() {
        return reminderName;
    }

    @SerializedName("from_onboarding")
    private final boolean fromOnbBoarding;

    /**
     * The parameter fromOnboarding feeds the field fromOnbBoarding, which is read through
     * getFromOnbBoarding.
     */
    public RemiderSettingsIntent(String reminderName, long reminderId, boolean fromOnboarding) {
        this.reminderName = reminderName;
        this.reminderId = reminderId;
        this.fromOnbBoarding = fromOnboarding;
    }

    public static final int $stable = 0;
}
