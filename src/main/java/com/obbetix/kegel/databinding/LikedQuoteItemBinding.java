/*
 * Binds liked_quote_item, whose root is itself a TextView, and exposes that same view twice: as
 * the root and as customWorkoutTextView. bind performs no search, only a null check and casts.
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

import java.util.Objects;

/**
 * View binding for liked_quote_item.xml layout.
 */
public final class LikedQuoteItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    /**
     * Always the same object as rootView, since bind passes the root for both constructor
     * arguments.
     */
    @NonNull
    public final TextView customWorkoutTextView;

    private LikedQuoteItemBinding(@NonNull TextView rootView,
            @NonNull TextView customWorkoutTextView) {
        this.rootView = rootView;
        this.customWorkoutTextView = customWorkoutTextView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LikedQuoteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LikedQuoteItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent supplies layout params without attaching the root. attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.liked_quote_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LikedQuoteItemBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // Both casts require the root to be a TextView, otherwise ClassCastException. No id is
        // checked, so any TextView root is accepted.
        return new LikedQuoteItemBinding((TextView) rootView, (TextView) rootView);
    }
}
