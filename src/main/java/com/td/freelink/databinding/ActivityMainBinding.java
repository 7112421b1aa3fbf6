/*
 * Binds the main layout, whose root is a DrawerLayout, to its left menu container, included bottom
 * panel, and location and nav images. inflate builds the view detached, optionally adds it to a
 * parent, and calls bind. bind first casts the root, which doubles as the drawerLayout field, then
 * looks up fg_left_menu, include, location and nav in that order. The include's view is wrapped by
 * IncludeMainBottomBinding.bind, and the first missing id ends the labelled block and is reported
 * by name.
 */
package com.td.freelink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.td.freelink.R;

/**
 * Binds R.layout.activity_main: the drawer root, its menu, and the included bottom panel.
 */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout rootView;

    /**
     * Same object as rootView: the drawer is the layout's root, so it is cast rather than looked
     * up.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FragmentContainerView fgLeftMenu;

    @NonNull
    public final IncludeMainBottomBinding include;

    @NonNull
    public final ImageView location;

    @NonNull
    public final ImageView nav;

    private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
            @NonNull FragmentContainerView fgLeftMenu, @NonNull IncludeMainBottomBinding include,
            @NonNull ImageView location, @NonNull ImageView nav) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.fgLeftMenu = fgLeftMenu;
        this.include = include;
        this.location = location;
        this.nav = nav;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a non-DrawerLayout root throws
            // ClassCastException before any missing id can be reported.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            id = R.id.fg_left_menu;
            FragmentContainerView fgLeftMenu = ViewBindings.findChildViewById(rootView, id);
            if (fgLeftMenu == null) {
                break missingId;
            }

            id = R.id.include;
            // Looked up as a plain View because it is handed to IncludeMainBottomBinding.bind
            // rather than used directly.
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // This bind runs before location and nav are checked.
            IncludeMainBottomBinding binding_include = IncludeMainBottomBinding.bind(include);

            id = R.id.location;
            ImageView location = ViewBindings.findChildViewById(rootView, id);
            if (location == null) {
                break missingId;
            }

            id = R.id.nav;
            ImageView nav = ViewBindings.findChildViewById(rootView, id);
            if (nav == null) {
                break missingId;
            }

            return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, fgLeftMenu,
                    binding_include, location, nav);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
