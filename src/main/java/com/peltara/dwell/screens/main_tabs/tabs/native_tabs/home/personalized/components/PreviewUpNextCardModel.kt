/*
 * Provides a fixed UpNextDataModel for previews of the up-next card. Only the title, subtitle,
 * duration, date label, dayCompleted flag and identifier come from the constructor. Every other
 * method returns a constant, so every card looks available, not completed and 23 percent through.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.personalized.components

import com.peltara.dwell.data.databases.models.v4.content_subscription.ItemIdentifier
import com.peltara.dwell.models.v2.ArtworkSize
import com.peltara.dwell.models.v3.SourceType
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.UpNextDataModel

/**
 * The id is used only to build contentIdentifier().
 */
internal class PreviewUpNextCardModel(
    private val id: Long,
    private val title: String,
    private val subTitle: String,
    private val duration: String,
    private val date: String,
    private val dayCompleted: Boolean = false
) : UpNextDataModel {
    override fun completed(): Boolean {
        return false
    }

    override fun shortListenOn(): String {
        return "Today"
    }

    override fun availableForSamplePlanUsers(): Boolean {
        return true
    }

    override fun progress(): Int {
        return 23
    }

    override fun index(): Int {
        return 0
    }

    override fun title(): String {
        return title
    }

    override fun subTitle(): String {
        return subTitle
    }

    override fun primaryColor(): String {
        return "#3A6E94"
    }

    override fun cardDateLabel(): String {
        return date
    }

    override fun dayCompleted(): Boolean {
        return dayCompleted
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun duration(): String {
        return duration
    }

    /**
     * The declared type Nothing? admits only null.
     */
    override fun nextUp(): Nothing? {
        return null
    }

    override fun sortValue(): Int {
        return 1
    }

    /**
     * This is a plain class with no equals override, so == compares references. Two instances
     * built with the same arguments therefore never count as having the same contents.
     */
    override fun areContentsTheSame(model: UpNextDataModel): Boolean {
        return this == model
    }

    /**
     * Two previews count as the same item when their identifiers match, because each identifier
     * pairs its id with SourceType.ListeningPlan.
     */
    override fun areItemsTheSame(model: UpNextDataModel): Boolean {
        return contentIdentifier() == model.contentIdentifier()
    }

    override fun artworkUrl(size: ArtworkSize): String {
        return ""
    }

    override fun planArtworkUrl(size: ArtworkSize): String {
        return ""
    }

    override fun contentIdentifier(): ItemIdentifier {
        return ItemIdentifier(id, SourceType.ListeningPlan)
    }

    /**
     * The plan title reuses the card title.
     */
    override fun planTitle(): String {
        return title
    }

    /**
     * Together with the constant sortValue, this ties every preview in ordering.
     */
    override fun sortBefore(model: UpNextDataModel): Int {
        return 0
    }

}
