/*
 * Binds the new_workout_item layout, whose root is itself a single TextView. The root serves as
 * customWorkoutTextView, so both fields hold the same object and bind performs no child lookups.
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

public final class NewWorkoutItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView customWorkoutTextView;

  private NewWorkoutItemBinding(@NonNull TextView rootView,
      @NonNull TextView customWorkoutTextView) {
    this.rootView = rootView;
    this.customWorkoutTextView = customWorkoutTextView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewWorkoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewWorkoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here; attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.new_workout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewWorkoutItemBinding bind(@NonNull View rootView) {
    // A null root is the only failure reported by message; there is no missing-id path because no
    // child is looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a TextView.
    TextView customWorkoutTextView = (TextView) rootView;

    return new NewWorkoutItemBinding((TextView) rootView, customWorkoutTextView);
  }
}
