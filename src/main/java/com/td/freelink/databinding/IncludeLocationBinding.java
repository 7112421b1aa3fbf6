/*
 * Wraps the include_location layout in an object that exposes ten of its descendant views as typed
 * final fields, plus the root ConstraintLayout. Both inflate overloads end in bind, and bind is
 * the only path to the private constructor, so every instance has all fields non-null. bind looks
 * each view up by id in a fixed order and throws on the first one that is absent, naming it.
 * Callers inflate or bind once and then read the fields directly.
 */
package com.td.freelink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.td.freelink.R;

public final class IncludeLocationBinding implements ViewBinding {
    /**
     * Kept private so callers reach the root only through getRoot, which returns it with its
     * concrete ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final ConstraintLayout layoutInfo;

    @NonNull
    public final LinearLayout layoutPosition;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvIp;

    @NonNull
    public final TextView tvIsp;

    @NonNull
    public final TextView tvLat;

    @NonNull
    public final TextView tvLng;

    @NonNull
    public final TextView tvTimezone;

    /**
     * Private, so bind is the single place that checks every view before an instance exists.
     */
    private IncludeLocationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView image, @NonNull ConstraintLayout layoutInfo,
            @NonNull LinearLayout layoutPosition, @NonNull TextView tvCity, @NonNull TextView tvCode,
            @NonNull TextView tvIp, @NonNull TextView tvIsp, @NonNull TextView tvLat,
            @NonNull TextView tvLng, @NonNull TextView tvTimezone) {
        this.rootView = rootView;
        this.image = image;
        this.layoutInfo = layoutInfo;
        this.layoutPosition = layoutPosition;
        this.tvCity = tvCity;
        this.tvCode = tvCode;
        this.tvIp = tvIp;
        this.tvIsp = tvIsp;
        this.tvLat = tvLat;
        this.tvLng = tvLng;
        this.tvTimezone = tvTimezone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeLocationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for parent
        // while keeping the view detached. Attaching is done below, so bind always receives the
        // layout root itself and not the parent.
        View root = inflater.inflate(R.layout.include_location, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeLocationBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds the id reported in the exception.
        int id;
        missingId: {
            id = R.id.image;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.layout_info;
            ConstraintLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutInfo == null) {
                break missingId;
            }

            id = R.id.layout_position;
            LinearLayout layoutPosition = ViewBindings.findChildViewById(rootView, id);
            if (layoutPosition == null) {
                break missingId;
            }

            id = R.id.tv_city;
            TextView tvCity = ViewBindings.findChildViewById(rootView, id);
            if (tvCity == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_ip;
            TextView tvIp = ViewBindings.findChildViewById(rootView, id);
            if (tvIp == null) {
                break missingId;
            }

            id = R.id.tv_isp;
            TextView tvIsp = ViewBindings.findChildViewById(rootView, id);
            if (tvIsp == null) {
                break missingId;
            }

            id = R.id.tv_lat;
            TextView tvLat = ViewBindings.findChildViewById(rootView, id);
            if (tvLat == null) {
                break missingId;
            }

            id = R.id.tv_lng;
            TextView tvLng = ViewBindings.findChildViewById(rootView, id);
            if (tvLng == null) {
                break missingId;
            }

            id = R.id.tv_timezone;
            TextView tvTimezone = ViewBindings.findChildViewById(rootView, id);
            if (tvTimezone == null) {
                break missingId;
            }

            // The cast needs the inflated root to be a ConstraintLayout. The order of the lookups
            // above decides which id is named when several are absent: with tv_city and tv_lat
            // both missing, only tv_city is reported because it is checked first.
            return new IncludeLocationBinding((ConstraintLayout) rootView, image, layoutInfo,
                    layoutPosition, tvCity, tvCode, tvIp, tvIsp, tvLat, tvLng, tvTimezone);
        }
        // Reached only via break. getResourceName turns the numeric id into its resource name, so
        // the message names the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
