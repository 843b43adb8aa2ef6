/*
 * Resolves the views of the menu_button_settings layout into final fields: the CardView root, a
 * practice2_image view and a settings button. Both inflate paths end in bind. Inflating and
 * binding an already-inflated view therefore run the same checks and produce the same failure
 * messages.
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

public final class MenuButtonSettingsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView practice2Image;

  @NonNull
  public final CustomImageButton settings;

  private MenuButtonSettingsBinding(@NonNull CardView rootView,
      @NonNull ImageView practice2Image, @NonNull CustomImageButton settings) {
    this.rootView = rootView;
    this.practice2Image = practice2Image;
    this.settings = settings;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuButtonSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent params and no addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuButtonSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_button_settings, parent, false);
    // parent must be non-null here; a null parent with attachToParent true throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuButtonSettingsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.practice2_image;
      ImageView practice2Image = ViewBindings.findChildViewById(rootView, id);
      if (practice2Image == null) {
        break missingId;
      }

      // This point is reached only after practice2_image was found, so a break from here reports
      // settings.
      id = R.id.settings;
      CustomImageButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      return new MenuButtonSettingsBinding((CardView) rootView, practice2Image, settings);
    }
    // Converts the failing numeric id into its resource name so the exception text identifies the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
