/*
 * Binds the help-info layout's root, back image and WebView. inflate always creates the view
 * detached and adds it to the parent only on request, then calls bind. bind looks up back and then
 * webView, throwing a NullPointerException that names the first id it does not find.
 */
package com.td.freelink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.td.freelink.R;

/**
 * Binds R.layout.activity_help_info; the network error views are an include bound separately.
 */
public final class ActivityHelpInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final WebView webView;

    private ActivityHelpInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.back = back;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHelpInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // This one-argument form is the inflate that BaseActivity looks up by reflection, so
        // renaming it or changing its parameters breaks that lookup for an activity bound to this
        // class.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHelpInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here; attaching is done below so the
        // return value is this layout's root.
        View root = inflater.inflate(R.layout.activity_help_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHelpInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.webView;
            // Reached only after back was found; a missing webView leaves id at R.id.webView for
            // the message.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new ActivityHelpInfoBinding((ConstraintLayout) rootView, back, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown instead of returning null, so callers of bind never receive a
        // partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
