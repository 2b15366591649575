/*
 * Binds the continue-listen view. inflate creates the tree from R.layout.partial_continue_listen,
 * and bind finds playBtn and the two today labels under the root. The root is kept both as
 * rootView and as currentDayView. Every returned binding has all four references set, since a
 * missing view throws instead.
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
import com.google.android.material.button.MaterialButton;

public final class PartialContinueListenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout currentDayView;

  @NonNull
  public final MaterialButton playBtn;

  @NonNull
  public final TextView todayReferenceLabel;

  @NonNull
  public final TextView todayTitleLabel;

  private PartialContinueListenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout currentDayView, @NonNull MaterialButton playBtn,
      @NonNull TextView todayReferenceLabel, @NonNull TextView todayTitleLabel) {
    this.rootView = rootView;
    // currentDayView is not looked up by id; it is the root cast to RelativeLayout, so it equals
    // getRoot.
    this.currentDayView = currentDayView;
    this.playBtn = playBtn;
    this.todayReferenceLabel = todayReferenceLabel;
    this.todayTitleLabel = todayTitleLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialContinueListenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialContinueListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root. With attachToParent true the
    // parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.partial_continue_listen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialContinueListenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root of another type throws ClassCastException before any child is
      // checked.
      RelativeLayout currentDayView = (RelativeLayout) rootView;

      id = R.id.playBtn;
      MaterialButton playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      id = R.id.todayReferenceLabel;
      TextView todayReferenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (todayReferenceLabel == null) {
        break missingId;
      }

      id = R.id.todayTitleLabel;
      TextView todayTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (todayTitleLabel == null) {
        break missingId;
      }

      return new PartialContinueListenBinding((RelativeLayout) rootView, currentDayView, playBtn,
          todayReferenceLabel, todayTitleLabel);
    }
    // id holds whichever of playBtn, todayReferenceLabel or todayTitleLabel failed first, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
