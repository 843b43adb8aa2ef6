/*
 * Binds the sspage layout: a LinearLayout root with a back Button and two RelativeLayouts p1 and
 * p2, plus two ImageView and TextView pairs named ssImage and ssProduct with suffixes 1 and 2.
 * bind finds the seven views in declaration order and returns a binding only if all are present;
 * otherwise the ID of the first absent one goes into the exception.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbetix.kegel.R;

/**
 * {@link ViewBinding} class for sspage.xml
 */
@SuppressWarnings("ALL")
public final class SspageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button back;

  /**
   * Found from rootView like every other field, so the binding records no link between p1 and the
   * image or text it may contain.
   */
  @NonNull
  public final RelativeLayout p1;

  @NonNull
  public final RelativeLayout p2;

  @NonNull
  public final ImageView ssImage1;

  @NonNull
  public final ImageView ssImage2;

  @NonNull
  public final TextView ssProduct1;

  @NonNull
  public final TextView ssProduct2;

  /**
   * Private; bind is the only caller and passes views in the same order as the parameters.
   */
  private SspageBinding(@NonNull LinearLayout rootView, @NonNull Button back,
      @NonNull RelativeLayout p1, @NonNull RelativeLayout p2, @NonNull ImageView ssImage1,
      @NonNull ImageView ssImage2, @NonNull TextView ssProduct1, @NonNull TextView ssProduct2) {
    this.rootView = rootView;
    this.back = back;
    this.p1 = p1;
    this.p2 = p2;
    this.ssImage1 = ssImage1;
    this.ssImage2 = ssImage2;
    this.ssProduct1 = ssProduct1;
    this.ssProduct2 = ssProduct2;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SspageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SspageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the returned view is the LinearLayout itself; attachToParent is
    // honoured by the addView call that follows.
    View root = inflater.inflate(R.layout.sspage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SspageBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it identifies which view was
    // absent.
    int id;
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.p1;
      RelativeLayout p1 = ViewBindings.findChildViewById(rootView, id);
      if (p1 == null) {
        break missingId;
      }

      id = R.id.p2;
      RelativeLayout p2 = ViewBindings.findChildViewById(rootView, id);
      if (p2 == null) {
        break missingId;
      }

      id = R.id.ssImage1;
      // An ssImage1 view of some other class would make the inferred ImageView cast throw
      // ClassCastException, not take the missing-ID path.
      ImageView ssImage1 = ViewBindings.findChildViewById(rootView, id);
      if (ssImage1 == null) {
        break missingId;
      }

      id = R.id.ssImage2;
      ImageView ssImage2 = ViewBindings.findChildViewById(rootView, id);
      if (ssImage2 == null) {
        break missingId;
      }

      id = R.id.ssProduct1;
      TextView ssProduct1 = ViewBindings.findChildViewById(rootView, id);
      if (ssProduct1 == null) {
        break missingId;
      }

      id = R.id.ssProduct2;
      TextView ssProduct2 = ViewBindings.findChildViewById(rootView, id);
      if (ssProduct2 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; a root that is not a LinearLayout fails this
      // cast.
      return new SspageBinding((LinearLayout) rootView, back, p1, p2, ssImage1, ssImage2,
          ssProduct1, ssProduct2);
    }
    // This gives the full name, e.g. com.obbetix.kegel:id/ssImage2 if that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
