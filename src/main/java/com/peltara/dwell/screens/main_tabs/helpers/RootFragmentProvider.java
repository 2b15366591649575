/*
 * Supplies the root fragment of a modal navigation and receives its cancel requests.
 */
package com.peltara.dwell.screens.main_tabs.helpers;

import com.peltara.dwell.screens.base.common.CancelListener;
import com.peltara.dwell.screens.base.common.ObservableFragment;

public interface RootFragmentProvider extends CancelListener {
    ObservableFragment rootFragment();
}
