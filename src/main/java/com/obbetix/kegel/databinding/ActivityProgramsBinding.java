/*
 * Binds the activity_programs layout, a LinearLayout root with four MyHappbitButton children.
 * inflate creates the view tree and passes its root to bind. bind resolves the buttons by id one
 * at a time and constructs the binding only when all four are present; otherwise it throws an
 * exception naming the missing id.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbetix.kegel.R;
import com.obbetix.kegel.views.MyHappbitButton;

public final class ActivityProgramsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyHappbitButton advancedButton;

  @NonNull
  public final MyHappbitButton amateurButton;

  @NonNull
  public final MyHappbitButton beginnerButton;

  @NonNull
  public final MyHappbitButton intermediateButton;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, which ensures no
   * argument is null.
   */
  private ActivityProgramsBinding(@NonNull LinearLayout rootView,
      @NonNull MyHappbitButton advancedButton, @NonNull MyHappbitButton amateurButton,
      @NonNull MyHappbitButton beginnerButton, @NonNull MyHappbitButton intermediateButton) {
    this.rootView = rootView;
    this.advancedButton = advancedButton;
    this.amateurButton = amateurButton;
    this.beginnerButton = beginnerButton;
    this.intermediateButton = intermediateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither attached nor sized by a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attachToParent true with a null parent throws
    // NullPointerException at addView below.
    View root = inflater.inflate(R.layout.activity_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgramsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so if amateurButton and
      // intermediateButton are both absent the exception names amateurButton.
      id = R.id.advancedButton;
      MyHappbitButton advancedButton = ViewBindings.findChildViewById(rootView, id);
      if (advancedButton == null) {
        break missingId;
      }

      id = R.id.amateurButton;
      MyHappbitButton amateurButton = ViewBindings.findChildViewById(rootView, id);
      if (amateurButton == null) {
        break missingId;
      }

      id = R.id.beginnerButton;
      MyHappbitButton beginnerButton = ViewBindings.findChildViewById(rootView, id);
      if (beginnerButton == null) {
        break missingId;
      }

      id = R.id.intermediateButton;
      MyHappbitButton intermediateButton = ViewBindings.findChildViewById(rootView, id);
      if (intermediateButton == null) {
        break missingId;
      }

      // This casts the root itself; a root that is not a LinearLayout throws ClassCastException
      // here, after all four lookups have passed.
      return new ActivityProgramsBinding((LinearLayout) rootView, advancedButton, amateurButton,
          beginnerButton, intermediateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
