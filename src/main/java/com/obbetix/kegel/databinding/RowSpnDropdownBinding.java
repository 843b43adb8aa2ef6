/*
 * Binds the row_spn_dropdown layout, which like row_spn has a com.rey.material TextView as its
 * root and nothing else to find, so bind only checks for null and casts.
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
 * {@link ViewBinding} class for row_spn_dropdown.xml
 */
@SuppressWarnings("ALL")
public final class RowSpnDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Aliases the root view; the binding keeps no separate child.
   */
  @NonNull
  public final TextView rowSpnTv;

  private RowSpnDropdownBinding(@NonNull TextView rootView, @NonNull TextView rowSpnTv) {
    this.rootView = rootView;
    this.rowSpnTv = rowSpnTv;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpnDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpnDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_spn_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpnDropdownBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException rather than a missing-ID error.
    TextView rowSpnTv = (TextView) rootView;

    return new RowSpnDropdownBinding((TextView) rootView, rowSpnTv);
  }
}
