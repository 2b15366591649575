/*
 * ReaderContent entry wrapping one BibleNavigationAction, set once in the constructor and read
 * back through getAction.
 */
package com.peltara.dwell.screens.main_tabs.reader.data;

import com.peltara.dwell.data.repository.bible_navigation_repository.BibleNavigationAction;

public final class NavigationAction extends ReaderContent {
    private final BibleNavigationAction action;

    public NavigationAction(BibleNavigationAction action) {
        super();
        this.action = action;
    }

    public final BibleNavigationAction getAction() {
        return action;
    }
}
