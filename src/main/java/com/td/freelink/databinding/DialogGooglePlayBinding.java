/*
 * Collects the six child views of an update prompt dialog (three texts, two buttons and a divider)
 * into public final fields under a LinearLayout root. inflate produces the view tree from the
 * dialog_google_play resource and delegates to bind. bind resolves the children one at a time in a
 * fixed order. The first child that cannot be found ends the search and is reported by resource
 * name in a NullPointerException, so a partly filled binding is never returned.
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
 * Binds R.layout.dialog_google_play: the update texts, its two buttons and the line between them.
 */
public final class DialogGooglePlayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnUpdateCancel;

    @NonNull
    public final TextView btnUpdateSure;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUpdateContent;

    @NonNull
    public final TextView tvUpdateTitle;

    /**
     * Typed as plain View, so the layout may use any view class for the divider without the
     * assignment failing.
     */
    @NonNull
    public final View verticalLine;

    /**
     * Private; every argument comes from a successful lookup in bind.
     */
    private DialogGooglePlayBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnUpdateCancel, @NonNull TextView btnUpdateSure,
            @NonNull TextView tvTitle, @NonNull TextView tvUpdateContent,
            @NonNull TextView tvUpdateTitle, @NonNull View verticalLine) {
        this.rootView = rootView;
        this.btnUpdateCancel = btnUpdateCancel;
        this.btnUpdateSure = btnUpdateSure;
        this.tvTitle = tvTitle;
        this.tvUpdateContent = tvUpdateContent;
        this.tvUpdateTitle = tvUpdateTitle;
        this.verticalLine = verticalLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGooglePlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGooglePlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies only layout parameters here; addView below attaches the root when asked
        // and needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_google_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGooglePlayBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order: cancel button, confirm button, title, update content, update
        // title, divider. If tv_title and vertical_line were both missing, the break at tv_title
        // happens first and only tv_title is named.
        missingId: {
            id = R.id.btn_update_cancel;
            TextView btnUpdateCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateCancel == null) {
                break missingId;
            }

            id = R.id.btn_update_sure;
            TextView btnUpdateSure = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateSure == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_update_content;
            TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateContent == null) {
                break missingId;
            }

            id = R.id.tv_update_title;
            TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTitle == null) {
                break missingId;
            }

            id = R.id.vertical_line;
            // Declared as View, so this lookup succeeds for any view with the ID, whereas the
            // TextView results above would fail with ClassCastException if the view found were not
            // a TextView.
            View verticalLine = ViewBindings.findChildViewById(rootView, id);
            if (verticalLine == null) {
                break missingId;
            }

            return new DialogGooglePlayBinding((LinearLayout) rootView, btnUpdateCancel,
                    btnUpdateSure, tvTitle, tvUpdateContent, tvUpdateTitle, verticalLine);
        }
        // Resolves the int held in id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
