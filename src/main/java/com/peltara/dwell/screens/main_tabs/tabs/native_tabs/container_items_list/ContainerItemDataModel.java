package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.container_items_list;

import androidx.annotation.Nullable;

import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity;
import com.peltara.dwell.models.v2.ArtworkSize;
import com.peltara.dwell.models.v2.ArtworkUriProviderKt;
import com.peltara.dwell.screens.base.common.plain_pagelist_adapter.Equitable;

/**
 * Represents a child item shown in a container items list.
 */
public final class ContainerItemDataModel implements Equitable<ContainerItemDataModel> {
    public static final int $stable = 8;

    /** The child item, or {@code null} if there is none. */
    @Nullable private final PlayableItemInfoEntity item;

    /** Display title (empty string if unavailable). */
    private final String title;

    /** Display subtitle (empty string if unavailable). */
    private final String subTitle;

    /** Artwork URL (empty string if unavailable). */
    private final String artwork;

    /** Primary artwork color (empty string if unavailable). */
    private final String primaryColor;

    /** {@code true} if this item is available to sample-plan users. */
    private final boolean availableForSamplePlanUsers;

    /**
     * Every string field becomes "" when the item or its value is null, so the getters never
     * return null. Availability is false when there is no item.
     */
    public ContainerItemDataModel(@Nullable PlayableItemInfoEntity item) {
        this.item = item;
        String titleStr = item != null ? item.getTitle() : null;
        this.title = titleStr != null ? titleStr : "";
        String subTitleStr = item != null ? item.getSubTitle() : null;
        this.subTitle = subTitleStr != null ? subTitleStr : "";
        // Artwork is always resolved at TILE size, whatever size the cell shows it at.
        String artworkStr = item != null ? ArtworkUriProviderKt.artworkUrl(item, ArtworkSize.TILE) : null;
        this.artwork = artworkStr != null ? artworkStr : "";
        String colorStr = item != null ? item.getArtworkPrimaryColor() : null;
        this.primaryColor = colorStr != null ? colorStr : "";
        this.availableForSamplePlanUsers = item != null ? item.getAvailableForSamplePlanUsers() : false;
    }

    // Equality is delegated to the underlying child item
    @Override
    public boolean areContentsTheSame(ContainerItemDataModel other) {
        // Returns false whenever either side has no item, so two empty models never compare equal
        // and list diffing treats them as changed.
        if (item != null) {
            Boolean result = other.item != null
                    ? item.areContentsTheSame(other.item)
                    : null;
            if (result != null) return result;
        }
        return false;
    }

    @Override
    public boolean areItemsTheSame(ContainerItemDataModel other) {
        // As with contents, a missing item on either side means the two are never treated as the
        // same item.
        if (item != null) {
            Boolean result = other.item != null
                    ? item.areItemsTheSame(other.item)
                    : null;
            if (result != null) return result;
        }
        return false;
    }

    public final String getArtwork() { return artwork; }

    public final boolean getAvailableForSamplePlanUsers() {
        return availableForSamplePlanUsers;
    }

    @Nullable
    public final PlayableItemInfoEntity getItem() {
        return item;
    }

    public final String getPrimaryColor() { return primaryColor; }

    public final String getSubTitle() { return subTitle; }

    public final String getTitle() { return title; }
}
