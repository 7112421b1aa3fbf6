/*
 * Gives typed access to the include_network_error layout: its root ConstraintLayout plus an
 * ImageView, a LinearLayout and a TextView found by id. inflate creates the tree and optionally
 * adds it to a parent, then hands the root to bind. bind requires all three views and otherwise
 * throws a NullPointerException with the name of the first missing id.
 */
package com.td.freelink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.td.freelink.R;

public final class IncludeNetworkErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgNetworkError;

    @NonNull
    public final LinearLayout layoutNetworkError;

    @NonNull
    public final TextView tvNet;

    private IncludeNetworkErrorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgNetworkError, @NonNull LinearLayout layoutNetworkError,
            @NonNull TextView tvNet) {
        this.rootView = rootView;
        this.imgNetworkError = imgNetworkError;
        this.layoutNetworkError = layoutNetworkError;
        this.tvNet = tvNet;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeNetworkErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNetworkErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than the parent, which
        // bind needs for its lookups and cast.
        View root = inflater.inflate(R.layout.include_network_error, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeNetworkErrorBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds the id reported in the exception.
        int id;
        // Lookups run in field order img_network_error, layout_network_error, tv_net and stop at
        // the first null.
        missingId: {
            id = R.id.img_network_error;
            ImageView imgNetworkError = ViewBindings.findChildViewById(rootView, id);
            if (imgNetworkError == null) {
                break missingId;
            }

            id = R.id.layout_network_error;
            LinearLayout layoutNetworkError = ViewBindings.findChildViewById(rootView, id);
            if (layoutNetworkError == null) {
                break missingId;
            }

            id = R.id.tv_net;
            TextView tvNet = ViewBindings.findChildViewById(rootView, id);
            if (tvNet == null) {
                break missingId;
            }

            // The cast assumes the root of the bound view is a ConstraintLayout.
            return new IncludeNetworkErrorBinding((ConstraintLayout) rootView, imgNetworkError,
                    layoutNetworkError, tvNet);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
