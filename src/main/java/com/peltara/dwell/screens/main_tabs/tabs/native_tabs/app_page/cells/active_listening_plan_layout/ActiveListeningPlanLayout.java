/*
 * Shows an active listening plan as a section header above a horizontal RecyclerView of up-next
 * items. configure converts SectionData to an ActivePlanSectionDataModel and derives a section
 * entity for the header. It also builds a fresh ActiveListeningPlanLayoutAdapter and hands it the
 * current delegate; reloadData later pushes new up-next items into that same adapter. setDelegate
 * must come before configure for the item cells to receive the delegate, while the header button
 * reads it at tap time.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells.active_listening_plan_layout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity;
import com.peltara.dwell.databinding.ItemHorizontalTilesLayoutBinding;
import com.peltara.dwell.screens.base.common.plain_table_adapter.PlainTableAdapter;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.ActivePlanSectionDelegate;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AdditionalActionDelegate;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AppPageSectionCell;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AppPageSectionHeader;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionDataKt;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.ActivePlanSectionDataModel;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.home.DataModelsKt;
import com.peltara.dwell.utils.image_utils.ViewExtensionsKt;
import com.peltara.dwell.utils.usx_parser.reader_themes.DwellColor;

public final class ActiveListeningPlanLayout extends AppPageSectionCell {
    private RecyclerView list;
    private ActiveListeningPlanLayoutAdapter adapter;
    private ActivePlanSectionDelegate delegate;
    private AppPageSectionHeader sectionHeader;

    public final ActivePlanSectionDelegate getDelegate() {
        return this.delegate;
    }

    public final void setDelegate(ActivePlanSectionDelegate activePlanSectionDelegate) {
        this.delegate = activePlanSectionDelegate;
    }

    /**
     * Both the list and the header come straight from the binding, so here the header is never
     * null, unlike in the base layouts.
     */
    public ActiveListeningPlanLayout(ItemHorizontalTilesLayoutBinding binding) {
        super(binding.getRoot());
        list = binding.list;
        sectionHeader = new AppPageSectionHeader(binding.sHeader.getRoot());
    }

    @Override
    public void configure(SectionData data) {
        ActivePlanSectionDataModel model;
        // The background is set on every bind from the current theme, before the data check, so
        // even data that does not convert recolors the cell.
        itemView.setBackgroundColor(DwellColor.INSTANCE.getBackground().getValue());
        model = SectionDataKt.asActivePlanSectionDataModel(data);
        if (model != null) {
            AppPageSectionEntity section = DataModelsKt.asAppPageSection(model);
            sectionHeader.configure(section);
            // The additional action button is hidden, yet it still gets a click listener below.
            ViewExtensionsKt.hide(sectionHeader.getAdditionalActionButton());

            // Each configure replaces both the adapter and the layout manager, so scroll position
            // from a previous bind is not carried over.
            adapter = new ActiveListeningPlanLayoutAdapter(model.getUpNextItems());
            ActivePlanSectionDelegate activePlanSectionDelegate = this.delegate;

            // The delegate is copied into the adapter at this point; changing it later through
            // setDelegate does not reach the adapter.
            adapter.setItemDelegate(activePlanSectionDelegate);
            list.setAdapter(adapter);

            // Horizontal, not reversed.
            list.setLayoutManager(new LinearLayoutManager(list.getContext(), LinearLayoutManager.HORIZONTAL, false));

            sectionHeader.getAdditionalActionButton().setOnClickListener(view -> {
                AdditionalActionDelegate delegate = this.delegate;
                if (delegate != null) {
                    delegate.sectionAdditionalActionTapped(section);
                }
            });
        }
    }

    /**
     * Updates items only when configure has already created an adapter and the data converts;
     * otherwise it does nothing, so the first bind must go through configure.
     */
    public final void reloadData(SectionData cellData) {
        ActivePlanSectionDataModel activePlanSectionDataModel = SectionDataKt.asActivePlanSectionDataModel(cellData);
        if (activePlanSectionDataModel != null) {
            PlainTableAdapter plainTableAdapter = adapter;
            if (plainTableAdapter != null) {
                plainTableAdapter.updateList(activePlanSectionDataModel.getUpNextItems());
            }
        }
    }
}
