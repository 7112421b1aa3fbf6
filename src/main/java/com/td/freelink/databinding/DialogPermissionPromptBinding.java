/*
 * Binds a permission prompt dialog's cancel view and its setting view, both TextViews under a
 * LinearLayout root. inflate creates the views from dialog_permission_prompt and passes the root
 * to bind. bind finds each child in turn and returns the binding only when both exist.
 */
package com.td.freelink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.td.freelink.R;

/**
 * Binds R.layout.dialog_permission_prompt: its cancel and setting words.
 */
public final class DialogPermissionPromptBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it receives to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView setting;

    private DialogPermissionPromptBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
            @NonNull TextView setting) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.setting = setting;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPermissionPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPermissionPromptBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation; attachment happens below only when requested and requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_permission_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPermissionPromptBinding bind(@NonNull View rootView) {
        int id;
        // The block exits early through break, with id naming the missing view; falling through to
        // the return means every lookup succeeded.
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.setting;
            TextView setting = ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }

            return new DialogPermissionPromptBinding((LinearLayout) rootView, cancel, setting);
        }
        // For example, a layout lacking setting gives a message ending in id/setting.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
