/*
 * Binds a playlist track row on top of TableStyleCell: it shows the track's title and formatted
 * duration and colors them from the current DwellColor theme. In edit mode the adapter installs a
 * touch listener through configureActionButtonTouchListener. That listener starts a drag on press
 * through a weakly held OnStartDragListener, which the adapter sets to itself. setEditMode only
 * swaps the action button's icon and size; the click and touch behaviour is wired by the adapter.
 */
package com.peltara.dwell.screens.main_tabs.user_playlist_fragments.add_new_play_list;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peltara.dwell.R;
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoEntity;
import com.peltara.dwell.data.databases.models.v3.playable_data.PlayableItemInfoKt;
import com.peltara.dwell.screens.main_tabs.audio_queue.OnStartDragListener;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.table_cell_style.TableStyleCell;
import com.peltara.dwell.utils.Dimens;
import com.peltara.dwell.utils.StringUtilsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

import java.lang.ref.WeakReference;


public final class PlayListContainerCell extends TableStyleCell {
    /**
     * This is null until setDragStartListener is called, and a null reference or a cleared target
     * means presses start no drag.
     */
    private WeakReference<OnStartDragListener> dragStartListener;

    public PlayListContainerCell(View rootView) {
        super(rootView);
    }

    public final void configure(PlayableItemInfoEntity data) {
        // The base configure runs first, so the title and duration set next replace any label text
        // it writes.
        configure(PlayableItemInfoKt.asAppPageSectionItem(data));
        getTitleLabel().setText(data.getTitle());
        getSubTitleLabel().setText(StringUtilsKt.prettyDuration(data.getDuration()));
        // The colors are reapplied on every bind, so a recycled cell picks up the current theme.
        themeDidChanged();
    }

    public final void configureActionButtonTouchListener() {
        getActionBtn().setOnTouchListener((view, motionEvent) -> onActionButtonTouch(this, view, motionEvent));
    }

    // Starts a drag as soon as the action button is pressed down.
    public static final boolean onActionButtonTouch(PlayListContainerCell playListContainerCell, View view, MotionEvent event) {
        WeakReference<OnStartDragListener> weakReference;
        // A drag starts on press. Returning true consumes every touch, so the button's click
        // listener does not fire while this listener is set.
        if (event.getAction() == MotionEvent.ACTION_DOWN && (weakReference = playListContainerCell.dragStartListener) != null) {
            OnStartDragListener onStartDragListener = weakReference.get();
            if (onStartDragListener != null) {
                // The cell itself is passed as the view holder to drag, which lets the listener
                // find its row.
                onStartDragListener.onStartDrag(playListContainerCell);
            }
        }
        return true;
    }

    public final WeakReference<OnStartDragListener> getDragStartListener() {
        return this.dragStartListener;
    }

    public final void setDragStartListener(WeakReference<OnStartDragListener> weakReference) {
        this.dragStartListener = weakReference;
    }

    /**
     * The drag handle icon is sized at 22dp and the more-options icon at 32dp.
     */
    public final void setEditMode(boolean editMode) {
        if (editMode) {
            getActionBtn().setIconResource(R.drawable.queue_list_btn);
            getActionBtn().setIconSize(Dimens.INSTANCE.dpToPx(22));
        } else {
            getActionBtn().setIconResource(R.drawable.ic_more_horiz_32dp);
            getActionBtn().setIconSize(Dimens.INSTANCE.dpToPx(32));
        }
    }

    /**
     * Colors are read at call time, so calling this again after a theme change recolors the
     * labels.
     */
    public final void themeDidChanged() {
        getTitleLabel().setTextColor(DwellColor.INSTANCE.getLabel().getValue());
        DwellColor dwellColor = DwellColor.INSTANCE;
        TextView subTitleLabel = getSubTitleLabel();
        subTitleLabel.setTextColor(dwellColor.getSecondaryLabel().getValue());
    }
}
