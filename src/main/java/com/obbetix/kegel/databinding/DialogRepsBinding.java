/*
 * Binds the dialog_reps layout: a LinearLayout root with buttons dec and inc, an EditText repsEdit
 * and a plain View named hr1. All four widgets are platform classes, unlike the material widgets
 * in CustomWorkoutDetailsBinding. inflate builds the tree, and bind looks up dec, hr1, inc and
 * repsEdit in that order, throwing an exception that names the first one not found.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbetix.kegel.R;

public final class DialogRepsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dec;

  /**
   * Held only as View, so bind accepts any view class with this id.
   */
  @NonNull
  public final View hr1;

  @NonNull
  public final Button inc;

  @NonNull
  public final EditText repsEdit;

  private DialogRepsBinding(@NonNull LinearLayout rootView, @NonNull Button dec, @NonNull View hr1,
      @NonNull Button inc, @NonNull EditText repsEdit) {
    this.rootView = rootView;
    this.dec = dec;
    this.hr1 = hr1;
    this.inc = inc;
    this.repsEdit = repsEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRepsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a container's layout params and stays detached
    // until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below; attachToParent true with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.dialog_reps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dec;
      Button dec = ViewBindings.findChildViewById(rootView, id);
      if (dec == null) {
        break missingId;
      }

      id = R.id.hr1;
      View hr1 = ViewBindings.findChildViewById(rootView, id);
      if (hr1 == null) {
        break missingId;
      }

      id = R.id.inc;
      Button inc = ViewBindings.findChildViewById(rootView, id);
      if (inc == null) {
        break missingId;
      }

      id = R.id.repsEdit;
      EditText repsEdit = ViewBindings.findChildViewById(rootView, id);
      if (repsEdit == null) {
        break missingId;
      }

      // This casts the root; a root other than a LinearLayout throws ClassCastException here,
      // after all four lookups have passed.
      return new DialogRepsBinding((LinearLayout) rootView, dec, hr1, inc, repsEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
