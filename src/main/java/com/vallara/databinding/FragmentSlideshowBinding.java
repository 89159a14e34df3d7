/*
 * Binds fragment_slideshow, whose root must be a FrameLayout with a TextView text_slideshow
 * beneath it. inflate inflates without attaching, attaches the root itself only when asked, and
 * then calls bind. bind finds the text view by id and builds the binding, or throws a
 * NullPointerException naming the missing id. Because of that, textSlideshow is never null in a
 * returned binding.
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
 * Holds the one text of fragment_slideshow.
 */
public final class FragmentSlideshowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView textSlideshow;

    private FragmentSlideshowBinding(@NonNull FrameLayout rootView, @NonNull TextView textSlideshow) {
        this.rootView = rootView;
        this.textSlideshow = textSlideshow;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSlideshowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_slideshow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSlideshowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.text_slideshow;
            TextView textSlideshow = ViewBindings.findChildViewById(rootView, id);
            if (textSlideshow == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a FrameLayout. findChildViewById searches
            // beneath the root, so the text view must be a descendant and not the root itself.
            return new FragmentSlideshowBinding((FrameLayout) rootView, textSlideshow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
