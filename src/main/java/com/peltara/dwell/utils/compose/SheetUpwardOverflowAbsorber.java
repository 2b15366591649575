package com.peltara.dwell.utils.compose;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.unit.Velocity;

import kotlin.coroutines.Continuation;

/**
 * Nested-scroll connection for a sheet: upward leftovers after the child scrolls or flings are
 * taken here so they do not reach the parent.
 */
public final class SheetUpwardOverflowAbsorber implements NestedScrollConnection {
    public static final int $stable = 0;
    public static final SheetUpwardOverflowAbsorber INSTANCE = new SheetUpwardOverflowAbsorber();

    private SheetUpwardOverflowAbsorber() {
    }

    @Override
    public long onPostScroll_DzOQY0M(long consumed, long available, int source) {
        // Consume any upward (negative y) leftover; pass everything else on.
        if (Float.intBitsToFloat((int) (available & 4294967295L)) < 0.0f) {
            return available;
        }
        return Offset.Companion.getZero_F1C5BW0();
    }

    @Override
    public Object onPostFling_RZ2iAVY(long consumed, long available, Continuation<? super Velocity> continuation) {
        // Upward fling velocity is negative y; only that is fully consumed, anything else is
        // passed on as zero consumed.
        float y = Velocity.getY_impl(available);
        return Velocity.box_impl(y < 0.0f ? available : Velocity.Companion.getZero_9UxMQ8M());
    }

    @Override
    public Object onPreFling_QWom1Mo(long available, Continuation<? super Velocity> continuation) {
        return NestedScrollConnection.super.onPreFling_QWom1Mo(available, continuation);
    }

    @Override
    public long onPreScroll_OzD1aCk(long available, int source) {
        return NestedScrollConnection.super.onPreScroll_OzD1aCk(available, source);
    }
}
