/*
 * Swallows upward scroll and fling left unconsumed by the child, so it never reaches the parent,
 * while downward leftovers still pass up.
 */
package com.peltara.dwell.utils.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

object SheetUpwardOverflowAbsorber : NestedScrollConnection {

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // Consume any upward (negative y) leftover; pass everything else on.
        return if (available.y < 0f) available else Offset.Zero
    }

    /**
     * Flings follow the same rule: any negative y velocity is consumed in full.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        return if (available.y < 0f) available else Velocity.Zero
    }
}
