/*
 * Binds the custome_workout_list layout, which is separate from the custom_workout_list layout
 * used by CustomWorkoutListBinding despite the similar class name. Its RelativeLayout root holds a
 * bottom AdView and a ListView. bind finds the AdView first, then the list, and builds the binding
 * only if both exist.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.obbetix.kegel.R;

public final class CustomeWorkoutListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adViewBottom;

  /**
   * Looked up with the platform id android.R.id.list, not an id from the app's own R class.
   */
  @NonNull
  public final ListView list;

  private CustomeWorkoutListBinding(@NonNull RelativeLayout rootView, @NonNull AdView adViewBottom,
      @NonNull ListView list) {
    this.rootView = rootView;
    this.adViewBottom = adViewBottom;
    this.list = list;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomeWorkoutListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomeWorkoutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custome_workout_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomeWorkoutListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The AdView is searched first, so if both views are missing the exception names
      // adViewBottom.
      id = R.id.adViewBottom;
      AdView adViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (adViewBottom == null) {
        break missingId;
      }

      // Because this id belongs to the platform, getResourceName gives it an android: package
      // prefix in the exception text.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new CustomeWorkoutListBinding((RelativeLayout) rootView, adViewBottom, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
