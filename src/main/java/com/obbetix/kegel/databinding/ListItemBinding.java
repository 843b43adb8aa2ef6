/*
 * Binds list_item, whose root is a TimePicker, exposing it both as the root and as timePicker.
 * bind only null-checks and casts, so no child ids are required.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obbetix.kegel.R;

import java.util.Objects;

/**
 * View binding for list_item.xml layout.
 */
public final class ListItemBinding implements ViewBinding {
    @NonNull
    private final TimePicker rootView;
    /**
     * Same object as rootView; either reference reads or changes the same picker.
     */
    @NonNull
    public final TimePicker timePicker;

    private ListItemBinding(@NonNull TimePicker rootView,
            @NonNull TimePicker timePicker) {
        this.rootView = rootView;
        this.timePicker = timePicker;
    }

    @NonNull
    @Override
    public TimePicker getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent gives the root layout params without attaching it. attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // Throws ClassCastException if the root is not a TimePicker, before the binding is built.
        return new ListItemBinding((TimePicker) rootView, (TimePicker) rootView);
    }
}
