/*
 * Binds activity_view_location to typed fields: a LinearLayout root with a header layout, a
 * Toolbar and a RecyclerView. inflate creates the tree and forwards its root to bind. bind
 * resolves the three children by id in a fixed order and builds the binding only after all three
 * are found. A missing child ends binding with a NullPointerException rather than a partly filled
 * object, so every public field of a returned binding points at a view under that root.
 */
package com.vallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallara.R;

public final class ActivityViewLocationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout listLocationHeader;

    @NonNull
    public final Toolbar locationToolbar;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvLocationList;

    private ActivityViewLocationBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout listLocationHeader, @NonNull Toolbar locationToolbar,
            @NonNull RecyclerView rvLocationList) {
        this.rootView = rootView;
        this.listLocationHeader = listLocationHeader;
        this.locationToolbar = locationToolbar;
        this.rvLocationList = rvLocationList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityViewLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent: the root is created without a container's layout params and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityViewLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the layout root rather than the parent. When
        // attachToParent is true the root is added by hand below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_view_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityViewLocationBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // The lookup order decides which id is reported: listLocationHeader is checked
            // before the toolbar and the list.
            id = R.id.listLocationHeader;
            // findChildViewById searches the children of rootView and not rootView itself, so an
            // id set on the root view would not be found by any of these lookups.
            LinearLayout listLocationHeader = ViewBindings.findChildViewById(rootView, id);
            if (listLocationHeader == null) {
                break missingId;
            }

            id = R.id.locationToolbar;
            Toolbar locationToolbar = ViewBindings.findChildViewById(rootView, id);
            if (locationToolbar == null) {
                break missingId;
            }

            id = R.id.rvLocationList;
            RecyclerView rvLocationList = ViewBindings.findChildViewById(rootView, id);
            if (rvLocationList == null) {
                break missingId;
            }

            // The cast requires the layout's top-level view to be a LinearLayout; any other root
            // type throws ClassCastException here, after all three lookups have passed.
            return new ActivityViewLocationBinding((LinearLayout) rootView, listLocationHeader,
                    locationToolbar, rvLocationList);
        }
        // The message carries the full resource name in package:id/entry form, for example ending
        // in id/rvLocationList, not the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
