/*
 * Presents a series as one list. Position 0 is always the header. Position 1 is a load-more row
 * only when the model's showLoadMore flag is set. The remaining positions map onto the model's
 * experience list. getItemViewType, getItemCount and getItem each apply the same offset of one or
 * two, so they must change together. Listeners forward taps to a weakly held delegate that is
 * looked up at tap time. setModel replaces the model without notifying the RecyclerView.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.dwell.R;
import com.peltara.dwell.data.databases.models.v3.series.Experience;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.experience.data.SeriesDataModel;

import java.lang.ref.WeakReference;

import kotlin.collections.CollectionsKt;

/**
 * Heterogeneous adapter for the {@link SeriesHeaderCell} + {@link ExperienceTrackCell}
 * + {@link SeriesLoadMoreCell} combination. A single RecyclerView.Adapter handles all three
 * cell types, with {@link #getItemViewType(int)} routing each position.
 */
public final class SeriesDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int $stable = 8;

    /** Cell types handled by this adapter. */
    public enum CellType {
        HEADER,
        LOAD_MORE,
        ITEM
    }

    private SeriesDataModel model;
    private WeakReference<SeriesDetailsAdapterDelegate> delegate;

    public SeriesDetailsAdapter(@NonNull SeriesDataModel model,
                                @Nullable SeriesDetailsAdapterDelegate delegate) {
        super();
        this.model = model;
        this.delegate = new WeakReference<>(delegate);
    }

    @NonNull
    private RecyclerView.ViewHolder holder(@NonNull View view, int viewType) {
        if (viewType == CellType.HEADER.ordinal()) {
            return new SeriesHeaderCell(view);
        }
        if (viewType == CellType.LOAD_MORE.ordinal()) {
            return new SeriesLoadMoreCell(view);
        }
        // Any view type that is neither header nor load-more becomes a track cell.
        return new ExperienceTrackCell(view);
    }

    private int resourceId(int viewType) {
        if (viewType == CellType.HEADER.ordinal()) {
            return R.layout.item_series_header;
        }
        if (viewType == CellType.LOAD_MORE.ordinal()) {
            return R.layout.item_series_load_morel_cell;
        }
        return R.layout.item_experience_track_cell;
    }

    // region configure helpers (depend on adapter state / model / delegate)

    private void configure(@NonNull ExperienceTrackCell cell, @NonNull Experience item) {
        cell.configure(item);
        // Tapping the row and tapping the play button both call play. The action button and a long
        // press both call showAdditionalActions.
        cell.itemView.setOnClickListener(v -> {
            SeriesDetailsAdapterDelegate d = get_delegate();
            if (d != null) d.play(item);
        });
        cell.getActionBtn().setOnClickListener(v -> {
            SeriesDetailsAdapterDelegate d = get_delegate();
            if (d != null) d.showAdditionalActions(item);
        });
        cell.getPlayBtn().setOnClickListener(v -> {
            SeriesDetailsAdapterDelegate d = get_delegate();
            if (d != null) d.play(item);
        });
        cell.itemView.setOnLongClickListener(v -> {
            SeriesDetailsAdapterDelegate d = get_delegate();
            if (d != null) d.showAdditionalActions(item);
            // Returning true consumes the long press, so it is not also delivered as a click that
            // would trigger play.
            return true;
        });
    }

    private void configure(@NonNull SeriesHeaderCell cell) {
        // These lambdas read the model field when tapped, not when bound, so after setModel they
        // pass the new model.
        cell.configure(model);

        cell.getMbPlayToday().setOnClickListener(v -> {
            SeriesDetailsAdapterDelegate d = get_delegate();
            if (d != null) d.playToday(model);
        });
        cell.getMbPlayIntroduction().setOnClickListener(v -> {
            SeriesDetailsAdapterDelegate d = get_delegate();
            if (d != null) d.playIntroduction(model);
        });
        // The cell's configure calls setChecked while a listener from an earlier bind is still
        // attached. The isPressed check keeps that programmatic change from reaching the delegate.
        cell.getSwitchPlayCompanionVerses().setOnCheckedChangeListener((btn, isChecked) -> {
            // Only react to genuine user interaction.
            if (btn.isPressed()) {
                SeriesDetailsAdapterDelegate d = get_delegate();
                if (d != null) d.changePlayCompanionVerses(model, isChecked);
            }
        });
    }

    // endregion

    @Override
    public int getItemViewType(int position) {
        CellType type;
        if (position == 0) {
            type = CellType.HEADER;
        } else if (model.getShowLoadMore() && position == 1) {
            type = CellType.LOAD_MORE;
        } else {
            type = CellType.ITEM;
        }
        return type.ordinal();
    }

    @Override
    public int getItemCount() {
        boolean loadMore = model.getShowLoadMore();
        // For example, with showLoadMore set and three items the count is 5: header, load more,
        // then three tracks. Without the flag the count is 4.
        return 1 + model.getItems().size() + (loadMore ? 1 : 0);
    }

    /**
     * Returns the backing item at the given position: the model for the
     * header and load-more rows, otherwise the experience (or {@code null}).
     */
    @Nullable
    public Object getItem(int position) {
        SeriesDataModel model = this.model;
        if (position == 0) {
            return model;
        }
        if (model.getShowLoadMore() && position == 1) {
            return model;
        }
        boolean loadMore = model.getShowLoadMore();
        // The index subtracts 2 when a load-more row is present and 1 otherwise. With load more
        // on, position 4 reads item 2. getOrNull returns null instead of throwing for an index
        // outside the list.
        return CollectionsKt.getOrNull(model.getItems(), loadMore ? position - 2 : position - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(resourceId(viewType), parent, false);
        return holder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type. A track row is only
        // configured when getItem yields an Experience.
        if (holder instanceof SeriesHeaderCell) {
            configure((SeriesHeaderCell) holder);
        } else if (holder instanceof ExperienceTrackCell) {
            Object item = getItem(position);
            if (item instanceof Experience) {
                configure((ExperienceTrackCell) holder, (Experience) item);
            }
        } else if (holder instanceof SeriesLoadMoreCell) {
            ((SeriesLoadMoreCell) holder).configure();
            // The load-more tap passes the model field as it is at tap time.
            holder.itemView.setOnClickListener(v -> {
                SeriesDetailsAdapterDelegate d = get_delegate();
                if (d != null) d.loadMoreAction(model);
            });
        }
    }

    // Accessors

    public WeakReference<SeriesDetailsAdapterDelegate> getDelegate() {
        return delegate;
    }

    public SeriesDataModel getModel() {
        return model;
    }

    public void setModel(SeriesDataModel model) {
        this.model = model;
    }

    public void setDelegate(WeakReference<SeriesDetailsAdapterDelegate> delegate) {
        this.delegate = delegate;
    }

    @Nullable
    public final SeriesDetailsAdapterDelegate get_delegate() {
        // Returns null when there is no reference or its referent is gone. Every listener checks
        // this result, so taps without a delegate are ignored.
        return delegate != null ? delegate.get() : null;
    }
}
