/*
 * Inflates or wraps the menu_button_custom_workout layout and keeps typed references to its
 * CardView root and its two children, custom and practice2_image. Both inflate overloads end in
 * bind, which finds every child before building an instance. Any returned instance therefore has
 * all fields set, and a layout missing a child throws instead.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbetix.kegel.CustomImageButton;
import com.obbetix.kegel.R;

public final class MenuButtonCustomWorkoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomImageButton custom;

  @NonNull
  public final ImageView practice2Image;

  private MenuButtonCustomWorkoutBinding(@NonNull CardView rootView,
      @NonNull CustomImageButton custom, @NonNull ImageView practice2Image) {
    this.rootView = rootView;
    this.custom = custom;
    this.practice2Image = practice2Image;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuButtonCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuButtonCustomWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root as the inflated view rather than the parent; parent only
    // supplies layout params, and attaching is done on the next lines.
    View root = inflater.inflate(R.layout.menu_button_custom_workout, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuButtonCustomWorkoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.custom;
      CustomImageButton custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.practice2_image;
      ImageView practice2Image = ViewBindings.findChildViewById(rootView, id);
      if (practice2Image == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CardView.
      return new MenuButtonCustomWorkoutBinding((CardView) rootView, custom, practice2Image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
