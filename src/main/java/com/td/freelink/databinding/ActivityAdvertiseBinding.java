/*
 * Gives typed access to the advertise layout's root, its close image and its download text.
 * inflate always inflates without attaching, adds the view to the parent afterward only on
 * request, and then calls bind. bind checks img_close and then tv_download, throwing a
 * NullPointerException that names the first one it cannot find.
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

/**
 * Binds R.layout.activity_advertise.
 */
public final class ActivityAdvertiseBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final TextView tvDownload;

    private ActivityAdvertiseBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgClose, @NonNull TextView tvDownload) {
        this.rootView = rootView;
        this.imgClose = imgClose;
        this.tvDownload = tvDownload;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAdvertiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_advertise, parent, false);
        // Needs a non-null parent when attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdvertiseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.tv_download;
            TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout with another root type fails here
            // with a ClassCastException.
            return new ActivityAdvertiseBinding((ConstraintLayout) rootView, imgClose, tvDownload);
        }
        // getResourceName turns the int id into its full resource name, so a missing tv_download
        // reads as com.td.freelink:id/tv_download in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
