/*
 * Binds the menu_button_intro layout: a CardView root holding an intro button and a
 * practice2_image view, both exposed as final fields. inflate creates the view tree and hands it
 * to bind. bind looks up each child by id and either returns a fully populated binding or throws
 * naming the first missing id.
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

public final class MenuButtonIntroBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomImageButton intro;

  @NonNull
  public final ImageView practice2Image;

  private MenuButtonIntroBinding(@NonNull CardView rootView, @NonNull CustomImageButton intro,
      @NonNull ImageView practice2Image) {
    this.rootView = rootView;
    this.intro = intro;
    this.practice2Image = practice2Image;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuButtonIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuButtonIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_button_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuButtonIntroBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id of the child that was
    // not found; with both missing, intro is checked first and is the one reported.
    missingId: {
      id = R.id.intro;
      CustomImageButton intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.practice2_image;
      ImageView practice2Image = ViewBindings.findChildViewById(rootView, id);
      if (practice2Image == null) {
        break missingId;
      }

      return new MenuButtonIntroBinding((CardView) rootView, intro, practice2Image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
