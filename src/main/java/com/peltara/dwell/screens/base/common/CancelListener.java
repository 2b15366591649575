/*
 * Cancellation callback; implementers need not override cancel, which defaults to a no-op.
 */
package com.peltara.dwell.screens.base.common;

public interface CancelListener {
    default void cancel() {
    }

    final class DefaultImpls {}
}
