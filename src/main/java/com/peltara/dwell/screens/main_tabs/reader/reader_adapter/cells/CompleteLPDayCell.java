/*
 * A row with a single button that shows whether a reading-plan day is complete. When the day is
 * complete, configure gives the button a pink fill, white text, the day-completed string and a
 * checkmark icon. Otherwise it gets the secondary background, label-coloured text and icon tint,
 * the not-completed icon and the tap-to-complete string.
 */
package com.peltara.dwell.screens.main_tabs.reader.reader_adapter.cells;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.peltara.dwell.R;
import com.peltara.dwell.databinding.ItemReaderCompleteLpDayCellBinding;
import com.peltara.dwell.screens.main_tabs.reader.data.CompleteLPDayData;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;
import com.google.android.material.button.MaterialButton;

public final class CompleteLPDayCell extends RecyclerView.ViewHolder {

    private final ItemReaderCompleteLpDayCellBinding binding;

    private final MaterialButton completeBtn;

    public CompleteLPDayCell(ItemReaderCompleteLpDayCellBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        completeBtn = binding.mbCompletionState;
    }

    public void configure(CompleteLPDayData data) {
        if (data.getCompleted()) {
            completeBtn.setBackgroundTintList(ColorStateList.valueOf(DwellColor.INSTANCE.getDwellPink()));
            completeBtn.setText(itemView.getContext().getString(R.string.day_completed));
            completeBtn.setTextColor(Color.WHITE);
            // A null tint lets the checkmark drawable keep its own colours. The else branch sets a
            // tint, so this branch has to clear it again when a holder is reused.
            completeBtn.setIconTint(null);
            completeBtn.setIconResource(R.drawable.ic_completed_checkmark);
        } else {
            completeBtn.setBackgroundTintList(ColorStateList.valueOf(DwellColor.INSTANCE.getSecondaryBackground().getValue()));
            completeBtn.setTextColor(DwellColor.INSTANCE.getLabel().getValue());
            completeBtn.setIconResource(R.drawable.ic_not_completed);
            completeBtn.setIconTint(ColorStateList.valueOf(DwellColor.INSTANCE.getLabel().getValue()));
            completeBtn.setText(itemView.getContext().getString(R.string.tap_to_complete));
        }
    }

    public ItemReaderCompleteLpDayCellBinding getBinding() {
        return binding;
    }

    public MaterialButton getCompleteBtn() {
        return completeBtn;
    }
}
