/*
 * Binds fragment_employee_list to typed fields: a LinearLayout root with a select-all
 * AppCompatCheckBox, the empName, inTime and tvOutAll TextViews, a header LinearLayout and a
 * RecyclerView. inflate creates the tree and passes its root to bind. bind resolves the six
 * children by id in a fixed order and only then calls the private constructor. An absent child
 * ends binding with a NullPointerException that names that child, so all fields of a returned
 * binding are set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallara.R;

public final class FragmentEmployeeListBinding implements ViewBinding {
    @NonNull
    public final AppCompatCheckBox cbSelectAll;

    @NonNull
    public final TextView empName;

    @NonNull
    public final TextView inTime;

    @NonNull
    public final LinearLayout listHeader;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvEmpList;

    @NonNull
    public final TextView tvOutAll;

    private FragmentEmployeeListBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatCheckBox cbSelectAll, @NonNull TextView empName,
            @NonNull TextView inTime, @NonNull LinearLayout listHeader,
            @NonNull RecyclerView rvEmpList, @NonNull TextView tvOutAll) {
        this.rootView = rootView;
        this.cbSelectAll = cbSelectAll;
        this.empName = empName;
        this.inTime = inTime;
        this.listHeader = listHeader;
        this.rvEmpList = rvEmpList;
        this.tvOutAll = tvOutAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmployeeListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root carries no container layout params and stays detached
        // until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmployeeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the inflated root and adding it separately lets bind always receive the layout
        // root. A null parent with attachToParent true would fail at addView.
        View root = inflater.inflate(R.layout.fragment_employee_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmployeeListBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // The lookup order decides which view the error names. For example, if empName and
            // tvOutAll are both absent, the message names empName, because it is checked earlier.
            id = R.id.cbSelectAll;
            AppCompatCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (cbSelectAll == null) {
                break missingId;
            }

            id = R.id.empName;
            TextView empName = ViewBindings.findChildViewById(rootView, id);
            if (empName == null) {
                break missingId;
            }

            id = R.id.inTime;
            TextView inTime = ViewBindings.findChildViewById(rootView, id);
            if (inTime == null) {
                break missingId;
            }

            // The layout ids here are list_header and rv_emp_list, not the field names, so look
            // for those ids when searching the layout XML.
            id = R.id.list_header;
            LinearLayout listHeader = ViewBindings.findChildViewById(rootView, id);
            if (listHeader == null) {
                break missingId;
            }

            id = R.id.rv_emp_list;
            RecyclerView rvEmpList = ViewBindings.findChildViewById(rootView, id);
            if (rvEmpList == null) {
                break missingId;
            }

            id = R.id.tvOutAll;
            TextView tvOutAll = ViewBindings.findChildViewById(rootView, id);
            if (tvOutAll == null) {
                break missingId;
            }

            // The root is cast, not looked up; the layout's top-level view must be a LinearLayout
            // or a ClassCastException is thrown.
            return new FragmentEmployeeListBinding((LinearLayout) rootView, cbSelectAll, empName,
                    inTime, listHeader, rvEmpList, tvOutAll);
        }
        // getResourceName turns the integer id into a package:id/entry string for the message. It
        // throws Resources.NotFoundException instead if the id is absent from the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
