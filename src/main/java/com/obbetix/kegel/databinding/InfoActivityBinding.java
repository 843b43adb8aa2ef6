/*
 * Binds the info_activity layout: a RelativeLayout root holding one WebView, infoWebView. The
 * inflate overloads create the tree, and bind checks that the WebView id exists below the root,
 * throwing before construction if it does not.
 */
package com.obbetix.kegel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obbetix.kegel.R;

/**
 * View binding for info_activity.xml layout.
 */
public final class InfoActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final WebView infoWebView;

    private InfoActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull WebView infoWebView) {
        this.rootView = rootView;
        this.infoWebView = infoWebView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With parent given but false passed, the root gets parent-derived layout params and stays
        // detached. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.info_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoActivityBinding bind(@NonNull View rootView) {
        int id = R.id.infoWebView;
        // The WebView is returned as the layout configures it; nothing here enables JavaScript or
        // loads content.
        WebView infoWebView = ViewBindings.findChildViewById(rootView, id);
        if (infoWebView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }

        // A root of any type other than RelativeLayout throws ClassCastException here.
        return new InfoActivityBinding((RelativeLayout) rootView, infoWebView);
    }
}
