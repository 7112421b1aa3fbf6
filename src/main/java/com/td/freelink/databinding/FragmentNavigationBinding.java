/*
 * Gives the navigation menu typed access to its seven entries, each a TextView under a
 * LinearLayout root. inflate creates the tree from fragment_navigation and hands the root to bind.
 * bind resolves the entries alphabetically by field name: about, exit, feedback, help, share,
 * speed, vip. Every lookup must succeed before the private constructor runs; the first failure
 * ends the search and throws a NullPointerException naming that ID. Fields are public final and
 * set once, so the binding stays tied to the one view tree it was built from.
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
 * Binds R.layout.fragment_navigation, the drawer menu's entries.
 */
public final class FragmentNavigationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAbout;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvFeedback;

    @NonNull
    public final TextView tvHelp;

    @NonNull
    public final TextView tvShare;

    @NonNull
    public final TextView tvSpeed;

    @NonNull
    public final TextView tvVip;

    /**
     * Private; bind passes the seven found views in the same order as the fields.
     */
    private FragmentNavigationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAbout,
            @NonNull TextView tvExit, @NonNull TextView tvFeedback, @NonNull TextView tvHelp,
            @NonNull TextView tvShare, @NonNull TextView tvSpeed, @NonNull TextView tvVip) {
        this.rootView = rootView;
        this.tvAbout = tvAbout;
        this.tvExit = tvExit;
        this.tvFeedback = tvFeedback;
        this.tvHelp = tvHelp;
        this.tvShare = tvShare;
        this.tvSpeed = tvSpeed;
        this.tvVip = tvVip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so there are no container layout parameters and no
        // attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; the addView below attaches only when asked, and a null parent
        // with attachToParent true throws there.
        View root = inflater.inflate(R.layout.fragment_navigation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNavigationBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block with seven guarded lookups; each assigns id first, so a break carries the
        // failing ID out of the block.
        missingId: {
            id = R.id.tv_about;
            TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
            if (tvAbout == null) {
                break missingId;
            }

            id = R.id.tv_exit;
            TextView tvExit = ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tv_feedback;
            TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedback == null) {
                break missingId;
            }

            id = R.id.tv_help;
            TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp == null) {
                break missingId;
            }

            id = R.id.tv_share;
            TextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            id = R.id.tv_speed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }

            // Last lookup; for example, if only tv_vip is missing, the six before it succeed and
            // the message names tv_vip.
            id = R.id.tv_vip;
            TextView tvVip = ViewBindings.findChildViewById(rootView, id);
            if (tvVip == null) {
                break missingId;
            }

            return new FragmentNavigationBinding((LinearLayout) rootView, tvAbout, tvExit,
                    tvFeedback, tvHelp, tvShare, tvSpeed, tvVip);
        }
        // getResourceName resolves the int to a name such as package:id/tv_help for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
