/*
 * Binds the item_area_select layout: a RelativeLayout root with three TextViews and two
 * ImageViews, each held in a public final field. inflate creates the view tree, optionally
 * attaches it to a parent, and then calls bind, the one route to the private constructor. bind
 * resolves the five ids in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so a returned instance always has every field set.
 */
package com.td.freelink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.td.freelink.R;

public final class ItemAreaSelectBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView delay;

    @NonNull
    public final ImageView iconSpeed;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView state;

    /**
     * Only bind calls this, after each argument has been checked for null.
     */
    private ItemAreaSelectBinding(@NonNull RelativeLayout rootView, @NonNull TextView delay,
            @NonNull ImageView iconSpeed, @NonNull ImageView imgIcon, @NonNull TextView name,
            @NonNull TextView state) {
        this.rootView = rootView;
        this.delay = delay;
        this.iconSpeed = iconSpeed;
        this.imgIcon = imgIcon;
        this.name = name;
        this.state = state;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAreaSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAreaSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout's own root, which bind
        // requires. A non-null parent here only shapes its layout params.
        View root = inflater.inflate(R.layout.item_area_select, parent, false);
        if (attachToParent) {
            // Needs parent to be non-null; a null parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAreaSelectBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds the id reported in the exception.
        int id;
        // The order is delay, icon_speed, img_icon, name, state. For example, if img_icon is
        // missing, delay and icon_speed have passed and id names img_icon.
        missingId: {
            id = R.id.delay;
            TextView delay = ViewBindings.findChildViewById(rootView, id);
            if (delay == null) {
                break missingId;
            }

            id = R.id.icon_speed;
            ImageView iconSpeed = ViewBindings.findChildViewById(rootView, id);
            if (iconSpeed == null) {
                break missingId;
            }

            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.state;
            TextView state = ViewBindings.findChildViewById(rootView, id);
            if (state == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws.
            return new ItemAreaSelectBinding((RelativeLayout) rootView, delay, iconSpeed, imgIcon,
                    name, state);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
