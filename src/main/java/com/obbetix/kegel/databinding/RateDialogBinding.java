/*
 * Binds the rate_dialog layout: a LinearLayout root holding a desc text view and the notNow and
 * rateIt platform buttons. bind resolves the three children in that order and returns a binding
 * only when all are present. Otherwise it throws, naming the first one missing.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbetix.kegel.R;

public final class RateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final Button notNow;

  @NonNull
  public final Button rateIt;

  private RateDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull Button notNow, @NonNull Button rateIt) {
    this.rootView = rootView;
    this.desc = desc;
    this.notNow = notNow;
    this.rateIt = rateIt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rate_dialog, parent, false);
    // A non-null parent is required when attachToParent is true; a null one throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.notNow;
      Button notNow = ViewBindings.findChildViewById(rootView, id);
      if (notNow == null) {
        break missingId;
      }

      // This point is reached only after desc and notNow were found, so a break here names rateIt.
      id = R.id.rateIt;
      Button rateIt = ViewBindings.findChildViewById(rootView, id);
      if (rateIt == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown.
      return new RateDialogBinding((LinearLayout) rootView, desc, notNow, rateIt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
