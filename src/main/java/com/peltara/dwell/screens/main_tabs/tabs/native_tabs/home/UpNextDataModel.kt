/*
 * Defines the contract for a card in the home screen's up-next list. Implementers supply the
 * card's identity, display strings, artwork URLs, sort keys and progress. Default methods then
 * work out completion and how the list compares items. areItemsTheSame pairs items by
 * contentIdentifier, while areContentsTheSame uses plain equality.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home

import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.managers.media_player.protocols.AudioTracksContainer
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.screens.base.common.plain_pagelist_adapter.Equitable

interface UpNextDataModel : Equitable<UpNextDataModel> {

  fun contentIdentifier(): ItemIdentifier

  fun nextUp(): AudioTracksContainer?

  fun availableForSamplePlanUsers(): Boolean

  fun isAvailable(): Boolean

  fun planTitle(): String

  fun planArtworkUrl(size: ArtworkSize): String

  fun duration(): String

  fun shortListenOn(): String

  fun artworkUrl(size: ArtworkSize): String

  fun subTitle(): String

  fun title(): String

  fun cardDateLabel(): String = ""

  fun primaryColor(): String

  // For sorting
  fun index(): Int

  fun sortValue(): Int

  fun sortBefore(other: UpNextDataModel): Int

  fun subscriptionCreatedAt(): Long = 0

  fun completed(): Boolean {
    // An item counts as completed only when nothing is left up next and it is available. An
    // unavailable item with no next track stays not completed.
    return nextUp() == null && isAvailable()
  }

  fun dayCompleted(): Boolean = false

  fun showProgress(): Boolean {
    // Because this is the inverse of completed, unavailable items still show progress.
    return !completed()
  }

  fun progress(): Int

  override fun areItemsTheSame(model: UpNextDataModel): Boolean {
    return contentIdentifier() == model.contentIdentifier()
  }

  override fun areContentsTheSame(model: UpNextDataModel): Boolean {
    // This uses the implementing class's equals. Without an override, two separate instances with
    // identical data count as changed.
    return this == model
  }

  /**
   * This check is narrower than areContentsTheSame: it compares only the identifier, the title and
   * dayCompleted.
   */
  fun isEqualTo(model: UpNextDataModel): Boolean {
    return contentIdentifier() == model.contentIdentifier() && title() == model.title() &&
        dayCompleted() == model.dayCompleted()
  }
}
