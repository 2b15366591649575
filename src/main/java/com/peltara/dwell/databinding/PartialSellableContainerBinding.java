/*
 * Binds partial_sellable_container: a LinearLayout root that holds a purchasesStack LinearLayout
 * and two text views, exposed as typed fields. Both inflate overloads end in bind. bind needs the
 * three children, found in the order purchasesStack, restorePurchases, terms_and_servise, and
 * stops at the first one that is absent.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class PartialSellableContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout purchasesStack;

  @NonNull
  public final TextView restorePurchases;

  @NonNull
  public final TextView termsAndServise;

  private PartialSellableContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout purchasesStack, @NonNull TextView restorePurchases,
      @NonNull TextView termsAndServise) {
    this.rootView = rootView;
    this.purchasesStack = purchasesStack;
    this.restorePurchases = restorePurchases;
    this.termsAndServise = termsAndServise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialSellableContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialSellableContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root params that fit that parent.
    // Adding it is left to the next step, so attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.partial_sellable_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialSellableContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // A failed check breaks out of this block to the throw, and id keeps the last id tried. If
    // purchasesStack and restorePurchases resolve but terms_and_servise does not, id is
    // R.id.terms_and_servise, and the message names that id.
    missingId: {
      id = R.id.purchasesStack;
      // The lookup is typed by the variable, so a view with this id that is not a LinearLayout
      // throws ClassCastException on assignment.
      LinearLayout purchasesStack = ViewBindings.findChildViewById(rootView, id);
      if (purchasesStack == null) {
        break missingId;
      }

      id = R.id.restorePurchases;
      TextView restorePurchases = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchases == null) {
        break missingId;
      }

      id = R.id.terms_and_servise;
      TextView termsAndServise = ViewBindings.findChildViewById(rootView, id);
      if (termsAndServise == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new PartialSellableContainerBinding((LinearLayout) rootView, purchasesStack,
          restorePurchases, termsAndServise);
    }
    // Turns the failing id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
