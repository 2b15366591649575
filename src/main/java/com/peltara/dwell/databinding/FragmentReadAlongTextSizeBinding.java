/*
 * Binds the views of the fragment_read_along_text_size layout, including a SeekBar and a
 * ReaderCardHeaderViewWidget header, to typed fields. Both inflate methods inflate without
 * attaching and then call bind, which looks up every required child under the root, stops at the
 * first missing one and throws a NullPointerException naming it. Only a complete set of views
 * reaches the private constructor, so each field of an instance is non-null.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.custom_views.ReaderCardHeaderViewWidget;

public final class FragmentReadAlongTextSizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final SeekBar fontSeekBar;

  @NonNull
  public final ReaderCardHeaderViewWidget header;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Same object as the private rootView: bind assigns the root itself instead of looking it up.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView scriptureText;

  @NonNull
  public final TextView scriptureVerse;

  @NonNull
  public final TextView tvLargeT;

  @NonNull
  public final TextView tvSmallT;

  @NonNull
  public final View vBottomSep;

  @NonNull
  public final View vSpacer;

  /**
   * Stores the references that bind found and checks nothing of its own.
   */
  private FragmentReadAlongTextSizeBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomSpacer, @NonNull NestedScrollView contentScrollView,
      @NonNull SeekBar fontSeekBar, @NonNull ReaderCardHeaderViewWidget header,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlRoot,
      @NonNull TextView scriptureText, @NonNull TextView scriptureVerse, @NonNull TextView tvLargeT,
      @NonNull TextView tvSmallT, @NonNull View vBottomSep, @NonNull View vSpacer) {
    this.rootView = rootView;
    this.bottomSpacer = bottomSpacer;
    this.contentScrollView = contentScrollView;
    this.fontSeekBar = fontSeekBar;
    this.header = header;
    this.llContent = llContent;
    this.rlRoot = rlRoot;
    this.scriptureText = scriptureText;
    this.scriptureVerse = scriptureVerse;
    this.tvLargeT = tvLargeT;
    this.tvSmallT = tvSmallT;
    this.vBottomSep = vBottomSep;
    this.vSpacer = vSpacer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind, the same object as rlRoot.
    return rootView;
  }

  @NonNull
  public static FragmentReadAlongTextSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes give no layout parameters, and the root is
    // left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadAlongTextSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so this call returns the inflated root rather than the
    // parent; attaching, when requested, goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_read_along_text_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For instance, with bottomSpacer, contentScrollView and fontSeekBar present but header absent,
   * the break leaves id at R.id.header and the message carries that resource name. A header view
   * of a class other than ReaderCardHeaderViewWidget instead throws ClassCastException at the
   * assignment.
   */
  @NonNull
  public static FragmentReadAlongTextSizeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomSpacer;
      View bottomSpacer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpacer == null) {
        break missingId;
      }

      id = R.id.contentScrollView;
      NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.fontSeekBar;
      SeekBar fontSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (fontSeekBar == null) {
        break missingId;
      }

      id = R.id.header;
      ReaderCardHeaderViewWidget header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // Taken by cast because lookups never match the root; the cast runs before the scriptureText
      // lookup, so a root of the wrong class fails here even if the later views exist.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.scriptureText;
      TextView scriptureText = ViewBindings.findChildViewById(rootView, id);
      if (scriptureText == null) {
        break missingId;
      }

      id = R.id.scriptureVerse;
      TextView scriptureVerse = ViewBindings.findChildViewById(rootView, id);
      if (scriptureVerse == null) {
        break missingId;
      }

      id = R.id.tvLargeT;
      TextView tvLargeT = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeT == null) {
        break missingId;
      }

      id = R.id.tvSmallT;
      TextView tvSmallT = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallT == null) {
        break missingId;
      }

      id = R.id.vBottomSep;
      View vBottomSep = ViewBindings.findChildViewById(rootView, id);
      if (vBottomSep == null) {
        break missingId;
      }

      id = R.id.vSpacer;
      View vSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vSpacer == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; rlRoot and the cast rootView argument are
      // the same object.
      return new FragmentReadAlongTextSizeBinding((RelativeLayout) rootView, bottomSpacer,
          contentScrollView, fontSeekBar, header, llContent, rlRoot, scriptureText, scriptureVerse,
          tvLargeT, tvSmallT, vBottomSep, vSpacer);
    }
    // id still holds the id whose lookup broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
