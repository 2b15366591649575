/*
 * Supplies a fixed UpNextDataModel for previews. Only the id, title, subtitle, duration, date and
 * day-completed flag come from the constructor. Progress, sort order, availability, colour,
 * listen-on label and artwork are hard-coded. Identity comes from pairing the id with the
 * ListeningPlan source type.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.up_next

import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel

class PreviewUpNextRowModel (
    private val id: Long,
    private val title: String,
    private val subTitle: String,
    private val duration: String,
    private val date: String,
    private val dayCompleted: Boolean = false,
) : UpNextDataModel {
    override fun title() = title
    override fun subTitle() = subTitle
    override fun duration(): String = duration
    override fun isAvailable() = true
    override fun sortValue() = 1
    override fun availableForSamplePlanUsers() = true
    override fun isEqualTo(model: UpNextDataModel): Boolean {
        return super.isEqualTo(model)
    }

    override fun contentIdentifier(): ItemIdentifier = ItemIdentifier(id, SourceType.ListeningPlan)
    /**
     * Two previews with the same id count as the same item even when their titles or dates differ.
     */
    override fun areItemsTheSame(model: UpNextDataModel): Boolean = this.contentIdentifier() == model.contentIdentifier()
    override fun nextUp() = null
    /**
     * Returns 0 against any subscription, so previews never order themselves relative to it.
     */
    override fun sortBefore(activeSubscription: UpNextDataModel) = 0

    override fun completed() = false
    /**
     * The plan title is the row title.
     */
    override fun planTitle() = title
    override fun progress() = 23
    override fun cardDateLabel() = date
    override fun dayCompleted() = dayCompleted
    /**
     * This plain class has no equals of its own, so == compares references. A new instance with
     * identical values is treated as changed contents.
     */
    override fun areContentsTheSame(model: UpNextDataModel): Boolean = this == model
    override fun index() = 0

    override fun primaryColor() = "#3A6E94"

    override fun artworkUrl(size: ArtworkSize) = ""

    override fun planArtworkUrl(size: ArtworkSize) = ""

    override fun shortListenOn() = "Today"
}
