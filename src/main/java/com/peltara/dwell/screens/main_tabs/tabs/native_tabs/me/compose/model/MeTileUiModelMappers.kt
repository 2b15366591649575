/*
 * Converts three kinds of source entities into Me tile models, one at a time or as lists. It also
 * converts a tile back into a section item entity, and a tile that carries a sourceItem gives that
 * item back. The JvmName sets the class name Java callers see.
 */
@file:JvmName("MeTileUiModelMappersKt")

package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.me.compose.model

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.data.databases.models.v3.AppPageSectionItemEntity
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer

/**
 * Mappers from domain entities to Me page UI models.
 */
fun AppPageSectionItemEntity.toTileUiModel(): MeTileUiModel = MeTileUiModel.from(this)

fun PlayableItemInfoEntity.toTileUiModel(): MeTileUiModel = MeTileUiModel.from(this)

fun AudioTracksContainer.toTileUiModel(): MeTileUiModel = MeTileUiModel.from(this)

/**
 * The list variants need different names, because overloads differing only in the List element
 * type would have the same signature on the JVM.
 */
fun List<AppPageSectionItemEntity>.toTileUiModels(): List<MeTileUiModel> = map { it.toTileUiModel() }

fun List<PlayableItemInfoEntity>.toTileUiModelsFromPlayable(): List<MeTileUiModel> = map { it.toTileUiModel() }

fun List<AudioTracksContainer>.toTileUiModelsFromContainers(): List<MeTileUiModel> = map { it.toTileUiModel() }

/**
 * When sourceItem is set, it is returned as is and none of the tile's fields are written into it.
 * Otherwise a new entity is built, with id as sourceObjectId and isUnlocked as
 * availableForSamplePlanUsers.
 */
fun MeTileUiModel.toAppPageSectionItem(): AppPageSectionItemEntity = sourceItem ?: AppPageSectionItemEntity(
    sourceObjectType = sourceObjectType,
    sourceObjectId = id,
    title = title,
    subTitle = subtitle,
    subSubTitle = subSubtitle,
    primaryColor = primaryColor,
    duration = duration,
    availableForSamplePlanUsers = isUnlocked
).apply {
    // Parent artwork and force-play fields are not constructor parameters.
    forcePlayFromItem = this@toAppPageSectionItem.forcePlayFromItem
    parentArtworkItemId = parentId
    parentArtworkItemType = parentType
}

/**
 * Null or empty secondary action title means no secondary action; null items give an empty tile list.
 */
fun AppPageSectionEntity.toExtraSectionUiModel(): MeExtraSectionUiModel = MeExtraSectionUiModel(
    sectionId, title, !secondaryActionTitle.isNullOrEmpty(), (items ?: emptyList()).toTileUiModels()
)
