/*
 * Makes new instances of T and names the tag they are registered under.
 */
package com.peltara.dwell.screens.main_tabs.main_activity.navigation;

public interface Creator<T> {
    T new_();

    String tag();

}
