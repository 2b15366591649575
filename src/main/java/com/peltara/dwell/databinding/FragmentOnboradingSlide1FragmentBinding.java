/*
 * Binds the first onboarding slide layout to typed fields: a RelativeLayout root with a background
 * image and a slide container. Both inflate overloads inflate it detached and pass the root to
 * bind. bind looks up bgImage and then slideContainer, and throws NullPointerException naming the
 * first id it cannot find.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class FragmentOnboradingSlide1FragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView bgImage;

    /**
     * Found by searching below the root, so it is a different view from the one getRoot returns,
     * even though both are RelativeLayouts.
     */
    @NonNull
    public final RelativeLayout slideContainer;

    private FragmentOnboradingSlide1FragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView bgImage, @NonNull RelativeLayout slideContainer) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.slideContainer = slideContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboradingSlide1FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboradingSlide1FragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root rather than the parent; when
        // asked, attaching is done by addView.
        View root = inflater.inflate(R.layout.fragment_onborading_slide_1_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboradingSlide1FragmentBinding bind(@NonNull View rootView) {
        int id;
        // A missing bgImage stops the checks, so slideContainer is then never looked up.
        missingId: {
            id = R.id.bgImage;
            ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.slideContainer;
            RelativeLayout slideContainer = ViewBindings.findChildViewById(rootView, id);
            if (slideContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new FragmentOnboradingSlide1FragmentBinding((RelativeLayout) rootView, bgImage,
                    slideContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
