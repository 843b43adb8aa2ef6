/*
 * Holds the views of the dialog_title layout: a LinearLayout root plus two TextViews, desc and
 * title. Both inflate overloads build the tree and pass it to bind. bind finds each child by id
 * and throws on the first one missing, so every instance holds non-null references.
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

import com.obbetix.kegel.R;

/**
 * View binding for dialog_title.xml layout.
 */
public final class DialogTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView title;

    private DialogTitleBinding(@NonNull LinearLayout rootView,
            @NonNull TextView desc,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.desc = desc;
        this.title = title;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false gives the root layout params from the parent without attaching
        // it. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.dialog_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTitleBinding bind(@NonNull View rootView) {
        int id = R.id.desc;
        // The search looks only below rootView. The error message names the full resource, in the
        // form package:id/desc.
        TextView desc = ViewBindings.findChildViewById(rootView, id);
        if (desc == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // Requires the bound root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new DialogTitleBinding((LinearLayout) rootView, desc, title);
    }
}
