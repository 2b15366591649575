/*
 * Callbacks for playing the Bible, switching section, or requesting unlock.
 */
package com.peltara.dwell.screens.main_tabs.tabs.native_tabs.library.adapter;

public interface BibleHeaderCellDelegate {
    void playBible();

    void showApocrypha();

    void showNewTestament();

    void showOldTestament();

    void showUnlockDialog();
}
