/*
 * Feeds a RecyclerView with a mixed list of reader items: headers, section headers, paragraphs,
 * chapter references and titles, plan-day completion cells and Bible navigation cells. Each item's
 * runtime class picks a ViewType. RecyclerView passes that ViewType's ordinal back to
 * onCreateViewHolder, which builds the matching cell. onBindViewHolder then casts the item and
 * configures that cell. Lists arrive through updateItems, where ListAdapter diffs them with
 * DIFF_CALLBACK. Taps on reference, completion and navigation cells go to the listener given at
 * construction.
 */
package com.peltara.dwell.screens.main_tabs.reader.reader_adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.peltara.dwell.R
import com.peltara.dwell.data.repository.bible_navigation_repository.BibleNavigationAction
import com.peltara.dwell.databinding.ItemReaderBibleNavigationCellBinding
import com.peltara.dwell.databinding.ItemReaderChapterReferenceCellBinding
import com.peltara.dwell.databinding.ItemReaderCompleteLpDayCellBinding
import com.peltara.dwell.databinding.ItemReaderHeaderCellBinding
import com.peltara.dwell.databinding.ItemReaderParagraphCellBinding
import com.peltara.dwell.databinding.ItemReaderSectionHeaderCellBinding
import com.peltara.dwell.screens.main_tabs.reader.data.CompleteLPDayData
import com.peltara.dwell.screens.main_tabs.reader.data.NavigationAction
import com.peltara.dwell.screens.main_tabs.reader.data.ReaderChapterReference
import com.peltara.dwell.screens.main_tabs.reader.data.ReaderChapterReferenceTitle
import com.peltara.dwell.screens.main_tabs.reader.data.ReaderContent
import com.peltara.dwell.screens.main_tabs.reader.data.ReaderHeader
import com.peltara.dwell.screens.main_tabs.reader.data.ReaderParagraph
import com.peltara.dwell.screens.main_tabs.reader.data.ReaderSectionHeader
import com.peltara.dwell.screens.main_tabs.reader.reader_adapter.cells.BibleNavigationCell
import com.peltara.dwell.screens.main_tabs.reader.reader_adapter.cells.CompleteLPDayCell
import com.peltara.dwell.screens.main_tabs.reader.reader_adapter.cells.ReaderChapterReferenceCell
import com.peltara.dwell.screens.main_tabs.reader.reader_adapter.cells.ReaderChapterReferenceTitleCell
import com.peltara.dwell.screens.main_tabs.reader.reader_adapter.cells.ReaderHeaderCell
import com.peltara.dwell.screens.main_tabs.reader.reader_adapter.cells.ReaderParagraphCell
import com.peltara.dwell.screens.main_tabs.reader.reader_adapter.cells.ReaderSectionHeaderCell
import com.peltara.dwell.utils.usx_parser.models.ScriptureReference

class ReaderContentAdapter(val listener: ReaderContentAdapterListener) : ListAdapter<ReaderContent, RecyclerView.ViewHolder>
    (DIFF_CALLBACK) {

    /**
     * The adapter fires these from click listeners it attaches during bind, passing the tapped
     * item's data.
     */
    interface ReaderContentAdapterListener {
        fun onScriptureReferenceClick(scriptureReference: ScriptureReference)
        fun onCompleteLPDayClick(completeLPDayData: CompleteLPDayData)
        fun onBibleNavigationActionClick(bibleNavigationAction: BibleNavigationAction)
    }

    /**
     * The ordinals of these constants are the view-type integers RecyclerView sees.
     * getItemViewType, layoutResId and onCreateViewHolder all compare against ordinal, so the
     * order of the constants sets the numbers. For example, PARAGRAPH is 2 and
     * COMPLETE_LP_DAY_CELL is 6.
     */
    enum class ViewType {
        HEADER,
        SECTION_HEADER,
        PARAGRAPH,
        CHAPTER_REFERENCE,
        CHAPTER_REFERENCE_TITLE,
        BIBLE_NAVIGATION_CELL,
        COMPLETE_LP_DAY_CELL
    }

    /**
     * Adapter position of the paragraph to highlight, or null for none. It is read only in
     * onBindViewHolder, so a change shows only once that position is bound again.
     */
    var highlighPosition: Int? = null

    companion object {
        /**
         * ListAdapter uses this to diff lists. Both checks delegate to ReaderContent itself, so
         * each content type decides what counts as the same item and the same contents.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ReaderContent> =
            object : DiffUtil.ItemCallback<ReaderContent>() {
                override fun areItemsTheSame(oldItem: ReaderContent, newItem: ReaderContent): Boolean {
                    return oldItem.areItemsTheSame(newItem)
                }

                override fun areContentsTheSame(oldItem: ReaderContent, newItem: ReaderContent): Boolean {
                    return oldItem.areContentTheSame(newItem)
                }
            }

        /**
         * Because it lives in the companion, one value is shared by every adapter instance for as
         * long as the process lives.
         */
        var activeVerseInfo: List<ActiveVerseInfo>? = null
    }

    /**
     * getItem throws when position is outside the current list. This method logs the stack trace
     * and returns null, so callers can skip the item instead of crashing.
     */
    fun getItemOrNull(position: Int): ReaderContent? {
        return try {
            getItem(position)
        }catch (e: Exception){
            e.printStackTrace()
            null
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItemOrNull(position)
        // Anything not matched, including ReaderChapterReference and a null item, becomes
        // CHAPTER_REFERENCE. For example, a position past the end gives null and so ordinal 3.
        val viewType = when (item) {
            is ReaderHeader -> ViewType.HEADER
            is ReaderSectionHeader -> ViewType.SECTION_HEADER
            is ReaderParagraph -> ViewType.PARAGRAPH
            is ReaderChapterReferenceTitle -> ViewType.CHAPTER_REFERENCE_TITLE
            is CompleteLPDayData -> ViewType.COMPLETE_LP_DAY_CELL
            is NavigationAction -> ViewType.BIBLE_NAVIGATION_CELL
            else -> ViewType.CHAPTER_REFERENCE
        }
        return viewType.ordinal
    }


    /**
     * Turns a view-type ordinal into a layout resource; any unknown value falls back to the
     * chapter reference layout.
     */
    fun layoutResId(viewType: Int): Int {
        return if (viewType == ViewType.HEADER.ordinal) {
            R.layout.item_reader_header_cell
        } else if (viewType == ViewType.SECTION_HEADER.ordinal) {
            R.layout.item_reader_section_header_cell
        } else if (viewType == ViewType.PARAGRAPH.ordinal) {
            R.layout.item_reader_paragraph_cell
        } else if (viewType == ViewType.CHAPTER_REFERENCE_TITLE.ordinal) {
            R.layout.item_reader_chapter_reference_title_cell
        } else if (viewType == ViewType.COMPLETE_LP_DAY_CELL.ordinal) {
            R.layout.item_reader_complete_lp_day_cell
        } else if (viewType == ViewType.BIBLE_NAVIGATION_CELL.ordinal) {
            R.layout.item_reader_bible_navigation_cell
        } else {
            R.layout.item_reader_chapter_reference_cell
        }
    }

    fun updateItems(newItems: List<ReaderContent>, completion: (() -> Unit)? = null) {
        newItems.size
        // The completion runs once ListAdapter commits the new list after diffing, so callers can
        // act against the updated positions.
        submitList(newItems) { completion?.invoke() }
    }

    /**
     * The viewType integer is an ordinal from getItemViewType. Each branch picks both the binding
     * class and the cell class, and the final else covers CHAPTER_REFERENCE and any unrecognised
     * value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layoutRes = layoutResId(viewType)
        val view = inflater.inflate(layoutRes, parent, false)
        return if (viewType == ViewType.HEADER.ordinal) {
            val binding: ItemReaderHeaderCellBinding =
                ItemReaderHeaderCellBinding.inflate(inflater, parent, false)
            ReaderHeaderCell(binding)
        } else if (viewType == ViewType.SECTION_HEADER.ordinal) {
            val binding: ItemReaderSectionHeaderCellBinding =
                ItemReaderSectionHeaderCellBinding.inflate(inflater, parent, false)
            ReaderSectionHeaderCell(binding)
        } else if (viewType == ViewType.PARAGRAPH.ordinal) {
            val binding: ItemReaderParagraphCellBinding =
                ItemReaderParagraphCellBinding.inflate(inflater, parent, false)
            ReaderParagraphCell(binding)
        } else if (viewType == ViewType.CHAPTER_REFERENCE_TITLE.ordinal) {
            val binding: ItemReaderChapterReferenceCellBinding =
                ItemReaderChapterReferenceCellBinding.inflate(inflater, parent, false)
            ReaderChapterReferenceTitleCell(binding)
        } else if (viewType == ViewType.COMPLETE_LP_DAY_CELL.ordinal) {
            val binding: ItemReaderCompleteLpDayCellBinding =
                ItemReaderCompleteLpDayCellBinding.inflate(inflater, parent, false)
            CompleteLPDayCell(binding)
        } else if (viewType == ViewType.BIBLE_NAVIGATION_CELL.ordinal) {
            val binding: ItemReaderBibleNavigationCellBinding =
                ItemReaderBibleNavigationCellBinding.inflate(inflater, parent, false)
            BibleNavigationCell(binding)
        } else {
            val binding: ItemReaderChapterReferenceCellBinding =
                ItemReaderChapterReferenceCellBinding.inflate(inflater, parent, false)
            ReaderChapterReferenceCell(binding)
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class, and the item at position is then cast with as?. If the item
        // is missing or of another type, the holder is left as it was and no listeners are set.
        when (holder) {
            is ReaderHeaderCell -> {
                val item = getItemOrNull(position) as? ReaderHeader
                item?.let {
                    holder.configure(item)
                }
            }

            is ReaderSectionHeaderCell -> {
                val item = getItemOrNull(position) as? ReaderSectionHeader
                item?.let {
                    holder.configure(item)
                }
            }

            is ReaderParagraphCell -> {
                val item = getItemOrNull(position) as? ReaderParagraph
                item?.let {
                    holder.configure(item)
                    // Comparing an Int with a null highlighPosition is false, so no paragraph is
                    // highlighted while it is null.
                    if (position == highlighPosition) {
                        holder.highlightParagraph()
                    }
                }
            }

            is ReaderChapterReferenceCell -> {
                val item = getItemOrNull(position) as? ReaderChapterReference
                item?.let {
                    holder.configure(item)
                    // Listeners are set on every bind, replacing earlier ones, so a recycled
                    // holder reports the item it now shows.
                    holder.itemView.setOnClickListener {
                        listener.onScriptureReferenceClick(item.scriptureReference)
                    }
                }
            }

            is ReaderChapterReferenceTitleCell -> {
                val item = getItemOrNull(position) as? ReaderChapterReferenceTitle
                item?.let {
                    holder.configure(it)
                }
            }

            is CompleteLPDayCell -> {
                val item = getItemOrNull(position) as? CompleteLPDayData
                item?.let {
                    holder.configure(item)
                    // Only the completion button gets a listener here, and it passes the whole
                    // item data.
                    holder.completeBtn.setOnClickListener {
                        listener.onCompleteLPDayClick(item)
                    }
                }
            }

            is BibleNavigationCell -> {
                val item = getItemOrNull(position) as? NavigationAction
                item?.let {
                    holder.configure(it.action)
                    // All three navigation controls report the same action, so the listener gets
                    // the item's action whichever one is tapped.
                    holder.mbArrowBottom.setOnClickListener {
                        listener.onBibleNavigationActionClick(item.action)
                    }
                    holder.mbArrowTop.setOnClickListener {
                        listener.onBibleNavigationActionClick(item.action)
                    }
                    holder.mbBibleNavigationAction.setOnClickListener {
                        listener.onBibleNavigationActionClick(item.action)
                    }
                }
            }

        }
    }
}
