/*
 * Binds the content_main_menu layout: a RelativeLayout root wrapping a ScrollView whose id,
 * content_main_menu, is exposed as the field contentMainMenu. inflate builds the view, and bind
 * checks that the ScrollView is present before constructing the binding.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbetix.kegel.R;

public final class ContentMainMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.content_main_menu; the snake-case id appears here under the camel-case field
   * name.
   */
  @NonNull
  public final ScrollView contentMainMenu;

  private ContentMainMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ScrollView contentMainMenu) {
    this.rootView = rootView;
    this.contentMainMenu = contentMainMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView below handles attachToParent and needs a non-null parent
    // when it is true.
    View root = inflater.inflate(R.layout.content_main_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_main_menu;
      ScrollView contentMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (contentMainMenu == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout throws ClassCastException at this cast.
      return new ContentMainMenuBinding((RelativeLayout) rootView, contentMainMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
