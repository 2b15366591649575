/*
 * Drives the playlists list from a flat list of MyPlayListData. Each entry's subtype picks one of
 * three layouts, and binding fills that layout and routes its taps to a weakly held delegate. The
 * ItemTouchHelperAdapter callbacks handle drag reordering and swipe deletion. updateItems replaces
 * the whole list, while onItemMove reorders it locally. Deletion itself is left to the delegate,
 * which must push a new list.
 */
package com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.peltara.dwell.R
import com.peltara.dwell.databinding.ItemAddNewItemCellBinding
import com.peltara.dwell.databinding.ItemPlaylistContainerCellBinding
import com.peltara.dwell.databinding.ItemReaderSectionHeaderCellBinding
import com.peltara.dwell.screens.main_tabs.audio_queue.ItemTouchHelperAdapter
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.PlayListArtwork
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.user_playlists_list.cells.AddNewItemType
import java.lang.ref.WeakReference

/**
 * What the playlists list reports to its fragment.
 */
interface MyPlaylistsAdapterDelegate {
    fun addNewPlaylistTapped()
    /**
     * Called when a playlist row is swiped; the adapter does not remove the row itself.
     */
    fun delete(item: MyPlayListData.Playlist)
    fun didSelect(item: MyPlayListData.Playlist)
    fun showAdditionalActionsFor(item: MyPlayListData.Playlist)
}

/**
 * Section headers, playlist rows (tap opens, the action button shows actions, a swipe deletes)
 * and the "add new playlist" row. The delegate is held weakly.
 */
class MyPlaylistsAdapter(
    private var items: List<MyPlayListData>,
    delegate: MyPlaylistsAdapterDelegate
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperAdapter {

    /**
     * Held weakly so the adapter does not keep the delegate alive; once it is gone, taps and
     * swipes do nothing.
     */
    private val delegate = WeakReference(delegate)

    /**
     * A bare holder: the binding classes are bound again from itemView on every onBindViewHolder
     * instead of being cached here.
     */
    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Redraws everything with no diffing, so any order made by onItemMove is replaced by whatever
     * list comes next.
     */
    fun updateItems(newItems: List<MyPlayListData>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The codes 0, 1 and 2 must match onCreateViewHolder, where any type other than 0 or 1
     * inflates the add-new cell.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is MyPlayListData.SectionHeader -> 0
        is MyPlayListData.Playlist -> 1
        is MyPlayListData.AddNewPlaylistAction -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            0 -> ItemReaderSectionHeaderCellBinding.inflate(inflater, parent, false).root
            1 -> ItemPlaylistContainerCellBinding.inflate(inflater, parent, false).root
            else -> ItemAddNewItemCellBinding.inflate(inflater, parent, false).root
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is MyPlayListData.SectionHeader ->
                ItemReaderSectionHeaderCellBinding.bind(holder.itemView).tvTitle.text = item.sectionTitle
            is MyPlayListData.Playlist -> {
                val binding = ItemPlaylistContainerCellBinding.bind(holder.itemView)
                binding.infoLabel.text = item.title
                binding.subTitleLabel.text = item.subTitle
                // The lock icon is hidden on every playlist row.
                binding.lockIcon.visibility = View.GONE
                // Only one image is shown. A composite artwork uses the first element of its first
                // urls pair, and an empty composite or any other artwork type gives a null url.
                val url = when (val artwork = item.artwork) {
                    is PlayListArtwork.Simple -> artwork.artworkUrl
                    is PlayListArtwork.Composite -> artwork.urls.firstOrNull()?.first
                    else -> null
                }
                Glide.with(binding.artwork).load(url).into(binding.artwork)
                // The listeners capture this item and are set again on each bind, so a recycled
                // row reports its current entry.
                binding.root.setOnClickListener { delegate.get()?.didSelect(item) }
                binding.actionBtn.setOnClickListener { delegate.get()?.showAdditionalActionsFor(item) }
            }
            is MyPlayListData.AddNewPlaylistAction -> {
                val binding = ItemAddNewItemCellBinding.bind(holder.itemView)
                // The label follows actionType, but a tap always reports addNewPlaylistTapped,
                // even for a TRACK entry.
                binding.titleLabel.setText(
                    if (item.actionType == AddNewItemType.TRACK) R.string.add_new_track else R.string.add_new_playlist
                )
                binding.root.setOnClickListener { delegate.get()?.addNewPlaylistTapped() }
            }
        }
    }

    /**
     * Only playlist rows move; other rows stay where they are.
     */
    override fun canMove(viewHolder: RecyclerView.ViewHolder): Boolean =
        items.getOrNull(viewHolder.bindingAdapterPosition) is MyPlayListData.Playlist

    /**
     * A swiped playlist is handed to the delegate to delete; the row is restored until the list
     * is updated.
     */
    override fun onItemDismiss(position: Int) {
        (items.getOrNull(position) as? MyPlayListData.Playlist)?.let { delegate.get()?.delete(it) }
        // Rebinding the position brings the swiped row back. A non-playlist row is restored too,
        // with nothing reported.
        notifyItemChanged(position)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Both ends must be playlist rows, so a drag stops at a header or at the add row. For
        // example, with a header at 2, a move from 1 to 2 is refused.
        if (items.getOrNull(fromPosition) !is MyPlayListData.Playlist || items.getOrNull(toPosition) !is MyPlayListData.Playlist) return
        // Remove-then-insert shifts the entries in between: for [A,B,C], moving 0 to 2 gives
        // [B,C,A].
        items = items.toMutableList().apply { add(toPosition, removeAt(fromPosition)) }
        notifyItemMoved(fromPosition, toPosition)
    }
}
