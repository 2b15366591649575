/*
 * Holds the placeholder row that ListeningPlanAdapter puts at position 1 when the plan has no
 * archived items. It keeps its binding and shows no data.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.listening_plan.adapter;

import com.peltara.dwell.databinding.ItemEmptyCellBinding;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableCell;

public final class EmptyCell extends PlainTableCell {
    public static final int $stable = 8;

    private final ItemEmptyCellBinding binding;

    public EmptyCell(ItemEmptyCellBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

    /**
     * Unboxes the value, so it must be a non-null Boolean. The boolean overload does nothing with
     * it.
     */
    @Override
    public void configure(Object data) {
        configure(((Boolean) data).booleanValue());
    }

    public void configure(boolean data) {
    }

    public final ItemEmptyCellBinding getBinding() {
        return binding;
    }
}
