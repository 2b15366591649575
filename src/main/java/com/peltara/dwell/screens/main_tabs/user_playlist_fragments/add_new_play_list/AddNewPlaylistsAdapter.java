/*
 * Shows a playlist in a RecyclerView as a header row followed by track rows, and forwards taps,
 * drags and deletions to a weakly held delegate. The code assumes the header sits at index 0 of
 * items, with PlayableItemInfoEntity tracks after it. Every position sent to the delegate is the
 * adapter position minus one. editMode decides whether a track's action button acts as a drag
 * handle or opens more actions. A drag pressed on a cell reaches this adapter's onStartDrag, which
 * passes it on to dragStartListener.
 */
package com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.peltara.dwell.R;
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity;
import com.peltara.dwell.databinding.ItemPlaylistHeaderCellBinding;
import com.peltara.dwell.screens.main_tabs.audio_queue.ItemTouchHelperAdapter;
import com.peltara.dwell.screens.main_tabs.audio_queue.OnStartDragListener;
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.cells.PlaylistHeaderCell;
import com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list.cells.PlaylistHeaderDataModel;
import com.peltara.dwell.utils.CollectionExtensionsKt;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class AddNewPlaylistsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter, OnStartDragListener {
    /**
     * Held weakly so the adapter does not keep its owner alive; once the reference is cleared,
     * each callback is silently dropped.
     */
    private WeakReference<AddNewPlaylistAdapterDelegate> _delegate;
    /**
     * This is read only when a row is bound, and setEditMode does not notify, so the new mode
     * shows only on rows bound after the change.
     */
    private boolean editMode;
    /**
     * This receives drags that cells report through the adapter; when it is null, drags are
     * ignored.
     */
    private OnStartDragListener dragStartListener;
    /**
     * The list mixes header and track objects, so every read checks or casts the element type.
     */
    private ArrayList<Object> items;

    public enum ViewType {
        HEADER,
        TRACK;

        private static final EnumEntries<ViewType> ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<ViewType> getEntries() {
            return ENTRIES;
        }
    }

    public AddNewPlaylistsAdapter(ArrayList<Object> items, AddNewPlaylistAdapterDelegate delegate) {
        this.items = items;
        this._delegate = new WeakReference<>(delegate);
    }

    /**
     * Returns null both when no reference exists and when the delegate has been garbage collected.
     */
    private final AddNewPlaylistAdapterDelegate getDelegate() {
        WeakReference<AddNewPlaylistAdapterDelegate> weakReference = this._delegate;
        if (weakReference != null) {
            return (AddNewPlaylistAdapterDelegate) weakReference.get();
        }
        return null;
    }

    @Override
    public boolean canMove(RecyclerView.ViewHolder holder) {
        // Only track rows in edit mode can be dragged, so the header never moves by drag.
        return this.editMode && (holder instanceof PlayListContainerCell);
    }

    public final OnStartDragListener getDragStartListener() {
        return this.dragStartListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // getOrNull means an out-of-range position is reported as TRACK instead of throwing, and
        // any object that is not a header counts as a track.
        Object obj = CollectionsKt.getOrNull(this.items, position);
        return obj instanceof PlaylistHeaderDataModel ? ViewType.HEADER.ordinal() : ViewType.TRACK.ordinal();
    }

    public final ArrayList<Object> getItems() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PlayListContainerCell) {
            final PlayableItemInfoEntity playableItemInfoEntity = (PlayableItemInfoEntity) CollectionsKt.getOrNull(this.items, position);
            final PlayListContainerCell playListContainerCell = (PlayListContainerCell) holder;
            playListContainerCell.configure(playableItemInfoEntity);
            playListContainerCell.setEditMode(this.editMode);
            // The cell gets a weak reference to this adapter, so a drag from its handle goes
            // through onStartDrag to dragStartListener.
            playListContainerCell.setDragStartListener(new WeakReference<>(this));
            // getAdapterPosition is read at click time, not when the row is bound, so the index
            // stays current after moves and removals.
            holder.itemView.setOnClickListener(view -> onTrackClicked(this, playableItemInfoEntity, holder.getAdapterPosition(), view));
            holder.itemView.setOnLongClickListener(view -> onTrackLongClicked(this, playableItemInfoEntity, holder.getAdapterPosition(), view));
            // In edit mode the lock icon opens the extra actions and the action button becomes a
            // drag handle; the early return skips the normal-mode setup below.
            if (this.editMode) {
                ImageButton lockIcon = playListContainerCell.getLockIcon();
                if (lockIcon != null) {
                    lockIcon.setOnClickListener(view -> onLockIconClicked(this, playableItemInfoEntity, holder.getAdapterPosition(), view));
                }
                playListContainerCell.configureActionButtonTouchListener();
                return;
            }
            // A recycled holder may have been bound in edit mode. So the button is shown again,
            // the lock is hidden, and the drag touch listener is cleared, since that listener
            // consumes touches and would block the click.
            ViewExtensionsKt.show(playListContainerCell.getActionBtn());
            ImageButton lockIcon2 = playListContainerCell.getLockIcon();
            if (lockIcon2 != null) {
                ViewExtensionsKt.hide(lockIcon2);
            }
            playListContainerCell.getActionBtn().setOnTouchListener(null);
            playListContainerCell.getActionBtn().setOnClickListener(view -> onActionButtonClicked(this, playableItemInfoEntity, holder.getAdapterPosition(), view));
            return;
        }
        if (holder instanceof PlaylistHeaderCell) {
            Object objOrNull = CollectionsKt.getOrNull(this.items, position);
            // The header is bound only when the item at this position really is a
            // PlaylistHeaderDataModel, otherwise the holder is left untouched.
            final PlaylistHeaderDataModel playlistHeaderDataModel = objOrNull instanceof PlaylistHeaderDataModel ? (PlaylistHeaderDataModel) objOrNull : null;
            if (playlistHeaderDataModel != null) {
                PlaylistHeaderCell playlistHeaderCell = (PlaylistHeaderCell) holder;
                playlistHeaderCell.configure(playlistHeaderDataModel);
                // Play and shuffle both call playAction, passing false for play and true for
                // shuffle.
                playlistHeaderCell.getPlayButton().setOnClickListener(view -> onPlayClicked(this, view));
                playlistHeaderCell.getShuffleButton().setOnClickListener(view -> onShuffleClicked(this, view));
                playlistHeaderCell.getAddNewTrackCell().setOnClickListener(view -> onAddNewTrackClicked(this, view));
            }
        }
    }

    private static final void onShuffleClicked(AddNewPlaylistsAdapter addNewPlaylistsAdapter, View view) {
        AddNewPlaylistAdapterDelegate delegate = addNewPlaylistsAdapter.getDelegate();
        if (delegate != null) {
            delegate.playAction(true);
        }
    }

    private static final void onAddNewTrackClicked(AddNewPlaylistsAdapter addNewPlaylistsAdapter, View view) {
        AddNewPlaylistAdapterDelegate delegate = addNewPlaylistsAdapter.getDelegate();
        if (delegate != null) {
            delegate.addNewTrackAction();
        }
    }

    private static final void onPlayClicked(AddNewPlaylistsAdapter addNewPlaylistsAdapter, View view) {
        AddNewPlaylistAdapterDelegate delegate = addNewPlaylistsAdapter.getDelegate();
        if (delegate != null) {
            delegate.playAction(false);
        }
    }

    // Positions passed to the delegate skip the header row.
    private static final void onTrackClicked(AddNewPlaylistsAdapter addNewPlaylistsAdapter, PlayableItemInfoEntity playableItemInfoEntity, int i, View view) {
        AddNewPlaylistAdapterDelegate delegate = addNewPlaylistsAdapter.getDelegate();
        if (delegate != null) {
            // For example, a click on the first track at adapter position 1 arrives as
            // didSelect(entity, 0).
            delegate.didSelect(playableItemInfoEntity, i - 1);
        }
    }

    /**
     * Returning true consumes the long press, so the plain click listener does not also fire.
     */
    private static final boolean onTrackLongClicked(AddNewPlaylistsAdapter addNewPlaylistsAdapter, PlayableItemInfoEntity playableItemInfoEntity, int i, View view) {
        AddNewPlaylistAdapterDelegate delegate = addNewPlaylistsAdapter.getDelegate();
        if (delegate != null) {
            delegate.showAdditionalActionsFor(playableItemInfoEntity, i - 1);
        }
        return true;
    }

    /**
     * The lock icon, the long press and the action button all lead to showAdditionalActionsFor
     * with the same shifted position.
     */
    private static final void onLockIconClicked(AddNewPlaylistsAdapter addNewPlaylistsAdapter, PlayableItemInfoEntity playableItemInfoEntity, int i, View view) {
        AddNewPlaylistAdapterDelegate delegate = addNewPlaylistsAdapter.getDelegate();
        if (delegate != null) {
            delegate.showAdditionalActionsFor(playableItemInfoEntity, i - 1);
        }
    }

    private static final void onActionButtonClicked(AddNewPlaylistsAdapter addNewPlaylistsAdapter, PlayableItemInfoEntity playableItemInfoEntity, int i, View view) {
        AddNewPlaylistAdapterDelegate delegate = addNewPlaylistsAdapter.getDelegate();
        if (delegate != null) {
            delegate.showAdditionalActionsFor(playableItemInfoEntity, i - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than HEADER produces a track cell.
        if (viewType == ViewType.HEADER.ordinal()) {
            ItemPlaylistHeaderCellBinding itemPlaylistHeaderCellBindingInflate = ItemPlaylistHeaderCellBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new PlaylistHeaderCell(itemPlaylistHeaderCellBindingInflate);
        }
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playlist_container_cell, parent, false);
        return new PlayListContainerCell(viewInflate);
    }

    @Override
    public void onItemDismiss(int position) {
        // On an ArrayList<Object> an int argument selects remove-by-index. The list and view
        // update first, then the delegate is told; for example, position 2 becomes deleteAt(1).
        this.items.remove(position);
        notifyItemRemoved(position);
        AddNewPlaylistAdapterDelegate delegate = getDelegate();
        if (delegate != null) {
            delegate.deleteAt(position - 1);
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // A move onto or above the header is refused, and notifyDataSetChanged rebinds every row
        // from the unchanged items.
        if (toPosition <= 0) {
            notifyDataSetChanged();
            return;
        }
        // The view is notified before items is reordered. The delegate then gets both indexes
        // shifted by one, so a move from 3 to 1 becomes moveItem(2, 0).
        notifyItemMoved(fromPosition, toPosition);
        CollectionExtensionsKt.moveItem(this.items, fromPosition, toPosition);
        // A move that starts at the header row is not reported to the delegate.
        if (fromPosition != 0) {
            AddNewPlaylistAdapterDelegate delegate = getDelegate();
            if (delegate != null) {
                delegate.moveItem(fromPosition - 1, toPosition - 1);
            }
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        // Relays the drag from a cell to the externally set listener; with none set, the drag is
        // dropped.
        OnStartDragListener onStartDragListener = this.dragStartListener;
        if (onStartDragListener != null) {
            onStartDragListener.onStartDrag(holder);
        }
    }

    public final void setDragStartListener(OnStartDragListener onStartDragListener) {
        this.dragStartListener = onStartDragListener;
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Only the reference is swapped with no notify, so the caller must refresh the adapter itself.
     */
    public final void setItems(ArrayList<Object> items) {
        this.items = items;
    }
}
