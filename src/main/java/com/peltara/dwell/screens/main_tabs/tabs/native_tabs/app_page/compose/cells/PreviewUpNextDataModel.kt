/*
 * Implements UpNextDataModel with fixed values for one up-next item: id, titles, duration,
 * progress and the day-completed flag come from the constructor, and every other method returns a
 * constant. The title also serves as the plan title, and both artwork methods return an empty
 * string for any size.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.compose.cells

import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel

/**
 * dayCompleted defaults to false, and completed() returns false whatever it is set to.
 */
private class PreviewUpNextDataModel(
    private val id: Long,
    private val title: String,
    private val subTitle: String,
    private val duration: String,
    private val progress: Int,
    private val dayCompleted: Boolean = false
) : UpNextDataModel {
    override fun index(): Int = 0
    override fun nextUp(): Nothing? = null
    override fun title(): String = title
    override fun subTitle(): String = subTitle
    override fun duration(): String = duration
    override fun artworkUrl(size: ArtworkSize): String = ""
    /**
     * A new ItemIdentifier is built from id on each call, so areItemsTheSame depends on how
     * ItemIdentifier defines equality.
     */
    override fun contentIdentifier(): ItemIdentifier =
        ItemIdentifier(id, SourceType.ListeningPlan)
    override fun isAvailable(): Boolean = true
    override fun planArtworkUrl(size: ArtworkSize): String = ""
    override fun planTitle(): String = title
    override fun shortListenOn(): String = "Today"
    override fun primaryColor(): String = "#4A90D9"
    override fun progress(): Int = progress
    override fun completed(): Boolean = false
    override fun dayCompleted(): Boolean = dayCompleted
    override fun availableForSamplePlanUsers(): Boolean = true
    override fun sortValue(): Int = 1
    /**
     * Returning 0 for any model gives this item no order relative to others.
     */
    override fun sortBefore(model: UpNextDataModel): Int = 0
    override fun areItemsTheSame(newItem: UpNextDataModel): Boolean =
        contentIdentifier() == newItem.contentIdentifier()
    /**
     * The class declares no equals, so this compares references: only the same instance counts as
     * unchanged.
     */
    override fun areContentsTheSame(model: UpNextDataModel): Boolean = this == model
}
