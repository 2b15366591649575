/*
 * Base cell for app page sections that holds the section entity, a section delegate and an
 * optional header view. Binding starts in configure(SectionData), which converts the data to an
 * AppPageSectionEntity. It then passes through the two-argument configure hook to
 * configure(section), which stores the entity, fills the header and wires the header's additional
 * action button to the delegate. Subclasses can override either configure variant or reloadData to
 * extend binding.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells;

import android.view.View;
import android.widget.LinearLayout;

import com.peltara.dwell.R;
import com.peltara.dwell.data.databases.models.v3.AppPageSectionEntity;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AdditionalActionDelegate;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AppPageSectionCell;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.AppPageSectionHeader;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.PageSectionDelegate;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionData;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.adapter.SectionDataKt;

public abstract class BaseAppPageSectionLayout extends AppPageSectionCell {

    private AppPageSectionHeader sectionHeader;

    public BaseAppPageSectionLayout(View view) {
        super(view);
        // The layout may have no R.id.sHeader view; then the header stays null and each header
        // step in configure is skipped.
        View headerView = view.findViewById(R.id.sHeader);
        sectionHeader = headerView != null ? new AppPageSectionHeader(headerView) : null;
    }

    public void configure(AppPageSectionEntity section) {
        this.section = section;
        if (sectionHeader != null) {
            sectionHeader.configure(section);
        }

        if (sectionHeader != null) {
            LinearLayout additionalActionButton = sectionHeader.getAdditionalActionButton();
            if (additionalActionButton != null) {
                // The delegate is read at tap time, not at bind time, so a delegate set after
                // configure still receives the tap; the section reported is the one captured by
                // this configure call.
                additionalActionButton.setOnClickListener(view -> {
                    AdditionalActionDelegate delegate = this.delegate;
                    if (delegate != null) {
                        delegate.sectionAdditionalActionTapped(section);
                    }
                });
            }
        }
    }

    /**
     * Hook for subclasses that depend on whether the section ends a chain; here the flag is
     * ignored.
     */
    public void configure(AppPageSectionEntity section, boolean lastItemInChain) {
        configure(section);
    }

    @Override
    public void configure(SectionData data) {
        AppPageSectionEntity section = SectionDataKt.asAppPageSection(data);
        // Data that does not convert to an AppPageSectionEntity leaves the cell unchanged, still
        // showing whatever the last bind set.
        if (section == null) return;
        configure(section, data.getLastItemInChain());
    }

    public final PageSectionDelegate getDelegate() {
        return delegate;
    }

    public final AppPageSectionEntity getSection() {
        return section;
    }

    public final AppPageSectionHeader getSectionHeader() {
        return sectionHeader;
    }

    public void reloadData(AppPageSectionEntity section) {
        this.section = section;
    }

    public final void setDelegate(PageSectionDelegate delegate) {
        this.delegate = delegate;
    }

    public final void setSection(AppPageSectionEntity section) {
        this.section = section;
    }

    public final void setSectionHeader(AppPageSectionHeader appPageSectionHeader) {
        this.sectionHeader = appPageSectionHeader;
    }

    private PageSectionDelegate delegate;

    private AppPageSectionEntity section;
}
