package com.peltara.dwell.data.remote.reminders;

/**
 * Unlike the popup source, these calls return a RequestResult directly with no Continuation, so
 * they run synchronously.
 */
public interface RemindersRemoteDataSource {
    com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.data.databases.models.v4.reminders.Reminder> createReminder(@org.jetbrains.annotations.NotNull()
    com.peltara.dwell.data.models.remote.reminders.ReminderBody reminder);
    
    com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.data.databases.models.v4.reminders.Reminder> updateReminder(long id, @org.jetbrains.annotations.NotNull()
    com.peltara.dwell.data.models.remote.reminders.ReminderBody reminder);
    
    com.peltara.dwell.data.models.RequestResult<java.lang.String> deleteReminder(long id);
    
    com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.data.models.remote.reminders.RemindersPaginatedResponse> getRemindersPaginatedList(int page, @org.jetbrains.annotations.NotNull()
    java.lang.String sort, @org.jetbrains.annotations.NotNull()
    java.lang.String order);
    
    /**
     * Note the parameter order differs from getRemindersPaginatedList: sort comes before page
     * here, so positional callers must match it.
     */
    com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.data.models.remote.reminders.RemindersPaginatedResponse> getRemindersPaginatedListFor(long id, @org.jetbrains.annotations.NotNull()
    java.lang.String sort, int page, @org.jetbrains.annotations.NotNull()
    java.lang.String order, @org.jetbrains.annotations.NotNull()
    java.lang.String reminderId);
}
