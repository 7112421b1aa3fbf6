/*
 * Exposes the privacy policy dialog's text and its two action views as public final TextView
 * fields over a LinearLayout root. An instance comes from inflate, which builds the tree from
 * dialog_privacy_policy, or from bind called on an existing view. bind looks up btn_continue,
 * btn_exit and content in that order. If any of them is missing, bind throws a
 * NullPointerException naming that ID, so callers never receive a binding with null fields.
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
 * Binds R.layout.dialog_privacy_policy: the policy text and its continue and exit buttons.
 */
public final class DialogPrivacyPolicyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnContinue;

    @NonNull
    public final TextView btnExit;

    @NonNull
    public final TextView content;

    /**
     * Private; reached only from bind once all three views are found.
     */
    private DialogPrivacyPolicyBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnContinue, @NonNull TextView btnExit, @NonNull TextView content) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnExit = btnExit;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; the optional addView below does it and needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
        int id;
        // If btn_continue exists but btn_exit does not, the second break fires and id holds
        // R.id.btn_exit for the message.
        missingId: {
            id = R.id.btn_continue;
            TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btn_exit;
            TextView btnExit = ViewBindings.findChildViewById(rootView, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            return new DialogPrivacyPolicyBinding((LinearLayout) rootView, btnContinue, btnExit,
                    content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
