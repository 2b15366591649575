/*
 * Feeds a listening plan screen to a RecyclerView from one ListeningPlanDetailsData. Position 0 is
 * the plan header, position 1 is either the show/hide-archived toggle or an empty placeholder, and
 * each later position is one track. getItemViewType picks a CellType, onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder fills the cell and attaches listeners that forward
 * taps to the delegate. Every listener looks up the delegate through a weak reference when tapped
 * and does nothing once it is gone. update swaps the data and rebinds all rows.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.dwell.databinding.ItemEmptyCellBinding;
import com.peltara.dwell.databinding.ItemListeningPlanHeaderCellBinding;
import com.peltara.dwell.databinding.ItemListeningPlanTrackCellBinding;
import com.peltara.dwell.databinding.ItemListeningShowHideArchivedCellCellBinding;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data.ListeningPlanDetailsData;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.data.ListeningPlanTrackData;

import java.lang.ref.WeakReference;

import kotlin.collections.CollectionsKt;

public final class ListeningPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int $stable = 8;

    /**
     * Held weakly so the adapter alone does not keep the delegate reachable. getDelegate returns
     * null once it has been collected.
     */
    private WeakReference<ListeningPlanAdapterDelegate> _delegate;
    private ListeningPlanDetailsData planDetailsData;

    public ListeningPlanAdapter(ListeningPlanDetailsData data, ListeningPlanAdapterDelegate delegate) {
        planDetailsData = data;
        _delegate = new WeakReference<>(delegate);
    }

    /**
     * Wires the header's four buttons and the current-day long press to the delegate. The play and
     * long-press handlers read today's track when tapped, not at bind time, so they follow the
     * latest data. Both do nothing when the plan has no track for today.
     */
    private final void configure(ListeningPlanHeaderCell cell) {
        ListeningPlanDetailsData data = planDetailsData;
        cell.configure(data);

        final ListeningPlanAdapter adapter = this;
        cell.getSubscribeBtn().setOnClickListener(v -> {
            ListeningPlanAdapterDelegate delegate = adapter.getDelegate();
            if (delegate != null) {
                delegate.subscribeToPlan();
            }
        });
        cell.getReminderBtn().setOnClickListener(v -> {
            ListeningPlanAdapterDelegate delegate = adapter.getDelegate();
            if (delegate != null) {
                delegate.changeReminder();
            }
        });
        cell.getCancelPlanBtn().setOnClickListener(v -> {
            ListeningPlanAdapterDelegate delegate = adapter.getDelegate();
            if (delegate != null) {
                delegate.cancelPlan();
            }
        });

        cell.getPlayBtn().setOnClickListener(v -> {
            ListeningPlanTrackData track = adapter.planDetailsData.getTodayTrack();
            if (track == null) {
                return;
            }

            ListeningPlanAdapterDelegate delegate = adapter.getDelegate();
            if (delegate != null) {
                delegate.play(track);
            }
        });

        cell.getCurrentDayView().setOnLongClickListener(v -> {
            ListeningPlanTrackData track = adapter.planDetailsData.getTodayTrack();
            if (track == null) {
                // Returning true consumes the long press even when nothing is shown, so no other
                // long-click handling runs.
                return true;
            }

            ListeningPlanAdapterDelegate delegate = adapter.getDelegate();
                if (delegate != null) {
                    delegate.showAdditionalActions(track);
                }

            return true;
        });
    }

    /**
     * Each listener captures the bound track, so a recycled cell depends on this method running
     * again for its new position. A tap plays the track, the action button and a long press both
     * open additional actions, and the completed button toggles completion.
     */
    private final void configure(ListeningPlanTrackCell cell, ListeningPlanTrackData data) {
        cell.configure(data);

        final ListeningPlanAdapter adapter = this;

        cell.itemView.setOnClickListener(v -> {
            ListeningPlanAdapterDelegate delegate = adapter.getDelegate();
            if (delegate != null) {
                delegate.play(data);
            }
        });

        cell.getActionBtn().setOnClickListener(v -> {
            ListeningPlanAdapterDelegate delegate = adapter.getDelegate();
            if (delegate != null) {
                delegate.showAdditionalActions(data);
            }
        });

        cell.getCompletedBtn().setOnClickListener(v -> {
            ListeningPlanAdapterDelegate delegate = adapter.getDelegate();
            if (delegate != null) {
                delegate.toggleCompleted(data);
            }
        });

        cell.itemView.setOnLongClickListener(v -> {
            ListeningPlanAdapterDelegate delegate = adapter.getDelegate();
            if (delegate != null) {
                delegate.showAdditionalActions(data);
            }
            return true;
        });
    }

    private final ListeningPlanAdapterDelegate getDelegate() {
        if (_delegate != null) {
            return _delegate.get();
        }

        return null;
    }

    /**
     * Rows 0 and 1 both return the whole plan data. Later rows map to tracks shifted by two, and
     * getOrNull returns null past the end: with three tracks, index 4 gives tracks[2] and index 5
     * gives null.
     */
    public final Object getItem(int index) {
        ListeningPlanDetailsData data = planDetailsData;
        if (index == 0 || index == 1) {
            return data;
        }

        return CollectionsKt.getOrNull(data.getTracks(), index - 2);
    }

    @Override
    public int getItemCount() {
        // Two fixed rows come before the tracks, so an empty track list still yields the header
        // and row 1.
        return planDetailsData.getTracks().size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        CellType cellType = CellType.ITEM;
        if (position == 0) {
            cellType = CellType.HEADER;
        } else if (position == 1) {
            if (planDetailsData.getHasArchivedItems()) {
                cellType = CellType.SHOW_HIDE_ARCHIVED;
            } else {
                cellType = CellType.EMPTY_CELL;
            }
        }

        // The ordinal is the view type that onCreateViewHolder compares against, so both sides
        // stay in step if the enum order changes. ITEM, and any other unmatched type, falls
        // through to a track cell.
        return cellType.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by position, and an EmptyCell matches no branch,
        // so it is left unbound.
        if (holder instanceof ListeningPlanHeaderCell) {
            configure((ListeningPlanHeaderCell) holder);
        } else if (holder instanceof ListeningPlanShowHideArchivedCell) {
            ((ListeningPlanShowHideArchivedCell) holder).configure(planDetailsData.getShowArchived(), planDetailsData.getHasArchivedItems());

            final ListeningPlanAdapter adapter = this;
            holder.itemView.setOnClickListener(v -> {
                ListeningPlanAdapterDelegate delegate = adapter.getDelegate();
                if (delegate != null) {
                    delegate.toggleShowHideArchived();
                }
            });
        } else if (holder instanceof ListeningPlanTrackCell) {
            Object item = getItem(position);
            // getItem can return null past the end of the track list, so only a real track is
            // bound.
            if (item instanceof ListeningPlanTrackData) {
                configure((ListeningPlanTrackCell) holder, (ListeningPlanTrackData) item);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == CellType.HEADER.ordinal()) {
            ItemListeningPlanHeaderCellBinding binding = ItemListeningPlanHeaderCellBinding.inflate(inflater, parent, false);
            return new ListeningPlanHeaderCell(binding);
        }

        if (viewType == CellType.SHOW_HIDE_ARCHIVED.ordinal()) {
            ItemListeningShowHideArchivedCellCellBinding binding = ItemListeningShowHideArchivedCellCellBinding.inflate(inflater, parent, false);
            return new ListeningPlanShowHideArchivedCell(binding);
        }

        if (viewType == CellType.EMPTY_CELL.ordinal()) {
            ItemEmptyCellBinding binding = ItemEmptyCellBinding.inflate(inflater, parent, false);
            return new EmptyCell(binding);
        }

        ItemListeningPlanTrackCellBinding binding = ItemListeningPlanTrackCellBinding.inflate(inflater, parent, false);
        return new ListeningPlanTrackCell(binding);
    }

    public final void update(ListeningPlanDetailsData data) {
        planDetailsData = data;
        // A full refresh is needed because the row-1 cell type can change with hasArchivedItems
        // and every track listener holds the data it was bound with.
        notifyDataSetChanged();
    }

    public enum CellType {
        HEADER,
        ITEM,
        SHOW_HIDE_ARCHIVED,
        EMPTY_CELL
    }
}
