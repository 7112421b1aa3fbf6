/*
 * Binds a footer view's add image under a RelativeLayout root. inflate turns foot_view into views
 * and calls bind, which finds img_add or throws a NullPointerException naming it.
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

/**
 * Binds R.layout.foot_view, the feedback list's add-image footer.
 */
public final class FootViewBinding implements ViewBinding {
    /**
     * The cast in bind requires the root to be a RelativeLayout, unlike the LinearLayout and
     * ConstraintLayout roots of the other bindings here.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgAdd;

    private FootViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgAdd) {
        this.rootView = rootView;
        this.imgAdd = imgAdd;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FootViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FootViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent passed with attachToParent false gives the root layout parameters from that
        // container without adding it; true also adds it, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.foot_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FootViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // ImageView lookup; a view with this ID of another type fails the assignment with
            // ClassCastException.
            id = R.id.img_add;
            ImageView imgAdd = ViewBindings.findChildViewById(rootView, id);
            if (imgAdd == null) {
                break missingId;
            }

            return new FootViewBinding((RelativeLayout) rootView, imgAdd);
        }
        // Reached only when img_add is absent; the message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
