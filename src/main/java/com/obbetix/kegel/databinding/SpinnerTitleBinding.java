/*
 * Binds the spinner_title layout, a lone android.widget TextView with no child fields, so the
 * binding exposes only getRoot.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obbetix.kegel.R;

/**
 * {@link ViewBinding} class for spinner_title.xml
 */
@SuppressWarnings("ALL")
public final class SpinnerTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Only bind calls this constructor, after checking rootView for null.
   */
  private SpinnerTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached in every case; when attachToParent is true the view is
    // added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.spinner_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast fails with ClassCastException if the root is not a TextView.
    return new SpinnerTitleBinding((TextView) rootView);
  }
}
