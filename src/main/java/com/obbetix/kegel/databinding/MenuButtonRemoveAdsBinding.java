/*
 * Binds the menu_button_remove_ads layout, exposing its CardView root and the removeAds button
 * inside it. bind looks up only removeAds. removeAdsParent is not searched for but taken from the
 * root itself, so it and getRoot return the same object.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbetix.kegel.CustomImageButton;
import com.obbetix.kegel.R;

public final class MenuButtonRemoveAdsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomImageButton removeAds;

  @NonNull
  public final CardView removeAdsParent;

  private MenuButtonRemoveAdsBinding(@NonNull CardView rootView,
      @NonNull CustomImageButton removeAds, @NonNull CardView removeAdsParent) {
    this.rootView = rootView;
    this.removeAds = removeAds;
    this.removeAdsParent = removeAdsParent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuButtonRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given: the returned root is not attached and carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuButtonRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_button_remove_ads, parent, false);
    if (attachToParent) {
      // The view is added only on request, after inflation, so the returned binding's root is the
      // card even when attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuButtonRemoveAdsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // Only one lookup can break out, so a missing-view message always names removeAds.
    missingId: {
      id = R.id.removeAds;
      CustomImageButton removeAds = ViewBindings.findChildViewById(rootView, id);
      if (removeAds == null) {
        break missingId;
      }

      // The root doubles as removeAdsParent; a root that is not a CardView throws
      // ClassCastException here, before construction.
      CardView removeAdsParent = (CardView) rootView;

      return new MenuButtonRemoveAdsBinding((CardView) rootView, removeAds, removeAdsParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
