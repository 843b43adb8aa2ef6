/*
 * Binds the view_quote layout: a RelativeLayout root containing quote and author TextViews, a
 * LinearLayout authorLL and a likeQuote ImageView. bind looks the four up in order, author first,
 * and builds the binding only when every one is found; the first missing ID is reported by name in
 * a NullPointerException.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * {@link ViewBinding} class for view_quote.xml
 */
@SuppressWarnings("ALL")
public final class ViewQuoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView author;

  /**
   * Fetched from rootView independently of author, so the binding does not show whether author
   * lies inside authorLL.
   */
  @NonNull
  public final LinearLayout authorLL;

  @NonNull
  public final ImageView likeQuote;

  @NonNull
  public final TextView quote;

  private ViewQuoteBinding(@NonNull RelativeLayout rootView, @NonNull TextView author,
      @NonNull LinearLayout authorLL, @NonNull ImageView likeQuote, @NonNull TextView quote) {
    this.rootView = rootView;
    this.author = author;
    this.authorLL = authorLL;
    this.likeQuote = likeQuote;
    this.quote = quote;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's XML layout params are not applied; the three-argument form passes
    // a parent for that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuoteBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below either yields a view or breaks out with id naming that view; a layout
    // lacking quote, for example, exits with id set to R.id.quote after author, authorLL and
    // likeQuote were found.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.authorLL;
      LinearLayout authorLL = ViewBindings.findChildViewById(rootView, id);
      if (authorLL == null) {
        break missingId;
      }

      id = R.id.likeQuote;
      ImageView likeQuote = ViewBindings.findChildViewById(rootView, id);
      if (likeQuote == null) {
        break missingId;
      }

      id = R.id.quote;
      TextView quote = ViewBindings.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }

      // Cast only after all four lookups; a root of another type throws ClassCastException here.
      return new ViewQuoteBinding((RelativeLayout) rootView, author, authorLL, likeQuote, quote);
    }
    // This is the full resource name, e.g. com.obbetix.kegel:id/likeQuote if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
