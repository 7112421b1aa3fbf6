/*
 * Binds the feedback layout's root to typed fields for its two text inputs, chip group, image
 * list, count text and submit text. inflate, in both forms, inflates without attaching, optionally
 * adds the root to the given parent, and passes it to bind. bind resolves the six ids in a fixed
 * order: et_content, et_email, flow_layout, img_list, tv_num and tv_submit. It stops at the first
 * one the root lacks, so only that id is reported even when several are missing.
 */
package com.td.freelink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.td.freelink.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Binds R.layout.activity_feedback; the title is an include bound separately from the root.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final ChipGroup flowLayout;

    @NonNull
    public final RecyclerView imgList;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvSubmit;

    private ActivityFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
            @NonNull EditText etEmail, @NonNull ChipGroup flowLayout, @NonNull RecyclerView imgList,
            @NonNull TextView tvNum, @NonNull TextView tvSubmit) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.etEmail = etEmail;
        this.flowLayout = flowLayout;
        this.imgList = imgList;
        this.tvNum = tvNum;
        this.tvSubmit = tvSubmit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false); the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, because a true attach flag would make inflate return the
        // parent rather than this layout's root.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedbackBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup records its id first; if et_content and et_email are present but
            // flow_layout is not, the break leaves id at flow_layout, and the exception text ends
            // with that id's full resource name.
            id = R.id.et_content;
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.flow_layout;
            // The looked-up view is cast to ChipGroup on this assignment, so a view of another
            // type under this id fails here with ClassCastException.
            ChipGroup flowLayout = ViewBindings.findChildViewById(rootView, id);
            if (flowLayout == null) {
                break missingId;
            }

            id = R.id.img_list;
            RecyclerView imgList = ViewBindings.findChildViewById(rootView, id);
            if (imgList == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_submit;
            TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSubmit == null) {
                break missingId;
            }

            return new ActivityFeedbackBinding((ConstraintLayout) rootView, etContent, etEmail,
                    flowLayout, imgList, tvNum, tvSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
