/*
 * Room DAO for listening plans and their subscriptions. Most reads join listening_plans to
 * listening_plan_subscriptions on listeningplan_id, so only plans with a subscription row appear.
 * The same join is offered as a plain list, as LiveData, as a Paging source and as an explicit
 * limit-and-offset page. Ids 1 through 100 form a separate range: one query lists the plan ids in
 * it, and another deletes every plan outside it.
 */
package com.peltara.dwell.data.databases.daos.v3;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.peltara.dwell.data.databases.daos.BaseDao;
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanEntity;
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanInfoEntity;
import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanWithTracks;

import java.util.List;

@Dao
public interface ListeningPlansDao extends BaseDao<ListeningPlanEntity> {

    @Query("SELECT * FROM listening_plans WHERE listeningplan_id = :id")
    ListeningPlanEntity findByIdentifier(final long id);

    @Transaction
    @Query("SELECT * FROM listening_plans WHERE listeningplan_id = :planId AND listening_plan_type != 'user_group_subscriber'")
    ListeningPlanWithTracks findListeningPlan(final long planId);

    /**
     * With several subscriptions for a plan, sorting auto_renew in descending order and taking one
     * row prefers a renewing one; for example, rows with auto_renew 0 and 1 return the one with 1.
     */
    @Query("SELECT * FROM listening_plans INNER JOIN listening_plan_subscriptions ON listening_plans.listeningplan_id = listening_plan_subscriptions.listeningplan_id WHERE listening_plan_subscriptions.listeningplan_id = :planId ORDER BY listening_plan_subscriptions.auto_renew DESC LIMIT 1")
    ListeningPlanInfoEntity findListeningPlanInfo(final long planId);

    @Query("SELECT * FROM listening_plans INNER JOIN listening_plan_subscriptions ON listening_plans.listeningplan_id = listening_plan_subscriptions.listeningplan_id WHERE listening_plan_subscriptions.listeningplan_id = :planId ORDER BY listening_plan_subscriptions.auto_renew DESC LIMIT 1")
    LiveData<ListeningPlanInfoEntity> listeningPlanInfoLiveData(final long planId);

    @Query("SELECT * FROM listening_plans INNER JOIN listening_plan_subscriptions ON listening_plans.listeningplan_id = listening_plan_subscriptions.listeningplan_id")
    List<ListeningPlanInfoEntity> getAllSubscribedPlans();

    @Query("SELECT * FROM listening_plans INNER JOIN listening_plan_subscriptions ON listening_plans.listeningplan_id = listening_plan_subscriptions.listeningplan_id")
    LiveData<List<ListeningPlanInfoEntity>> subscribedPlans();

    /**
     * Room builds a PagingSource that invalidates itself when the queried tables change.
     */
    @Query("SELECT * FROM listening_plans INNER JOIN listening_plan_subscriptions ON listening_plans.listeningplan_id = listening_plan_subscriptions.listeningplan_id")
    PagingSource<Integer, ListeningPlanInfoEntity> subscribedPlansPaginated();

    /**
     * There is no ORDER BY, so which rows a page covers follows SQLite's scan order; for example,
     * limit 20 with offset 40 returns the third block of 20 rows.
     */
    @Query("SELECT * FROM listening_plans INNER JOIN listening_plan_subscriptions ON listening_plans.listeningplan_id = listening_plan_subscriptions.listeningplan_id LIMIT :limit OFFSET :offset")
    List<ListeningPlanInfoEntity> subscribedPlansList(final int limit, final int offset);

    /**
     * Counts every row in listening_plans, with no join to subscriptions.
     */
    @Query("SELECT count(listening_plans.listeningplan_id) FROM listening_plans")
    LiveData<Integer> subscribedPlansCount();

    @Query("SELECT listeningplan_id FROM listening_plans WHERE listeningplan_id BETWEEN 1 AND 100")
    List<Long> fetchSampleLPIds();

    @Query("DELETE FROM listening_plans WHERE listeningplan_id NOT BETWEEN 1 AND 100")
    void deleteUserGroupPlans();

    default ListeningPlanEntity findWith(ListeningPlanEntity item) {
        return findByIdentifier(item.getListeningPlanId());
    }
}
