/*
 * Binds the custom_workout_list layout, a RelativeLayout root with one FloatingActionButton from
 * the com.rey.material library. inflate builds the view, and bind confirms the button exists
 * before constructing the binding; a missing button ends in an exception naming its id.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rey.material.widget.FloatingActionButton;
import com.obbetix.kegel.R;

public final class CustomWorkoutListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The material FloatingActionButton, not a platform class; bind casts the found view to it.
   */
  @NonNull
  public final FloatingActionButton addFab;

  private CustomWorkoutListBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addFab) {
    this.rootView = rootView;
    this.addFab = addFab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWorkoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomWorkoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens below only when asked; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.custom_workout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomWorkoutListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addFab;
      FloatingActionButton addFab = ViewBindings.findChildViewById(rootView, id);
      if (addFab == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new CustomWorkoutListBinding((RelativeLayout) rootView, addFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
