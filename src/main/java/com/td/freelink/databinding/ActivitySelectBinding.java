/*
 * Holds typed references to the select screen's list and its refresh container, found once in an
 * inflated layout so callers need no repeated lookups. Either inflate overload builds the view
 * tree and hands its root to bind. bind looks up each required child and builds the instance. bind
 * can also be called directly on a view that was inflated elsewhere.
 */
package com.td.freelink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.td.freelink.R;

/**
 * Binds R.layout.activity_select; the title and network error views are includes bound separately.
 */
public final class ActivitySelectBinding implements ViewBinding {
    /**
     * Root of the layout, cast from the bound view; bind throws ClassCastException if that view is
     * not a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final FrameLayout refresh;

    /**
     * Private so that instances come only from bind, after every child has been found.
     */
    private ActivitySelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recycleView, @NonNull FrameLayout refresh) {
        this.rootView = rootView;
        this.recycleView = recycleView;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so parent only supplies layout parameters; when
        // attachToParent is true, parent must be non-null because it is added by hand below.
        View root = inflater.inflate(R.layout.activity_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySelectBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the ID that was not
        // found, so the message after the block names it.
        missingId: {
            id = R.id.recycleView;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.refresh;
            FrameLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            return new ActivitySelectBinding((ConstraintLayout) rootView, recycleView, refresh);
        }
        // If recycleView is found but refresh is not, id is R.id.refresh and the message ends with
        // its full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
