/*
 * Data a card header reads: title, description, icon resource and close action, plus four optional
 * colors whose defaults return null unless an implementer overrides them.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings;

import android.content.res.ColorStateList;
import android.view.View;

public interface CardHeaderData {
    String title();

    default ColorStateList iconTint() {
        return null;
    }

    default Integer titleColor() {
        return null;
    }

    default Integer cardBackgroundColor() {
        return null;
    }

    default Integer separatorColor() {
        return null;
    }

    int iconResource();

    String description();

    View.OnClickListener closeListener();

    final class DefaultImpls {
    }
}
