/*
 * Binds the include_title layout by resolving three views, two ImageViews and a TextView, under a
 * ConstraintLayout root into final fields. Both inflate variants delegate to bind, which
 * constructs the object only once every view is found, so the fields can be read without null
 * checks.
 */
package com.td.freelink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.td.freelink.R;

public final class IncludeTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final ImageView right;

    @NonNull
    public final TextView title;

    private IncludeTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
            @NonNull ImageView right, @NonNull TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.right = right;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the view is returned detached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_title, parent, false);
        // Attaching is done here rather than by the inflater so the inflater's return value stays
        // the layout root. parent must be non-null in this case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeTitleBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds the id reported in the exception.
        int id;
        // If back is found but right is not, the block is left with id set to right, and the
        // message names that resource.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.right;
            ImageView right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The root must be a ConstraintLayout
            // for the cast.
            return new IncludeTitleBinding((ConstraintLayout) rootView, back, right, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
