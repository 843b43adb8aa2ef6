/*
 * Binds the ssmenu layout: a ScrollView root holding 24 Buttons, each exposed as a public field.
 * bind looks up every button by ID in a fixed order inside a labelled block; the first failed
 * lookup leaves id set to that button's ID and jumps out, where it is turned into a resource name
 * for the exception. Both inflate overloads inflate without attaching and then go through bind, so
 * a layout missing any button fails at once rather than yielding a partly null binding.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbetix.kegel.R;

/**
 * {@link ViewBinding} class for ssmenu.xml
 */
@SuppressWarnings("ALL")
public final class SsmenuBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind only after all 24 lookups succeed.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each Button field is non-null once construction succeeds, because bind refuses to build the
   * binding until every lookup has returned a view.
   */
  @NonNull
  public final Button accessories;

  @NonNull
  public final Button bags;

  @NonNull
  public final Button bridal;

  @NonNull
  public final Button dresses;

  @NonNull
  public final Button jeans;

  @NonNull
  public final Button knitwear;

  @NonNull
  public final Button lingerie;

  @NonNull
  public final Button maternity;

  @NonNull
  public final Button mensaccessories;

  @NonNull
  public final Button menshoes;

  @NonNull
  public final Button mensouterwear;

  @NonNull
  public final Button mensweamwear;

  @NonNull
  public final Button outerwear;

  @NonNull
  public final Button pants;

  @NonNull
  public final Button polos;

  @NonNull
  public final Button shirts;

  @NonNull
  public final Button shoes;

  @NonNull
  public final Button shortsleeve;

  @NonNull
  public final Button skirts;

  @NonNull
  public final Button suits;

  @NonNull
  public final Button sweamwear;

  @NonNull
  public final Button tops;

  @NonNull
  public final Button trousers;

  @NonNull
  public final Button tshirts;

  /**
   * Private so instances come only from bind, which has found every argument; the arguments are
   * positional and all share the type Button, so reordering them would swap buttons without any
   * error.
   */
  private SsmenuBinding(@NonNull ScrollView rootView, @NonNull Button accessories,
      @NonNull Button bags, @NonNull Button bridal, @NonNull Button dresses, @NonNull Button jeans,
      @NonNull Button knitwear, @NonNull Button lingerie, @NonNull Button maternity,
      @NonNull Button mensaccessories, @NonNull Button menshoes, @NonNull Button mensouterwear,
      @NonNull Button mensweamwear, @NonNull Button outerwear, @NonNull Button pants,
      @NonNull Button polos, @NonNull Button shirts, @NonNull Button shoes,
      @NonNull Button shortsleeve, @NonNull Button skirts, @NonNull Button suits,
      @NonNull Button sweamwear, @NonNull Button tops, @NonNull Button trousers,
      @NonNull Button tshirts) {
    this.rootView = rootView;
    this.accessories = accessories;
    this.bags = bags;
    this.bridal = bridal;
    this.dresses = dresses;
    this.jeans = jeans;
    this.knitwear = knitwear;
    this.lingerie = lingerie;
    this.maternity = maternity;
    this.mensaccessories = mensaccessories;
    this.menshoes = menshoes;
    this.mensouterwear = mensouterwear;
    this.mensweamwear = mensweamwear;
    this.outerwear = outerwear;
    this.pants = pants;
    this.polos = polos;
    this.shirts = shirts;
    this.shoes = shoes;
    this.shortsleeve = shortsleeve;
    this.skirts = skirts;
    this.suits = suits;
    this.sweamwear = sweamwear;
    this.tops = tops;
    this.trousers = trousers;
    this.tshirts = tshirts;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SsmenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so no container layout params are applied to the ScrollView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsmenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False is passed even when attaching, because attaching here would make inflate return the
    // parent rather than the ScrollView that bind expects.
    View root = inflater.inflate(R.layout.ssmenu, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsmenuBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break and names the missing view.
    int id;
    // A break from this label skips the return and falls through to the exception below.
    missingId: {
      id = R.id.accessories;
      // findChildViewById returns null when no view under rootView carries the ID; its generic
      // result is inferred as Button here, so a view of another type with this ID fails with
      // ClassCastException.
      Button accessories = ViewBindings.findChildViewById(rootView, id);
      if (accessories == null) {
        break missingId;
      }

      // Setting id before each lookup keeps the error accurate: if bags is absent, id holds
      // R.id.bags, not the accessories ID from the step before.
      id = R.id.bags;
      Button bags = ViewBindings.findChildViewById(rootView, id);
      if (bags == null) {
        break missingId;
      }

      id = R.id.bridal;
      Button bridal = ViewBindings.findChildViewById(rootView, id);
      if (bridal == null) {
        break missingId;
      }

      id = R.id.dresses;
      Button dresses = ViewBindings.findChildViewById(rootView, id);
      if (dresses == null) {
        break missingId;
      }

      id = R.id.jeans;
      Button jeans = ViewBindings.findChildViewById(rootView, id);
      if (jeans == null) {
        break missingId;
      }

      id = R.id.knitwear;
      Button knitwear = ViewBindings.findChildViewById(rootView, id);
      if (knitwear == null) {
        break missingId;
      }

      id = R.id.lingerie;
      Button lingerie = ViewBindings.findChildViewById(rootView, id);
      if (lingerie == null) {
        break missingId;
      }

      id = R.id.maternity;
      Button maternity = ViewBindings.findChildViewById(rootView, id);
      if (maternity == null) {
        break missingId;
      }

      // When several buttons are missing, only the earliest in this sequence is reported; adding
      // it back may reveal the next one on the following run.
      id = R.id.mensaccessories;
      Button mensaccessories = ViewBindings.findChildViewById(rootView, id);
      if (mensaccessories == null) {
        break missingId;
      }

      id = R.id.menshoes;
      Button menshoes = ViewBindings.findChildViewById(rootView, id);
      if (menshoes == null) {
        break missingId;
      }

      id = R.id.mensouterwear;
      Button mensouterwear = ViewBindings.findChildViewById(rootView, id);
      if (mensouterwear == null) {
        break missingId;
      }

      id = R.id.mensweamwear;
      Button mensweamwear = ViewBindings.findChildViewById(rootView, id);
      if (mensweamwear == null) {
        break missingId;
      }

      id = R.id.outerwear;
      Button outerwear = ViewBindings.findChildViewById(rootView, id);
      if (outerwear == null) {
        break missingId;
      }

      id = R.id.pants;
      Button pants = ViewBindings.findChildViewById(rootView, id);
      if (pants == null) {
        break missingId;
      }

      id = R.id.polos;
      Button polos = ViewBindings.findChildViewById(rootView, id);
      if (polos == null) {
        break missingId;
      }

      id = R.id.shirts;
      Button shirts = ViewBindings.findChildViewById(rootView, id);
      if (shirts == null) {
        break missingId;
      }

      id = R.id.shoes;
      Button shoes = ViewBindings.findChildViewById(rootView, id);
      if (shoes == null) {
        break missingId;
      }

      id = R.id.shortsleeve;
      Button shortsleeve = ViewBindings.findChildViewById(rootView, id);
      if (shortsleeve == null) {
        break missingId;
      }

      id = R.id.skirts;
      Button skirts = ViewBindings.findChildViewById(rootView, id);
      if (skirts == null) {
        break missingId;
      }

      id = R.id.suits;
      Button suits = ViewBindings.findChildViewById(rootView, id);
      if (suits == null) {
        break missingId;
      }

      id = R.id.sweamwear;
      Button sweamwear = ViewBindings.findChildViewById(rootView, id);
      if (sweamwear == null) {
        break missingId;
      }

      id = R.id.tops;
      Button tops = ViewBindings.findChildViewById(rootView, id);
      if (tops == null) {
        break missingId;
      }

      id = R.id.trousers;
      Button trousers = ViewBindings.findChildViewById(rootView, id);
      if (trousers == null) {
        break missingId;
      }

      // Last lookup; passing it means all 24 buttons exist and the binding can be built.
      id = R.id.tshirts;
      Button tshirts = ViewBindings.findChildViewById(rootView, id);
      if (tshirts == null) {
        break missingId;
      }

      // The ScrollView cast happens only after every lookup, so a wrong root type surfaces as
      // ClassCastException, not a missing-ID error.
      return new SsmenuBinding((ScrollView) rootView, accessories, bags, bridal, dresses, jeans,
          knitwear, lingerie, maternity, mensaccessories, menshoes, mensouterwear, mensweamwear,
          outerwear, pants, polos, shirts, shoes, shortsleeve, skirts, suits, sweamwear, tops,
          trousers, tshirts);
    }
    // This is the full resource name, e.g. com.obbetix.kegel:id/bags if bags was the first view
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException even though no null was dereferenced; callers catching by
    // type should expect that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
