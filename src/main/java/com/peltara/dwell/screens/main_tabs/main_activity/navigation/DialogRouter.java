/*
 * Finds, creates, shows and dismisses one kind of DialogFragment in the activity's support
 * FragmentManager, locating it by the tag its Creator supplies.
 */
package com.peltara.dwell.screens.main_tabs.main_activity.navigation;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.peltara.dwell.screens.main_tabs.main_activity.MainActivity;

import org.jetbrains.annotations.NotNull;

public class DialogRouter<T extends DialogFragment> {

    private final FragmentManager fm;

    @NotNull
    private final MainActivity activity;

    private final Creator<T> creator;

    public DialogRouter(@NotNull MainActivity activity, Creator<T> build) {
        super();
        this.activity = activity;
        creator = build;
        fm = activity.getSupportFragmentManager();
    }

    public final T dialog() {
        T f = existedDialog();
        if (f == null) {
            // No fragment with the tag is attached, so a new instance that has not been shown is
            // returned.
            return creator.new_();
        } else {
            return f;
        }
    }

    public final T existedDialog() {
        // Unchecked cast; null when no fragment carries the tag.
        return (T) fm.findFragmentByTag(creator.tag());
    }

    @NotNull
    public final MainActivity getActivity() {
        return activity;
    }

    public void hide() {
        DialogFragment dialog = (DialogFragment)existedDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        // showNow commits synchronously, so existedDialog finds this new instance right after the
        // call.
        creator.new_().showNow(fm,creator.tag());
    }
}
