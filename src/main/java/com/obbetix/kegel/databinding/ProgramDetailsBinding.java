/*
 * Binds the program_details layout: a RelativeLayout root containing an OnToggleButton switch, an
 * actionLayout, a changeProgramSchedule text view, a programTimesListView and a
 * programsLinearLayout. bind checks five children by id in a fixed order. It takes programsLayout
 * from the root itself, so programsLayout and getRoot return the same object. Either inflate
 * overload routes through bind, so inflated and pre-existing views get the same checks.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rey.material.widget.Switch;
import com.obbetix.kegel.R;

public final class ProgramDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This Switch is the com.rey.material widget type, not the platform switch; a different class at
   * this id fails the cast in bind.
   */
  @NonNull
  public final Switch OnToggleButton;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView changeProgramSchedule;

  @NonNull
  public final ListView programTimesListView;

  @NonNull
  public final RelativeLayout programsLayout;

  @NonNull
  public final LinearLayout programsLinearLayout;

  private ProgramDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Switch OnToggleButton,
      @NonNull LinearLayout actionLayout, @NonNull TextView changeProgramSchedule,
      @NonNull ListView programTimesListView, @NonNull RelativeLayout programsLayout,
      @NonNull LinearLayout programsLinearLayout) {
    this.rootView = rootView;
    this.OnToggleButton = OnToggleButton;
    this.actionLayout = actionLayout;
    this.changeProgramSchedule = changeProgramSchedule;
    this.programTimesListView = programTimesListView;
    this.programsLayout = programsLayout;
    this.programsLinearLayout = programsLinearLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated RelativeLayout; the optional attach is done by hand
    // afterwards.
    View root = inflater.inflate(R.layout.program_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    // The lookup order is OnToggleButton, actionLayout, changeProgramSchedule,
    // programTimesListView, programsLinearLayout. If, for example, actionLayout and
    // programsLinearLayout are both absent, only actionLayout is named, because the first break
    // ends the block.
    missingId: {
      id = R.id.OnToggleButton;
      Switch OnToggleButton = ViewBindings.findChildViewById(rootView, id);
      if (OnToggleButton == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.changeProgramSchedule;
      TextView changeProgramSchedule = ViewBindings.findChildViewById(rootView, id);
      if (changeProgramSchedule == null) {
        break missingId;
      }

      id = R.id.programTimesListView;
      ListView programTimesListView = ViewBindings.findChildViewById(rootView, id);
      if (programTimesListView == null) {
        break missingId;
      }

      // programsLayout needs no lookup because it is the root; this cast throws ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout programsLayout = (RelativeLayout) rootView;

      id = R.id.programsLinearLayout;
      LinearLayout programsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (programsLinearLayout == null) {
        break missingId;
      }

      return new ProgramDetailsBinding((RelativeLayout) rootView, OnToggleButton, actionLayout,
          changeProgramSchedule, programTimesListView, programsLayout, programsLinearLayout);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
