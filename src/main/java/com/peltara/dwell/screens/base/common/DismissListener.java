/*
 * Its one abstract method lets a lambda implement this dismissal callback.
 */
package com.peltara.dwell.screens.base.common;

public interface DismissListener {
    void onDismiss();
}
