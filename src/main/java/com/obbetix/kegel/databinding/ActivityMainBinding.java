/*
 * Wraps the activity_main layout, a LinearLayout root with six MyHappbitButton children. inflate
 * creates the view tree and hands its root to bind. bind finds every button by id and calls the
 * private constructor only once all are found, so a returned binding holds no null views. A
 * missing id ends in an exception that names it.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyHappbitButton customWorkout;

  @NonNull
  public final MyHappbitButton infoButton;

  /**
   * bind assigns the cast root view here, so this field and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final MyHappbitButton practiceButton;

  @NonNull
  public final MyHappbitButton programButton;

  @NonNull
  public final MyHappbitButton settingsButton;

  @NonNull
  public final MyHappbitButton trackButton;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull MyHappbitButton customWorkout, @NonNull MyHappbitButton infoButton,
      @NonNull LinearLayout linearLayout, @NonNull MyHappbitButton practiceButton,
      @NonNull MyHappbitButton programButton, @NonNull MyHappbitButton settingsButton,
      @NonNull MyHappbitButton trackButton) {
    this.rootView = rootView;
    this.customWorkout = customWorkout;
    this.infoButton = infoButton;
    this.linearLayout = linearLayout;
    this.practiceButton = practiceButton;
    this.programButton = programButton;
    this.settingsButton = settingsButton;
    this.trackButton = trackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching happens below instead; attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves the id of the first missing
    // view for the message below; with infoButton and trackButton both absent, only infoButton is
    // named.
    missingId: {
      id = R.id.customWorkout;
      MyHappbitButton customWorkout = ViewBindings.findChildViewById(rootView, id);
      if (customWorkout == null) {
        break missingId;
      }

      id = R.id.infoButton;
      MyHappbitButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a root that is not a LinearLayout fails here with
      // ClassCastException, once the first two lookups have passed.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.practiceButton;
      MyHappbitButton practiceButton = ViewBindings.findChildViewById(rootView, id);
      if (practiceButton == null) {
        break missingId;
      }

      id = R.id.programButton;
      MyHappbitButton programButton = ViewBindings.findChildViewById(rootView, id);
      if (programButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      MyHappbitButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.trackButton;
      MyHappbitButton trackButton = ViewBindings.findChildViewById(rootView, id);
      if (trackButton == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, customWorkout, infoButton,
          linearLayout, practiceButton, programButton, settingsButton, trackButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
