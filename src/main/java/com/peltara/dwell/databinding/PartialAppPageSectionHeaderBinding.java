/*
 * Binds the app page section header. inflate produces the tree from
 * R.layout.partial_app_page_section_header, and bind looks up five descendants by id, then casts
 * the root to RelativeLayout for sectionHeader. A missing view ends bind with a
 * NullPointerException naming that id, so every binding that is returned has all fields non-null.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class PartialAppPageSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout additionalActionBtn;

  @NonNull
  public final ImageView additionalActionBtnIcon;

  @NonNull
  public final TextView additionalActionLabel;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final TextView headerSubTitleLabel;

  @NonNull
  public final RelativeLayout sectionHeader;

  private PartialAppPageSectionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout additionalActionBtn, @NonNull ImageView additionalActionBtnIcon,
      @NonNull TextView additionalActionLabel, @NonNull TextView headerLabel,
      @NonNull TextView headerSubTitleLabel, @NonNull RelativeLayout sectionHeader) {
    this.rootView = rootView;
    this.additionalActionBtn = additionalActionBtn;
    this.additionalActionBtnIcon = additionalActionBtnIcon;
    this.additionalActionLabel = additionalActionLabel;
    this.headerLabel = headerLabel;
    this.headerSubTitleLabel = headerSubTitleLabel;
    // sectionHeader and rootView hold the same RelativeLayout, both taken from the root passed to
    // bind.
    this.sectionHeader = sectionHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialAppPageSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not build layout params from the root's XML attributes;
    // that only happens once the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialAppPageSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.partial_app_page_section_header, parent, false);
    if (attachToParent) {
      // This line is reached only with attachToParent true, and a null parent here would fail on
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialAppPageSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. The first absent view is the one named in the exception, and
      // later ones are not checked.
      id = R.id.additionalActionBtn;
      LinearLayout additionalActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (additionalActionBtn == null) {
        break missingId;
      }

      id = R.id.additionalActionBtnIcon;
      ImageView additionalActionBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (additionalActionBtnIcon == null) {
        break missingId;
      }

      id = R.id.additionalActionLabel;
      TextView additionalActionLabel = ViewBindings.findChildViewById(rootView, id);
      if (additionalActionLabel == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.headerSubTitleLabel;
      TextView headerSubTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerSubTitleLabel == null) {
        break missingId;
      }

      // The root cast is done last, after all lookups, so a missing child is reported before a
      // wrong root type is.
      RelativeLayout sectionHeader = (RelativeLayout) rootView;

      return new PartialAppPageSectionHeaderBinding((RelativeLayout) rootView, additionalActionBtn,
          additionalActionBtnIcon, additionalActionLabel, headerLabel, headerSubTitleLabel,
          sectionHeader);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
