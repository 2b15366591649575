package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.model;

import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity;
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoKt;

public final class KeepListeningTileUiModelKt {
    /**
     * Converts a keep-listening tile into a section item by way of a playable-item entity, so the
     * tile plays through the same path as other section items.
     */
    public static final AppPageSectionItemEntity toAppPageSectionItem(KeepListeningTileUiModel keepListeningTileUiModel) {
        String id = keepListeningTileUiModel.getId();
        int sourceObjectType = keepListeningTileUiModel.getSourceObjectType();
        String parentId = keepListeningTileUiModel.getParentId();
        int parentType = keepListeningTileUiModel.getParentType();
        String title = keepListeningTileUiModel.getTitle();
        String subtitle = keepListeningTileUiModel.getSubtitle();
        // The entity takes a non-null subtitle, so a missing subtitle becomes an empty string;
        // sub-subtitle and primary color get the same treatment below.
        if (subtitle == null) {
            subtitle = "";
        }
        String str = subtitle;
        String subSubtitle = keepListeningTileUiModel.getSubSubtitle();
        String primaryColor = keepListeningTileUiModel.getPrimaryColor();
        // Kotlin default-arguments constructor: the mask 8192 leaves the parameter before the marker at its default
        AppPageSectionItemEntity appPageSectionItem = PlayableItemInfoKt.asAppPageSectionItem(new PlayableItemInfoEntity(id, sourceObjectType, parentId, parentType, title, str, subSubtitle == null ? "" : subSubtitle, keepListeningTileUiModel.getRemainingDuration(), primaryColor == null ? "" : primaryColor, keepListeningTileUiModel.isUnlocked(), keepListeningTileUiModel.getResumeAt(), "", false, null, 8192, null));
        // Set after conversion so that tapping the tile starts playback from this item itself.
        appPageSectionItem.setForcePlayFromItem(true);
        return appPageSectionItem;
    }
}
