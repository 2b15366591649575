/*
 * Binds layout_choose_chapter_book_header, a RelativeLayout root with a book cover image, an arrow
 * button, a title label and a separator view. Both inflate overloads end in bind, which resolves
 * ivBookCover, mbArrow, tvTitle and vSep in that order. It builds the binding only if all four
 * exist. A missing child ends the search at once and is reported by resource name in a
 * NullPointerException.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutChooseChapterBookHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBookCover;

  @NonNull
  public final MaterialButton mbArrow;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed only as View, so the separator may be any view class.
   */
  @NonNull
  public final View vSep;

  private LayoutChooseChapterBookHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBookCover, @NonNull MaterialButton mbArrow, @NonNull TextView tvTitle,
      @NonNull View vSep) {
    this.rootView = rootView;
    this.ivBookCover = ivBookCover;
    this.mbArrow = mbArrow;
    this.tvTitle = tvTitle;
    this.vSep = vSep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseChapterBookHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseChapterBookHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters but does not receive the view here. The addView below
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_choose_chapter_book_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseChapterBookHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: with mbArrow missing, ivBookCover is found, the break fires with id equal to
    // R.id.mbArrow, and tvTitle and vSep are never searched.
    missingId: {
      id = R.id.ivBookCover;
      ImageView ivBookCover = ViewBindings.findChildViewById(rootView, id);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.mbArrow;
      MaterialButton mbArrow = ViewBindings.findChildViewById(rootView, id);
      if (mbArrow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vSep;
      View vSep = ViewBindings.findChildViewById(rootView, id);
      if (vSep == null) {
        break missingId;
      }

      return new LayoutChooseChapterBookHeaderBinding((RelativeLayout) rootView, ivBookCover,
          mbArrow, tvTitle, vSep);
    }
    // getResourceName gives the ID's full package:type/entry name, which is what the exception
    // message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
