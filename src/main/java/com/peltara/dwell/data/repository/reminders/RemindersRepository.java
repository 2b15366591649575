/*
 * Covers reminder data: fetching all reminders or grouped ones, a paged LiveData list filtered by
 * frequency and type, create, update and delete calls that return RequestResult, and finding the
 * reminders for a playable. It also repeats the scheduling calls of RemiderSchedulerManager and
 * adds isEnabledReminder. playableInfoFor is the one method with a default body.
 */
package com.peltara.dwell.data.repository.reminders;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingData;

import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity;
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder;
import com.peltara.dwell.data.databases.models.v4.reminders.ReminderListItem;
import com.peltara.dwell.data.models.RequestResult;
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RemindersRepository {
    Object getAllReminders(
            @NotNull
            Continuation<? super RequestResult<List<Reminder>>> $completion
    );

    /**
     * This resumes with ReminderListItem entries rather than plain Reminder objects, and the set
     * is shaped by includeInactive.
     */
    Object getGroupedReminders(
            boolean includeInactive,
            @NotNull
            Continuation<? super RequestResult<List<ReminderListItem>>> $completion
    );

    /**
     * This is not a suspend call. It returns LiveData at once and takes the caller's
     * CoroutineScope as a parameter, with frequency and reminderType passed as plain strings.
     */
    @NotNull
    LiveData<PagingData<Reminder>> getRemindersPaginatedList(
            @NotNull
            CoroutineScope coroutineScope,
            int limit,
            @NotNull
            String frequency,
            @NotNull
            String reminderType
    );

    Object createReminder(
            @NotNull
            Reminder reminder,
            @NotNull
            Continuation<? super RequestResult<Reminder>> $completion
    );

    /**
     * The id is taken separately from the Reminder body.
     */
    Object updateReminder(
            long id,
            @NotNull
            Reminder reminder,
            @NotNull
            Continuation<? super RequestResult<Reminder>> $completion
    );

    /**
     * This resumes with a RequestResult of String rather than the deleted Reminder.
     */
    Object deleteReminder(
            long id,
            @NotNull
            Continuation<? super RequestResult<String>> $completion
    );

    /**
     * This resumes with a plain list, not a RequestResult, so its signature has no wrapped error
     * path.
     */
    Object remindersFor(
            @NotNull
            AudioTracksContainer playable,
            @NotNull
            Continuation<? super List<Reminder>> $completion
    );

    Object isEnabledReminder(
            @NotNull
            Reminder reminder,
            @NotNull
            Continuation<? super Boolean> $completion
    );

    Object scheduleReminder(
            @NotNull
            Reminder reminder,
            @NotNull
            Continuation<? super Unit> $completion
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

    /**
     * The default body forwards to the static helper below, so implementations that do not
     * override it get a null result.
     */
    @Nullable
    default Object playableInfoFor(@NotNull String str, long j, @NotNull Continuation<? super PlayableItemInfoEntity> continuation) {
        return playableInfoFor$suspendImpl(this, str, j, continuation);
    }

    @Nullable
    public static Object playableInfoFor$suspendImpl(RemindersRepository $this, @NotNull String str, long j, @NotNull Continuation<? super PlayableItemInfoEntity> continuation) {
        return null;
    }

    final class DefaultImpls {
    }
}
