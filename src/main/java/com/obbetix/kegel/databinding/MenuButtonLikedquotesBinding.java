/*
 * Wraps the menu_button_likedquotes layout, whose CardView root contains a liked_quotes button and
 * a practice2_image view typed as AppCompatTextView. Callers inflate through either overload or
 * bind an existing view. bind succeeds only when both children are found beneath the root.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbetix.kegel.CustomImageButton;
import com.obbetix.kegel.R;

public final class MenuButtonLikedquotesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomImageButton likedQuotes;

  @NonNull
  public final AppCompatTextView practice2Image;

  private MenuButtonLikedquotesBinding(@NonNull CardView rootView,
      @NonNull CustomImageButton likedQuotes, @NonNull AppCompatTextView practice2Image) {
    this.rootView = rootView;
    this.likedQuotes = likedQuotes;
    this.practice2Image = practice2Image;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuButtonLikedquotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuButtonLikedquotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing; the parent, if given, only shapes layout params before the
    // optional manual addView.
    View root = inflater.inflate(R.layout.menu_button_likedquotes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuButtonLikedquotesBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.liked_quotes;
      CustomImageButton likedQuotes = ViewBindings.findChildViewById(rootView, id);
      if (likedQuotes == null) {
        break missingId;
      }

      id = R.id.practice2_image;
      // The result is cast to AppCompatTextView at this assignment, so a view of an unrelated
      // class at this id throws ClassCastException rather than breaking out.
      AppCompatTextView practice2Image = ViewBindings.findChildViewById(rootView, id);
      if (practice2Image == null) {
        break missingId;
      }

      return new MenuButtonLikedquotesBinding((CardView) rootView, likedQuotes, practice2Image);
    }
    // getResourceName gives the name in package:type/entry form, so the message ends in
    // id/liked_quotes or id/practice2_image depending on which lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
