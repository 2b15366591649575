/*
 * Binds partial_voice_checkmark_view, a RelativeLayout row with a checkmark icon, an icon image
 * inside an icon container, title, info, language and flagLable text views, and a top separator.
 * Both inflate overloads end in bind. bind finds eight children in a fixed order, uses the root
 * itself as the root field, and throws naming the first id it cannot find.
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

public final class PartialVoiceCheckmarkViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkmarkIcon;

  @NonNull
  public final TextView flagLable;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final TextView languageLabel;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView titleLabel;

  /**
   * Typed only as View, so the separator may be any view class.
   */
  @NonNull
  public final View topSeparator;

  private PartialVoiceCheckmarkViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkmarkIcon, @NonNull TextView flagLable,
      @NonNull LinearLayout iconContainer, @NonNull ImageView iconImage,
      @NonNull TextView infoLabel, @NonNull TextView languageLabel, @NonNull RelativeLayout root,
      @NonNull TextView titleLabel, @NonNull View topSeparator) {
    this.rootView = rootView;
    this.checkmarkIcon = checkmarkIcon;
    this.flagLable = flagLable;
    this.iconContainer = iconContainer;
    this.iconImage = iconImage;
    this.infoLabel = infoLabel;
    this.languageLabel = languageLabel;
    this.root = root;
    this.titleLabel = titleLabel;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialVoiceCheckmarkViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialVoiceCheckmarkViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent needs a non-null parent
    // because the view is added right after.
    View root = inflater.inflate(R.layout.partial_voice_checkmark_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialVoiceCheckmarkViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Any null lookup breaks to the throw with id still set to that lookup's id. For example, if
    // checkmark_icon resolves but flagLable does not, the exception names R.id.flagLable.
    missingId: {
      id = R.id.checkmark_icon;
      ImageView checkmarkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkIcon == null) {
        break missingId;
      }

      id = R.id.flagLable;
      TextView flagLable = ViewBindings.findChildViewById(rootView, id);
      if (flagLable == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.languageLabel;
      TextView languageLabel = ViewBindings.findChildViewById(rootView, id);
      if (languageLabel == null) {
        break missingId;
      }

      // The root is cast, not searched for, because findChildViewById skips the starting view.
      // This step sets no id, so the lookups around it report the same ids wherever the cast sits.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // Reached only when all eight children were found; the cast requires a RelativeLayout root,
      // which is also passed as root.
      return new PartialVoiceCheckmarkViewBinding((RelativeLayout) rootView, checkmarkIcon, flagLable,
          iconContainer, iconImage, infoLabel, languageLabel, root, titleLabel, topSeparator);
    }
    // The message shows the failed id's resource name, such as com.peltara.dwell:id/topSeparator,
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
