/*
 * Modal card fragment that acts as the data for its own header: once its view exists, header()
 * finds the header view and configureWithModel receives this object as its CardHeaderData. Closing
 * goes through dismiss, which forwards to the cancel listener held by ModalFragment, so whoever
 * set that listener decides what closing does.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltara.dwell.R;
import com.peltara.dwell.utils.ResourceUtils;
import com.peltara.dwell.utils.usx_parser.reader_themes.ColorThemable;

public class ModalCardFragment extends ModalFragment implements CardHeaderData, ColorThemable {
    public static final int $stable = 8;

    public String title() {
        return ResourceUtils.INSTANCE.string(R.string.dwell_mode);
    }

    public String description() {
        return ResourceUtils.INSTANCE.string(R.string.dwell_mode_description);
    }

    public int iconResource() {
        return R.drawable.ic_dwell_mode;
    }

    /**
     * The four color methods pass through to the interface defaults, which return null.
     */
    public ColorStateList iconTint() {
        return CardHeaderData.super.iconTint();
    }

    public Integer titleColor() {
        return CardHeaderData.super.titleColor();
    }

    public Integer cardBackgroundColor() {
        return CardHeaderData.super.cardBackgroundColor();
    }

    public Integer separatorColor() {
        return CardHeaderData.super.separatorColor();
    }

    /**
     * Each call builds a new listener, and a click on it calls dismiss.
     */
    public View.OnClickListener closeListener() {
        return new View.OnClickListener() {
            public final void onClick(View view) {
                ModalCardFragment.this.dismiss();
            }
        };
    }

    public void themeDidChanged() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dwell_mode, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConfigurableCardHeader header = header();
        if (header != null) {
            header.configureWithModel(this);
        }
    }

    /**
     * Calls the cancel listener with a null view; if no listener was set, nothing happens.
     */
    public final void dismiss() {
        View.OnClickListener cancelListener = getCancelListener();
        if (cancelListener != null) {
            cancelListener.onClick((View) null);
        }
    }

    /**
     * Returns null before onCreateView has produced a view or after it is gone; otherwise casts
     * the view with id header to CardHeaderView.
     */
    public ConfigurableCardHeader header() {
        View view = getView();
        if (view == null) {
            return null;
        }
        return (CardHeaderView) view.findViewById(R.id.header);
    }
}
