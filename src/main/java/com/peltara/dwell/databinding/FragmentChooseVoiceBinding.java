/*
 * Binds the views of the fragment_choose_voice layout to typed fields so calling code can reach
 * them without repeated lookups. Callers either use inflate, which builds the layout and hands its
 * root to bind, or call bind directly on a root that already exists. bind resolves eleven child
 * views by ID and passes them, with the root, to the private constructor. After that the object
 * only holds those references.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;
import com.peltara.dwell.screens.main_tabs.audio_players.player_settings.CardHeaderView;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances come only from bind or the inflate overloads that call it, because the constructor is
 * private. Every field is final and is set once.
 */
public final class FragmentChooseVoiceBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to LinearLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCurrentVoice;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final MaterialCardView flagCard;

  @NonNull
  public final CardHeaderView header;

  @NonNull
  public final View headerSpacer;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvAccessory;

  @NonNull
  public final TextView tvCurrentVoice;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  private FragmentChooseVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCurrentVoice, @NonNull ConstraintLayout clHeader,
      @NonNull MaterialCardView flagCard, @NonNull CardHeaderView header,
      @NonNull View headerSpacer, @NonNull ImageView ivFlag, @NonNull RecyclerView list,
      @NonNull TextView tvAccessory, @NonNull TextView tvCurrentVoice,
      @NonNull TextView tvDescription, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clCurrentVoice = clCurrentVoice;
    this.clHeader = clHeader;
    this.flagCard = flagCard;
    this.header = header;
    this.headerSpacer = headerSpacer;
    this.ivFlag = ivFlag;
    this.list = list;
    this.tvAccessory = tvAccessory;
    this.tvCurrentVoice = tvCurrentVoice;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentChooseVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because addView is called on it
   * otherwise.
   */
  @NonNull
  public static FragmentChooseVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding it. Attaching is done separately below because inflating with true would
    // return parent instead of the layout's root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_choose_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a complete binding or throws; it never returns a partial one.
   * ViewBindings.findChildViewById searches below rootView and yields null when no view has the
   * ID.
   */
  @NonNull
  public static FragmentChooseVoiceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path, with id still holding the ID that was just tried.
    missingId: {
      id = R.id.clCurrentVoice;
      ConstraintLayout clCurrentVoice = ViewBindings.findChildViewById(rootView, id);
      if (clCurrentVoice == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.flagCard;
      MaterialCardView flagCard = ViewBindings.findChildViewById(rootView, id);
      if (flagCard == null) {
        break missingId;
      }

      id = R.id.header;
      CardHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerSpacer;
      View headerSpacer = ViewBindings.findChildViewById(rootView, id);
      if (headerSpacer == null) {
        break missingId;
      }

      id = R.id.ivFlag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tvAccessory;
      TextView tvAccessory = ViewBindings.findChildViewById(rootView, id);
      if (tvAccessory == null) {
        break missingId;
      }

      id = R.id.tvCurrentVoice;
      TextView tvCurrentVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVoice == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed, so a missing view is reported
      // before a wrong root type would be.
      return new FragmentChooseVoiceBinding((LinearLayout) rootView, clCurrentVoice, clHeader,
          flagCard, header, headerSpacer, ivFlag, list, tvAccessory, tvCurrentVoice, tvDescription,
          tvName);
    }
    // Example: if tvAccessory is absent, id equals R.id.tvAccessory here, and getResourceName
    // turns it into the full package:type/entry name that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
