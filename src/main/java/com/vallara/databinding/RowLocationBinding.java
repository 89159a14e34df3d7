/*
 * Binds row_location, a LinearLayout root holding a background LinearLayout and two TextViews for
 * the location name and time, to typed fields. inflate builds the row and hands its root to bind.
 * bind looks up the three children by id and constructs the binding only when all three exist.
 */
package com.vallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallara.R;

public final class RowLocationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout llLocationBackground;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvLocationName;

    @NonNull
    public final TextView tvLocationTime;

    private RowLocationBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llLocationBackground, @NonNull TextView tvLocationName,
            @NonNull TextView tvLocationTime) {
        this.rootView = rootView;
        this.llLocationBackground = llLocationBackground;
        this.tvLocationName = tvLocationName;
        this.tvLocationTime = tvLocationTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row has no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent with attachToParent false gives the row the container's layout params without
        // adding it. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.row_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowLocationBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // llLocationBackground is found by lookup among the children, so it must be a view
            // below the root and not the root itself; findChildViewById never returns rootView.
            id = R.id.llLocationBackground;
            LinearLayout llLocationBackground = ViewBindings.findChildViewById(rootView, id);
            if (llLocationBackground == null) {
                break missingId;
            }

            id = R.id.tvLocationName;
            TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationName == null) {
                break missingId;
            }

            id = R.id.tvLocationTime;
            TextView tvLocationTime = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationTime == null) {
                break missingId;
            }

            // The root is cast, not looked up, so the row's top-level view must be a LinearLayout
            // or a ClassCastException is thrown here.
            return new RowLocationBinding((LinearLayout) rootView, llLocationBackground,
                    tvLocationName, tvLocationTime);
        }
        // Turns the failing id into its resource name, for example one ending in
        // id/tvLocationTime, so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
