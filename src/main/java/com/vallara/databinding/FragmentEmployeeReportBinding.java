/*
 * Binds fragment_employee_report to typed fields: a NestedScrollView root with a RecyclerView and
 * four TextViews for end date, start date, unit and tvViewAttandance. inflate builds the tree and
 * hands its root to bind. bind finds the five children by id and only then constructs the binding,
 * so a returned binding never holds a missing view. Callers read and write these views through the
 * public fields, and the scrolling root is reached through getRoot.
 */
package com.vallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallara.R;

public final class FragmentEmployeeReportBinding implements ViewBinding {
    /**
     * Typed as NestedScrollView rather than a plain layout, so getRoot below returns that type and
     * callers can use its scrolling methods without a cast.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final RecyclerView rvReportList;

    @NonNull
    public final TextView tvReportEndDate;

    @NonNull
    public final TextView tvReportStartDate;

    @NonNull
    public final TextView tvReportUnit;

    @NonNull
    public final TextView tvViewAttandance;

    private FragmentEmployeeReportBinding(@NonNull NestedScrollView rootView,
            @NonNull RecyclerView rvReportList, @NonNull TextView tvReportEndDate,
            @NonNull TextView tvReportStartDate, @NonNull TextView tvReportUnit,
            @NonNull TextView tvViewAttandance) {
        this.rootView = rootView;
        this.rvReportList = rvReportList;
        this.tvReportEndDate = tvReportEndDate;
        this.tvReportStartDate = tvReportStartDate;
        this.tvReportUnit = tvReportUnit;
        this.tvViewAttandance = tvViewAttandance;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEmployeeReportBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the scroll root has no container layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEmployeeReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument makes inflate return the scroll root itself, which bind needs. A null
        // parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fragment_employee_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEmployeeReportBinding bind(@NonNull View rootView) {
        // Stops at the first required view that is missing and reports its id.
        int id;
        missingId: {
            // Lookups stop at the first absent view: rvReportList is checked first and
            // tvViewAttandance last.
            id = R.id.rvReportList;
            RecyclerView rvReportList = ViewBindings.findChildViewById(rootView, id);
            if (rvReportList == null) {
                break missingId;
            }

            // The end-date view is checked before the start date, so if both are missing, the
            // message names tvReportEndDate.
            id = R.id.tvReportEndDate;
            TextView tvReportEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvReportEndDate == null) {
                break missingId;
            }

            id = R.id.tvReportStartDate;
            TextView tvReportStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tvReportStartDate == null) {
                break missingId;
            }

            id = R.id.tvReportUnit;
            TextView tvReportUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvReportUnit == null) {
                break missingId;
            }

            id = R.id.tvViewAttandance;
            TextView tvViewAttandance = ViewBindings.findChildViewById(rootView, id);
            if (tvViewAttandance == null) {
                break missingId;
            }

            // The cast requires the layout's top-level view to be a NestedScrollView; any other
            // root type throws ClassCastException here.
            return new FragmentEmployeeReportBinding((NestedScrollView) rootView, rvReportList,
                    tvReportEndDate, tvReportStartDate, tvReportUnit, tvViewAttandance);
        }
        // The integer id becomes a resource name such as one ending in id/tvReportUnit. If the id
        // were not a known resource, Resources.NotFoundException would be thrown instead of the
        // NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
