/*
 * Binds fragment_home, whose root must be a FrameLayout holding a TextView with id text_home.
 * inflate inflates without attaching, attaches the root itself only when attachToParent is true,
 * and then calls bind. bind can also be used on a view inflated elsewhere. When text_home is
 * absent, bind throws a NullPointerException with its resource name instead of returning a binding
 * with a null field, which is what lets textHome be declared NonNull.
 */
package com.vallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallara.R;

/**
 * Holds the one text of fragment_home.
 */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView textHome;

    private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView textHome) {
        this.rootView = rootView;
        this.textHome = textHome;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false still lets the inflater size the root from the parent's layout
        // params while returning the root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.text_home;
            TextView textHome = ViewBindings.findChildViewById(rootView, id);
            if (textHome == null) {
                break missingId;
            }

            return new FragmentHomeBinding((FrameLayout) rootView, textHome);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
