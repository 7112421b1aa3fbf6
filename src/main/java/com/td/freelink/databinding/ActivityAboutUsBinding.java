/*
 * Holds typed references to the about-us layout's root and three required children. The
 * one-argument inflate passes a null parent and no attach. The three-argument form always inflates
 * unattached, adds the root to the parent itself when asked, then hands the root to bind. bind
 * looks up each id in turn, and the first one absent ends the labelled block, so the exception
 * names exactly that id.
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
 * Binds R.layout.activity_about_us; the title is an include bound separately from the root.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnUpdate;

    @NonNull
    public final ImageView redPoint;

    @NonNull
    public final TextView version;

    private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnUpdate,
            @NonNull ImageView redPoint, @NonNull TextView version) {
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.redPoint = redPoint;
        this.version = version;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root, which bind needs; attaching
        // here would return the parent instead.
        View root = inflater.inflate(R.layout.activity_about_us, parent, false);
        if (attachToParent) {
            // attachToParent with a null parent throws here, so a parent is required whenever
            // attach is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup, so after a break it still holds the failing one; if
            // btn_update and red_point are found but version is not, the message ends with the
            // resource name of version, such as com.td.freelink:id/version.
            id = R.id.btn_update;
            TextView btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.red_point;
            ImageView redPoint = ViewBindings.findChildViewById(rootView, id);
            if (redPoint == null) {
                break missingId;
            }

            id = R.id.version;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            return new ActivityAboutUsBinding((ConstraintLayout) rootView, btnUpdate, redPoint,
                    version);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
