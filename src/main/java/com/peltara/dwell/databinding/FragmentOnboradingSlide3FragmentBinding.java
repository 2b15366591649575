/*
 * Binds the third onboarding slide layout to typed fields: a RelativeLayout root with a background
 * image, a slide container and a title text. Both inflate overloads inflate it detached and pass
 * the root to bind. bind looks up bgImage, slideContainer and titleLabel in that order and throws,
 * naming the first id it could not find.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class FragmentOnboradingSlide3FragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView bgImage;

    /**
     * Found below the root, so it is a separate view from getRoot's result.
     */
    @NonNull
    public final RelativeLayout slideContainer;

    @NonNull
    public final TextView titleLabel;

    private FragmentOnboradingSlide3FragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView bgImage, @NonNull RelativeLayout slideContainer,
            @NonNull TextView titleLabel) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.slideContainer = slideContainer;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboradingSlide3FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboradingSlide3FragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind gets the layout root, not the parent; attaching happens
        // via addView below.
        View root = inflater.inflate(R.layout.fragment_onborading_slide_3_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboradingSlide3FragmentBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: a failed lookup jumps to the throw with id still set to the missing
        // view's id.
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

            id = R.id.titleLabel;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            return new FragmentOnboradingSlide3FragmentBinding((RelativeLayout) rootView, bgImage,
                    slideContainer, titleLabel);
        }
        // Example: if only titleLabel is missing, the first two lookups pass and the message ends
        // with titleLabel's resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws NullPointerException, so no binding is ever returned with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
