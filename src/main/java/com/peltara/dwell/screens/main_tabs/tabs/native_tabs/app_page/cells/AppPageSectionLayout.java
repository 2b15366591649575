/*
 * Adds a public RecyclerView field to the base section layout for subclasses whose section renders
 * a list; getList returns that field, or null while it is unset.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.app_page.cells;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AppPageSectionLayout extends BaseAppPageSectionLayout {

    public final RecyclerView getList() {
        RecyclerView list = this.list;
        if (list != null) {
            return list;
        }
        return null;
    }

    public final void setList(RecyclerView list) {
        this.list = list;
    }

    public RecyclerView list;

    public AppPageSectionLayout(View view) {
        super(view);
    }
}
