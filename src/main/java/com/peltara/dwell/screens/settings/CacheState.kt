/*
 * Lists the three states that the cache-clearing cell in settings moves through.
 */
package com.peltara.dwell.screens.settings

enum class CacheState {
    IDLE,
    IN_PROCESS,
    DONE
}
