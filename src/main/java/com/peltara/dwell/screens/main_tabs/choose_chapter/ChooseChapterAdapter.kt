/*
 * Drives a RecyclerView list of book headers, chapter button rows and separators used to pick a
 * chapter. Callers pass each new list to updateItems, which hands it to ListAdapter diffing and
 * then mirrors it into items. View types and binding read from that mirror rather than from
 * getItem. Chapter taps and header toggles are only forwarded to the listener; the adapter never
 * changes expansion itself, so rows appear or vanish only when a new list comes back through
 * updateItems.
 */
package com.peltara.dwell.screens.main_tabs.choose_chapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.peltara.dwell.R
import com.peltara.dwell.databinding.LayoutChooseChapterBookHeaderBinding
import com.peltara.dwell.databinding.LayoutChooseChapterChapterRowBinding
import com.peltara.dwell.databinding.LayoutChooseChapterSeparatorBinding
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.chapters.ChapterDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.data.ScriptureBookDataModel
import com.peltara.dwell.utils.ext.setBackgroundColor
import com.peltara.dwell.utils.ext.setTextColor
import com.peltara.dwell.utils.image_utils.DwellPicasso
import com.peltara.dwell.utils.image_utils.makeInvisible
import com.peltara.dwell.utils.image_utils.show
import com.peltara.dwell.utils.image_utils.showHide
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor
import com.google.android.material.button.MaterialButton

class ChooseChapterAdapter(
    val listener: ChooseChapterAdapterListener
) : ListAdapter<ChooseChapterData, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Ordinals double as the view-type ints, and onCreateViewHolder matches on the same ordinals,
     * so both sides stay in step if entries are reordered.
     */
    enum class ViewType {
        HEADER, CELL, SEPARATOR
    }

    interface ChooseChapterAdapterListener {
        fun onChapterClick(book: ScriptureBookDataModel, chapter: ChapterDataModel)
        fun toggleChapterForBook(book: ScriptureBookDataModel)
    }

    /**
     * Kept alongside the list adapter's own copy; view types and binding read positions from this
     * list, so it must match what was last applied.
     */
    var items: MutableList<ChooseChapterData> = mutableListOf()

    /**
     * getOrNull turns a position past the end of the mirror into SEPARATOR instead of throwing,
     * and any entry that is neither a header nor a row also maps to SEPARATOR.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items.getOrNull(position)) {
            is BookHeader -> ViewType.HEADER
            is ChaptersRow -> ViewType.CELL
            else -> ViewType.SEPARATOR
        }.ordinal
    }

    /**
     * Five buttons fill chapter indices 0 to 4, so a row can show at most five chapters and any
     * beyond index 4 are not drawn.
     */
    private fun configureChapterRow(holder: ChapterRowCellViewHolder, row: ChaptersRow) {
        configureChapterButton(row, this, holder.mbChapter1, 0)
        configureChapterButton(row, this, holder.mbChapter2, 1)
        configureChapterButton(row, this, holder.mbChapter3, 2)
        configureChapterButton(row, this, holder.mbChapter4, 3)
        configureChapterButton(row, this, holder.mbChapter5, 4)
    }

    // Buttons without a chapter at their position are made invisible
    private fun configureChapterButton(
        row: ChaptersRow,
        adapter: ChooseChapterAdapter,
        button: MaterialButton,
        position: Int
    ) {
        // Colours are set on every bind, so a recycled button always picks up the current
        // DwellColor values.
        val theme = DwellColor
        button.setTextColor(theme.label)
        button.strokeColor = ColorStateList.valueOf(theme.label.value)
        button.backgroundTintList = ColorStateList.valueOf(theme.sheetBackground.value)
        // For example, a row with three chapters shows buttons at positions 0, 1 and 2 and hides
        // positions 3 and 4.
        row.chapters.getOrNull(position).let { chapter ->
            if (chapter != null) {
                button.show()
                button.text = chapter.chapterName
                button.setOnClickListener {
                    adapter.listener.onChapterClick(row.book, chapter)
                }
            } else {
                button.makeInvisible()
            }
        }
    }

    /**
     * The branch follows the holder type, and the as? casts skip binding when the mirror holds a
     * different type at that position than the holder was built for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BookHeaderViewHolder -> {
                items.getOrNull(position)?.let { it as? BookHeader }?.let { header ->
                    bindBookHeader(holder, header)
                }
                
            }

            is ChapterRowCellViewHolder -> {
                items.getOrNull(position)?.let { it as? ChaptersRow }?.let { row ->
                    configureChapterRow(holder, row)
                }
            }

            is SeparatorViewHolder -> {
                // Separators carry no data, so binding only sets the line colour.
                holder.binding.clSeparator.setBackgroundColor(DwellColor.lineSeparator)
            }
        }
    }

    /**
     * viewType is compared against the ordinals produced by getItemViewType, and any other value
     * builds a separator.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ViewType.HEADER.ordinal -> BookHeaderViewHolder(
                LayoutChooseChapterBookHeaderBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )

            ViewType.CELL.ordinal -> ChapterRowCellViewHolder(
                LayoutChooseChapterChapterRowBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )

            else -> SeparatorViewHolder(
                LayoutChooseChapterSeparatorBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )

        }
    }

    /**
     * The mutable copy is stored once the diff is applied, so view-type lookups always match the
     * adapter's current list.
     */
    fun updateItems(list: List<ChooseChapterData>) {
        // Copying now means later changes to the caller's list don't alter the mirror. The copy
        // becomes items only in the commit callback, so the old mirror stays in use until the diff
        // has been applied.
        val newItems = list.toMutableList()
        submitList(list) {
            items = newItems
        }
    }

    private fun bindBookHeader(
        holder: BookHeaderViewHolder,
        header: BookHeader
    ) {
        holder.binding.run {
            tvTitle.text = header.book.name
            tvTitle.setTextColor(DwellColor.label)
            // The separator line above a header is hidden only for the first header.
            vSep.showHide(!header.isFirst)
            DwellPicasso.loadInto(ivBookCover, header.artworkUri)
            vSep.setBackgroundColor(DwellColor.lineSeparator)

            // The icon reflects the expanded flag at bind time; a tap only rotates the arrow until
            // a new list rebinds this header.
            mbArrow.setIconResource(
                if (header.expanded)
                    R.drawable.ic_expand_less
                else
                    R.drawable.ic_expand_more
            )

            // Shared by the row and arrow click handlers so that both report the toggle and rotate
            // the arrow by half a turn over 500 ms.
            fun toggleChaptersList() {
                listener.toggleChapterForBook(header.book)
                mbArrow.animate().rotationBy(180F).setDuration(500L).start()
            }

            holder.itemView.setOnClickListener {
                toggleChaptersList()
            }

            mbArrow.setOnClickListener {
                toggleChaptersList()
            }

        }
    }

    class BookHeaderViewHolder(
        var binding: LayoutChooseChapterBookHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Exposes the five chapter buttons as fields for configureChapterRow.
     */
    class ChapterRowCellViewHolder(
        var binding: LayoutChooseChapterChapterRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val mbChapter1 = binding.mbChapter1
        val mbChapter2 = binding.mbChapter2
        val mbChapter3 = binding.mbChapter3
        val mbChapter4 = binding.mbChapter4
        val mbChapter5 = binding.mbChapter5
    }

    class SeparatorViewHolder(
        var binding: LayoutChooseChapterSeparatorBinding
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Both callbacks go through areItemsTheSame, so two items with matching keys are also
         * reported as having equal contents.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChooseChapterData>() {

            override fun areItemsTheSame(
                oldItem: ChooseChapterData,
                newItem: ChooseChapterData
            ): Boolean {
                return oldItem.areItemsTheSame(newItem)
            }

            override fun areContentsTheSame(
                oldItem: ChooseChapterData,
                newItem: ChooseChapterData
            ): Boolean {
                return oldItem.areItemsTheSame(newItem)
            }
        }
    }
}
