/*
 * Binds fragment_profile to typed fields: a LinearLayout root with seven TextViews for
 * textGallery, address, agency name, blood group, date of birth, full name and gender. inflate
 * builds the tree and passes its root to bind. bind finds each TextView by id in a fixed order and
 * only then calls the private constructor. A missing view stops binding with a
 * NullPointerException naming it, so the fields of a returned binding are never null. Callers read
 * and write the views through the public fields and reach the root through getRoot.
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

public final class FragmentProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textGallery;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvAgencyName;

    @NonNull
    public final TextView tvBloodGroup;

    @NonNull
    public final TextView tvDob;

    @NonNull
    public final TextView tvFullName;

    @NonNull
    public final TextView tvGender;

    private FragmentProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView textGallery,
            @NonNull TextView tvAddress, @NonNull TextView tvAgencyName,
            @NonNull TextView tvBloodGroup, @NonNull TextView tvDob, @NonNull TextView tvFullName,
            @NonNull TextView tvGender) {
        this.rootView = rootView;
        this.textGallery = textGallery;
        this.tvAddress = tvAddress;
        this.tvAgencyName = tvAgencyName;
        this.tvBloodGroup = tvBloodGroup;
        this.tvDob = tvDob;
        this.tvFullName = tvFullName;
        this.tvGender = tvGender;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the returned view equal to the layout root, which bind expects.
        // When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // Seven lookups run in order, and the first missing one decides the message. For
            // example, if tv_dob and tv_gender are both absent, only tv_dob is reported.
            id = R.id.text_gallery;
            TextView textGallery = ViewBindings.findChildViewById(rootView, id);
            if (textGallery == null) {
                break missingId;
            }

            // The ids from here on are snake_case (tv_address to tv_gender) while the fields are
            // camelCase; search the layout by the id form.
            id = R.id.tv_address;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tv_agency_name;
            TextView tvAgencyName = ViewBindings.findChildViewById(rootView, id);
            if (tvAgencyName == null) {
                break missingId;
            }

            id = R.id.tv_blood_group;
            TextView tvBloodGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodGroup == null) {
                break missingId;
            }

            id = R.id.tv_dob;
            TextView tvDob = ViewBindings.findChildViewById(rootView, id);
            if (tvDob == null) {
                break missingId;
            }

            id = R.id.tv_full_name;
            TextView tvFullName = ViewBindings.findChildViewById(rootView, id);
            if (tvFullName == null) {
                break missingId;
            }

            id = R.id.tv_gender;
            TextView tvGender = ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }

            // The layout's top-level view must be a LinearLayout, or this cast throws
            // ClassCastException after all seven lookups have passed.
            return new FragmentProfileBinding((LinearLayout) rootView, textGallery, tvAddress,
                    tvAgencyName, tvBloodGroup, tvDob, tvFullName, tvGender);
        }
        // The int id is resolved to its full resource name for the message. An id unknown to the
        // resources throws Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
