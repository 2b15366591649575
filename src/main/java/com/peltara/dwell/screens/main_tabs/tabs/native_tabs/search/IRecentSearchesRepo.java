/*
 * Contract to record search queries, list them up to a limit, and clear them all.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.search;

import java.util.List;

public interface IRecentSearchesRepo {
    void addRecentSearch(String query);
    List<String> allRecentSearches(int limit);
    void clearAll();
}
