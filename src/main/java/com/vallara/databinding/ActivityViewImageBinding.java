/*
 * Binds the activity_view_image layout to typed fields: a LinearLayout root that holds a Toolbar
 * and a TouchImageView. The inflate methods build the view tree and pass its root to bind; a
 * caller that already has an inflated tree can call bind directly. bind looks up each child by id
 * and only then calls the private constructor, so a binding exists only when both views were
 * found.
 */
package com.vallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallara.R;
import com.vallara.util.TouchImageView;

public final class ActivityViewImageBinding implements ViewBinding {
    @NonNull
    public final Toolbar ImageToolbar;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TouchImageView tivPicture;

    private ActivityViewImageBinding(@NonNull LinearLayout rootView,
            @NonNull Toolbar ImageToolbar, @NonNull TouchImageView tivPicture) {
        this.rootView = rootView;
        this.ImageToolbar = ImageToolbar;
        this.tivPicture = tivPicture;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityViewImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent: the root gets no layout params from a container and stays
        // detached, which suits an activity that sets the root as its content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityViewImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false so that inflate returns the layout root, which bind
        // needs, and not the parent. Attaching happens below only on request, so a null parent
        // with attachToParent true fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_view_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityViewImageBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.ImageToolbar;
            Toolbar ImageToolbar = ViewBindings.findChildViewById(rootView, id);
            if (ImageToolbar == null) {
                break missingId;
            }

            id = R.id.tiv_picture;
            TouchImageView tivPicture = ViewBindings.findChildViewById(rootView, id);
            if (tivPicture == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a layout whose top-level view is not a
            // LinearLayout throws ClassCastException here, even after both lookups succeed.
            return new ActivityViewImageBinding((LinearLayout) rootView, ImageToolbar, tivPicture);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
