/*
 * Holds display data for a version 4 listening plan together with the user's subscription and the
 * next day to listen to; both are optional and can be replaced later through their setters. Title,
 * day-count subtitle, description, artwork URL, colour and id are fixed at construction.
 * Subscribed, completed and progress are worked out from the current subscription on each call.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans.data;


import com.peltara.dwell.data.databases.models.v3.series.DwellImage;
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlan;
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanDayInfo;
import com.peltara.dwell.data.databases.models.v4.listening_plans.ListeningPlanSubscription;
import com.peltara.dwell.models.v2.ArtworkSize;
import com.peltara.dwell.models.v2.ArtworkUriProvider;
import com.peltara.dwell.models.v3.SourceType;

public final class ListeningPlanV4DataModel {
    public static final int $stable = 8;

    private final ListeningPlan plan;

    /**
     * Null means not subscribed, and getSubscribed, getProgress and getCompleted all branch on
     * this.
     */
    private ListeningPlanSubscription subscription;

    private ListeningPlanDayInfo upNext;

    private final String title;
    private final String subTitle;
    private final String desc;
    private final String artwork;
    private final String primaryColor;
    private final long containerId;
    private int index;

    public final String getArtwork() {
        return artwork;
    }

    public final long getContainerId() {
        return containerId;
    }

    public final String getDesc() {
        return desc;
    }

    public final int getIndex() {
        return index;
    }

    public final ListeningPlan getPlan() {
        return plan;
    }

    public final String getPrimaryColor() {
        return primaryColor;
    }

    public final int getProgress() {
        int tracksCount = this.plan.getListeningPlanDaysCount();
        int completedTracks = subscription != null ? subscription.getCompletedDaysCount() : 0;

        if (tracksCount > 0) {
            // Float division followed by truncation: 1 of 3 days gives 33.33 and returns 33.
            // Without a subscription the completed count is 0, and a plan with no days returns 0.
            return (int) (completedTracks * 100.0F / tracksCount);
        }

        return 0;
    }

    public final String getSubTitle() {
        return subTitle;
    }

    public final boolean getSubscribed() {
        return subscription != null;
    }

    public final ListeningPlanSubscription getSubscription() {
        return subscription;
    }

    public final String getTitle() {
        return title;
    }

    public final ListeningPlanDayInfo getUpNext() {
        return upNext;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setSubscription(ListeningPlanSubscription subscription) {
        this.subscription = subscription;
    }

    public final void setUpNext(ListeningPlanDayInfo upNext) {
        this.upNext = upNext;
    }

    public final boolean getCompleted() {
        // Completed only when subscribed and the completed day count exactly equals the plan's day
        // count; a completed count above the total does not count as completed.
        if (subscription != null) {
            return subscription.getCompletedDaysCount() == plan.getListeningPlanDaysCount();
        }
        return false;
    }

    public ListeningPlanV4DataModel(
            ListeningPlan plan,
            ListeningPlanSubscription subscription,
            ListeningPlanDayInfo next
    ) {
        super();

        this.plan = plan;
        this.subscription = subscription;
        this.upNext = next;

        this.title = plan.getName();

        this.subTitle = this.plan.getListeningPlanDaysCount() + " Days";
        this.desc = plan.getDescription();

        // Uses the plan's own tile image URL first, and only when that is null falls back to a
        // landscape URL built from the plan id.
        String url = plan.getImages().imageUrl(ArtworkSize.TILE);
        if (url == null) {
            url = ArtworkUriProvider.INSTANCE.getUrl(
                    SourceType.ListeningPlan.getValue(),
                    plan.getId(),
                    ArtworkSize.LANDSCAPE
            );
        }
        this.artwork = url;
        DwellImage square = plan.getImages().getSquare();
        // The colour comes from the square image, not the tile image used for the artwork, and is
        // null when there is no square image.
        this.primaryColor = square != null ? square.getPrimaryColor() : null;
        this.containerId = plan.getId();
        this.index = -1;
    }
}
