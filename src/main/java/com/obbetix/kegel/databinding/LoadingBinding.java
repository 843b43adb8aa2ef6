/*
 * Binds the loading layout by keeping its LinearLayout root and nothing else; inflate builds the
 * tree and bind casts it.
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
 * View binding for loading.xml layout.
 */
public final class LoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LoadingBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have no parent to produce layout params
        // from, and the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent supplies layout params only. attachToParent true needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView. A root that is not a LinearLayout
        // fails on the cast next.
        Objects.requireNonNull(rootView, "rootView");
        return new LoadingBinding((LinearLayout) rootView);
    }
}
