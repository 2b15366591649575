/*
 * Shows a playlist in a RecyclerView as one header row followed by one row per track. Position 0
 * is always the header, built from the whole PlayListDataModel, and position n maps to track n -
 * 1. Each bind attaches click listeners that look up the weakly held delegate when clicked and
 * pass it the model or the track. Once the delegate is gone, those clicks do nothing.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.peltara.dwell.databinding.ItemPlayListTrackCellBinding;
import com.peltara.dwell.databinding.ItemPlaylistHeaderBinding;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.data.PlayListDataModel;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.playlist.data.PlayListTrack;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public final class PlayListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int $stable = 8;

    private PlayListDataModel model;
    private WeakReference<PlayListAdapterDelegate> delegate;

    /**
     * Returns null both when no reference is set and when the delegate has been collected, and
     * every click handler checks for that.
     */
    private final PlayListAdapterDelegate get_delegate() {
        WeakReference<PlayListAdapterDelegate> weakReference = this.delegate;
        return weakReference != null ? weakReference.get() : null;
    }

    private final void configure(final PlayListHeaderCell cell) {
        cell.configure(this.model);
        // These listeners read the model field at click time, so after setModel they pass the new
        // model even if the header has not been rebound.
        cell.getPlayAllBtn().setOnClickListener((it) -> {
            PlayListAdapterDelegate delegate = get_delegate();
            if (delegate != null) {
                delegate.playAllAction(model);
            }

        });
        cell.getShuffleButton().setOnClickListener((it) -> {
            PlayListAdapterDelegate delegate = get_delegate();
            if (delegate != null) {
                delegate.shuffleAction(model);
            }
        });
    }

    private final void configure(final PlayListTrackCell cell, final PlayListTrack item) {
        cell.configure(item);
        // The lambdas capture this bind's item, and rebinding a recycled cell replaces all three
        // listeners with ones for its new track.
        cell.itemView.setOnClickListener((view) -> {
            PlayListAdapterDelegate delegate = get_delegate();
            if (delegate != null) {
                delegate.play(item);
            }
        });
        cell.getActionBtn().setOnClickListener((view) -> {
            PlayListAdapterDelegate delegate = get_delegate();
            if (delegate != null) {
                delegate.showAdditionalActions(item);
            }
        });
        cell.itemView.setOnLongClickListener((view) -> {
            PlayListAdapterDelegate delegate = get_delegate();
            if (delegate != null) {
                delegate.showAdditionalActions(item);
            }
            // Returning true consumes the long press, so it does not also count as a tap that
            // would play the track.
            return true;
        });
    }

    public final PlayListDataModel getModel() {
        return model;
    }

    public final void setModel(PlayListDataModel model) {
        this.model = model;
    }

    @Override
    public int getItemViewType(int position) {
        // View types are enum ordinals, HEADER 0 and ITEM 1. onCreateViewHolder compares against
        // the same ordinals, so the two stay in step if the enum is reordered.
        CellType item = position == 0 ? CellType.HEADER: CellType.ITEM;
        return item.ordinal();
    }

    @Override
    public int getItemCount() {
        // one extra row for the header
        int headerCount = 1;
        List<PlayListTrack> list = model.getTracks();
        // An empty track list still gives a count of 1, the header alone.
        return list.size() + headerCount;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == CellType.HEADER.ordinal()) {
            return new PlayListHeaderCell(ItemPlaylistHeaderBinding.inflate(inflater, parent, false));
        } else {
            return new PlayListTrackCell(ItemPlayListTrackCellBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlayListHeaderCell) {
            configure((PlayListHeaderCell)holder);
        } else if (holder instanceof PlayListTrackCell) {
            // getOrNull yields null for a position past the end of the track list, and the row is
            // then left unbound.
            Object item = this.getItem(position);
            if (item instanceof PlayListTrack) {
                configure((PlayListTrackCell) holder, (PlayListTrack)item);
            }
        }
    }

    public final Object getItem(int position) {
        // Returns Object because the header row yields the whole model and every other row yields
        // a track; e.g. position 3 returns the track at index 2.
        return position == 0 ? this.model : CollectionsKt.getOrNull(this.model.getTracks(), position - 1);
    }

    public PlayListAdapter(PlayListDataModel model, PlayListAdapterDelegate delegate) {
        super();
        this.model = model;
        this.delegate = new WeakReference<PlayListAdapterDelegate>(delegate);
    }

    public final WeakReference<PlayListAdapterDelegate> getDelegate() {
        return delegate;
    }

    public final void setDelegate(WeakReference<PlayListAdapterDelegate> delegate) {
        this.delegate = delegate;
    }

    public enum CellType {
        HEADER,
        ITEM;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<CellType> getEntries() {
            return $ENTRIES;
        }

    }
}
