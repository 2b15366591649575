/*
 * Binds the views of the purchase screen layout to typed fields, so callers reach its buttons,
 * texts, plan list and loading overlay without their own lookups. Both inflate overloads inflate
 * the layout detached and pass its root to bind, and callers that already hold a tree can call
 * bind directly. bind checks twelve required child ids in a fixed order and builds the object only
 * when every one is found; otherwise it throws, naming the first id it could not find. The root
 * RelativeLayout is kept for getRoot and also exposed as rlRoot, so both refer to the same view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;
import com.google.android.material.button.MaterialButton;

/**
 * All fields are final and set once by the private constructor, so a binding keeps pointing at the
 * tree it was built from.
 */
public final class FragmentMainPurcahsesBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind stores the same object in rlRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clRootContainer;

    @NonNull
    public final ImageView ivPurchaseBg;

    /**
     * Looked up under the id loading_overlay, not under a name matching the field.
     */
    @NonNull
    public final OverlayLoading loadingOverlay;

    @NonNull
    public final MaterialButton mbCloseBtn;

    @NonNull
    public final MaterialButton mbRestorePurchases;

    @NonNull
    public final MaterialButton mbSubscribe;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Unlike the root, this scroll view is found by a lookup beneath the root, so it is a separate
     * view from getRoot's result.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvChooseYourPlan;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvTerms;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after every argument has been found.
     */
    private FragmentMainPurcahsesBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clRootContainer, @NonNull ImageView ivPurchaseBg,
            @NonNull OverlayLoading loadingOverlay, @NonNull MaterialButton mbCloseBtn,
            @NonNull MaterialButton mbRestorePurchases, @NonNull MaterialButton mbSubscribe,
            @NonNull RelativeLayout rlRoot, @NonNull RecyclerView rvList,
            @NonNull NestedScrollView scrollView, @NonNull TextView tvChooseYourPlan,
            @NonNull TextView tvSubtitle, @NonNull TextView tvTerms, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clRootContainer = clRootContainer;
        this.ivPurchaseBg = ivPurchaseBg;
        this.loadingOverlay = loadingOverlay;
        this.mbCloseBtn = mbCloseBtn;
        this.mbRestorePurchases = mbRestorePurchases;
        this.mbSubscribe = mbSubscribe;
        this.rlRoot = rlRoot;
        this.rvList = rvList;
        this.scrollView = scrollView;
        this.tvChooseYourPlan = tvChooseYourPlan;
        this.tvSubtitle = tvSubtitle;
        this.tvTerms = tvTerms;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMainPurcahsesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainPurcahsesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than the parent. The parent still supplies the layout params, and attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.fragment_main_purcahses, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMainPurcahsesBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the throw below, with id still holding
        // the id that was being looked up.
        missingId: {
            id = R.id.clRootContainer;
            ConstraintLayout clRootContainer = ViewBindings.findChildViewById(rootView, id);
            if (clRootContainer == null) {
                break missingId;
            }

            id = R.id.ivPurchaseBg;
            ImageView ivPurchaseBg = ViewBindings.findChildViewById(rootView, id);
            if (ivPurchaseBg == null) {
                break missingId;
            }

            id = R.id.loading_overlay;
            OverlayLoading loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            id = R.id.mbCloseBtn;
            MaterialButton mbCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (mbCloseBtn == null) {
                break missingId;
            }

            id = R.id.mbRestorePurchases;
            MaterialButton mbRestorePurchases = ViewBindings.findChildViewById(rootView, id);
            if (mbRestorePurchases == null) {
                break missingId;
            }

            id = R.id.mbSubscribe;
            MaterialButton mbSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (mbSubscribe == null) {
                break missingId;
            }

            // The root is cast instead of looked up because the lookup searches only below the
            // root. A root that is not a RelativeLayout throws ClassCastException here, before the
            // remaining lookups run.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tvChooseYourPlan;
            TextView tvChooseYourPlan = ViewBindings.findChildViewById(rootView, id);
            if (tvChooseYourPlan == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTerms;
            TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed; rootView is passed both as the private
            // root and as rlRoot.
            return new FragmentMainPurcahsesBinding((RelativeLayout) rootView, clRootContainer,
                    ivPurchaseBg, loadingOverlay, mbCloseBtn, mbRestorePurchases, mbSubscribe,
                    rlRoot, rvList, scrollView, tvChooseYourPlan, tvSubtitle, tvTerms, tvTitle);
        }
        // Example: if rvList is absent, the first six lookups pass, id holds R.id.rvList, and the
        // message ends with that id's full resource name in package:type/entry form. Views later
        // in the order are not checked, so only the first missing one is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view becomes an exception rather than a null field, which keeps the @NonNull
        // fields true for every binding that is built.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
