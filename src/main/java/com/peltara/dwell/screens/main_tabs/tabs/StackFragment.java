package com.peltara.dwell.screens.main_tabs.tabs;

import com.peltara.dwell.screens.base.common.ObservableFragment;
import com.peltara.dwell.screens.main_tabs.helpers.Navigation;

/**
 * A screen kept in a FragNav stack: it is told when it comes to the top or leaves it, may take the
 * back press, and knows the navigation that holds it and whether it was presented modally.
 */
public interface StackFragment {
    boolean onBackPressed();

    void willBecomeActive();

    void willBecomeInActive();

    void animate(float alpha);

    boolean isModalMode();

    void setModalMode(boolean isModal);

    Navigation<ObservableFragment> navigation();

    void setNavigation(Navigation<ObservableFragment> navigation);
}
