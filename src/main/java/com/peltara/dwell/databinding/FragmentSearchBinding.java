/*
 * Binds the search screen layout. inflate builds it from R.layout.fragment_search, and bind finds
 * each child in field order beneath a LinearLayout root that also serves as llRoot. One child,
 * startSearchView, is found as a plain View and wrapped in its own
 * PartialStartScreenSearchBinding, so its inner views are reached through that nested object. The
 * first missing id stops bind with an exception that names that resource.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;
import com.google.android.material.button.MaterialButton;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ImageButton clearBtn;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final OverlayLoading loading;

  @NonNull
  public final NavigationHeader navigationHeader;

  @NonNull
  public final RelativeLayout noResultView;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final RelativeLayout rlSearchContainer;

  @NonNull
  public final ImageView searchIcon;

  /**
   * This holds a binding, not a view. Use startSearchView.getRoot() for the view itself and its
   * fields for its children.
   */
  @NonNull
  public final PartialStartScreenSearchBinding startSearchView;

  @NonNull
  public final AutoCompleteTextView titleField;

  /**
   * Private, so only bind creates instances, and each argument has passed its null check there.
   */
  private FragmentSearchBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull ImageButton clearBtn,
      @NonNull LinearLayout llRoot, @NonNull OverlayLoading loading,
      @NonNull NavigationHeader navigationHeader, @NonNull RelativeLayout noResultView,
      @NonNull RecyclerView resultList, @NonNull RelativeLayout rlSearchContainer,
      @NonNull ImageView searchIcon, @NonNull PartialStartScreenSearchBinding startSearchView,
      @NonNull AutoCompleteTextView titleField) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clearBtn = clearBtn;
    this.llRoot = llRoot;
    this.loading = loading;
    this.navigationHeader = navigationHeader;
    this.noResultView = noResultView;
    this.resultList = resultList;
    this.rlSearchContainer = rlSearchContainer;
    this.searchIcon = searchIcon;
    this.startSearchView = startSearchView;
    this.titleField = titleField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. addView below attaches it when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The id cancel_button fills the field cancelButton.
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      ImageButton clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      // The root itself fills llRoot. A root that is not a LinearLayout throws ClassCastException,
      // but only after cancelButton and clearBtn have been found.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.loading;
      OverlayLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.navigation_header;
      NavigationHeader navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      id = R.id.noResultView;
      RelativeLayout noResultView = ViewBindings.findChildViewById(rootView, id);
      if (noResultView == null) {
        break missingId;
      }

      id = R.id.resultList;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.rlSearchContainer;
      RelativeLayout rlSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchContainer == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // Looked up as a plain View rather than a typed widget, because it is handed whole to the
      // nested binding below.
      id = R.id.startSearchView;
      View startSearchView = ViewBindings.findChildViewById(rootView, id);
      if (startSearchView == null) {
        break missingId;
      }
      // Wrapping happens before titleField is checked, so any exception raised by the nested bind
      // surfaces ahead of a missing titleField.
      PartialStartScreenSearchBinding binding_startSearchView = PartialStartScreenSearchBinding.bind(startSearchView);

      id = R.id.titleField;
      AutoCompleteTextView titleField = ViewBindings.findChildViewById(rootView, id);
      if (titleField == null) {
        break missingId;
      }

      // The nested binding, not the raw view, is stored. rootView is passed again as llRoot.
      return new FragmentSearchBinding((LinearLayout) rootView, cancelButton, clearBtn, llRoot,
          loading, navigationHeader, noResultView, resultList, rlSearchContainer, searchIcon,
          binding_startSearchView, titleField);
    }
    // id still holds the failed lookup; for example, an absent titleField gives a name ending in
    // id/titleField. An id unknown to the resources throws Resources.NotFoundException here
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
