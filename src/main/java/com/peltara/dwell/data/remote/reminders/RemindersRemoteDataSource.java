/*
 * Declares remote reminder operations: create, update, delete and paged listing. These methods
 * take no Continuation and return a RequestResult directly. Create and update yield the stored
 * Reminder, and delete yields a string. The second listing method also takes a user id and an
 * access token before the same paging arguments.
 */
package com.peltara.dwell.data.remote.reminders;

public interface RemindersRemoteDataSource {
    com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.data.databases.models.v4.reminders.Reminder> createReminder(@org.jetbrains.annotations.NotNull()
    com.peltara.dwell.data.models.remote.reminders.ReminderBody reminder);
    
    com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.data.databases.models.v4.reminders.Reminder> updateReminder(long id, @org.jetbrains.annotations.NotNull()
    com.peltara.dwell.data.models.remote.reminders.ReminderBody reminder);
    
    com.peltara.dwell.data.models.RequestResult<java.lang.String> deleteReminder(long id);
    
    /**
     * Page, includes and categoryPrimaryKeys are boxed types, so any of them may be passed as
     * null.
     */
    com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.data.models.remote.reminders.RemindersPaginatedResponse> getRemindersPaginatedList(java.lang.Integer page,
    java.lang.String includes, java.lang.String categoryPrimaryKeys);
    
    /**
     * As getRemindersPaginatedList, for one content item: the content id and type come first.
     */
    com.peltara.dwell.data.models.RequestResult<com.peltara.dwell.data.models.remote.reminders.RemindersPaginatedResponse> getRemindersPaginatedListFor(long userId,
    java.lang.String accessToken, java.lang.Integer page,
    java.lang.String includes, java.lang.String categoryPrimaryKeys);
}
