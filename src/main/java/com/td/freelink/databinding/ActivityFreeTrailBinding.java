/*
 * Binds the free-trial layout's ConstraintLayout root and its one required child, btn_free_trail.
 * inflate builds the view detached and adds it to the parent only when attachToParent is true.
 * bind confirms the child exists before building the binding.
 */
package com.td.freelink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.td.freelink.R;

/**
 * Binds R.layout.activity_free_trail.
 */
public final class ActivityFreeTrailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnFreeTrail;

    private ActivityFreeTrailBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnFreeTrail) {
        this.rootView = rootView;
        this.btnFreeTrail = btnFreeTrail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFreeTrailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFreeTrailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_free_trail, parent, false);
        if (attachToParent) {
            // Reaching here with a null parent throws, so attach requires a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFreeTrailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btn_free_trail;
            // With a single required id, the only failure is btn_free_trail missing; the message
            // then ends with its resource name.
            TextView btnFreeTrail = ViewBindings.findChildViewById(rootView, id);
            if (btnFreeTrail == null) {
                break missingId;
            }

            // Casting the root ties the binding to a ConstraintLayout root; any other root type
            // throws ClassCastException.
            return new ActivityFreeTrailBinding((ConstraintLayout) rootView, btnFreeTrail);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
