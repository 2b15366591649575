/*
 * Binds the tabs layout: a ConstraintLayout root with two FrameLayout children, a placeholder and
 * a mini player host, plus a BottomNavigationView. inflate builds the tree and calls bind, which
 * looks up the three children in order and throws with the name of the first one missing.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class FragmentTabsBinding implements ViewBinding {
  /**
   * The only reference to the root; this class has no public alias field, so getRoot is the sole
   * way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fragmentPlaceholder;

  @NonNull
  public final FrameLayout miniPlayer;

  @NonNull
  public final BottomNavigationView navigation;

  /**
   * Private, so the three children always come from bind after their null checks.
   */
  private FragmentTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fragmentPlaceholder, @NonNull FrameLayout miniPlayer,
      @NonNull BottomNavigationView navigation) {
    this.rootView = rootView;
    this.fragmentPlaceholder = fragmentPlaceholder;
    this.miniPlayer = miniPlayer;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only sets the root's layout params; a null parent with a true flag
    // makes addView throw.
    View root = inflater.inflate(R.layout.fragment_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is snake_case (fragment_placeholder), while the field is camelCase; bind maps
      // between the two names.
      id = R.id.fragment_placeholder;
      FrameLayout fragmentPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPlaceholder == null) {
        break missingId;
      }

      id = R.id.mini_player;
      FrameLayout miniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayer == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new FragmentTabsBinding((ConstraintLayout) rootView, fragmentPlaceholder, miniPlayer,
          navigation);
    }
    // Reports the resource name, such as package:id/mini_player, of the first id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
