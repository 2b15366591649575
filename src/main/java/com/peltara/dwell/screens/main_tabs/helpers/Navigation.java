/*
 * Declares the operations screens call on a stack of ObservableFragments: depth query, popping and
 * dismissal, pushing, replacing and modal presentation, plus cancel.
 */
package com.peltara.dwell.screens.main_tabs.helpers;

import com.peltara.dwell.screens.base.common.CancelListener;
import com.peltara.dwell.screens.base.common.ObservableFragment;

public interface Navigation<T extends ObservableFragment> extends CancelListener {

    int currentStackDepth();

    boolean dismis();

    boolean pop();

    boolean closeTop();

    void popToRoot();

    void presentModaly(T toPresent);

    void push(T toPush);

    void replaceWith(T toReplace);


}
