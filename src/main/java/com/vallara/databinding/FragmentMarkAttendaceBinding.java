/*
 * Binds fragment_mark_attendace to typed fields: a RelativeLayout root holding an ImageView, a
 * LinearLayout and four TextViews (textHome, textHomeMark, tvMark and tvRetake). inflate creates
 * the tree and forwards its root to bind. bind looks up the six children in a fixed order and
 * builds the binding only after every lookup succeeds. The first missing view ends binding with a
 * NullPointerException naming it.
 */
package com.vallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallara.R;

public final class FragmentMarkAttendaceBinding implements ViewBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout llImage;

    /**
     * The root is a RelativeLayout, so getRoot returns that type, and bind casts to it rather than
     * to a LinearLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView textHome;

    @NonNull
    public final TextView textHomeMark;

    @NonNull
    public final TextView tvMark;

    @NonNull
    public final TextView tvRetake;

    private FragmentMarkAttendaceBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView image, @NonNull LinearLayout llImage, @NonNull TextView textHome,
            @NonNull TextView textHomeMark, @NonNull TextView tvMark, @NonNull TextView tvRetake) {
        this.rootView = rootView;
        this.image = image;
        this.llImage = llImage;
        this.textHome = textHome;
        this.textHomeMark = textHomeMark;
        this.tvMark = tvMark;
        this.tvRetake = tvRetake;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarkAttendaceBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarkAttendaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and attaching below keeps the returned view equal to the layout root.
        // A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_mark_attendace, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarkAttendaceBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // The image view is checked first, so if image and tvRetake are both missing, the
            // error names image.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.llImage;
            LinearLayout llImage = ViewBindings.findChildViewById(rootView, id);
            if (llImage == null) {
                break missingId;
            }

            // The layout ids are text_home and text_home_mark, while the fields are textHome and
            // textHomeMark; search the layout for the snake_case form.
            id = R.id.text_home;
            TextView textHome = ViewBindings.findChildViewById(rootView, id);
            if (textHome == null) {
                break missingId;
            }

            id = R.id.text_home_mark;
            TextView textHomeMark = ViewBindings.findChildViewById(rootView, id);
            if (textHomeMark == null) {
                break missingId;
            }

            id = R.id.tvMark;
            TextView tvMark = ViewBindings.findChildViewById(rootView, id);
            if (tvMark == null) {
                break missingId;
            }

            id = R.id.tvRetake;
            TextView tvRetake = ViewBindings.findChildViewById(rootView, id);
            if (tvRetake == null) {
                break missingId;
            }

            // The top-level view must be a RelativeLayout; any other type throws
            // ClassCastException at this cast.
            return new FragmentMarkAttendaceBinding((RelativeLayout) rootView, image, llImage,
                    textHome, textHomeMark, tvMark, tvRetake);
        }
        // Gives the resource name of the failing id, in package:id/entry form, for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
