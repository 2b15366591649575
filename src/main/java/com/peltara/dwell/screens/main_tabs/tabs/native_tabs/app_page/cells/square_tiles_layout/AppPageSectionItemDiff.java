/*
 * Tells DiffUtil how an old and a new list of section items correspond, so a list can be updated
 * by individual changes instead of a full reload. Both the identity check and the content check
 * use the same AudioSourceKt.isEqualTo comparison. A position outside either list counts as not
 * matching.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout;

import androidx.recyclerview.widget.DiffUtil;

import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.data.repository.impl.user_data_local.player_queue_repo.AudioSourceKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AppPageSectionItemDiff extends DiffUtil.Callback {
    /**
     * Both lists are stored as passed, with no copy, and must not change while DiffUtil is
     * calculating.
     */
    private List<AppPageSectionItemEntity> oldList;
    private List<AppPageSectionItemEntity> newList;

    public AppPageSectionItemDiff(List<AppPageSectionItemEntity> oldList, List<AppPageSectionItemEntity> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // getOrNull returns null for an out-of-range index, as it does for a null element, so such
        // a position yields false instead of throwing.
        AppPageSectionItemEntity oldItem = CollectionsKt.getOrNull(oldList, oldItemPosition);
        if (oldItem != null) {
            AppPageSectionItemEntity newItem = CollectionsKt.getOrNull(newList, newItemPosition);
            if (newItem != null) {
                return AudioSourceKt.isEqualTo(oldItem, newItem);
            }
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        AppPageSectionItemEntity oldItem = CollectionsKt.getOrNull(oldList, oldItemPosition);
        if (oldItem != null) {
            AppPageSectionItemEntity newItem = CollectionsKt.getOrNull(newList, newItemPosition);
            if (newItem != null) {
                // This is the same test as areItemsTheSame. DiffUtil asks for contents only on
                // pairs whose items already matched, so every matched pair is reported as
                // unchanged content.
                return AudioSourceKt.isEqualTo(oldItem, newItem);
            }
        }
        return false;
    }
}
