/*
 * LibraryAdapter drives the library RecyclerView from a mixed list of items. getItemViewType maps
 * each item's runtime class to a CellType ordinal, and onCreateViewHolder inflates the matching
 * holder for that ordinal. onBindViewHolder checks the holder's class, then re-checks the item's
 * class before configuring it and wiring its taps to the delegate. Any unrecognised item becomes a
 * scripture-book row. updateList replaces the list and redraws everything; forceRefresh makes
 * horizontal section rows drop their nested adapter before they are configured.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.peltara.dwell.R
import com.peltara.dwell.data.contentfull.models.PromoBanner
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity
import com.peltara.dwell.databinding.ItemBibleHeaderCellBinding
import com.peltara.dwell.databinding.ItemHorizontalTilesLayoutBinding
import com.peltara.dwell.databinding.ItemTableStyleCellBinding
import com.peltara.dwell.databinding.ItemUnlockAllBannerLayoutBinding
import com.peltara.dwell.databinding.LayoutPromoBannerBinding
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.promo_banner.LibraryPromoBannerCell
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.square_tiles_layout.HorizontalSquareTilesLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.unlock_banner_layout.UnlockBannerData
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.unlock_banner_layout.UnlockBannerLayout
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.data.BibleHeaderDataModel
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.data.ScriptureBookDataModel

/**
 * items is public and mutable; the item count, view types and bindings are all read from it at
 * call time.
 */
class LibraryAdapter(
    var items: ArrayList<Any>,
    var delegate: LibraryAdapterDelegate? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While true, every bind of a HorizontalSquareTilesLayout clears its nested list adapter
     * first; nothing in this class resets it.
     */
    var forceRefresh = false

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // getOrNull returns null for an out-of-range position, and the else branch then treats it
        // as a scripture book.
        val item = items.getOrNull(position)
        val type = when (item) {
            is BibleHeaderDataModel -> CellType.BibleHeader.ordinal
            is PromoBanner -> CellType.PromoBanner.ordinal
            is AppPageSectionEntity -> CellType.SampleItemsSection.ordinal
            is UnlockBannerData -> CellType.UnlockBanner.ordinal
            else -> {
                // Any other class, and null, is given the scripture-book type; its bind does
                // nothing unless the item is a ScriptureBookDataModel.
                CellType.ScriptureBook.ordinal
            }
        }
        return type
    }

    /**
     * Because the item's class is checked again, a holder and item that do not match leave the
     * holder unconfigured instead of throwing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LibraryPromoBannerCell) {
            items.getOrNull(position)?.let {
                val promoBanner = if (it is PromoBanner) it else null
                promoBanner?.let {
                    holder.configure(it) {
                        // The promo banner passes true and a source tag; the unlock banner below
                        // calls the same delegate method with no arguments.
                        delegate?.unlockAllContentAction(true, "sample_plan_banner")
                    }
                }
            }
        } else if (holder is BibleHeaderCell) {
            items.getOrNull(position)?.let {
                val bibleHeader = if (it is BibleHeaderDataModel) it else null
                bibleHeader?.let {
                    holder.configure(it)
                    // The header's listeners read delegate only when tapped, so assigning it after
                    // configure still routes the first tap.
                    holder.delegate = delegate
                }
            }
        } else if (holder is ScriptureBookCell) {
            items.getOrNull(position)?.let {
                val scriptureBook = if (it is ScriptureBookDataModel) it else null
                scriptureBook?.let { model ->
                    holder.configure(model)
                    // The whole row is exposed as one accessibility item that reads the model's
                    // description.
                    holder.itemView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    holder.itemView.contentDescription = model.contentDescription()
                    // Listeners are replaced on every bind, so a recycled row reports its current
                    // model. The position captured here is the one passed back, and taps on the
                    // row and on the action button both go to didSelect.
                    holder.itemView.setOnClickListener {
                        delegate?.didSelect(holder, model, position)
                    }
                    holder.lockIcon.setOnClickListener {
                        delegate?.didSelectLockIcon(holder, model, position)
                    }
                    holder.actionBtn.setOnClickListener {
                        delegate?.didSelect(holder, model, position)
                    }
                    holder.itemView.setOnLongClickListener {
                        delegate?.longPressDidSelect(holder, model, position)
                        // Returning true consumes the long press.
                        true
                    }
                }
            }
        } else if (holder is HorizontalSquareTilesLayout) {
            items.getOrNull(position)?.let { item ->
                val sectionEntity = if (item is AppPageSectionEntity) item else null
                sectionEntity?.let {
                    // With forceRefresh set, the nested list has no adapter when configure runs.
                    if (forceRefresh) {
                        holder.list.adapter = null
                    }
                    holder.configure(it)
                    holder.delegate = delegate
                }
            }
        } else if (holder is UnlockBannerLayout) {
            items.getOrNull(position)?.let {
                val data = if (it is UnlockBannerData) it else null
                data?.let {
                    holder.configure(it)
                    holder.actionBtn.setOnClickListener {
                        delegate?.unlockAllContentAction()
                    }
                }
            }
        }
    }

    /**
     * viewType is compared with the same ordinals that getItemViewType returns; any other value
     * builds a ScriptureBookCell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == CellType.PromoBanner.ordinal) {
            LibraryPromoBannerCell(
                LayoutPromoBannerBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        } else if (viewType == CellType.BibleHeader.ordinal) {
            BibleHeaderCell(
                ItemBibleHeaderCellBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        } else if (viewType == CellType.SampleItemsSection.ordinal) {
            HorizontalSquareTilesLayout(
                ItemHorizontalTilesLayoutBinding.inflate(inflater, parent, false)
            )
        } else if (viewType == CellType.UnlockBanner.ordinal) {
            UnlockBannerLayout(
                ItemUnlockAllBannerLayoutBinding.inflate(inflater, parent, false)
            )
        } else {
            ScriptureBookCell(
                ItemTableStyleCellBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * ArrayList(models) copies the list, so later changes to the caller's list do not reach the
     * adapter until the next update; notifyDataSetChanged rebinds every visible row.
     */
    fun updateList(models: List<Any>) {
        items = ArrayList(models)
        notifyDataSetChanged()
    }

    /**
     * Rebinds every visible row against the current items without replacing them.
     */
    fun refreshList() {
        notifyDataSetChanged()
    }

    /**
     * The ordinals serve as the view-type ints; reordering the entries changes the numbers, but
     * both sides still agree because both use ordinal.
     */
    enum class CellType {
        BibleHeader,
        SampleItemsSection,
        UnlockBanner,
        PromoBanner,
        ScriptureBook;
    }

    /**
     * Mirrors the branching in onCreateViewHolder, mapping a view type to its layout resource; an
     * unknown type gets the table-style cell layout.
     */
    fun resourceId(viewType: Int): Int {
        return if (viewType == CellType.PromoBanner.ordinal) {
            R.layout.layout_promo_banner
        } else if (viewType == CellType.BibleHeader.ordinal) {
            R.layout.item_bible_header_cell
        } else if (viewType == CellType.SampleItemsSection.ordinal) {
            com.peltara.dwell.R.layout.item_horizontal_tiles_layout
        } else if (viewType == CellType.UnlockBanner.ordinal) {
            com.peltara.dwell.R.layout.item_unlock_all_banner_layout
        } else {
            R.layout.item_table_style_cell
        }
    }
}
