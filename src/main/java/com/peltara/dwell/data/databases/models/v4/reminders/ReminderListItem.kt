/*
 * Models the rows of a reminder list: section headers, footers, empty-section placeholders and
 * reminder rows. Two comparison methods first match rows by kind and key, then compare the state a
 * row shows. sortingValue orders reminder rows by time of day, and every other row returns 0.
 */
package com.peltara.dwell.data.databases.models.v4.reminders

import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity

sealed class ReminderListItem {
    open fun sortingValue(): Int {
        return 0
    }

    /**
     * Rows of different kinds never match. Headers match on title, footers and placeholders on
     * sectionId, and reminder rows on the reminder id.
     */
    fun areItemsTheSame(oldItem: ReminderListItem): Boolean {
        return if (oldItem is SectionHeader) {
            (this as? SectionHeader)?.let { it.sectionTitle == oldItem.sectionTitle } ?: false
        } else if (oldItem is SectionFooter) {
            (this as? SectionFooter)?.let { it.sectionId == oldItem.sectionId } ?: false
        } else if (oldItem is NoReminder) {
            (this as? NoReminder)?.let { it.sectionId == oldItem.sectionId } ?: false
        } else if (oldItem is ReminderItem) {
            (this as? ReminderItem)?.let { it.reminder.id == oldItem.reminder.id } ?: false
        } else false
    }

    fun areContentTheSame(oldItem: ReminderListItem): Boolean {
        return if (oldItem is SectionHeader) {
            (this as? SectionHeader)?.let { it.sectionTitle == oldItem.sectionTitle } ?: false

        } else if (oldItem is SectionFooter) {
            (this as? SectionFooter)?.let { it.sectionId == oldItem.sectionId }?: false

        } else if (oldItem is NoReminder) {
            (this as? NoReminder)?.let { it.sectionId == oldItem.sectionId } ?: false

        } else if (oldItem is ReminderItem) {
            (this as? ReminderItem)?.let {
                // Reminder is not a data class, so this is reference equality. A copy made with
                // the copy constructor counts as changed even when every field is equal. trackInfo
                // is not compared, so setting it alone changes nothing here.
                it.reminder == oldItem.reminder &&
                    it.isActive == oldItem.isActive &&
                    it.isSuggestion == oldItem.isSuggestion &&
                    it.first == oldItem.first &&
                    it.last == oldItem.last
            } ?: false

        } else false
    }

    class SectionHeader(val sectionTitle: String) : ReminderListItem()

    class SectionFooter(val sectionId: String) : ReminderListItem()
    class NoReminder(val title: String = "No Reminders", val sectionId: String) : ReminderListItem()

    class ReminderItem(
        val reminder: Reminder,
        val type: ReminderItemType,
        var first: Boolean = false,
        var last: Boolean = false,
        var isSuggestion: Boolean = false,
        var isActive: Boolean = true
    ) : ReminderListItem() {
        var trackInfo: PlayableItemInfoEntity? = null

        override fun sortingValue(): Int {
            return reminder.options.sortingValue()
        }
    }
}
