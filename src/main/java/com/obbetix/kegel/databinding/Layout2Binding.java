/*
 * Binds the layout2 layout, holding no child views, only its LinearLayout root. inflate creates
 * the tree, and bind wraps it without any lookups.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obbetix.kegel.R;

import java.util.Objects;

/**
 * View binding for layout2.xml layout.
 */
public final class Layout2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private Layout2Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Layout2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Layout2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent supplies layout params for the root. attachToParent true needs a non-null parent
        // for addView.
        View root = inflater.inflate(R.layout.layout2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Layout2Binding bind(@NonNull View rootView) {
        // With no child lookups, a null root would pass the cast as null and be stored.
        // requireNonNull throws NullPointerException with the message rootView instead.
        Objects.requireNonNull(rootView, "rootView");
        return new Layout2Binding((LinearLayout) rootView);
    }
}
