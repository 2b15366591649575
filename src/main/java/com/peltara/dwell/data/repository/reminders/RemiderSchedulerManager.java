/*
 * Schedules, checks and disables single reminders and disables all of them at once. Each method is
 * coroutine-style: isReminderActive resumes with a Boolean and the rest resume with Unit.
 */
package com.peltara.dwell.data.repository.reminders;

import com.peltara.dwell.data.databases.models.v4.reminders.Reminder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface RemiderSchedulerManager {
    Object scheduleReminder(
            @NotNull
            Reminder reminder,
            @NotNull
            Continuation<? super Unit> $completion
    );

    Object isReminderActive(
            @NotNull
            Reminder reminder,
            @NotNull
            Continuation<? super Boolean> $completion
    );

    Object disableAllReminders(
            @NotNull
            Continuation<? super Unit> $completion
    );

    Object disableReminder(
            @NotNull
            Reminder reminder,
            @NotNull
            Continuation<? super Unit> $completion
    );
}
