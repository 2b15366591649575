/*
 * Declares reminder queries: by id, all reminders, reminders for a content id and type string, and
 * a count; findWith resolves a reminder by its id.
 */
package com.peltara.dwell.data.databases.daos.v4;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v4.reminders.Reminder;

import java.util.List;

public interface DwellRemindersDao extends BaseDao<Reminder> {
    Reminder findByIdentifier(final long identifier);

    List<Reminder> findAll();

    List<Reminder> findByContent(final long contentId, final String type);

    int remindersCount();

    @Override
    default Reminder findWith(Reminder reminder) {
        return findByIdentifier(reminder.getId());
    }

    final class DefaultImpls {}
}
