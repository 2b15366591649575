/*
 * Wraps a reusable sign-in field group, a LinearLayout root with an AutoCompleteTextView for email
 * and an EditText for password. inflate builds the layout and bind looks both fields up by id,
 * throwing NullPointerException naming the first one that is absent.
 */
package com.peltara.dwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltara.dwell.R;

public final class PartialAuthFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView etEmail;

  @NonNull
  public final EditText etPassword;

  private PartialAuthFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView etEmail, @NonNull EditText etPassword) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialAuthFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialAuthFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching goes through addView so that bind receives this layout's root and not the parent.
    // A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.partial_auth_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialAuthFieldsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The resource ids use underscores, et_email and et_password, while the fields are camel
      // case. Renaming an id in the layout requires matching changes here.
      id = R.id.et_email;
      AutoCompleteTextView etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // Reached only when both fields exist. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new PartialAuthFieldsBinding((LinearLayout) rootView, etEmail, etPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
