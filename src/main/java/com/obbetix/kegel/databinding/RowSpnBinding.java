/*
 * Binds the row_spn layout, whose root is itself a com.rey.material TextView, so no child lookup
 * is needed; both inflate overloads end in bind.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rey.material.widget.TextView;
import com.obbetix.kegel.R;

/**
 * {@link ViewBinding} class for row_spn.xml
 */
@SuppressWarnings("ALL")
public final class RowSpnBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so changing its text changes the root view.
   */
  @NonNull
  public final TextView rowSpnTv;

  private RowSpnBinding(@NonNull TextView rootView, @NonNull TextView rowSpnTv) {
    this.rootView = rootView;
    this.rowSpnTv = rowSpnTv;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the parent supply layout params without attaching; addView
    // below attaches instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_spn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpnBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not the com.rey.material TextView.
    TextView rowSpnTv = (TextView) rootView;

    return new RowSpnBinding((TextView) rootView, rowSpnTv);
  }
}
