/*
 * Room DAO for listening plan subscriptions keyed by listeningplan_subscription_uuid, with lookups
 * by plan id, a full list, a change feed since the last sync and a full clear.
 */
package com.peltara.dwell.data.databases.daos.v3;

import androidx.room.Dao;
import androidx.room.Query;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanSubscriptionEntity;

import java.util.List;

@Dao
public interface ListeningPlanSubscriptionsDao extends BaseDao<ListeningPlanSubscriptionEntity> {

    @Query("SELECT * FROM listening_plan_subscriptions WHERE listeningplan_subscription_uuid = :uuid")
    ListeningPlanSubscriptionEntity findByIdentifier(final String uuid);

    /**
     * Returns a single entity, so if a plan has more than one subscription, only the first row the
     * query yields comes back.
     */
    @Query("SELECT * FROM listening_plan_subscriptions WHERE listeningplan_id = :planId")
    ListeningPlanSubscriptionEntity findByPlanId(final long planId);

    @Query("SELECT * FROM listening_plan_subscriptions")
    List<ListeningPlanSubscriptionEntity> all();

    /**
     * Takes rows with updated_at strictly greater than lastSynced, oldest first, so a row stamped
     * exactly at lastSynced is not returned again.
     */
    @Query("SELECT * FROM listening_plan_subscriptions WHERE updated_at > :lastSynced ORDER BY updated_at ASC")
    List<ListeningPlanSubscriptionEntity> since(final long lastSynced);

    @Query("DELETE FROM listening_plan_subscriptions")
    void deleteAll();

    default ListeningPlanSubscriptionEntity findWith(ListeningPlanSubscriptionEntity item) {
        return findByIdentifier(item.getUuid());
    }
}
