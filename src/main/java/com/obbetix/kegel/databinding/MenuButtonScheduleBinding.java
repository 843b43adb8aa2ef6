/*
 * Gives typed access to the menu_button_schedule layout: a CardView root with a practice2_image
 * view and a program button. inflate builds the tree and bind validates it. Code holding an
 * instance can therefore use both fields without null checks.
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

public final class MenuButtonScheduleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView practice2Image;

  @NonNull
  public final CustomImageButton program;

  private MenuButtonScheduleBinding(@NonNull CardView rootView,
      @NonNull ImageView practice2Image, @NonNull CustomImageButton program) {
    this.rootView = rootView;
    this.practice2Image = practice2Image;
    this.program = program;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuButtonScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuButtonScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; root is added to parent by hand on the next lines, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.menu_button_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuButtonScheduleBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Lookups go practice2_image, then program; the first absent one ends the block and is the one
    // reported.
    missingId: {
      id = R.id.practice2_image;
      ImageView practice2Image = ViewBindings.findChildViewById(rootView, id);
      if (practice2Image == null) {
        break missingId;
      }

      id = R.id.program;
      CustomImageButton program = ViewBindings.findChildViewById(rootView, id);
      if (program == null) {
        break missingId;
      }

      // A root of any class other than CardView makes this cast throw ClassCastException.
      return new MenuButtonScheduleBinding((CardView) rootView, practice2Image, program);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
