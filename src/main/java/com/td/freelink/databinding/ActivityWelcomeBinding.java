/*
 * Wraps the welcome screen's root view without looking up any children, so the binding only
 * exposes getRoot. inflate and bind follow the same steps as the other bindings in this package.
 */
package com.td.freelink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.td.freelink.R;

/**
 * Binds R.layout.activity_welcome, which holds no bound views.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityWelcomeBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent, if given, only supplies layout parameters; attaching happens below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View rootView) {
        // With no child lookups, nothing else would dereference rootView, and a cast of null
        // succeeds, so this check is what keeps a null root from producing a binding.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ActivityWelcomeBinding((ConstraintLayout) rootView);
    }
}
