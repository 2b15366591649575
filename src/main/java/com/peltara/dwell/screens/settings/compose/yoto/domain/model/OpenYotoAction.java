/*
 * Empty final class with no state; only its type carries meaning.
 */
package com.peltara.dwell.screens.settings.compose.yoto.domain.model;

public final class OpenYotoAction {
    public static final int $stable = 0;
}
