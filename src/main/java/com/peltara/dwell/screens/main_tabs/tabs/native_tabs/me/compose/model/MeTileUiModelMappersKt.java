package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.model;

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity;
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity;
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Mappers from domain entities to Me page UI models.
 */
public final class MeTileUiModelMappersKt {

    public static final MeTileUiModel toTileUiModel(AppPageSectionItemEntity entity) {
        return MeTileUiModel.Companion.from(entity);
    }

    public static final MeTileUiModel toTileUiModel(PlayableItemInfoEntity entity) {
        return MeTileUiModel.Companion.from(entity);
    }

    public static final MeTileUiModel toTileUiModel(AudioTracksContainer container) {
        return MeTileUiModel.Companion.from(container);
    }

    public static final List<MeTileUiModel> toTileUiModels(List<AppPageSectionItemEntity> items) {
        // Presized to the input size when items is a Collection, otherwise 10; one model per item
        // in input order, and empty input gives an empty list.
        List<MeTileUiModel> models = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (AppPageSectionItemEntity item : items) {
            models.add(toTileUiModel(item));
        }
        return models;
    }

    public static final List<MeTileUiModel> toTileUiModelsFromPlayable(List<PlayableItemInfoEntity> items) {
        List<MeTileUiModel> models = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (PlayableItemInfoEntity item : items) {
            models.add(toTileUiModel(item));
        }
        return models;
    }

    public static final List<MeTileUiModel> toTileUiModelsFromContainers(List<AudioTracksContainer> items) {
        List<MeTileUiModel> models = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (AudioTracksContainer item : items) {
            models.add(toTileUiModel(item));
        }
        return models;
    }

    /**
     * Returns the model's own source entity when it has one, so changes to the result affect that
     * entity.
     */
    public static final AppPageSectionItemEntity toAppPageSectionItem(MeTileUiModel model) {
        AppPageSectionItemEntity sourceItem = model.getSourceItem();
        if (sourceItem != null) {
            return sourceItem;
        }
        // Fallback entity for models without a source item: both leading ids are 0 and the artwork
        // string is null.
        AppPageSectionItemEntity result = new AppPageSectionItemEntity(
                0L, 0L,
                model.getSourceObjectType(),
                model.getId(),
                model.getTitle(),
                model.getSubtitle(),
                model.getSubSubtitle(),
                model.getPrimaryColor(),
                (String) null,
                model.getDuration(),
                model.isUnlocked(),
                259,
                null);
        // Parent artwork and force-play fields are set after construction because they are not
        // passed to the constructor.
        result.setForcePlayFromItem(model.getForcePlayFromItem());
        result.setParentArtworkItemId(model.getParentId());
        result.setParentArtworkItemType(model.getParentType());
        return result;
    }

    public static final MeExtraSectionUiModel toExtraSectionUiModel(AppPageSectionEntity entity) {
        long sectionId = entity.getSectionId();
        String title = entity.getTitle();
        String secondaryActionTitle = entity.getSecondaryActionTitle();
        // Null or empty title means no secondary action; a title made only of spaces still counts
        // as one.
        boolean hasSecondaryAction = !(secondaryActionTitle == null || secondaryActionTitle.length() == 0);
        List<AppPageSectionItemEntity> items = entity.getItems();
        // A section with null items maps to an empty tile list instead of failing.
        if (items == null) {
            items = CollectionsKt.emptyList();
        }
        return new MeExtraSectionUiModel(
                sectionId, title, hasSecondaryAction,
                toTileUiModels(items)
        );
    }
}
