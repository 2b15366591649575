/*
 * Declares access to queue-item rows: lookup by item id, type and position, listing all rows, and
 * clearing them.
 */
package com.peltara.dwell.data.databases.daos.v3;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.QueueItemEntity;

import java.util.List;

public interface QueueItemsDao extends BaseDao<QueueItemEntity> {

    QueueItemEntity findBy(final long itemId, final String type, final int position);

    List<QueueItemEntity> findAll();

    void deleteAll();

    @Override
    default QueueItemEntity findWith(QueueItemEntity entity) {
        return findBy(entity.getItemId(), entity.getItemType(), entity.getPosition());
    }

    final class DefaultImpls {}
}
