/*
 * Declares user-table access: lookup by id, listing and deleting all users, and the current user
 * read once, as LiveData for UI observers, or as a coroutine Flow.
 */
package com.peltara.dwell.data.databases.daos.v4;

import androidx.lifecycle.LiveData;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v4.user.DwellUserEntity;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface DwellUsersDao extends BaseDao<DwellUserEntity> {
    DwellUserEntity findByIdentifier(final long userId);

    void deleteAll();

    LiveData<DwellUserEntity> userLiveData();

    Flow<DwellUserEntity> currentUserInFlow();

    DwellUserEntity currentUser();

    List<DwellUserEntity> findAll();

    @Override
    default DwellUserEntity findWith(DwellUserEntity entity) {
        return findByIdentifier(entity.getId());
    }

    final class DefaultImpls {}
}
