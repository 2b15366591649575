/*
 * Wraps an inflated bottom-sheet dialog layout whose root is a CoordinatorLayout, and holds typed
 * references to its coordinator, design_bottom_sheet and touch_outside descendants. Either inflate
 * overload turns the layout resource into views and hands the root to bind. bind looks each child
 * up once and builds the immutable holder, and callers that already have the view tree can call
 * bind directly. A missing child stops binding with a NullPointerException naming the resource.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class DialogFullScreenBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView: bind fills this by casting the root itself rather than by lookup.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CoordinatorLayout designBottomSheet;

  @NonNull
  public final View touchOutside;

  private DialogFullScreenBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull CoordinatorLayout coordinator,
      @NonNull CoordinatorLayout designBottomSheet, @NonNull View touchOutside) {
    this.rootView = rootView;
    this.container = container;
    this.coordinator = coordinator;
    this.designBottomSheet = designBottomSheet;
    this.touchOutside = touchOutside;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullScreenBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullScreenBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because inflating with attachToRoot true
    // would return parent instead of the layout root that bind expects. Here parent only supplies
    // LayoutParams, and addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_full_screen_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullScreenBottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root must be a CoordinatorLayout, or this cast throws ClassCastException before any
      // child lookup.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.coordinator;
      // findChildViewById searches only below the root and returns null when no descendant has the
      // id, which lets each step branch to the shared error path.
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.design_bottom_sheet;
      CoordinatorLayout designBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (designBottomSheet == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      return new DialogFullScreenBottomSheetBinding((CoordinatorLayout) rootView, container,
          coordinator, designBottomSheet, touchOutside);
    }
    // For example, if only touch_outside is missing, the first two lookups succeed and id is left
    // at R.id.touch_outside. getResourceName then expands it to the package-qualified name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
