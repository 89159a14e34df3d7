/*
 * Binds dropdown_item, a row whose LinearLayout root holds an AppCompatCheckBox and a title
 * TextView, to typed fields. inflate builds the row and hands its root to bind. bind finds the two
 * children by id and reuses the root itself as llBackground, so a binding exists only when both
 * children are present.
 */
package com.vallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallara.R;

public final class DropdownItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatCheckBox cbSelect;

    @NonNull
    public final LinearLayout llBackground;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    private DropdownItemBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox cbSelect, @NonNull LinearLayout llBackground,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.cbSelect = cbSelect;
        this.llBackground = llBackground;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent and attachToParent false, the row takes layout params from the container
        // but is not added to it, and adding it is left to the caller.
        View root = inflater.inflate(R.layout.dropdown_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DropdownItemBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            id = R.id.cbSelect;
            AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
            if (cbSelect == null) {
                break missingId;
            }

            // No lookup is made here: llBackground is the root view, so llBackground, rootView and
            // getRoot() all refer to the same object. A findChildViewById call by the root's own
            // id would return null, because it searches only children.
            LinearLayout llBackground = (LinearLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Both uses of rootView as a LinearLayout require the row root to be one; otherwise a
            // ClassCastException is thrown here.
            return new DropdownItemBinding((LinearLayout) rootView, cbSelect, llBackground, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
