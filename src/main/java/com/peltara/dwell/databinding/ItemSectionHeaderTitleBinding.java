/*
 * Binds a section header title layout with a RelativeLayout root and one headerLabel TextView.
 * bind differs from most siblings in order: it looks up headerLabel first and only then casts the
 * root to fill sectionHeader, so a missing label is reported before any root type check. getRoot
 * and sectionHeader give the same view.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class ItemSectionHeaderTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final RelativeLayout sectionHeader;

  private ItemSectionHeaderTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView headerLabel, @NonNull RelativeLayout sectionHeader) {
    this.rootView = rootView;
    this.headerLabel = headerLabel;
    this.sectionHeader = sectionHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionHeaderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate keeps this layout's root as the returned view; the optional addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_section_header_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionHeaderTitleBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      // Reached only when headerLabel exists; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout sectionHeader = (RelativeLayout) rootView;

      return new ItemSectionHeaderTitleBinding((RelativeLayout) rootView, headerLabel,
          sectionHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
