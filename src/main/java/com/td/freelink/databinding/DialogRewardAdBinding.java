/*
 * Binds the reward dialog's one button, a TextView, under a LinearLayout root. inflate creates the
 * view tree from dialog_reward_ad and delegates to bind, which finds btn_watch or throws naming
 * it.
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
 * Binds R.layout.dialog_reward_ad: its watch button.
 */
public final class DialogRewardAdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnWatch;

    /**
     * Private; only bind calls it, after btn_watch is found, so the field is never null.
     */
    private DialogRewardAdBinding(@NonNull LinearLayout rootView, @NonNull TextView btnWatch) {
        this.rootView = rootView;
        this.btnWatch = btnWatch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRewardAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; if attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.dialog_reward_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRewardAdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup searches the views under rootView; a btn_watch view that is not a
            // TextView fails with ClassCastException on this assignment.
            id = R.id.btn_watch;
            TextView btnWatch = ViewBindings.findChildViewById(rootView, id);
            if (btnWatch == null) {
                break missingId;
            }

            return new DialogRewardAdBinding((LinearLayout) rootView, btnWatch);
        }
        // Reached only when btn_watch was absent; getResourceName turns its int ID into text for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
