/*
 * Gives typed access to the fourteen views of the row_user layout: a checkbox, eight text fields,
 * two circular images, their two RelativeLayout containers and a background LinearLayout. The
 * inflate overloads load R.layout.row_user and pass the root to bind. bind resolves each child by
 * id in a fixed order and either builds the binding or throws on the first absent view. The caller
 * owns the returned object and reads its public final fields to populate or style one user row.
 */
package com.vallara.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallara.R;
import com.vallara.util.CircularImageView;

public final class RowUserBinding implements ViewBinding {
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
  public final CircularImageView ivInImage;

  @NonNull
  public final CircularImageView ivOutImage;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final TextView out;

  @NonNull
  public final TextView outTime;

  @NonNull
  public final RelativeLayout rlInImage;

  @NonNull
  public final RelativeLayout rlOutImage;

  @NonNull
  public final TextView unitName;

  @NonNull
  public final TextView view;

  /**
   * Only bind calls this, after confirming that none of the thirteen child references is null.
   */
  private RowUserBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox cbSelect,
      @NonNull TextView empId, @NonNull TextView empName, @NonNull TextView inTime,
      @NonNull CircularImageView ivInImage, @NonNull CircularImageView ivOutImage,
      @NonNull LinearLayout llBackground, @NonNull TextView out, @NonNull TextView outTime,
      @NonNull RelativeLayout rlInImage, @NonNull RelativeLayout rlOutImage,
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
    this.rlInImage = rlInImage;
    this.rlOutImage = rlOutImage;
    this.unitName = unitName;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that neither uses a parent for layout params nor attaches the row anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView lets the parent shape the layout params
    // even when the row is not attached; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.row_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowUserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order cbSelect, empId, empName, inTime, ivInImage, ivOutImage,
    // llBackground, out, outTime, rlInImage, rlOutImage, unitName, view; when one is absent the
    // break skips the rest, so with both cbSelect and empId missing only R.id.cbSelect is
    // reported.
    missingId: {
      id = R.id.cbSelect;
      // The generic lookup returns whatever type the variable declares, so a layout view of
      // another class at this id fails with ClassCastException rather than returning null.
      AppCompatCheckBox cbSelect = ViewBindings.findChildViewById(rootView, id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.empId;
      TextView empId = ViewBindings.findChildViewById(rootView, id);
      if (empId == null) {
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

      id = R.id.ivInImage;
      CircularImageView ivInImage = ViewBindings.findChildViewById(rootView, id);
      if (ivInImage == null) {
        break missingId;
      }

      id = R.id.ivOutImage;
      CircularImageView ivOutImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOutImage == null) {
        break missingId;
      }

      id = R.id.llBackground;
      LinearLayout llBackground = ViewBindings.findChildViewById(rootView, id);
      if (llBackground == null) {
        break missingId;
      }

      id = R.id.out;
      TextView out = ViewBindings.findChildViewById(rootView, id);
      if (out == null) {
        break missingId;
      }

      id = R.id.outTime;
      TextView outTime = ViewBindings.findChildViewById(rootView, id);
      if (outTime == null) {
        break missingId;
      }

      id = R.id.rlInImage;
      RelativeLayout rlInImage = ViewBindings.findChildViewById(rootView, id);
      if (rlInImage == null) {
        break missingId;
      }

      id = R.id.rlOutImage;
      RelativeLayout rlOutImage = ViewBindings.findChildViewById(rootView, id);
      if (rlOutImage == null) {
        break missingId;
      }

      id = R.id.unitName;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      // Last required lookup; this TextView field is named view and is unrelated to the View
      // parameter type.
      id = R.id.view;
      TextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Runs only after all thirteen checks pass, so the constructor never receives a null child.
      return new RowUserBinding((LinearLayout) rootView, cbSelect, empId, empName, inTime, ivInImage,
          ivOutImage, llBackground, out, outTime, rlInImage, rlOutImage, unitName, view);
    }
    // id still holds the value of the failed step, and its resource name is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
