/*
 * Binds the custom_workout_details layout, a LinearLayout root holding a material EditText title,
 * three text views, material action, save and delete buttons, two plain views and a bottom AdView.
 * Three editors, squeeze, hold and relax, share one shape: a LinearLayout container, a material
 * EditText, and dec and inc platform buttons. inflate builds the tree and passes its root to bind.
 * bind resolves all twenty-two children by id in a fixed order and calls the private constructor
 * only after every one is found.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;
import com.obbetix.kegel.R;

public final class CustomWorkoutDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This Button is com.rey.material.widget.Button, as imported; the inc and dec buttons are
   * declared as android.widget.Button with the full name because the short name already refers to
   * the material class.
   */
  @NonNull
  public final Button action;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final TextView actionTextView;

  /**
   * An AdView from Google Mobile Ads; bind throws if the layout lacks a view with this id.
   */
  @NonNull
  public final AdView adViewBottom;

  @NonNull
  public final Button delete;

  /**
   * Container of the hold editor; holdDec, holdEdit and holdInc are looked up from the root, not
   * from this container.
   */
  @NonNull
  public final LinearLayout holdControl;

  @NonNull
  public final android.widget.Button holdDec;

  /**
   * EditText here is the com.rey.material.widget class, as is title; DialogRepsBinding uses the
   * platform EditText instead.
   */
  @NonNull
  public final EditText holdEdit;

  @NonNull
  public final android.widget.Button holdInc;

  /**
   * The root view itself, cast in bind, so it is the same object that getRoot() returns.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Held only as View, so type-specific calls need a cast by the caller; practRight is the same.
   */
  @NonNull
  public final View practLeft;

  @NonNull
  public final View practRight;

  @NonNull
  public final TextView practiceDescTextView;

  @NonNull
  public final LinearLayout relaxControl;

  @NonNull
  public final android.widget.Button relaxDec;

  @NonNull
  public final EditText relaxEdit;

  @NonNull
  public final android.widget.Button relaxInc;

  @NonNull
  public final Button save;

  @NonNull
  public final LinearLayout squeezeControl;

  @NonNull
  public final android.widget.Button squeezeDec;

  @NonNull
  public final EditText squeezeEdit;

  @NonNull
  public final android.widget.Button squeezeInc;

  @NonNull
  public final EditText title;

  /**
   * Argument order must match the call in bind, because neighbouring parameters share types, such
   * as holdDec and holdInc, and a swap would still compile.
   */
  private CustomWorkoutDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button action,
      @NonNull TextView actionLabel, @NonNull TextView actionTextView,
      @NonNull AdView adViewBottom, @NonNull Button delete, @NonNull LinearLayout holdControl,
      @NonNull android.widget.Button holdDec, @NonNull EditText holdEdit,
      @NonNull android.widget.Button holdInc, @NonNull LinearLayout linearLayout,
      @NonNull View practLeft, @NonNull View practRight, @NonNull TextView practiceDescTextView,
      @NonNull LinearLayout relaxControl, @NonNull android.widget.Button relaxDec,
      @NonNull EditText relaxEdit, @NonNull android.widget.Button relaxInc, @NonNull Button save,
      @NonNull LinearLayout squeezeControl, @NonNull android.widget.Button squeezeDec,
      @NonNull EditText squeezeEdit, @NonNull android.widget.Button squeezeInc,
      @NonNull EditText title) {
    this.rootView = rootView;
    this.action = action;
    this.actionLabel = actionLabel;
    this.actionTextView = actionTextView;
    this.adViewBottom = adViewBottom;
    this.delete = delete;
    this.holdControl = holdControl;
    this.holdDec = holdDec;
    this.holdEdit = holdEdit;
    this.holdInc = holdInc;
    this.linearLayout = linearLayout;
    this.practLeft = practLeft;
    this.practRight = practRight;
    this.practiceDescTextView = practiceDescTextView;
    this.relaxControl = relaxControl;
    this.relaxDec = relaxDec;
    this.relaxEdit = relaxEdit;
    this.relaxInc = relaxInc;
    this.save = save;
    this.squeezeControl = squeezeControl;
    this.squeezeDec = squeezeDec;
    this.squeezeEdit = squeezeEdit;
    this.squeezeInc = squeezeInc;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWorkoutDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomWorkoutDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; attaching happens below, and attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.custom_workout_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomWorkoutDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being searched whenever a break occurs, so the message after the block names
    // the first lookup to fail, in the order written here.
    missingId: {
      id = R.id.action;
      // The found view is cast to the declared type on assignment, so a view with this id but of
      // another class throws ClassCastException rather than giving null.
      Button action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.actionLabel;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.actionTextView;
      TextView actionTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionTextView == null) {
        break missingId;
      }

      id = R.id.adViewBottom;
      AdView adViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (adViewBottom == null) {
        break missingId;
      }

      id = R.id.delete;
      Button delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.holdControl;
      LinearLayout holdControl = ViewBindings.findChildViewById(rootView, id);
      if (holdControl == null) {
        break missingId;
      }

      id = R.id.holdDec;
      android.widget.Button holdDec = ViewBindings.findChildViewById(rootView, id);
      if (holdDec == null) {
        break missingId;
      }

      id = R.id.holdEdit;
      EditText holdEdit = ViewBindings.findChildViewById(rootView, id);
      if (holdEdit == null) {
        break missingId;
      }

      id = R.id.holdInc;
      android.widget.Button holdInc = ViewBindings.findChildViewById(rootView, id);
      if (holdInc == null) {
        break missingId;
      }

      // No lookup here: the root is cast, so this fails with ClassCastException if the root is not
      // a LinearLayout, after the first nine lookups have succeeded.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // The layout ids pract_left and pract_right are snake case, while the fields use camel case.
      id = R.id.pract_left;
      View practLeft = ViewBindings.findChildViewById(rootView, id);
      if (practLeft == null) {
        break missingId;
      }

      id = R.id.pract_right;
      View practRight = ViewBindings.findChildViewById(rootView, id);
      if (practRight == null) {
        break missingId;
      }

      id = R.id.practiceDescTextView;
      TextView practiceDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (practiceDescTextView == null) {
        break missingId;
      }

      id = R.id.relaxControl;
      LinearLayout relaxControl = ViewBindings.findChildViewById(rootView, id);
      if (relaxControl == null) {
        break missingId;
      }

      id = R.id.relaxDec;
      android.widget.Button relaxDec = ViewBindings.findChildViewById(rootView, id);
      if (relaxDec == null) {
        break missingId;
      }

      id = R.id.relaxEdit;
      EditText relaxEdit = ViewBindings.findChildViewById(rootView, id);
      if (relaxEdit == null) {
        break missingId;
      }

      id = R.id.relaxInc;
      android.widget.Button relaxInc = ViewBindings.findChildViewById(rootView, id);
      if (relaxInc == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.squeezeControl;
      LinearLayout squeezeControl = ViewBindings.findChildViewById(rootView, id);
      if (squeezeControl == null) {
        break missingId;
      }

      id = R.id.squeezeDec;
      android.widget.Button squeezeDec = ViewBindings.findChildViewById(rootView, id);
      if (squeezeDec == null) {
        break missingId;
      }

      id = R.id.squeezeEdit;
      EditText squeezeEdit = ViewBindings.findChildViewById(rootView, id);
      if (squeezeEdit == null) {
        break missingId;
      }

      id = R.id.squeezeInc;
      android.widget.Button squeezeInc = ViewBindings.findChildViewById(rootView, id);
      if (squeezeInc == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so no constructor argument is null.
      return new CustomWorkoutDetailsBinding((LinearLayout) rootView, action, actionLabel,
          actionTextView, adViewBottom, delete, holdControl, holdDec, holdEdit, holdInc,
          linearLayout, practLeft, practRight, practiceDescTextView, relaxControl, relaxDec,
          relaxEdit, relaxInc, save, squeezeControl, squeezeDec, squeezeEdit, squeezeInc, title);
    }
    // getResourceName gives the package:type/entry name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
