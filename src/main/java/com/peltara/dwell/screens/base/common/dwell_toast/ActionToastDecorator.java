/*
 * Binds an ActionToastData model onto a toast view. It looks up the icon and title views once at
 * construction, and configure then sets the icon resource and title text.
 */
package com.peltara.dwell.screens.base.common.dwell_toast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltara.dwell.R;

public final class ActionToastDecorator {
    public static final int $stable = 8;
    private final ImageView icon;
    private final TextView titleLabel;

    public ActionToastDecorator(View view) {
        // Both lookups run once here; configure assumes the view contains these ids.
        this.icon = (ImageView) view.findViewById(R.id.icon);
        this.titleLabel = (TextView) view.findViewById(R.id.titleLabel);
    }

    public final void configure(ActionToastData model) {
        this.icon.setImageResource(model.getIconRes());
        this.titleLabel.setText(model.getTitle());
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    public final TextView getTitleLabel() {
        return this.titleLabel;
    }
}
