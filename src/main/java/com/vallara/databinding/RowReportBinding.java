/*
 * Holds direct references to the views of the row_report layout, so callers can fill a report row
 * without repeated id lookups. Both inflate overloads build the tree from R.layout.row_report and
 * hand its root to bind. bind finds ten required children by id and passes them, with the root
 * cast to LinearLayout, to the private constructor. Every reference is final and set once, so an
 * instance stays tied to the single view tree it was bound from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallara.R;
import com.vallara.util.CircularImageView;

public final class RowReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView ivReportInImage;

  @NonNull
  public final CircularImageView ivReportOutImage;

  @NonNull
  public final LinearLayout llReportBackground;

  @NonNull
  public final RelativeLayout rlReportInImage;

  @NonNull
  public final RelativeLayout rlReportOutImage;

  @NonNull
  public final TextView tvReportDate;

  @NonNull
  public final TextView tvReportInTime;

  @NonNull
  public final TextView tvReportName;

  @NonNull
  public final TextView tvReportOutTime;

  @NonNull
  public final TextView tvReportUnitName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private RowReportBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView ivReportInImage, @NonNull CircularImageView ivReportOutImage,
      @NonNull LinearLayout llReportBackground, @NonNull RelativeLayout rlReportInImage,
      @NonNull RelativeLayout rlReportOutImage, @NonNull TextView tvReportDate,
      @NonNull TextView tvReportInTime, @NonNull TextView tvReportName,
      @NonNull TextView tvReportOutTime, @NonNull TextView tvReportUnitName) {
    this.rootView = rootView;
    this.ivReportInImage = ivReportInImage;
    this.ivReportOutImage = ivReportOutImage;
    this.llReportBackground = llReportBackground;
    this.rlReportInImage = rlReportInImage;
    this.rlReportOutImage = rlReportOutImage;
    this.tvReportDate = tvReportDate;
    this.tvReportInTime = tvReportInTime;
    this.tvReportName = tvReportName;
    this.tvReportOutTime = tvReportOutTime;
    this.tvReportUnitName = tvReportUnitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is attached nowhere;
    // the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive the root's layout
    // params from it, while attaching is left to the explicit addView below; attachToParent true
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.row_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view; if ivReportInImage is found but ivReportOutImage is not, the block exits at the second
    // check with id equal to R.id.ivReportOutImage.
    missingId: {
      id = R.id.ivReportInImage;
      // Searches rootView's descendants for the id and yields null when none matches, which is the
      // only way out of this block other than the return.
      CircularImageView ivReportInImage = ViewBindings.findChildViewById(rootView, id);
      if (ivReportInImage == null) {
        break missingId;
      }

      id = R.id.ivReportOutImage;
      CircularImageView ivReportOutImage = ViewBindings.findChildViewById(rootView, id);
      if (ivReportOutImage == null) {
        break missingId;
      }

      id = R.id.llReportBackground;
      LinearLayout llReportBackground = ViewBindings.findChildViewById(rootView, id);
      if (llReportBackground == null) {
        break missingId;
      }

      id = R.id.rlReportInImage;
      RelativeLayout rlReportInImage = ViewBindings.findChildViewById(rootView, id);
      if (rlReportInImage == null) {
        break missingId;
      }

      id = R.id.rlReportOutImage;
      RelativeLayout rlReportOutImage = ViewBindings.findChildViewById(rootView, id);
      if (rlReportOutImage == null) {
        break missingId;
      }

      id = R.id.tvReportDate;
      TextView tvReportDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReportDate == null) {
        break missingId;
      }

      id = R.id.tvReportInTime;
      TextView tvReportInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReportInTime == null) {
        break missingId;
      }

      id = R.id.tvReportName;
      TextView tvReportName = ViewBindings.findChildViewById(rootView, id);
      if (tvReportName == null) {
        break missingId;
      }

      id = R.id.tvReportOutTime;
      TextView tvReportOutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReportOutTime == null) {
        break missingId;
      }

      id = R.id.tvReportUnitName;
      TextView tvReportUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvReportUnitName == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the inflated root itself to
      // be a LinearLayout and otherwise throws ClassCastException.
      return new RowReportBinding((LinearLayout) rootView, ivReportInImage, ivReportOutImage,
          llReportBackground, rlReportInImage, rlReportOutImage, tvReportDate, tvReportInTime,
          tvReportName, tvReportOutTime, tvReportUnitName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the missing view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
