/*
 * Wraps a stored ListeningPlanInfoEntity as display data for plan lists. Title, description,
 * colour and id are copied from the nested plan at construction, while progress and subscription
 * are read from the entity on each call. The subtitle is the track count followed by " Days", and
 * the artwork is a landscape URL built from the plan id.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.my_plans.data;


import com.peltara.dwell.data.databases.models.v3.listening_plan.ListeningPlanInfoEntity;
import com.peltara.dwell.models.v2.ArtworkSize;
import com.peltara.dwell.models.v2.ArtworkUriProvider;
import com.peltara.dwell.models.v3.SourceType;

public final class ListeningPlanDataModel {
    public static final int $stable = 8;

    private final ListeningPlanInfoEntity plan;
    private final String title;
    private final String subTitle;
    private final String desc;
    private final String artwork;
    private final String primaryColor;
    private final long containerId;
    /**
     * Starts at -1 and changes only through setIndex.
     */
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

    public final ListeningPlanInfoEntity getPlan() {
        return plan;
    }

    public final String getPrimaryColor() {
        return primaryColor;
    }

    /**
     * Whole-percent progress by integer division, rounding down: 2 of 3 completed tracks gives 200
     * / 3 = 66. A plan with no tracks returns 0 instead of dividing by zero.
     */
    public final int getProgress() {
        int tracksCount = this.plan.getTracks().size();

        if (tracksCount > 0) {
            return this.plan.getCompletedTracks().size() * 100 / tracksCount;
        }

        return 0;
    }

    public final String getSubTitle() {
        return subTitle;
    }

    public final boolean getSubscribed() {
        return this.plan.isSubscribed();
    }

    public final String getTitle() {
        return title;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public ListeningPlanDataModel(ListeningPlanInfoEntity plan) {
        super();

        this.plan = plan;
        this.title = plan.getPlan().getName();
        // The track count is read once here, so unlike getProgress the subtitle does not follow
        // later changes to the track list.
        this.subTitle = this.plan.getTracks().size() + " Days";
        this.desc = plan.getPlan().getDesc();
        this.artwork = ArtworkUriProvider.INSTANCE.getUrl(SourceType.ListeningPlan.getValue(), plan.getPlan().getListeningPlanId(), ArtworkSize.LANDSCAPE);
        this.primaryColor = plan.getPlan().getPrimaryColor();
        this.containerId = plan.getPlan().getListeningPlanId();
        this.index = -1;
    }
}
