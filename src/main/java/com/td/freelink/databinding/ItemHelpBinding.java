/*
 * Binds the item_help layout, whose RelativeLayout root contains a ShapeableImageView, two
 * ImageViews and two TextViews looked up by id. inflate turns the layout resource into views, adds
 * them to a parent only when asked, and forwards the root to bind. bind stores each view in a
 * public final field through the private constructor, or throws a NullPointerException naming the
 * first id it cannot find.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.td.freelink.R;

public final class ItemHelpBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as ShapeableImageView, so the view bind finds at img must be that class or a subclass.
     * Any other View type there fails with ClassCastException at the assignment.
     */
    @NonNull
    public final ShapeableImageView img;

    @NonNull
    public final ImageView imgHot;

    @NonNull
    public final ImageView imgNew;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvTitle;

    private ItemHelpBinding(@NonNull RelativeLayout rootView, @NonNull ShapeableImageView img,
            @NonNull ImageView imgHot, @NonNull ImageView imgNew, @NonNull TextView tvNum,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.img = img;
        this.imgHot = imgHot;
        this.imgNew = imgNew;
        this.tvNum = tvNum;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the view is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns this layout's root. Attaching happens in
        // the next step, and only there must parent be non-null.
        View root = inflater.inflate(R.layout.item_help, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHelpBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds the id reported in the exception.
        int id;
        missingId: {
            id = R.id.img;
            ShapeableImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.img_hot;
            ImageView imgHot = ViewBindings.findChildViewById(rootView, id);
            if (imgHot == null) {
                break missingId;
            }

            id = R.id.img_new;
            ImageView imgNew = ViewBindings.findChildViewById(rootView, id);
            if (imgNew == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Every lookup has succeeded at this point. The root must be a RelativeLayout for the
            // cast.
            return new ItemHelpBinding((RelativeLayout) rootView, img, imgHot, imgNew, tvNum,
                    tvTitle);
        }
        // Reached via break with id holding the failing lookup, for example img_new when img and
        // img_hot were found. The message uses its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
