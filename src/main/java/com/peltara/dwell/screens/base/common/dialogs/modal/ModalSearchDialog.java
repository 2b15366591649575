/*
 * Bottom sheet dialog whose inner navigation starts at a search screen in add-track mode, and
 * which opens fully expanded because skipCollapsed returns true.
 */
package com.peltara.dwell.screens.base.common.dialogs.modal;

import com.peltara.dwell.screens.base.common.ObservableFragment;
import com.peltara.dwell.screens.base.common.dialogs.modal.container.NewModalDialogContainer;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.SearchMode;
import com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search.ui.SearchFragment;

public final class ModalSearchDialog extends NewModalDialogContainer {
    public static final int $stable = 8;
    
    @Override
    public boolean skipCollapsed() {
        return true;
    }
    
    @Override
    public ObservableFragment rootFragment() {
        // The mode is set on a fresh instance before the container places it as the root.
        SearchFragment searchFragment = new SearchFragment();
        searchFragment.setSearchMode(SearchMode.ADD_TRACK);
        return searchFragment;
    }
    
    @Override
    public String rootFragmentTag() {
        // For example, the root tag is SearchFragment's full class name followed by 1.
        return SearchFragment.class.getName() + "1";
    }
    
    @Override
    public String navigationTag() {
        return "modal_search_dialog";
    }
}
