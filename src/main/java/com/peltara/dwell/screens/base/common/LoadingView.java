/*
 * Implementers supply showLoading and hideLoading, and showHideLoading picks between them from one
 * boolean flag.
 */
package com.peltara.dwell.screens.base.common;

public interface LoadingView {

    void showLoading();

    void hideLoading();

    default void showHideLoading(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    final class DefaultImpls {}
}
