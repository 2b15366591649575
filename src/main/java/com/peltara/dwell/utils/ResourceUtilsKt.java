/*
 * Returns the chapters string id when count is true and the chapter id otherwise; the PLURAL
 * receiver is never consulted.
 */
package com.peltara.dwell.utils;

import com.peltara.dwell.R;

public final class ResourceUtilsKt {
    
    public static final int stringResource(@org.jetbrains.annotations.NotNull()
    com.peltara.dwell.utils.PLURAL $this$stringResource, boolean count) {
        if (count) {
            return R.string.chapters;
        }
        return R.string.chapter;
    }
}
