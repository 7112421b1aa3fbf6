/*
 * Binds a blocking dialog's exit view, a TextView, under a LinearLayout root. inflate builds the
 * tree from dialog_un_allow and passes the root to bind, which returns the binding only when
 * tv_exit is present.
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
 * Binds R.layout.dialog_un_allow: its exit word.
 */
public final class DialogUnAllowBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind requires the bound view to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvExit;

    private DialogUnAllowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvExit) {
        this.rootView = rootView;
        this.tvExit = tvExit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUnAllowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUnAllowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false leaves attaching to the addView call below, which runs only on request and
        // fails with a null parent.
        View root = inflater.inflate(R.layout.dialog_un_allow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUnAllowBinding bind(@NonNull View rootView) {
        int id;
        // A single lookup: breaking out means tv_exit is missing, and id already holds its ID for
        // the message.
        missingId: {
            id = R.id.tv_exit;
            TextView tvExit = ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            return new DialogUnAllowBinding((LinearLayout) rootView, tvExit);
        }
        // The exception type is NullPointerException even though the cause is a missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
