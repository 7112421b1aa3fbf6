/*
 * Gives the subscribe screen typed access to its action button and its three plan rows: month,
 * half year and year. Callers get an instance from inflate, which builds the tree from the layout
 * resource and passes the root to bind. Callers can also call bind directly on a view that already
 * exists. Fields are public and final, set once in the private constructor and never changed.
 */
package com.td.freelink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.td.freelink.R;

/**
 * Binds R.layout.activity_subscribe; the title is an include bound separately from the root.
 */
public final class ActivitySubscribeBinding implements ViewBinding {
    /**
     * The bound root; the cast in bind requires the layout's top view to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btn;

    @NonNull
    public final LinearLayout layoutHalfYear;

    @NonNull
    public final LinearLayout layoutMonth;

    @NonNull
    public final LinearLayout layoutYear;

    private ActivitySubscribeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
            @NonNull LinearLayout layoutHalfYear, @NonNull LinearLayout layoutMonth,
            @NonNull LinearLayout layoutYear) {
        this.rootView = rootView;
        this.btn = btn;
        this.layoutHalfYear = layoutHalfYear;
        this.layoutMonth = layoutMonth;
        this.layoutYear = layoutYear;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent, so the root gets no layout parameters from a container and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false here and the view is added afterward only on request; passing
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubscribeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order btn, half year, month, year; the first missing one stops the
        // search, so only that ID is reported even if later ones are missing too.
        missingId: {
            id = R.id.btn;
            TextView btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.layout_half_year;
            LinearLayout layoutHalfYear = ViewBindings.findChildViewById(rootView, id);
            if (layoutHalfYear == null) {
                break missingId;
            }

            id = R.id.layout_month;
            LinearLayout layoutMonth = ViewBindings.findChildViewById(rootView, id);
            if (layoutMonth == null) {
                break missingId;
            }

            id = R.id.layout_year;
            LinearLayout layoutYear = ViewBindings.findChildViewById(rootView, id);
            if (layoutYear == null) {
                break missingId;
            }

            return new ActivitySubscribeBinding((ConstraintLayout) rootView, btn, layoutHalfYear,
                    layoutMonth, layoutYear);
        }
        // getResourceName turns the int ID into a readable name, such as package:id/layout_month,
        // for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
