/*
 * Binds the item_add_img layout, whose root is a RelativeLayout holding two ImageViews found by
 * id. inflate builds the tree and passes its root to bind. bind returns an instance only when both
 * views exist and otherwise throws a NullPointerException naming the missing one.
 */
package com.td.freelink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.td.freelink.R;

public final class ItemAddImgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgAdd;

    @NonNull
    public final ImageView imgClose;

    private ItemAddImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgAdd,
            @NonNull ImageView imgClose) {
        this.rootView = rootView;
        this.imgAdd = imgAdd;
        this.imgClose = imgClose;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root comes back detached even when a parent is passed, since parent only supplies
        // layout params. It is added to parent below when attachToParent is true, which then needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.item_add_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddImgBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds the id reported in the exception.
        int id;
        // img_add is checked before img_close, so if both are absent only img_add is reported.
        missingId: {
            id = R.id.img_add;
            ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
            if (imgAdd == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
            return new ItemAddImgBinding((RelativeLayout) rootView, imgAdd, imgClose);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
