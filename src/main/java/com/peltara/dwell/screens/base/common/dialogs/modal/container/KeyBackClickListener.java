/*
 * Back key hook where true means the press was consumed; the default method and DefaultImpls both
 * return false.
 */
package com.peltara.dwell.screens.base.common.dialogs.modal.container;

public interface KeyBackClickListener {
    final class DefaultImpls {
        public static boolean onKeyBackClicked(KeyBackClickListener keyBackClickListener) {
            return false;
        }
    }

    default boolean onKeyBackClicked() {
        return false;
    }
}
