/*
 * Holds the views of the menu_button_progress layout: the CardView root, a practice2_image view
 * and a trackProgress button. The static factories inflate or accept a view tree and route it
 * through bind. bind checks that both children exist before any instance is built.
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

public final class MenuButtonProgressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView practice2Image;

  @NonNull
  public final CustomImageButton trackProgress;

  private MenuButtonProgressBinding(@NonNull CardView rootView,
      @NonNull ImageView practice2Image, @NonNull CustomImageButton trackProgress) {
    this.rootView = rootView;
    this.practice2Image = practice2Image;
    this.trackProgress = trackProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuButtonProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuButtonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_button_progress, parent, false);
    // Only a non-null parent may be combined with attachToParent true; with a null parent, this
    // addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuButtonProgressBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // practice2_image is checked first, so if both children are absent the message names
    // practice2_image.
    missingId: {
      id = R.id.practice2_image;
      ImageView practice2Image = ViewBindings.findChildViewById(rootView, id);
      if (practice2Image == null) {
        break missingId;
      }

      id = R.id.trackProgress;
      CustomImageButton trackProgress = ViewBindings.findChildViewById(rootView, id);
      if (trackProgress == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CardView; any other root class throws
      // ClassCastException.
      return new MenuButtonProgressBinding((CardView) rootView, practice2Image, trackProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
