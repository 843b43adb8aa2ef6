/*
 * Binds the liked_quotes_list layout by holding only its RelativeLayout root. No children are
 * looked up, so inflate plus bind amounts to inflating and casting.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obbetix.kegel.R;

import java.util.Objects;

/**
 * View binding for liked_quotes_list.xml layout.
 */
public final class LikedQuotesListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    private LikedQuotesListBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LikedQuotesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LikedQuotesListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent, when given, only supplies layout params here; addView attaches the root, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.liked_quotes_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LikedQuotesListBinding bind(@NonNull View rootView) {
        // Rejects a null root with NullPointerException naming rootView. A non-null root of
        // another type fails the cast instead.
        Objects.requireNonNull(rootView, "rootView");
        return new LikedQuotesListBinding((RelativeLayout) rootView);
    }
}
