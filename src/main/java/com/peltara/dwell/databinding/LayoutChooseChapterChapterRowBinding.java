/*
 * Gives typed access to the five chapter buttons of the chapter row layout. Either inflate
 * overload builds the view tree and passes its root to bind. bind looks up each button below that
 * root in a fixed order and throws a NullPointerException naming the first ID it can't find, so
 * any binding returned holds all five.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutChooseChapterChapterRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton mbChapter1;

  @NonNull
  public final MaterialButton mbChapter2;

  @NonNull
  public final MaterialButton mbChapter3;

  @NonNull
  public final MaterialButton mbChapter4;

  @NonNull
  public final MaterialButton mbChapter5;

  /**
   * Private, so only bind builds instances, and it does so only after every lookup has succeeded.
   */
  private LayoutChooseChapterChapterRowBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton mbChapter1, @NonNull MaterialButton mbChapter2,
      @NonNull MaterialButton mbChapter3, @NonNull MaterialButton mbChapter4,
      @NonNull MaterialButton mbChapter5) {
    this.rootView = rootView;
    this.mbChapter1 = mbChapter1;
    this.mbChapter2 = mbChapter2;
    this.mbChapter3 = mbChapter3;
    this.mbChapter4 = mbChapter4;
    this.mbChapter5 = mbChapter5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseChapterChapterRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseChapterChapterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater build layout parameters for
    // parent while still returning the layout root itself, which bind needs. A true attachToParent
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_choose_chapter_chapter_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseChapterChapterRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores id before its lookup, so at a break id names the missing view. With
    // mbChapter1 and mbChapter2 found but mbChapter3 absent, the message ends with mbChapter3's
    // resource name.
    missingId: {
      id = R.id.mbChapter1;
      MaterialButton mbChapter1 = ViewBindings.findChildViewById(rootView, id);
      if (mbChapter1 == null) {
        break missingId;
      }

      id = R.id.mbChapter2;
      MaterialButton mbChapter2 = ViewBindings.findChildViewById(rootView, id);
      if (mbChapter2 == null) {
        break missingId;
      }

      id = R.id.mbChapter3;
      MaterialButton mbChapter3 = ViewBindings.findChildViewById(rootView, id);
      if (mbChapter3 == null) {
        break missingId;
      }

      id = R.id.mbChapter4;
      MaterialButton mbChapter4 = ViewBindings.findChildViewById(rootView, id);
      if (mbChapter4 == null) {
        break missingId;
      }

      id = R.id.mbChapter5;
      MaterialButton mbChapter5 = ViewBindings.findChildViewById(rootView, id);
      if (mbChapter5 == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView isn't a RelativeLayout.
      return new LayoutChooseChapterChapterRowBinding((RelativeLayout) rootView, mbChapter1,
          mbChapter2, mbChapter3, mbChapter4, mbChapter5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
