/*
 * Wraps the menu_button_workout layout, a CardView holding a practice2_image view and a workout
 * button. inflate creates the tree and optionally attaches it, then passes it to bind. bind finds
 * both children by id and returns a binding only when neither is missing.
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

public final class MenuButtonWorkoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView practice2Image;

  @NonNull
  public final CustomImageButton workout;

  private MenuButtonWorkoutBinding(@NonNull CardView rootView,
      @NonNull ImageView practice2Image, @NonNull CustomImageButton workout) {
    this.rootView = rootView;
    this.practice2Image = practice2Image;
    this.workout = workout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuButtonWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuButtonWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be generated for it, while false keeps the
    // returned view as the layout root.
    View root = inflater.inflate(R.layout.menu_button_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuButtonWorkoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // A view of the wrong class at either id fails with ClassCastException at the assignment, not
    // with the missing-view message.
    missingId: {
      id = R.id.practice2_image;
      ImageView practice2Image = ViewBindings.findChildViewById(rootView, id);
      if (practice2Image == null) {
        break missingId;
      }

      id = R.id.workout;
      CustomImageButton workout = ViewBindings.findChildViewById(rootView, id);
      if (workout == null) {
        break missingId;
      }

      return new MenuButtonWorkoutBinding((CardView) rootView, practice2Image, workout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
