/*
 * Binds the result layout's ConstraintLayout root and its two required texts, tv_back and
 * tv_continue. inflate makes the view detached, adds it to the parent when asked, and then calls
 * bind, which checks tv_back before tv_continue.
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
 * Binds R.layout.activity_result; the title is an include bound separately from the root.
 */
public final class ActivityResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvBack;

    @NonNull
    public final TextView tvContinue;

    private ActivityResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvBack,
            @NonNull TextView tvContinue) {
        this.rootView = rootView;
        this.tvBack = tvBack;
        this.tvContinue = tvContinue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false; this is the form BaseActivity calls by reflection.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_result, parent, false);
        // With attach true, parent must not be null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityResultBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_back;
            TextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_continue;
            // Reached only if tv_back exists; if tv_continue is missing, id is R.id.tv_continue
            // when the block breaks, and its name goes into the message.
            TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
            if (tvContinue == null) {
                break missingId;
            }

            // Both lookups succeeded; the cast needs a ConstraintLayout root.
            return new ActivityResultBinding((ConstraintLayout) rootView, tvBack, tvContinue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException surfaces a layout mismatch at bind time rather than on first
        // use of a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
