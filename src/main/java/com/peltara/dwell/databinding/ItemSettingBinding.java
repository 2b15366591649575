/*
 * Maps the setting item layout onto typed fields: a MaterialCardView root, an arrow ImageButton,
 * two separator views and two text views. inflate creates the tree from R.layout.item_setting and
 * hands it to bind. bind looks up each child id in order and throws NullPointerException naming
 * the first one absent, so a returned instance has no null fields. rlContent is not a child but
 * the root card itself.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton arrowRight;

  /**
   * Alias of rootView, filled by the cast in bind rather than by an id lookup.
   */
  @NonNull
  public final MaterialCardView rlContent;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View vSep;

  private ItemSettingBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton arrowRight,
      @NonNull MaterialCardView rlContent, @NonNull View separator, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull View vSep) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.rlContent = rlContent;
    this.separator = separator;
    this.subtitle = subtitle;
    this.title = title;
    this.vSep = vSep;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout params here. Attaching is left to the addView step,
    // so it happens only when asked for.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arrow_right;
      ImageButton arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      // No lookup and no id update happen here, so a later failure reports the id set by the next
      // step, not this one.
      MaterialCardView rlContent = (MaterialCardView) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vSep;
      View vSep = ViewBindings.findChildViewById(rootView, id);
      if (vSep == null) {
        break missingId;
      }

      return new ItemSettingBinding((MaterialCardView) rootView, arrowRight, rlContent, separator,
          subtitle, title, vSep);
    }
    // For example, if title and vSep are both absent, id is R.id.title when the break fires,
    // because the checks stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
