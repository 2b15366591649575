/*
 * Row holding three SwitcherBtn holders for the old testament, new testament and apocrypha
 * buttons, built in the constructor over the root views of the included bindings.
 * showScriptureBookSection marks the button for the given section active and the other two
 * inactive. showHideApocrypha toggles whether the apocrypha button is visible at all.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.adapter;

import androidx.recyclerview.widget.RecyclerView;


import com.peltara.dwell.databinding.ItemTestamntSwitcherCellBinding;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.ScriptureBookSection;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;

public final class TestamentSwitcherCell extends RecyclerView.ViewHolder {
    public static final int $stable = 8;
    private final ItemTestamntSwitcherCellBinding binding;
    private final SwitcherBtn otBtn;
    private final SwitcherBtn ntBtn;
    private final SwitcherBtn apocryphaButton;

    public final ItemTestamntSwitcherCellBinding getBinding() {
        return this.binding;
    }

    public final SwitcherBtn getApocryphaButton() {
        return this.apocryphaButton;
    }

    public final SwitcherBtn getNtBtn() {
        return this.ntBtn;
    }

    public final SwitcherBtn getOtBtn() {
        return this.otBtn;
    }

    /**
     * Only visibility changes; the holder keeps its active state, so hiding it while APOCRYPHA is
     * selected leaves no visible button active.
     */
    public final void showHideApocrypha(boolean visible) {
        ViewExtensionsKt.showHide(this.binding.apocryphaButton.getRoot(), visible);
    }

    /**
     * Each branch sets all three buttons, so the previous selection is always cleared; a null
     * section fails at the switch itself, and the default branch is reached only by a constant not
     * listed here.
     */
    public final void showScriptureBookSection(ScriptureBookSection section) {
        switch (section) {
            case NEW_TESTAMENT:
                this.otBtn.setActive(false);
                this.ntBtn.setActive(true);
                this.apocryphaButton.setActive(false);
                return;
            case APOCRYPHA:
                this.otBtn.setActive(false);
                this.ntBtn.setActive(false);
                this.apocryphaButton.setActive(true);
                return;
            case OLD_TESTAMENT:
                this.otBtn.setActive(true);
                this.ntBtn.setActive(false);
                this.apocryphaButton.setActive(false);
                return;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Each SwitcherBtn wraps the same root view as the binding's included layout, so getBinding
     * and the button getters reach the same views.
     */
    public TestamentSwitcherCell(ItemTestamntSwitcherCellBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.otBtn = new SwitcherBtn(binding.otButton.getRoot());
        this.ntBtn = new SwitcherBtn(binding.ntButton.getRoot());
        this.apocryphaButton = new SwitcherBtn(binding.apocryphaButton.getRoot());
    }
}
