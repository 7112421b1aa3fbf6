/*
 * Binds the location layout's ConstraintLayout root, with no required children. inflate creates
 * the view detached and attaches it to the parent itself when asked. bind only checks the root for
 * null before wrapping it.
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
 * Binds R.layout.activity_location; its views are includes bound separately.
 */
public final class ActivityLocationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityLocationBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLocationBinding bind(@NonNull View rootView) {
        // @NonNull is not checked at runtime, so this explicit test turns a null root into a
        // NullPointerException that names rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a ConstraintLayout fails this cast with ClassCastException.
        return new ActivityLocationBinding((ConstraintLayout) rootView);
    }
}
