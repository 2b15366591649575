/*
 * Declares listening-time queries keyed by a date string plus either a voiceover artist id or a
 * scripture book id, along with listing and clearing all rows.
 */
package com.peltara.dwell.data.databases.daos.v3;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v4.UserListeningTimeEntity;

import java.util.List;

public interface UserListeningTimesDao extends BaseDao<UserListeningTimeEntity> {
    UserListeningTimeEntity findFor(final long voiceoverArtistId, final String date);

    UserListeningTimeEntity findFor(final long scriptureBookId, final String date, final String noValue);

    List<UserListeningTimeEntity> findAll();

    void deleteAll();

    @Override
    default UserListeningTimeEntity findWith(UserListeningTimeEntity entity) {
        return findFor(entity.getVoiceoverArtistId(), entity.getDate());
    }

    final class DefaultImpls {}
}
