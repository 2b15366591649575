/*
 * Binds the add-new-playlists layout: a RelativeLayout root with a title field, clear and cancel
 * buttons, a search container, a name field container, a navigation header, a mode title, a
 * SwipeableRecyclerView list and an OverlayLoading overlay. inflate builds the views from the
 * layout resource and passes the root to bind. bind resolves every child by id in a fixed order
 * and stores them in final public fields. The holder is built only when all nine lookups succeed;
 * otherwise bind throws a NullPointerException naming the first id that failed in that order, so
 * no partial binding is ever returned.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.base.common.custom_views.NavigationHeader;
import com.peltara.dwell.screens.base.common.custom_views.OverlayLoading;
import com.peltara.dwell.screens.base.common.swipeble_recycler_view.SwipeableRecyclerView;
import com.google.android.material.button.MaterialButton;

public final class FragmentAddNewPlaylistsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final ImageButton clearBtn;

  @NonNull
  public final SwipeableRecyclerView list;

  @NonNull
  public final OverlayLoading loading;

  @NonNull
  public final RelativeLayout nameFieldContainer;

  @NonNull
  public final NavigationHeader navigationHeader;

  /**
   * Refers to the same view as rootView, because bind sets it by casting the root rather than by
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlSearchContainer;

  @NonNull
  public final TextView showModeTitle;

  @NonNull
  public final AutoCompleteTextView titleField;

  private FragmentAddNewPlaylistsBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull ImageButton clearBtn,
      @NonNull SwipeableRecyclerView list, @NonNull OverlayLoading loading,
      @NonNull RelativeLayout nameFieldContainer, @NonNull NavigationHeader navigationHeader,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlSearchContainer,
      @NonNull TextView showModeTitle, @NonNull AutoCompleteTextView titleField) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clearBtn = clearBtn;
    this.list = list;
    this.loading = loading;
    this.nameFieldContainer = nameFieldContainer;
    this.navigationHeader = navigationHeader;
    this.rlRoot = rlRoot;
    this.rlSearchContainer = rlSearchContainer;
    this.showModeTitle = showModeTitle;
    this.titleField = titleField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNewPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddNewPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root even when attaching, since inflating
    // with attachToRoot true would return parent instead. Attaching is then done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_new_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNewPlaylistsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so when several ids are missing
      // only the first in this sequence is reported. For example, with both clearBtn and list
      // absent, the message names clearBtn.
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

      id = R.id.list;
      SwipeableRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loading;
      OverlayLoading loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nameFieldContainer;
      RelativeLayout nameFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameFieldContainer == null) {
        break missingId;
      }

      id = R.id.navigationHeader;
      NavigationHeader navigationHeader = ViewBindings.findChildViewById(rootView, id);
      if (navigationHeader == null) {
        break missingId;
      }

      // Taken between the navigationHeader and rlSearchContainer lookups with no null check, since
      // the root is the view itself. A root that is not a RelativeLayout throws ClassCastException
      // at this point, after the earlier lookups have passed.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rlSearchContainer;
      RelativeLayout rlSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchContainer == null) {
        break missingId;
      }

      id = R.id.showModeTitle;
      TextView showModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (showModeTitle == null) {
        break missingId;
      }

      id = R.id.titleField;
      AutoCompleteTextView titleField = ViewBindings.findChildViewById(rootView, id);
      if (titleField == null) {
        break missingId;
      }

      return new FragmentAddNewPlaylistsBinding((RelativeLayout) rootView, cancelButton, clearBtn,
          list, loading, nameFieldContainer, navigationHeader, rlRoot, rlSearchContainer,
          showModeTitle, titleField);
    }
    // id holds whichever lookup broke out, and getResourceName expands it to the package-qualified
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
