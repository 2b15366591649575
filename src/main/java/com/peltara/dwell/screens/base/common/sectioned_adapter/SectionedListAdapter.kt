package com.peltara.dwell.screens.base.common.sectioned_adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list in sections, each drawn as its header, its rows, then its footer. The host answers the
 * counts and view types, builds the holders and fills them, and is told which item was tapped.
 */
class SectionedListAdapter(private val host: Host) : RecyclerView.Adapter<SectionedListAdapter.ViewHolder>() {

    interface Host {
        fun numberOfSection(): Int
        fun numberOfRowsInSection(section: Int): Int
        fun viewTypeForHeader(section: Int): Int
        fun viewTypeForCell(section: Int, row: Int): Int
        fun viewTypeForFooter(section: Int): Int
        fun viewHolderForViewType(parent: ViewGroup, viewType: Int): ViewHolder
        fun configureHeader(holder: ViewHolder, section: Int)
        fun configureCell(holder: ViewHolder, section: Int, row: Int)
        fun configureFooter(holder: ViewHolder, section: Int)
        fun didSelectHeader(section: Int)
        fun didSelectRow(section: Int, row: Int)
        fun didSelectFooter(section: Int)
    }

    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /** Where an adapter position falls: row is -1 for the header and -2 for the footer. */
    private data class IndexPath(val section: Int, val row: Int)

    /**
     * Built in the constructor, so the host must already answer its counts when the adapter is
     * created.
     */
    private var paths: List<IndexPath> = buildPaths()

    /**
     * Every section gets a header and a footer, even with no rows. For example, sections with 2
     * and 0 rows give header, 0, 1, footer, header, footer: six positions.
     */
    private fun buildPaths(): List<IndexPath> = (0 until host.numberOfSection()).flatMap { section ->
        listOf(IndexPath(section, HEADER)) +
            (0 until host.numberOfRowsInSection(section)).map { IndexPath(section, it) } +
            IndexPath(section, FOOTER)
    }

    /** Asks the host for its sections again and redraws the whole list. */
    fun reloadData() {
        // Any change in the host's counts needs reloadData. Until then, positions map to the old
        // sections.
        paths = buildPaths()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = paths.size

    override fun getItemViewType(position: Int): Int {
        val path = paths[position]
        return when (path.row) {
            HEADER -> host.viewTypeForHeader(path.section)
            FOOTER -> host.viewTypeForFooter(path.section)
            else -> host.viewTypeForCell(path.section, path.row)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        host.viewHolderForViewType(parent, viewType)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val path = paths[position]
        when (path.row) {
            HEADER -> host.configureHeader(holder, path.section)
            FOOTER -> host.configureFooter(holder, path.section)
            else -> host.configureCell(holder, path.section, path.row)
        }
        holder.itemView.setOnClickListener {
            // Looked up at tap time, since the holder may have moved after binding. NO_POSITION
            // yields null, and the tap is ignored.
            val current = paths.getOrNull(holder.bindingAdapterPosition) ?: return@setOnClickListener
            when (current.row) {
                HEADER -> host.didSelectHeader(current.section)
                FOOTER -> host.didSelectFooter(current.section)
                else -> host.didSelectRow(current.section, current.row)
            }
        }
    }

    private companion object {
        /**
         * Negative, so they never collide with row indices, which start at 0.
         */
        const val HEADER = -1
        const val FOOTER = -2
    }
}
