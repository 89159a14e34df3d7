/*
 * Binds the row_user_tmp layout to typed references: a checkbox, seven text fields, two plain
 * ImageViews and a background LinearLayout under a LinearLayout root. The inflate overloads create
 * the tree from R.layout.row_user_tmp and delegate to bind. bind looks up the eleven children one
 * by one, and only a complete set reaches the private constructor. If any child is missing, bind
 * throws a NullPointerException that names it.
 */
package com.vallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallara.R;

public final class RowUserTmpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSelect;

  @NonNull
  public final TextView empId;

  @NonNull
  public final TextView empName;

  @NonNull
  public final TextView inTime;

  @NonNull
  public final ImageView ivInImage;

  @NonNull
  public final ImageView ivOutImage;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView out;

  @NonNull
  public final TextView outTime;

  @NonNull
  public final TextView unitName;

  @NonNull
  public final TextView view;

  private RowUserTmpBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox cbSelect,
      @NonNull TextView empId, @NonNull TextView empName, @NonNull TextView inTime,
      @NonNull ImageView ivInImage, @NonNull ImageView ivOutImage,
      @NonNull LinearLayout llBackground, @NonNull TextView out, @NonNull TextView outTime,
      @NonNull TextView unitName, @NonNull TextView view) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.empId = empId;
    this.empName = empName;
    this.inTime = inTime;
    this.ivInImage = ivInImage;
    this.ivOutImage = ivOutImage;
    this.llBackground = llBackground;
    this.out = out;
    this.outTime = outTime;
    this.unitName = unitName;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUserTmpBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserTmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the parent still supplies layout params when
    // attach is false; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.row_user_tmp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserTmpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The layout ids here are snake_case, such as cb_select and emp_id, while the fields are
    // camelCase; renaming an id in the layout means changing the R.id constant used at that step.
    missingId: {
      // id is assigned before each search, so when the break fires it names the view that failed;
      // for example, a missing in_time leaves id equal to R.id.in_time.
      id = R.id.cb_select;
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.emp_id;
      TextView empId = ViewBindings.findChildViewById(rootView, id);
      if (empId == null) {
        break missingId;
      }

      id = R.id.emp_name;
      TextView empName = ViewBindings.findChildViewById(rootView, id);
      if (empName == null) {
        break missingId;
      }

      id = R.id.in_time;
      TextView inTime = ViewBindings.findChildViewById(rootView, id);
      if (inTime == null) {
        break missingId;
      }

      id = R.id.iv_in_image;
      ImageView ivInImage = ViewBindings.findChildViewById(rootView, id);
      if (ivInImage == null) {
        break missingId;
      }

      id = R.id.iv_out_image;
      ImageView ivOutImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOutImage == null) {
        break missingId;
      }

      id = R.id.ll_background;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.out;
      TextView out = ViewBindings.findChildViewById(rootView, id);
      if (out == null) {
        break missingId;
      }

      id = R.id.out_time;
      TextView outTime = ViewBindings.findChildViewById(rootView, id);
      if (outTime == null) {
        break missingId;
      }

      id = R.id.unit_name;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      id = R.id.view;
      TextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new RowUserTmpBinding((LinearLayout) rootView, cbSelect, empId, empName, inTime,
          ivInImage, ivOutImage, llBackground, out, outTime, unitName, view);
    }
    // Converts the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
