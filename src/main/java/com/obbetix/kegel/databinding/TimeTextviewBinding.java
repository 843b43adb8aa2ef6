/*
 * Binds the time_textview layout, a single android.widget TextView that is both root and the
 * timeTextView field, so bind needs no ID lookup.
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
 * {@link ViewBinding} class for time_textview.xml
 */
@SuppressWarnings("ALL")
public final class TimeTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same instance as rootView, so setting its text or visibility changes the whole layout.
   */
  @NonNull
  public final TextView timeTextView;

  private TimeTextviewBinding(@NonNull TextView rootView, @NonNull TextView timeTextView) {
    this.rootView = rootView;
    this.timeTextView = timeTextView;
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; with attachToParent true it must
    // be non-null for the addView call.
    View root = inflater.inflate(R.layout.time_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeTextviewBinding bind(@NonNull View rootView) {
    // Explicit check because the cast below would otherwise pass null through silently, building a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView timeTextView = (TextView) rootView;

    return new TimeTextviewBinding((TextView) rootView, timeTextView);
  }
}
