/*
 * Binds the second onboarding slide layout to typed fields under a RelativeLayout root: a
 * background image, an info container, a play/pause button and its container, and the slide
 * container. Both inflate overloads inflate the layout detached and pass its root to bind, which
 * callers may also call on an existing tree. bind checks five required ids in a fixed order and
 * throws NullPointerException naming the first one it cannot find, so a returned binding has every
 * field set.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

/**
 * Holds references only; the binding attaches no listeners to playPauseBtn or any other view.
 */
public final class FragmentOnboradingSlide2FragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView bgImage;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final ImageButton playPauseBtn;

    @NonNull
    public final LinearLayout playVooceContainer;

    /**
     * Searched for below the root, so it is distinct from the view getRoot returns.
     */
    @NonNull
    public final RelativeLayout slideContainer;

    private FragmentOnboradingSlide2FragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView bgImage, @NonNull LinearLayout infoContainer,
            @NonNull ImageButton playPauseBtn, @NonNull LinearLayout playVooceContainer,
            @NonNull RelativeLayout slideContainer) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.infoContainer = infoContainer;
        this.playPauseBtn = playPauseBtn;
        this.playVooceContainer = playVooceContainer;
        this.slideContainer = slideContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboradingSlide2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboradingSlide2FragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout root, which bind needs; the
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_onborading_slide_2_fragment, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboradingSlide2FragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break here leaves id naming the view that was missing.
        missingId: {
            id = R.id.bgImage;
            ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.infoContainer;
            LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoContainer == null) {
                break missingId;
            }

            id = R.id.playPauseBtn;
            ImageButton playPauseBtn = ViewBindings.findChildViewById(rootView, id);
            if (playPauseBtn == null) {
                break missingId;
            }

            id = R.id.playVooceContainer;
            LinearLayout playVooceContainer = ViewBindings.findChildViewById(rootView, id);
            if (playVooceContainer == null) {
                break missingId;
            }

            id = R.id.slideContainer;
            RelativeLayout slideContainer = ViewBindings.findChildViewById(rootView, id);
            if (slideContainer == null) {
                break missingId;
            }

            return new FragmentOnboradingSlide2FragmentBinding((RelativeLayout) rootView, bgImage,
                    infoContainer, playPauseBtn, playVooceContainer, slideContainer);
        }
        // Example: if playVooceContainer is absent, the lookups for bgImage, infoContainer and
        // playPauseBtn pass, id holds R.id.playVooceContainer, and slideContainer is never
        // checked. The message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
