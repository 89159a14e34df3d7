/*
 * Caches the views of a row_report row, each found by id once per holder. ReportAdapter switches
 * llBackground and tvUnitName between record and header rows. The rl*Image wrappers take the photo
 * taps, while their CircularImageView children receive the Glide loads.
 */
package com.vallara.ui.home

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.vallara.R
import com.vallara.util.CircularImageView

class ReportViewHolder(view: View) : RecyclerView.ViewHolder(view) {
       val tvDate: TextView = view.findViewById(R.id.tvReportDate)
       val tvName: TextView = view.findViewById(R.id.tvReportName)
       val tvInTime: TextView = view.findViewById(R.id.tvReportInTime)
       val tvOutTime: TextView = view.findViewById(R.id.tvReportOutTime)
       val ivInImage: CircularImageView = view.findViewById(R.id.ivReportInImage)
       val ivOutImage: CircularImageView = view.findViewById(R.id.ivReportOutImage)
       val llBackground: LinearLayout = view.findViewById(R.id.llReportBackground)
       val tvUnitName: TextView = view.findViewById(R.id.tvReportUnitName)
       val rlInImage: RelativeLayout = view.findViewById(R.id.rlReportInImage)
       val rlOutImage: RelativeLayout = view.findViewById(R.id.rlReportOutImage)
}
