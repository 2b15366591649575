/*
 * Supplies the pages of a swipeable pager: a MaxiAudioPlayer at position 0 and, unless
 * dontShowReaderTab is set, a ReaderFragment at position 1. Titles come from string resources.
 */
package com.peltara.dwell.screens.main_tabs.read_along;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.main_tabs.audio_players.MaxiAudioPlayer;
import com.peltara.dwell.screens.main_tabs.reader.ReaderFragment;
import com.peltara.dwell.utils.ResourceUtils;

public final class PlayerAndReadAlongPageAdapter extends FragmentPagerAdapter {

    private final FragmentManager fm;
    private final boolean dontShowReaderTab;

    public PlayerAndReadAlongPageAdapter(FragmentManager fm, boolean dontShowReaderTab) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is moved to the
        // resumed state and neighbouring pages stay merely started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fm = fm;
        this.dontShowReaderTab = dontShowReaderTab;
    }

    @Override
    public int getCount() {
        // A count of 1 means position 1 is never requested, so no ReaderFragment is built.
        if (dontShowReaderTab) {
            return 1;
        } else {
            return 2;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        int label = R.string.tab_listen;
        // Any position other than 0 gets the read label, not only position 1.
        if (position != 0) {
            label = R.string.tab_read;
        }
        return ResourceUtils.INSTANCE.string(label);
    }

    public final boolean getDontShowReaderTab() {
        return dontShowReaderTab;
    }

    public final FragmentManager getFm() {
        return fm;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each call makes a fresh instance, and the pager keeps and reuses the fragment it gets.
        if (position == 0) {
            return new MaxiAudioPlayer();
        } else {
            return new ReaderFragment();
        }
    }


}
