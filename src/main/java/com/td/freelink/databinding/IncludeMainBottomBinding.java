/*
 * Binds the include_main_bottom layout: inflate produces its view tree, and bind checks seven
 * descendant views by id and stores them, with the root ConstraintLayout, in public final fields.
 * Instances are created only through bind after every lookup succeeds, so no field is ever null. A
 * missing view raises a NullPointerException naming that view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.td.freelink.R;

public final class IncludeMainBottomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnConnect;

    @NonNull
    public final TextView btnInfo;

    @NonNull
    public final ImageView country;

    @NonNull
    public final RelativeLayout layoutArea;

    @NonNull
    public final TextView tvCountry;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final TextView tvTime;

    private IncludeMainBottomBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnConnect, @NonNull TextView btnInfo, @NonNull ImageView country,
            @NonNull RelativeLayout layoutArea, @NonNull TextView tvCountry,
            @NonNull TextView tvRefresh, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnConnect = btnConnect;
        this.btnInfo = btnInfo;
        this.country = country;
        this.layoutArea = layoutArea;
        this.tvCountry = tvCountry;
        this.tvRefresh = tvRefresh;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeMainBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeMainBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout root. With a
        // non-null parent, the inflater still uses it to create matching LayoutParams.
        View root = inflater.inflate(R.layout.include_main_bottom, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeMainBottomBinding bind(@NonNull View rootView) {
        // On the first missing view, id holds the id reported in the exception.
        int id;
        // Each lookup writes id before searching, so at break time id is the view that was not
        // found. For example, if btn_info is absent, btn_connect has already passed and the
        // exception names btn_info.
        missingId: {
            id = R.id.btn_connect;
            ImageView btnConnect = ViewBindings.findChildViewById(rootView, id);
            if (btnConnect == null) {
                break missingId;
            }

            id = R.id.btn_info;
            TextView btnInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnInfo == null) {
                break missingId;
            }

            id = R.id.country;
            ImageView country = ViewBindings.findChildViewById(rootView, id);
            if (country == null) {
                break missingId;
            }

            id = R.id.layout_area;
            RelativeLayout layoutArea = ViewBindings.findChildViewById(rootView, id);
            if (layoutArea == null) {
                break missingId;
            }

            id = R.id.tv_country;
            TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
            if (tvCountry == null) {
                break missingId;
            }

            id = R.id.tv_refresh;
            TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
            if (tvRefresh == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned views. The cast throws
            // ClassCastException if the bound root is not a ConstraintLayout.
            return new IncludeMainBottomBinding((ConstraintLayout) rootView, btnConnect, btnInfo,
                    country, layoutArea, tvCountry, tvRefresh, tvTime);
        }
        // getResourceName resolves the id through the root's Resources, giving a readable name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
