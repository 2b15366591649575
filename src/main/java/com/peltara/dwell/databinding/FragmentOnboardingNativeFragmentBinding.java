/*
 * Binds the onboarding purchase screen layout, whose root is a NestedScrollView, to typed fields
 * for its slide pager and tabs, price and fine-print texts, trial and restore controls, and
 * loading overlay. The two inflate overloads inflate the layout detached and pass its root to
 * bind, which callers may also call on a tree they already hold. bind looks up thirteen required
 * child ids in a fixed order, casting the root partway through, and constructs the binding only
 * when all are present; otherwise it throws, naming the first id it could not find. The root is
 * exposed both through getRoot and as scrollView.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Fields are final and set once, so each binding stays tied to the tree that bind received.
 */
public final class FragmentOnboardingNativeFragmentBinding implements ViewBinding {
    /**
     * Same object as scrollView, returned by getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageButton arrowButton;

    @NonNull
    public final ImageButton closeBtn;

    @NonNull
    public final RelativeLayout finePrintButton;

    @NonNull
    public final TextView finePrintText;

    /**
     * Found under the id loading_overlay, whose spelling differs from the field name.
     */
    @NonNull
    public final OverlayLoading loadingOverlay;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final MaterialButton restorePurchases;

    /**
     * This is the root of the layout, not a descendant, so bind casts it rather than looking it
     * up.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout slidesContainer;

    @NonNull
    public final LinearLayout startTrialContainer;

    /**
     * Found under the id tab_layout. bind finds it and viewPager independently and does not
     * connect the two.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView termsAndServise;

    @NonNull
    public final TextView tvStartTrialTitle;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so every instance comes from bind with all fifteen references non-null.
     */
    private FragmentOnboardingNativeFragmentBinding(@NonNull NestedScrollView rootView,
            @NonNull ImageButton arrowButton, @NonNull ImageButton closeBtn,
            @NonNull RelativeLayout finePrintButton, @NonNull TextView finePrintText,
            @NonNull OverlayLoading loadingOverlay, @NonNull TextView priceLabel,
            @NonNull MaterialButton restorePurchases, @NonNull NestedScrollView scrollView,
            @NonNull ConstraintLayout slidesContainer, @NonNull LinearLayout startTrialContainer,
            @NonNull TabLayout tabLayout, @NonNull TextView termsAndServise,
            @NonNull TextView tvStartTrialTitle, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.arrowButton = arrowButton;
        this.closeBtn = closeBtn;
        this.finePrintButton = finePrintButton;
        this.finePrintText = finePrintText;
        this.loadingOverlay = loadingOverlay;
        this.priceLabel = priceLabel;
        this.restorePurchases = restorePurchases;
        this.scrollView = scrollView;
        this.slidesContainer = slidesContainer;
        this.startTrialContainer = startTrialContainer;
        this.tabLayout = tabLayout;
        this.termsAndServise = termsAndServise;
        this.tvStartTrialTitle = tvStartTrialTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingNativeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params and the tree stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingNativeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root rather than the parent,
        // which is what bind needs; the parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_onboarding_native_fragment, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingNativeFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block to the throw, leaving id set to the id that
        // was not found.
        missingId: {
            id = R.id.arrowButton;
            ImageButton arrowButton = ViewBindings.findChildViewById(rootView, id);
            if (arrowButton == null) {
                break missingId;
            }

            id = R.id.closeBtn;
            ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.finePrintButton;
            RelativeLayout finePrintButton = ViewBindings.findChildViewById(rootView, id);
            if (finePrintButton == null) {
                break missingId;
            }

            id = R.id.finePrintText;
            TextView finePrintText = ViewBindings.findChildViewById(rootView, id);
            if (finePrintText == null) {
                break missingId;
            }

            id = R.id.loading_overlay;
            OverlayLoading loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            id = R.id.priceLabel;
            TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
            if (priceLabel == null) {
                break missingId;
            }

            id = R.id.restorePurchases;
            MaterialButton restorePurchases = ViewBindings.findChildViewById(rootView, id);
            if (restorePurchases == null) {
                break missingId;
            }

            // This cast comes after the restorePurchases lookup. A root of the wrong type
            // therefore throws ClassCastException only once the first seven lookups have passed,
            // and before any later missing id is reported.
            NestedScrollView scrollView = (NestedScrollView) rootView;

            id = R.id.slidesContainer;
            ConstraintLayout slidesContainer = ViewBindings.findChildViewById(rootView, id);
            if (slidesContainer == null) {
                break missingId;
            }

            id = R.id.startTrialContainer;
            LinearLayout startTrialContainer = ViewBindings.findChildViewById(rootView, id);
            if (startTrialContainer == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.termsAndServise;
            TextView termsAndServise = ViewBindings.findChildViewById(rootView, id);
            if (termsAndServise == null) {
                break missingId;
            }

            id = R.id.tvStartTrialTitle;
            TextView tvStartTrialTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTrialTitle == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView is passed twice, as the private root and as scrollView.
            return new FragmentOnboardingNativeFragmentBinding((NestedScrollView) rootView,
                    arrowButton, closeBtn, finePrintButton, finePrintText, loadingOverlay,
                    priceLabel, restorePurchases, scrollView, slidesContainer, startTrialContainer,
                    tabLayout, termsAndServise, tvStartTrialTitle, viewPager);
        }
        // Example: if viewPager alone is absent, the twelve lookups before it pass, id holds
        // R.id.viewPager, and the message ends with its resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps the @NonNull contract, since no binding is returned with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
