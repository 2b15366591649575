/*
 * Fragment base that only stores one click listener for cancelling; it starts null, and subclasses
 * read it to decide what closing the modal does.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.player_settings;

import android.view.View;

import androidx.fragment.app.Fragment;

public class ModalFragment extends Fragment {
    public static final int $stable = 8;
    private View.OnClickListener cancelListener;

    public final View.OnClickListener getCancelListener() {
        return this.cancelListener;
    }

    public final void setCancelListener(View.OnClickListener onClickListener) {
        this.cancelListener = onClickListener;
    }
}
